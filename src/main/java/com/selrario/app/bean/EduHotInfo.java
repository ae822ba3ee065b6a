/*
 * Wraps one JSON response that holds two lists of education items: the hot list under hotlist and
 * the latest under newlist. Either list is null if its key is missing from the response.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门和最新
 */

public class EduHotInfo {

    @SerializedName("hotlist")
    private List<EduInfo> hotList;//热门

    @SerializedName("newlist")
    private List<EduInfo> newList;//最新

    public List<EduInfo> getHotList() {
        return hotList;
    }

    public void setHotList(List<EduInfo> hotList) {
        this.hotList = hotList;
    }

    public List<EduInfo> getNewList() {
        return newList;
    }

    public void setNewList(List<EduInfo> newList) {
        this.newList = newList;
    }
}
