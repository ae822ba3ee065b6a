/*
 * Gson model for one trending search word sent by the server.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 热门搜索词
 */
public class SearchHotKey {

    @SerializedName("word")
    private String word;//搜索词

    public String getWord() {
        return word;
    }
}
