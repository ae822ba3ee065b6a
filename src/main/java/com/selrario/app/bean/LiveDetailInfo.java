/*
 * Full record for one live room, filled by Gson from a JSON object and sent between Android
 * components as a Parcelable. It holds nineteen string fields: identifiers, counters, status, two
 * stream addresses, a linked on-demand ID, price, display direction, autoplay and text. The field
 * contents has no annotation, so Gson binds it to a key spelled contents. Numbers and flags stay
 * strings, so any comparison or arithmetic must parse them first. The Parcel constructor and
 * writeToParcel must read and write the nineteen values in one shared order.
 */
package com.selrario.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 直播内容
 */

public class LiveDetailInfo implements Parcelable {

    @SerializedName("lid")
    private String liveId;//直播ID

    @SerializedName("lname")
    private String liveName;//直播名称

    @SerializedName("limg")
    private String liveImg;//直播图片

    @SerializedName("lcolmnid")
    private String liveColumnId;//直播栏目ID

    @SerializedName("lstarttime")
    private String startTime;//开播时间

    /**
     * The like count is text; this counter, liveCommentNum and liveHit are not converted to
     * numbers here.
     */
    @SerializedName("lzan")
    private String liveZan;//赞

    @SerializedName("lre")
    private String liveCommentNum;//评论数

    @SerializedName("lhit")
    private String liveHit;//点击数

    /**
     * Room status as the raw server string; the meaning of each value is not decided here.
     */
    @SerializedName("lstatus")
    private String liveStatus;//直播间的状态

    /**
     * Replay pull address, separate from livePullUrl below, which is the playback address; both
     * stay null when their keys are absent.
     */
    @SerializedName("lhfurl")
    private String liveBackUrl;//直播回顾拉流地址

    @SerializedName("lzburl")
    private String livePullUrl;//播放地址

    /**
     * ID of the on-demand item tied to this room, under key vid rather than an l-prefixed key.
     */
    @SerializedName("vid")
    private String vodId;//点播ID

    /**
     * Has no annotation, so Gson matches it to the JSON key contents by field name; renaming the
     * field would stop it from being filled.
     */
    private String contents;//直播间的信息展示

    @SerializedName("lusername")
    private String userName;//用户名称

    /**
     * Collect state from lcollection, kept as the raw string.
     */
    @SerializedName("lcollection")
    private String collectStatus;//直播是否收藏

    /**
     * Price string from key price, the same key EduDetailInfo uses.
     */
    @SerializedName("price")
    private String price;//价格

    /**
     * Display direction string from ldirection, kept unparsed.
     */
    @SerializedName("ldirection")
    private String direction;//展示方式

    /**
     * Autoplay flag from key play, held as text like the other flags.
     */
    @SerializedName("play")
    private String play;//自动播放

    @SerializedName("ldescription")
    private String description;//直播描述

    /**
     * Restores all nineteen strings in the same order writeToParcel writes them. A missing or
     * extra read shifts every later value; for example, dropping a read before price would put the
     * price string into direction.
     */
    protected LiveDetailInfo(Parcel in) {
        liveId = in.readString();
        liveName = in.readString();
        liveImg = in.readString();
        liveColumnId = in.readString();
        startTime = in.readString();
        liveZan = in.readString();
        liveCommentNum = in.readString();
        liveHit = in.readString();
        liveStatus = in.readString();
        liveBackUrl = in.readString();
        livePullUrl = in.readString();
        vodId = in.readString();
        contents = in.readString();
        userName = in.readString();
        collectStatus = in.readString();
        price = in.readString();
        direction = in.readString();
        play = in.readString();
        description = in.readString();
    }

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLiveZan() {
        return liveZan;
    }

    public void setLiveZan(String liveZan) {
        this.liveZan = liveZan;
    }

    public String getLiveCommentNum() {
        return liveCommentNum;
    }

    public void setLiveCommentNum(String liveCommentNum) {
        this.liveCommentNum = liveCommentNum;
    }

    public String getLiveHit() {
        return liveHit;
    }

    public void setLiveHit(String liveHit) {
        this.liveHit = liveHit;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveBackUrl() {
        return liveBackUrl;
    }

    public void setLiveBackUrl(String liveBackUrl) {
        this.liveBackUrl = liveBackUrl;
    }

    public String getLivePullUrl() {
        return livePullUrl;
    }

    public void setLivePullUrl(String livePullUrl) {
        this.livePullUrl = livePullUrl;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(String oollectStatus) {
        this.collectStatus = oollectStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Android uses this creator to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<LiveDetailInfo> CREATOR = new Creator<LiveDetailInfo>() {
        @Override
        public LiveDetailInfo createFromParcel(Parcel in) {
            return new LiveDetailInfo(in);
        }

        @Override
        public LiveDetailInfo[] newArray(int size) {
            return new LiveDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nineteen writes, from liveId through description, in the exact order the Parcel
        // constructor reads them; flags is not used.
        dest.writeString(liveId);
        dest.writeString(liveName);
        dest.writeString(liveImg);
        dest.writeString(liveColumnId);
        dest.writeString(startTime);
        dest.writeString(liveZan);
        dest.writeString(liveCommentNum);
        dest.writeString(liveHit);
        dest.writeString(liveStatus);
        dest.writeString(liveBackUrl);
        dest.writeString(livePullUrl);
        dest.writeString(vodId);
        dest.writeString(contents);
        dest.writeString(userName);
        dest.writeString(collectStatus);
        dest.writeString(price);
        dest.writeString(direction);
        dest.writeString(play);
        dest.writeString(description);
    }
}
