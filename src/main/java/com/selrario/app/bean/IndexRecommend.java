/*
 * One home-page recommendation entry, decoded by Gson and passable between components as a
 * Parcelable. Each entry carries an ID, name, type, value and image string. The type and value are
 * kept raw, so the caller works out what they point at. The Parcel constructor and writeToParcel
 * share a five-string order that must stay in step.
 */
package com.selrario.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 首页推荐
 */

public class IndexRecommend implements Parcelable {

    @SerializedName("rid")
    private String recommendId;//内容id

    @SerializedName("rname")
    private String recommendName;//名字

    @SerializedName("rtype")
    private String recommendType;//类型

    @SerializedName("rvalue")
    private String recommendValue;//值

    @SerializedName("rimg")
    private String recommentImg;//图片

    /**
     * Reads the five strings back in the order writeToParcel writes them; a new field needs a
     * matching read and write at the same position.
     */
    protected IndexRecommend(Parcel in) {
        recommendId = in.readString();
        recommendName = in.readString();
        recommendType = in.readString();
        recommendValue = in.readString();
        recommentImg = in.readString();
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getRecommendValue() {
        return recommendValue;
    }

    public void setRecommendValue(String recommendValue) {
        this.recommendValue = recommendValue;
    }

    public String getRecommentImg() {
        return recommentImg;
    }

    public void setRecommentImg(String recommentImg) {
        this.recommentImg = recommentImg;
    }

    /**
     * Android calls this factory to recreate entries, singly or as arrays, from a Parcel.
     */
    public static final Creator<IndexRecommend> CREATOR = new Creator<IndexRecommend>() {
        @Override
        public IndexRecommend createFromParcel(Parcel in) {
            return new IndexRecommend(in);
        }

        @Override
        public IndexRecommend[] newArray(int size) {
            return new IndexRecommend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is ID, name, type, value, image, and the Parcel constructor mirrors it
        // exactly.
        dest.writeString(recommendId);
        dest.writeString(recommendName);
        dest.writeString(recommendType);
        dest.writeString(recommendValue);
        dest.writeString(recommentImg);
    }


}
