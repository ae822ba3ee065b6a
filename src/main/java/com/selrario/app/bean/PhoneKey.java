/*
 * Gson model holding a single key string returned by the server.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 接口密钥
 */
public class PhoneKey {

    @SerializedName("key")
    private String key;//当天的密钥

    public String getKey() {
        return key;
    }
}
