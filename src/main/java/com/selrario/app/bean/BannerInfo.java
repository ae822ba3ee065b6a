/*
 * Gson model for one carousel banner. The server's short keys map onto the named fields, and each
 * getter returns the parsed string, or null if the key was missing.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播图
 */
public class BannerInfo {

    @SerializedName("bname")
    private String bannerName;//标题

    @SerializedName("bimg")
    private String bannerImg;//图片

    @SerializedName("btype")
    private String bannerType;//类型: 1资讯 2视频 3直播 4教育 5名家 6活动 7推广 8广告

    /**
     * Whether this holds a content id or a web address depends on bannerType.
     */
    @SerializedName("bvalue")
    private String bannerValue;//内容id或网页地址

    @SerializedName("isshare")
    private String isShare;//是否可分享, "0"不可

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerValue() {
        return bannerValue;
    }

    public String getIsShare() {
        return isShare;
    }
}
