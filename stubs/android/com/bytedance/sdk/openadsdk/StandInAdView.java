/*
 * Part of the stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no package
 * registry this build reaches serves; not an SDK class. The plain ad the stand-in shows: a
 * full-screen dialog naming the ad unit, with "跳过" (skip: skipped, then closed), "关闭" (watched to
 * the end: completed, then closed) and, when the app gave one, "不感兴趣" opening the app's dislike
 * dialog (a choice closes the ad, cancelling it does not). Back counts as skip. The buttons carry the
 * tags "stand_in_ad_skip", "stand_in_ad_close" and "stand_in_ad_dislike".
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class StandInAdView {

    interface Events {
        void shown();

        void skipped();

        void completed();

        void closed();
    }

    private final Dialog dialog;
    private final Events events;
    private boolean finished;

    StandInAdView(Activity activity, String codeId, TTDislikeDialogAbstract dislikeDialog, Events events) {
        this.events = events;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.DKGRAY);

        TextView content = new TextView(activity);
        content.setText("广告\n" + codeId);
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        if (dislikeDialog != null) {
            bar.addView(button(activity, "不感兴趣", "stand_in_ad_dislike", () -> openDislike(dislikeDialog)));
        }
        bar.addView(button(activity, "跳过", "stand_in_ad_skip", this::skip));
        bar.addView(button(activity, "关闭", "stand_in_ad_close", this::close));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> skip());
    }

    private static Button button(Activity activity, String text, String tag, Runnable action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTag(tag);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    void show() {
        dialog.show();
        events.shown();
    }

    private void skip() {
        if (finished) return;
        finished = true;
        events.skipped();
        dismiss();
    }

    private void close() {
        if (finished) return;
        finished = true;
        events.completed();
        dismiss();
    }

    private void closeAfterDislike() {
        if (finished) return;
        finished = true;
        dismiss();
    }

    private void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
        events.closed();
    }

    private void openDislike(TTDislikeDialogAbstract dislikeDialog) {
        final boolean[] cancelled = {false};
        dislikeDialog.setOnCancelListener(d -> cancelled[0] = true);
        dislikeDialog.setOnDismissListener(d -> {
            if (!cancelled[0]) closeAfterDislike();
        });
        dislikeDialog.show();
    }
}
