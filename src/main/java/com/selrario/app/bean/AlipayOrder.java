/*
 * Gson model holding the order string the server returns for an Alipay payment.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 支付宝订单
 */
public class AlipayOrder {

    @SerializedName("orderstring")
    private String orderString;//支付宝订单串, 交给PayTask.payV2

    public String getOrderString() {
        return orderString;
    }
}
