/*
 * Gson model for the latest version number, a versionCode kept as a string.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 最新版本号
 */
public class VersionNum {

    /**
     * Parse this to int before comparing it with the installed versionCode, because string order
     * would put "9" after "10".
     */
    @SerializedName("androidver")
    private String androidver;//安卓版本号(versionCode)

    public String getAndroidver() {
        return androidver;
    }
}
