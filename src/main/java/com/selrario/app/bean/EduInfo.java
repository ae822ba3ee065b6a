/*
 * Gson model for a course as shown in lists. It holds the title, description, column, learner
 * count, price and lesson count, plus the featured expert's name, portrait and short bio, each
 * kept as the server's string.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 教育
 */
public class EduInfo {

    @SerializedName("eid")
    private String educationId;//教育id

    @SerializedName("ename")
    private String name;//名字

    @SerializedName("edescription")
    private String description;//描述

    @SerializedName("ecolumnname")
    private String columnName;//栏目名字

    /**
     * The learner count is a string; parse it before comparing or summing.
     */
    @SerializedName("ehit")
    private String hitNum;//学习人数

    /**
     * Empty and "0" both mean free, so a free check must cover both, and null as well.
     */
    @SerializedName("price")
    private String price;//价格, 空或"0"免费

    @SerializedName("eclassnum")
    private String classNum;//课时数

    @SerializedName("aname")
    private String famousName;//名家名字

    @SerializedName("apic")
    private String famousHead;//名家头像

    @SerializedName("sasyn")
    private String famousDesc;//名家简短描述

    public String getEducationId() {
        return educationId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getHitNum() {
        return hitNum;
    }

    public String getPrice() {
        return price;
    }

    public String getClassNum() {
        return classNum;
    }

    public String getFamousName() {
        return famousName;
    }

    public String getFamousHead() {
        return famousHead;
    }

    public String getFamousDesc() {
        return famousDesc;
    }
}
