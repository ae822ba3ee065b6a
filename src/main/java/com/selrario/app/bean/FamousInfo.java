/*
 * Describes one famous person as Gson reads it from JSON, used on its own and as the info part of
 * FamousDetailInfo. The ID key aid is the same one FamousDetail uses, but the short description
 * here comes from sasyn rather than asyn.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 名家
 */

public class FamousInfo {
    @SerializedName("aid")
    private String famousId;//ID

    @SerializedName("aname")
    private String famousName;//名字

    @SerializedName("apic")
    private String famousImg;//图片

    @SerializedName("sasyn")
    private String famousDesc;//简短描述

    /**
     * Holds the collection state as the raw string the server sends; nothing here interprets its
     * value.
     */
    @SerializedName("acollection")
    private String collection;

    public String getFamousId() {
        return famousId;
    }

    public void setFamousId(String famousId) {
        this.famousId = famousId;
    }

    public String getFamousName() {
        return famousName;
    }

    public void setFamousName(String famousName) {
        this.famousName = famousName;
    }

    public String getFamousImg() {
        return famousImg;
    }

    public void setFamousImg(String famousImg) {
        this.famousImg = famousImg;
    }

    public String getFamousDesc() {
        return famousDesc;
    }

    public void setFamousDesc(String famousDesc) {
        this.famousDesc = famousDesc;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }
}
