/*
 * Holds one education item's detail as Gson decodes it from a JSON object, and lets it pass
 * between Android components as a Parcelable. Gson fills each field from the key in its
 * @SerializedName; play has no annotation, so Gson matches it by its own field name. All twelve
 * values are strings, including the counts and the price, so callers must parse them if they need
 * numbers. The Parcel constructor and writeToParcel must list the fields in the same order,
 * because a Parcel carries no field names.
 */
package com.selrario.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 教育Bean
 */

public class EduDetailInfo implements Parcelable {

    @SerializedName("eid")
    private String educationId;//教育ID

    @SerializedName("ecolumnid")
    private String columnId;//栏目ID

    @SerializedName("ename")
    private String name;//教育名字

    @SerializedName("eimg")
    private String img;//教育图片缩略图

    @SerializedName("ezan")
    private String zanNum;//教育点赞数

    @SerializedName("ere")
    private String commentNum;//教育评论数

    @SerializedName("ehit")
    private String hitNum;//教育点击数

    @SerializedName("price")
    private String price;//教育价格

    @SerializedName("ecollection")
    private String eduCollect;//教育是否收藏

    @SerializedName("contents")
    private String eduContents;//教育内容

    /**
     * There is no annotation here, so Gson reads this from a JSON key spelled exactly play;
     * renaming the field changes the key it binds to.
     */
    private String play;//自动播放

    @SerializedName("edescription")
    private String description;//教育描述

    /**
     * Rebuilds an instance by reading the strings back in the exact order writeToParcel wrote
     * them; a field written as null reads back as null. CREATOR calls this, so a new field needs
     * one read here and one write there at the same position.
     */
    protected EduDetailInfo(Parcel in) {
        educationId = in.readString();
        columnId = in.readString();
        name = in.readString();
        img = in.readString();
        zanNum = in.readString();
        commentNum = in.readString();
        hitNum = in.readString();
        price = in.readString();
        eduCollect = in.readString();
        eduContents = in.readString();
        play = in.readString();
        description = in.readString();
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getHitNum() {
        return hitNum;
    }

    public void setHitNum(String hitNum) {
        this.hitNum = hitNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEduCollect() {
        return eduCollect;
    }

    public void setEduCollect(String eduCollect) {
        this.eduCollect = eduCollect;
    }

    public String getEduContents() {
        return eduContents;
    }

    public void setEduContents(String eduContents) {
        this.eduContents = eduContents;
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
     * Android uses this factory to unparcel instances, for example when one is taken out of an
     * Intent or Bundle; it must stay public, static and named CREATOR.
     */
    public static final Creator<EduDetailInfo> CREATOR = new Creator<EduDetailInfo>() {
        @Override
        public EduDetailInfo createFromParcel(Parcel in) {
            return new EduDetailInfo(in);
        }

        @Override
        public EduDetailInfo[] newArray(int size) {
            return new EduDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the layout: a twelve-string sequence that the Parcel constructor
        // reads back one for one. Swapping two lines here but not there would silently move
        // values, for example putting the price into eduCollect.
        dest.writeString(educationId);
        dest.writeString(columnId);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(zanNum);
        dest.writeString(commentNum);
        dest.writeString(hitNum);
        dest.writeString(price);
        dest.writeString(eduCollect);
        dest.writeString(eduContents);
        dest.writeString(play);
        dest.writeString(description);
    }
}
