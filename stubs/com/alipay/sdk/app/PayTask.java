/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, payment service, not served): a plain
 * stand-in that answers unpaid. There is no Alipay here, so every payment ends the way the SDK
 * reports one that did not happen: result status 6001 (cancelled), never 9000 (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Runs on the caller's worker thread and answers at once. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
