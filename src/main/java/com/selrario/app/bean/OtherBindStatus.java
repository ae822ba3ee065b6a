/*
 * Gson model of which third-party accounts are linked; each field reads "1" when that account is
 * bound.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方账号绑定状态
 */
public class OtherBindStatus {

    @SerializedName("qq")
    private String qq;//QQ, "1"已绑定

    @SerializedName("wechat")
    private String wechat;//微信, "1"已绑定

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }
}
