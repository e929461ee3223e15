/*
 * Stand-in for the CSJ (Pangle) ad SDK's class TTDislikeDialogAbstract (com.bytedance.sdk.openadsdk, open_ad_sdk AAR),
 * which no package registry this build reaches serves. It carries only the members the app calls.
 * It is an ad service: no network, no real ads. A load with a code id answers with a plain ad view
 * (StandInAdView) that reports shown, skipped, completed and closed as the SDK's listeners do.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's dislike dialog. The ad opens it from its dislike button; the dialog dismissed after a
 * choice closes the ad, a cancelled one (back, outside) leaves the ad open.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public TTDislikeDialogAbstract(Context context, int themeResId) {
        super(context, themeResId);
    }
}
