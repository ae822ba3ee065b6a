/*
 * Gson model holding the download address of the Android install package for a newer release.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 新版本下载地址
 */
public class VersionAddress {

    @SerializedName("androidurl")
    private String androidurl;//安卓安装包地址

    public String getAndroidurl() {
        return androidurl;
    }
}
