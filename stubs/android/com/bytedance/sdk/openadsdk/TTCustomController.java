/*
 * Stand-in for the CSJ (Pangle) ad SDK's class TTCustomController (com.bytedance.sdk.openadsdk, open_ad_sdk AAR),
 * which no package registry this build reaches serves. It carries only the members the app calls.
 * It is an ad service: no network, no real ads. A load with a code id answers with a plain ad view
 * (StandInAdView) that reports shown, skipped, completed and closed as the SDK's listeners do.
 */
package com.bytedance.sdk.openadsdk;

/** What the app lets the SDK read; the stand-in reads none of it. */
public abstract class TTCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public TTLocation getTTLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
