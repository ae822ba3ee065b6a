/*
 * Carries the detail record of one video: Gson fills the fields from JSON keys such as vid, vname
 * and vurl, and the Parcelable methods let the object be passed through a Parcel, for example in a
 * Bundle. writeToParcel and the Parcel constructor handle the same sixteen string fields in the
 * same order, and CREATOR connects the two when the framework rebuilds an instance. All values,
 * counts included, are kept as raw strings, and the getters and setters do no conversion or
 * checking.
 */
package com.selrario.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VodDetailInfo implements Parcelable {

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

    @SerializedName("vtime")
    private String vodTime;

    @SerializedName("vzan")
    private String vodZan;

    /**
     * Counts arrive as strings, so callers must parse them before doing arithmetic; a key missing
     * from the JSON leaves the field null.
     */
    @SerializedName("vre")
    private String vodCommentNum;

    @SerializedName("vhit")
    private String vodClickNum;

    @SerializedName("vurl")
    private String vodUrl;

    @SerializedName("contents")
    private String vodContents;

    @SerializedName("vusername")
    private String vodUserName;

    @SerializedName("vcollection")
    private String vodIsCollection;

    private String price;

    private String play;

    @SerializedName("vdescription")
    private String description;

    /**
     * Reads the sixteen strings in exactly the order writeToParcel writes them, because a Parcel
     * has no field names, only positions. If two reads were swapped, for example vodName read
     * before vodId, each field would silently receive the other's value. A new field must
     * therefore be added at the same position in both methods.
     */
    protected VodDetailInfo(Parcel in) {
        vodId = in.readString();
        vodName = in.readString();
        vodUserId = in.readString();
        vodColumnId = in.readString();
        vodImg = in.readString();
        vodTime = in.readString();
        vodZan = in.readString();
        vodCommentNum = in.readString();
        vodClickNum = in.readString();
        vodUrl = in.readString();
        vodContents = in.readString();
        vodUserName = in.readString();
        vodIsCollection = in.readString();
        price = in.readString();
        play = in.readString();
        description = in.readString();
    }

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

    public String getVodTime() {
        return vodTime;
    }

    public void setVodTime(String vodTime) {
        this.vodTime = vodTime;
    }

    public String getVodZan() {
        return vodZan;
    }

    public void setVodZan(String vodZan) {
        this.vodZan = vodZan;
    }

    public String getVodCommentNum() {
        return vodCommentNum;
    }

    public void setVodCommentNum(String vodCommentNum) {
        this.vodCommentNum = vodCommentNum;
    }

    public String getVodClickNum() {
        return vodClickNum;
    }

    public void setVodClickNum(String vodClickNum) {
        this.vodClickNum = vodClickNum;
    }

    public String getVodUrl() {
        return vodUrl;
    }

    public void setVodUrl(String vodUrl) {
        this.vodUrl = vodUrl;
    }

    public String getVodContents() {
        return vodContents;
    }

    public void setVodContents(String vodContents) {
        this.vodContents = vodContents;
    }

    public String getVodUserName() {
        return vodUserName;
    }

    public void setVodUserName(String vodUserName) {
        this.vodUserName = vodUserName;
    }

    public String getVodIsCollection() {
        return vodIsCollection;
    }

    public void setVodIsCollection(String vodIsCollection) {
        this.vodIsCollection = vodIsCollection;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
     * The Parcelable contract requires this static field: the framework uses createFromParcel to
     * rebuild an instance, and newArray to create typed arrays when a list of these objects is
     * read back.
     */
    public static final Creator<VodDetailInfo> CREATOR = new Creator<VodDetailInfo>() {
        @Override
        public VodDetailInfo createFromParcel(Parcel in) {
            return new VodDetailInfo(in);
        }

        @Override
        public VodDetailInfo[] newArray(int size) {
            return new VodDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel; every field
        // is a plain string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null at that position, so fields that
        // were absent from the JSON stay null after the round trip.
        dest.writeString(vodId);
        dest.writeString(vodName);
        dest.writeString(vodUserId);
        dest.writeString(vodColumnId);
        dest.writeString(vodImg);
        dest.writeString(vodTime);
        dest.writeString(vodZan);
        dest.writeString(vodCommentNum);
        dest.writeString(vodClickNum);
        dest.writeString(vodUrl);
        dest.writeString(vodContents);
        dest.writeString(vodUserName);
        dest.writeString(vodIsCollection);
        dest.writeString(price);
        dest.writeString(play);
        dest.writeString(description);
    }
}
