/*
 * Full news article model that Gson fills from the detail response and that can travel in an
 * Intent or Bundle as a Parcelable. writeToParcel and the Parcel constructor handle the fourteen
 * fields as strings in one fixed order, and CREATOR is how Android rebuilds an instance. Only
 * isCollection can change after parsing, through its setter.
 */
package com.selrario.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯详情
 */
public class NewsDetailInfo implements Parcelable {

    @SerializedName("nid")
    private String newsId;//资讯id

    @SerializedName("nname")
    private String newsName;//标题

    @SerializedName("nauthor")
    private String newsAuthor;//作者

    @SerializedName("nimg")
    private String newsImg;//图片

    /**
     * Despite the field name, this holds the article body as HTML, not an address.
     */
    @SerializedName("contents")
    private String newsUrl;//资讯内容(HTML)

    @SerializedName("ndescription")
    private String description;//描述

    @SerializedName("ntime")
    private String newsTime;//时间(秒)

    @SerializedName("nhit")
    private String clickNum;//点击数

    @SerializedName("nre")
    private String replyNum;//评论数

    @SerializedName("nzan")
    private String zanNum;//点赞数

    @SerializedName("ncollection")
    private String isCollection;//是否收藏, "0"未收藏

    /**
     * With "0" the article has no video, so check this before using videoImg or videoUrl.
     */
    @SerializedName("vid")
    private String videoId;//视频id, "0"没有视频

    @SerializedName("vimg")
    private String videoImg;//视频图片

    @SerializedName("vurl")
    private String videoUrl;//视频地址

    /**
     * Reads the fourteen strings in the order writeToParcel writes them.
     */
    protected NewsDetailInfo(Parcel in) {
        // Adding a field means adding its read here and its write in writeToParcel at the same
        // position; any mismatch shifts every later value into the wrong field.
        newsId = in.readString();
        newsName = in.readString();
        newsAuthor = in.readString();
        newsImg = in.readString();
        newsUrl = in.readString();
        description = in.readString();
        newsTime = in.readString();
        clickNum = in.readString();
        replyNum = in.readString();
        zanNum = in.readString();
        isCollection = in.readString();
        videoId = in.readString();
        videoImg = in.readString();
        videoUrl = in.readString();
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsName() {
        return newsName;
    }

    public String getNewsAuthor() {
        return newsAuthor;
    }

    public String getNewsImg() {
        return newsImg;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public String getZanNum() {
        return zanNum;
    }

    public String getIsCollection() {
        return isCollection;
    }

    /**
     * Lets the favourite flag change after parsing; writeToParcel then carries the new value.
     */
    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<NewsDetailInfo> CREATOR = new Creator<NewsDetailInfo>() {
        @Override
        public NewsDetailInfo createFromParcel(Parcel in) {
            return new NewsDetailInfo(in);
        }

        @Override
        public NewsDetailInfo[] newArray(int size) {
            // Only allocates the array; its entries stay null until filled.
            return new NewsDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives null back, so fields missing from
        // the JSON survive the round trip as null.
        dest.writeString(newsId);
        dest.writeString(newsName);
        dest.writeString(newsAuthor);
        dest.writeString(newsImg);
        dest.writeString(newsUrl);
        dest.writeString(description);
        dest.writeString(newsTime);
        dest.writeString(clickNum);
        dest.writeString(replyNum);
        dest.writeString(zanNum);
        dest.writeString(isCollection);
        dest.writeString(videoId);
        dest.writeString(videoImg);
        dest.writeString(videoUrl);
    }
}
