/*
 * Gson model for a web page linked from the profile screen: its address and a share flag.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的页面的网页
 */
public class MineWeb {

    @SerializedName("url")
    private String url;//网页地址

    @SerializedName("share")
    private String share;//是否可分享, "0"不可

    public String getUrl() {
        return url;
    }

    public String getShare() {
        return share;
    }
}
