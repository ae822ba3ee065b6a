package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 订单详情
 */
public class OrderDetailInfo {

    /**
     * Gson model for order confirmation details: goods name, price in yuan, and the points and
     * coupon the user may apply.
     */
    @SerializedName("gname")
    private String goodsName;//商品名字

    @SerializedName("money")
    private String money;//金额(元)

    /**
     * "0" means points cannot be used on this order; userScore holds the user's balance to compare
     * against.
     */
    @SerializedName("score")
    private String score;//可用积分, "0"不可用

    /**
     * "0" means no coupon is available for this order.
     */
    @SerializedName("coupon")
    private String coupon;//可用优惠券金额, "0"没有

    @SerializedName("uscore")
    private String userScore;//用户当前积分

    public String getGoodsName() {
        return goodsName;
    }

    public String getMoney() {
        return money;
    }

    public String getScore() {
        return score;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getUserScore() {
        return userScore;
    }
}
