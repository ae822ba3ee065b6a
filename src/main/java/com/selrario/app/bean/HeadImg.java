/*
 * Gson fills url from the JSON key "url", and getUrl returns it unchanged.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 上传后的头像
 */
public class HeadImg {

    @SerializedName("url")
    private String url;//头像地址

    public String getUrl() {
        return url;
    }
}
