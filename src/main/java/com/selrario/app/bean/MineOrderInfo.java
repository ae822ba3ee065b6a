/*
 * Gson model for one row in the user's order list: ids, order number, goods name, amount, time,
 * payment status, and what kind of item was bought.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的订单
 */
public class MineOrderInfo {

    @SerializedName("oid")
    private String orderId;//订单id

    @SerializedName("onum")
    private String orderNum;//订单号

    @SerializedName("gname")
    private String goodsName;//商品名字

    @SerializedName("omoney")
    private String orderMoney;//金额

    @SerializedName("otime")
    private String orderTime;//下单时间(秒)

    /**
     * Only "0" (unpaid) is documented; this class does not interpret other values.
     */
    @SerializedName("ostatus")
    private String orderStatus;//状态, "0"未支付

    /**
     * Read together with orderTypeId to reach the purchased item.
     */
    @SerializedName("otype")
    private String orderType;//类型: 1会员 2视频 3直播 4教育

    @SerializedName("pid")
    private String orderTypeId;//商品id

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeId() {
        return orderTypeId;
    }
}
