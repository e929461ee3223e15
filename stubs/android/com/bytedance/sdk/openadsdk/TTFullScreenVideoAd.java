/*
 * Stand-in for the CSJ (Pangle) ad SDK's interface TTFullScreenVideoAd (com.bytedance.sdk.openadsdk, open_ad_sdk AAR),
 * which no package registry this build reaches serves. It carries only the members the app calls.
 * It is an ad service: no network, no real ads. A load with a code id answers with a plain ad view
 * (StandInAdView) that reports shown, skipped, completed and closed as the SDK's listeners do.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    /** The app's own dislike dialog, opened from the ad's dislike button. */
    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void showFullScreenVideoAd(Activity activity);
}
