/*
 * Groups the parts of one famous-person detail response: the person's own record plus lists of
 * news, on-demand video, live and works entries, each bound by Gson to the key in its annotation.
 * Gson decodes nested objects with the element types' own key mappings, so a FamousWorks entry
 * here uses oid, oname and the other o-prefixed keys. A missing key leaves the matching list or
 * object null, not empty.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 名家详情
 */
public class FamousDetailInfo {

    @SerializedName("info")
    private FamousInfo famousInfo;//名家详情

    @SerializedName("newslist")
    private List<NewsInfo> newsList;//新闻列表

    @SerializedName("videolist")
    private List<VodInfo> vodList;//点播列表

    @SerializedName("livelist")
    private List<LiveInfo> liveList;//直播列表

    @SerializedName("opuslist")
    private List<FamousWorks> worksList;//作品列表

    public FamousInfo getFamousInfo() {
        return famousInfo;
    }

    public void setFamousInfo(FamousInfo famousInfo) {
        this.famousInfo = famousInfo;
    }

    public List<NewsInfo> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsInfo> newsList) {
        this.newsList = newsList;
    }

    public List<VodInfo> getVodList() {
        return vodList;
    }

    public void setVodList(List<VodInfo> vodList) {
        this.vodList = vodList;
    }

    public List<LiveInfo> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveInfo> liveList) {
        this.liveList = liveList;
    }

    public List<FamousWorks> getWorksList() {
        return worksList;
    }

    public void setWorksList(List<FamousWorks> worksList) {
        this.worksList = worksList;
    }

}
