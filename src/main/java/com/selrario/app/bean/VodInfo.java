/*
 * Describes one video in a list as a Gson-mapped set of strings: id, name, uploader, column,
 * image, column name, user name, a count and a time. Unlike VodDetailInfo it is not Parcelable and
 * has no URL or content fields, so it cannot be passed through a Parcel or used to play the video.
 * The getters and setters only store and return the raw strings.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

public class VodInfo {

    /**
     * The keys vid, vname, vuid, vcolumnid, vimg, vusername and vtime are the same ones
     * VodDetailInfo uses, so a list item and a detail record agree on those values.
     */
    @SerializedName("vid")
    private String vodId;

    @SerializedName("vname")
    private String vodName;

    @SerializedName("vuid")
    private String vodUserId;

    @SerializedName("vcolumnid")
    private String vodColumnId;

    @SerializedName("vimg")
    private String vodImg;

    @SerializedName("vcolumnname")
    private String vodColumnName;

    @SerializedName("vusername")
    private String vodUserName;

    /**
     * Filled from the "vhit" key, which VodDetailInfo reads into vodClickNum.
     */
    @SerializedName("vhit")
    private String vodZanNum;
    @SerializedName("vtime")
    private String vodTime;
    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodUserId() {
        return vodUserId;
    }

    public void setVodUserId(String vodUserId) {
        this.vodUserId = vodUserId;
    }

    public String getVodColumnId() {
        return vodColumnId;
    }

    public void setVodColumnId(String vodColumnId) {
        this.vodColumnId = vodColumnId;
    }

    public String getVodImg() {
        return vodImg;
    }

    public void setVodImg(String vodImg) {
        this.vodImg = vodImg;
    }

    public String getVodZanNum() {
        return vodZanNum;
    }

    public void setVodZanNum(String vodZanNum) {
        this.vodZanNum = vodZanNum;
    }

    public String getVodUserName() {
        return vodUserName;
    }

    public void setVodUserName(String vodUserName) {
        this.vodUserName = vodUserName;
    }

    public String getVodColumnName() {
        return vodColumnName;
    }

    public void setVodColumnName(String vodColumnName) {
        this.vodColumnName = vodColumnName;
    }

    public String getVodTime() {
        return vodTime;
    }

    public void setVodTime(String vodTime) {
        this.vodTime = vodTime;
    }
}
