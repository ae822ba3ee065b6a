/*
 * Gson model for one bullet-screen comment: the sender's nickname and the text sent under JSON key
 * "c".
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 弹幕
 */
public class DanmuInfo {

    @SerializedName("unickname")
    private String userName;//发送者昵称

    @SerializedName("c")
    private String desc;//弹幕内容

    public String getUserName() {
        return userName;
    }

    public String getDesc() {
        return desc;
    }
}
