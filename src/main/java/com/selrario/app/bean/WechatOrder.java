/*
 * Holds payment parameters that Gson fills from a JSON object whose keys are given by the
 * SerializedName annotations, such as prepay_id and noncestr. The fields are set only through
 * deserialization and are read through the getters; there are no setters and no checks on the
 * values.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WechatOrder {

    @SerializedName("appid")
    private String appid;//应用id

    @SerializedName("partnerid")
    private String partnerId;//商户号

    @SerializedName("prepay_id")
    private String prepay_id;//预支付id

    @SerializedName("noncestr")
    private String nonceStr;//随机串

    @SerializedName("timestamp")
    private String timeStamp;//时间戳

    @SerializedName("sign")
    private String sign;//签名

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
