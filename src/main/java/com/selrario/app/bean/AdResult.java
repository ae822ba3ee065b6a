package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 广告
 * <p>
 * No field is read: MainPresenter caches the list as JSON under "ad_list", so the fields are
 * what gets cached.
 */
public class AdResult {

    @SerializedName("adid")
    private String adId;//广告id

    @SerializedName("adimg")
    private String adImg;//广告图片

    @SerializedName("adurl")
    private String adUrl;//广告链接
}
