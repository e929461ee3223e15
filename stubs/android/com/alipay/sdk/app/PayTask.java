/*
 * Stand-in for Alipay's payment SDK class com.alipay.sdk.app.PayTask (alipaysdk-android), which no
 * package registry this build reaches serves. It carries only the members the app calls. It is a
 * billing service: it never takes a payment and always answers "cancelled by the user"
 * (resultStatus 6001). Only a test's own call to setTestResult may change the answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer later payV2 calls give; null restores the cancelled answer. */
    public static synchronized void setTestResult(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (testResult != null) {
            return new HashMap<>(testResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled: Alipay SDK not available");
        return result;
    }
}
