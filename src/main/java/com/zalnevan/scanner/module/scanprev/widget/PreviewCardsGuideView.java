/*
 * Shows a card-placement picture and a start button over the preview, both inflated once in the
 * constructor through the view binding. The setters write straight into the bound views and keep
 * the last value so the getters can return it.
 */
package com.zalnevan.scanner.module.scanprev.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import scanner.binding.PrevCardGuideBinding;

/**
 * The guide of a certificate mode: how to place the card, and a button to start shooting.
 */
public class PreviewCardsGuideView extends FrameLayout {

    private final PrevCardGuideBinding binding;
    private int guideImageResId;
    private View.OnClickListener buttonClickAction;

    public PreviewCardsGuideView(Context context) {
        this(context, null);
    }

    public PreviewCardsGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PrevCardGuideBinding.inflate(LayoutInflater.from(context), this);
    }

    public int getGuideImageResId() {
        return guideImageResId;
    }

    public void setGuideImageResId(int resId) {
        guideImageResId = resId;
        // A zero id is stored but leaves the picture already shown, so the getter can report 0
        // while an earlier image is still on screen.
        if (resId != 0) {
            binding.prevCardGuideImage.setImageResource(resId);
        }
    }

    public View.OnClickListener getButtonClickAction() {
        return buttonClickAction;
    }

    public void setButtonClickAction(View.OnClickListener action) {
        buttonClickAction = action;
        binding.prevCardGuideButton.setOnClickListener(action);
    }
}
