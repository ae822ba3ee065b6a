/*
 * Gson model for a coupon: its display name, its amount, and the content type and id it applies
 * to, all kept as the strings the server sent.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券
 */
public class CouponInfo {

    @SerializedName("cpname")
    private String name;//名字

    @SerializedName("cpmoney")
    private String couponMoney;//金额

    @SerializedName("type")
    private String type;//类型: 1资讯 2视频 3直播 4教育

    /**
     * Read together with type to find the content this coupon applies to.
     */
    @SerializedName("typeid")
    private String typeId;//对应内容id

    public String getName() {
        return name;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }
}
