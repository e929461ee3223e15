/*
 * Part of the stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no package
 * registry this build reaches serves; not an SDK class. The stand-in's ad manager: loads answer on
 * the main thread with a plain ad (StandInAdView) for any non-empty code id, or with an error.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Hands out an ad loader whose loads post their answer to the main looper and succeed for any
 * non-empty code id. Its ads draw a dialog on the activity they are given, or on the currently
 * resumed one, or wait until the next activity resumes. The SDK fetches ads over the network and
 * can fail for many reasons. In this stub, a load fails only when the slot or its code id is
 * missing or empty, and the stored config is never read.
 */
final class StandInAdManager implements TTAdManager {

    static final int ERROR_CODE_EMPTY = 40006;

    private final TTAdConfig config;

    /** The app's screen in front, and ads waiting for one (see onScreen). */
    private Activity resumed;
    private final List<Consumer<Activity>> waiting = new ArrayList<>();

    StandInAdManager(TTAdConfig config, Context context) {
        this.config = config;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Screens());
    }

    @Override
    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative();
    }

    private final class StandInAdNative implements TTAdNative {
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

    private final class FullScreenAd implements TTFullScreenVideoAd {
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
            if (shown || activity == null) return;
            shown = true;
            onScreen(activity, a -> new StandInAdView(a, codeId, dislikeDialog, new StandInAdView.Events() {
                @Override public void shown() { if (listener != null) listener.onAdShow(); }
                @Override public void skipped() { if (listener != null) listener.onSkippedVideo(); }
                @Override public void completed() { if (listener != null) listener.onVideoComplete(); }
                @Override public void closed() { if (listener != null) listener.onAdClose(); }
            }).show());
        }
    }

    /**
     * The SDK's ad is a screen of its own, started from the activity it is handed: it shows over the app's
     * screen, also when the handed one is closing. The stand-in draws on an activity, so it then draws on the
     * app's resumed screen, or on the next one that shows.
     */
    private void onScreen(Activity activity, Consumer<Activity> show) {
        Activity target = !activity.isFinishing() && !activity.isDestroyed() ? activity : resumed;
        if (target != null) show.accept(target);
        else waiting.add(show);
    }

    private final class Screens implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity a) {
            resumed = a;
            List<Consumer<Activity>> due = new ArrayList<>(waiting);
            waiting.clear();
            for (Consumer<Activity> show : due) show.accept(a);
        }
        @Override public void onActivityPaused(Activity a) { if (resumed == a) resumed = null; }
        @Override public void onActivityCreated(Activity a, Bundle state) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }

    private final class RewardAd implements TTRewardVideoAd {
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
            if (shown || activity == null) return;
            shown = true;
            onScreen(activity, a -> new StandInAdView(a, codeId, null, new StandInAdView.Events() {
                @Override public void shown() { if (listener != null) listener.onAdShow(); }
                @Override public void skipped() { if (listener != null) listener.onSkippedVideo(); }
                @Override public void completed() {
                    if (listener == null) return;
                    listener.onVideoComplete();
                    listener.onRewardArrived(true, 0, new Bundle());
                }
                @Override public void closed() { if (listener != null) listener.onAdClose(); }
            }).show());
        }
    }
}
