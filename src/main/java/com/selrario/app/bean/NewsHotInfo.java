/*
 * Same shape as EduHotInfo but for news: Gson fills hotList from hotlist and newList from newlist,
 * each holding NewsInfo entries and left null when its key is missing.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门和最新
 */

public class NewsHotInfo {

    @SerializedName("hotlist")
    private List<NewsInfo> hotList;//热门

    @SerializedName("newlist")
    private List<NewsInfo> newList;//最新

    public List<NewsInfo> getHotList() {
        return hotList;
    }

    public void setHotList(List<NewsInfo> hotList) {
        this.hotList = hotList;
    }

    public List<NewsInfo> getNewList() {
        return newList;
    }

    public void setNewList(List<NewsInfo> newList) {
        this.newList = newList;
    }
}
