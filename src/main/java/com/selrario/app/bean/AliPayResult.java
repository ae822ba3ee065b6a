/*
 * Wraps the result map returned by the Alipay SDK pay call and keeps two of its entries.
 */
package com.selrario.app.bean;

import java.util.Map;

/**
 * 支付宝支付结果, 包装PayTask.payV2返回的Map
 */
public class AliPayResult {

    private String resultStatus;//结果码, "9000"支付成功

    private String result;//结果内容

    public AliPayResult(Map<String, String> rawResult) {
        // Map.get returns null when a key is absent, so either getter can return null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
