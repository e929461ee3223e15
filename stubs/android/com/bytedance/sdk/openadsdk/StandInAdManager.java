/*
 * Part of the stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no package
 * registry this build reaches serves; not an SDK class. The stand-in's ad manager: loads answer on
 * the main thread with a plain ad (StandInAdView) for any non-empty code id, or with an error.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class StandInAdManager implements TTAdManager {

    static final int ERROR_CODE_EMPTY = 40006;

    private final TTAdConfig config;

    StandInAdManager(TTAdConfig config) {
        this.config = config;
    }

    @Override
    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative();
    }

    private static final class StandInAdNative implements TTAdNative {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            if (listener == null) return;
            String codeId = adSlot == null ? null : adSlot.getCodeId();
            main.post(() -> {
                if (codeId == null || codeId.isEmpty()) {
                    listener.onError(ERROR_CODE_EMPTY, "code id is empty");
                    return;
                }
                FullScreenAd ad = new FullScreenAd(codeId);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            if (listener == null) return;
            String codeId = adSlot == null ? null : adSlot.getCodeId();
            main.post(() -> {
                if (codeId == null || codeId.isEmpty()) {
                    listener.onError(ERROR_CODE_EMPTY, "code id is empty");
                    return;
                }
                RewardAd ad = new RewardAd(codeId);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }
    }

    private static final class FullScreenAd implements TTFullScreenVideoAd {
        private final String codeId;
        private FullScreenVideoAdInteractionListener listener;
        private TTDislikeDialogAbstract dislikeDialog;
        private boolean shown;

        FullScreenAd(String codeId) {
            this.codeId = codeId;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
            this.dislikeDialog = dialog;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            if (shown || activity == null || activity.isFinishing()) return;
            shown = true;
            new StandInAdView(activity, codeId, dislikeDialog, new StandInAdView.Events() {
                @Override public void shown() { if (listener != null) listener.onAdShow(); }
                @Override public void skipped() { if (listener != null) listener.onSkippedVideo(); }
                @Override public void completed() { if (listener != null) listener.onVideoComplete(); }
                @Override public void closed() { if (listener != null) listener.onAdClose(); }
            }).show();
        }
    }

    private static final class RewardAd implements TTRewardVideoAd {
        private final String codeId;
        private RewardAdInteractionListener listener;
        private boolean shown;

        RewardAd(String codeId) {
            this.codeId = codeId;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            if (shown || activity == null || activity.isFinishing()) return;
            shown = true;
            new StandInAdView(activity, codeId, null, new StandInAdView.Events() {
                @Override public void shown() { if (listener != null) listener.onAdShow(); }
                @Override public void skipped() { if (listener != null) listener.onSkippedVideo(); }
                @Override public void completed() {
                    if (listener == null) return;
                    listener.onVideoComplete();
                    listener.onRewardArrived(true, 0, new Bundle());
                }
                @Override public void closed() { if (listener != null) listener.onAdClose(); }
            }).show();
        }
    }
}
