/*
 * Stand-in for the CSJ (Pangle) ad SDK's interface TTRewardVideoAd (com.bytedance.sdk.openadsdk, open_ad_sdk AAR),
 * which no package registry this build reaches serves. It carries only the members the app calls.
 * It is an ad service: no network, no real ads. A load with a code id answers with a plain ad view
 * (StandInAdView) that reports shown, skipped, completed and closed as the SDK's listeners do.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public interface TTRewardVideoAd {

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);
}
