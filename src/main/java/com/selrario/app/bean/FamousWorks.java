/*
 * Summary record for one work, used as an element of the works list in FamousDetailInfo. Its six
 * keys (oid, oname, oyears, oauthor, osize, oimg) are a subset of those in FamousWorksDetail, so
 * the same JSON object can be read into either class; the detail class just picks up more fields.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 *  名家作品
 */

public class FamousWorks {
    @SerializedName("oid")
    private String worksId;//ID

    @SerializedName("oname")
    private String worksName;//名字

    @SerializedName("oyears")
    private String worksYears;//年代

    @SerializedName("oauthor")
    private String worksAuthor;//作者

    /**
     * Size is held as one string; splitting it into dimensions is left to the caller.
     */
    @SerializedName("osize")
    private String worksSize;//尺寸

    @SerializedName("oimg")
    private String worksImg;//图片

    public String getWorksId() {
        return worksId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public String getWorksName() {
        return worksName;
    }

    public void setWorksName(String worksName) {
        this.worksName = worksName;
    }

    public String getWorksYears() {
        return worksYears;
    }

    public void setWorksYears(String worksYears) {
        this.worksYears = worksYears;
    }

    public String getWorksAuthor() {
        return worksAuthor;
    }

    public void setWorksAuthor(String worksAuthor) {
        this.worksAuthor = worksAuthor;
    }

    public String getWorksSize() {
        return worksSize;
    }

    public void setWorksSize(String worksSize) {
        this.worksSize = worksSize;
    }

    public String getWorksImg() {
        return worksImg;
    }

    public void setWorksImg(String worksImg) {
        this.worksImg = worksImg;
    }
}
