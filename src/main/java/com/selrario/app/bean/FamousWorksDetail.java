/*
 * Full record for one work, decoded by Gson from a JSON object whose keys share an o prefix, plus
 * the owning person's aid. It repeats every key of FamousWorks and adds material, form, condition,
 * add time, the owner's ID and two extra picture addresses. All values are strings, so the add
 * time and the size arrive unparsed.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 *  名家作品详情
 */

public class FamousWorksDetail {
    @SerializedName("oid")
    private String worksId;//ID

    @SerializedName("oname")
    private String worksName;//名字

    @SerializedName("oauthor")
    private String worksAuthor;//作者

    @SerializedName("osize")
    private String worksSize;//尺寸

    @SerializedName("omaterial")
    private String material;//材质

    @SerializedName("oyears")
    private String worksYears;//年代

    /**
     * The field name differs from the key: the value comes from otechnology, and the in-line note
     * calls it form.
     */
    @SerializedName("otechnology")
    private String shape;//形制

    /**
     * Likewise, this is read from ophase and kept under the name quality; the note describes it as
     * condition.
     */
    @SerializedName("ophase")
    private String quality;//品相

    @SerializedName("oaddtime")
    private String addTime;//添加时间

    /**
     * Uses the same key as the ID in FamousInfo, so it links this work to that person's record.
     */
    @SerializedName("aid")
    private String famousId;//名家ID

    @SerializedName("oimg")
    private String worksImg;//图片

    /**
     * Two picture variants, standard and high definition, come from ospic and obpic alongside the
     * plain oimg picture; nothing here chooses one of the three over another.
     */
    @SerializedName("ospic")
    private String sdPic;//标清图片

    @SerializedName("obpic")
    private String hdPic;//高清图片

    /**
     * Short description from osyn; an absent key leaves it null, like every other field.
     */
    @SerializedName("osyn")
    private String desc;//简短描述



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

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getWorksYears() {
        return worksYears;
    }

    public void setWorksYears(String worksYears) {
        this.worksYears = worksYears;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getFamousId() {
        return famousId;
    }

    public void setFamousId(String famousId) {
        this.famousId = famousId;
    }

    public String getWorksImg() {
        return worksImg;
    }

    public void setWorksImg(String worksImg) {
        this.worksImg = worksImg;
    }

    public String getSdPic() {
        return sdPic;
    }

    public void setSdPic(String sdPic) {
        this.sdPic = sdPic;
    }

    public String getHdPic() {
        return hdPic;
    }

    public void setHdPic(String hdPic) {
        this.hdPic = hdPic;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
