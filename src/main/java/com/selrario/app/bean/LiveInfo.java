/*
 * Summary record for one live room, such as an entry in the live list of FamousDetailInfo; Gson
 * fills each field from its l-prefixed key. It has fewer fields than LiveDetailInfo, with no
 * stream addresses, price or autoplay flag, but adds the owner's user ID from luid. Every field is
 * a string and stays null when its key is missing.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 直播
 */

public class LiveInfo {

    @SerializedName("lid")
    private String liveId;//直播ID

    @SerializedName("lname")
    private String liveName;//直播名称

    @SerializedName("lusername")
    private String liveUserName;//直播用户名称

    @SerializedName("luid")
    private String liveUserId;//直播用户ID

    @SerializedName("limg")
    private String liveImg;//直播图片

    @SerializedName("lcolumnid")
    private String liveColumnId;//直播栏目ID

    /**
     * The start time is kept as the server's text; no date parsing happens here.
     */
    @SerializedName("lstarttime")
    private String liveStartTime;//直播开始时间

    @SerializedName("lhit")
    private String liveZanNum;//直播点赞数

    /**
     * Status string only; callers decide what each value means.
     */
    @SerializedName("lstatus")
    private String liveStatus;//直播状态

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(String liveUserId) {
        this.liveUserId = liveUserId;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getLiveColumnId() {
        return liveColumnId;
    }

    public void setLiveColumnId(String liveColumnId) {
        this.liveColumnId = liveColumnId;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveZanNum() {
        return liveZanNum;
    }

    public void setLiveZanNum(String liveZanNum) {
        this.liveZanNum = liveZanNum;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * The accessors for liveUserName come after the others but map the lusername key declared near
     * the top.
     */
    public String getLiveUserName() {
        return liveUserName;
    }

    public void setLiveUserName(String liveUserName) {
        this.liveUserName = liveUserName;
    }
}
