/*
 * Gson model for the result of placing an order: the new order's id and the payment channel it
 * will use.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 下单结果
 */
public class OrderInfo {

    @SerializedName("oid")
    private String orderId;//订单id

    @SerializedName("channel")
    private String channel;//支付方式: 1支付宝 2微信

    public String getOrderId() {
        return orderId;
    }

    public String getChannel() {
        return channel;
    }
}
