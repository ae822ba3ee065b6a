/*
 * Gson model for a news list item: id, title, image, column name, description, click count and
 * time, all strings.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯
 */
public class NewsInfo {

    @SerializedName("nid")
    private String newsId;//资讯id

    @SerializedName("nname")
    private String newsName;//标题

    @SerializedName("nimg")
    private String newsImg;//图片

    @SerializedName("ncolumnname")
    private String columnName;//栏目名字

    @SerializedName("ndescription")
    private String description;//描述

    /**
     * The click count is a string and must be parsed before numeric use; the field and getter keep
     * the short name nhit.
     */
    @SerializedName("nhit")
    private String nhit;//点击数

    /**
     * In seconds; scale by 1000 for millisecond-based Java time APIs.
     */
    @SerializedName("ntime")
    private String ntime;//时间(秒)

    public String getNewsId() {
        return newsId;
    }

    public String getNewsName() {
        return newsName;
    }

    public String getNewsImg() {
        return newsImg;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getDescription() {
        return description;
    }

    public String getNhit() {
        return nhit;
    }

    public String getNtime() {
        return ntime;
    }
}
