/*
 * Gson fills the home page's four lists from their JSON keys, and each getter returns its list
 * exactly as parsed.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页数据
 */
public class IndexData {

    @SerializedName("newslist")
    private List<NewsInfo> newsList;//资讯

    @SerializedName("livelist")
    private List<LiveInfo> liveList;//直播

    @SerializedName("videolist")
    private List<VodInfo> vodList;//视频

    @SerializedName("edulist")
    private List<EduInfo> eduList;//教育

    /**
     * A key missing from the reply leaves its list null, since no field has a default, so callers
     * must check before iterating.
     */
    public List<NewsInfo> getNewsList() {
        return newsList;
    }

    public List<LiveInfo> getLiveList() {
        return liveList;
    }

    public List<VodInfo> getVodList() {
        return vodList;
    }

    public List<EduInfo> getEduList() {
        return eduList;
    }
}
