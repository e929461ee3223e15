/*
 * Stand-in for the CSJ (Pangle) ad SDK's class TTAdSdk (com.bytedance.sdk.openadsdk, open_ad_sdk AAR),
 * which no package registry this build reaches serves. It carries only the members the app calls.
 * It is an ad service: no network, no real ads. A load with a code id answers with a plain ad view
 * (StandInAdView) that reports shown, skipped, completed and closed as the SDK's listeners do.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile TTAdManager adManager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (context == null || config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            if (callback != null) callback.fail(4000, "app id is empty");
            return;
        }
        adManager = new StandInAdManager(config, context);
        if (callback != null) callback.success();
    }

    /** Null until init succeeded. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
