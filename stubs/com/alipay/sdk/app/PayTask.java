package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (the payment SDK and its servers are not to be had).
 * A payment answers unpaid: resultStatus "6001" (not paid), memo "unpaid". Only a test's own call
 * to setNextStatusForTest gives another status, for the next payment only.
 */
public final class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextStatusForTest(String resultStatus) {
        nextStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus == null ? "6001" : nextStatus;
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "unpaid");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
