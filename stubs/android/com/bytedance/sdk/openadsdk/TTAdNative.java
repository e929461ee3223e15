/*
 * Stand-in for the CSJ (Pangle) ad SDK's interface TTAdNative (com.bytedance.sdk.openadsdk, open_ad_sdk AAR),
 * which no package registry this build reaches serves. It carries only the members the app calls.
 * It is an ad service: no network, no real ads. A load with a code id answers with a plain ad view
 * (StandInAdView) that reports shown, skipped, completed and closed as the SDK's listeners do.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        @Deprecated
        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        @Deprecated
        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);
}
