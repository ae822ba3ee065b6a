/*
 * Holds one top image string that Gson reads from key topimg; it is null when the key is absent.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 顶部图片
 */

public class TopImg {

    @SerializedName("topimg")
    private String topImg;

    public String getTopImg() {
        return topImg;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }
}
