/*
 * Holds the two video lists from one response: Gson fills hotList from "hotlist" and newList from
 * "newlist", parsing each element as a VodInfo; a missing key leaves that list null.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodHotInfo {
    @SerializedName("hotlist")
    private List<VodInfo> hotList;

    @SerializedName("newlist")
    private List<VodInfo> newList;

    public List<VodInfo> getHotList() {
        return hotList;
    }

    public void setHotList(List<VodInfo> hotList) {
        this.hotList = hotList;
    }

    public List<VodInfo> getNewList() {
        return newList;
    }

    public void setNewList(List<VodInfo> newList) {
        this.newList = newList;
    }
}
