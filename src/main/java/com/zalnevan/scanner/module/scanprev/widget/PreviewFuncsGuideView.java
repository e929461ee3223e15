/*
 * Fills a guide card through its view binding: image, title, description, button text and click
 * action come in through setters. A "no more tips" control flips its own selected state on each
 * tap. Callers read that state through isNoMoreTipsChecked, which counts it only while the control
 * is shown.
 */
package com.zalnevan.scanner.module.scanprev.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.image.ImageViewExtensionsKtKt;
import scanner.binding.PrevFuncGuideBinding;

/**
 * The guide card of a function mode over the camera preview: picture, title, text, a button and
 * (optionally) a "don't show again" check.
 */
public class PreviewFuncsGuideView extends FrameLayout {

    private final PrevFuncGuideBinding binding;
    private View.OnClickListener buttonClickAction;

    public PreviewFuncsGuideView(Context context) {
        this(context, null);
    }

    public PreviewFuncsGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PrevFuncGuideBinding.inflate(LayoutInflater.from(context), this);
        // The check is simply the view's selected flag, flipped on every tap with no listener of
        // its own.
        binding.prevFuncGuideNoMoreTips.setOnClickListener(v -> v.setSelected(!v.isSelected()));
    }

    public void setGuideImage(int imageRes, int secondRes) {
        // A zero in either argument skips that part and leaves what was set before. The second
        // resource goes to the background, behind the picture.
        if (imageRes != 0) {
            binding.prevFuncGuideImage.setImageResource(imageRes);
        }
        if (secondRes != 0) {
            binding.prevFuncGuideImage.setBackgroundResource(secondRes);
        }
    }

    public void setGuideImage(String imageUrl, int imageRes) {
        // A non-empty URL wins, with the resource passed to the loader in both of its trailing
        // arguments. With no URL the resource is set directly, and with neither the image is left
        // as it was.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageViewExtensionsKtKt.load(binding.prevFuncGuideImage, imageUrl, imageRes, imageRes);
        } else if (imageRes != 0) {
            binding.prevFuncGuideImage.setImageResource(imageRes);
        }
    }

    public void setGuideTitleText(String title) {
        binding.prevFuncGuideTitle.setText(title);
    }

    public void setGuideDescText(String desc) {
        binding.prevFuncGuideDesc.setText(desc);
    }

    public boolean isNoMoreTipsShow() {
        return binding.prevFuncGuideNoMoreTips.getVisibility() == View.VISIBLE;
    }

    public void setNoMoreTipsShow(boolean show) {
        binding.prevFuncGuideNoMoreTips.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isNoMoreTipsChecked() {
        // A hidden control counts as unchecked even if it was toggled while it was shown.
        return isNoMoreTipsShow() && binding.prevFuncGuideNoMoreTips.isSelected();
    }

    public void setButtonShowText(String text) {
        binding.prevFuncGuideButton.setText(text);
    }

    public View.OnClickListener getButtonClickAction() {
        return buttonClickAction;
    }

    public void setButtonClickAction(View.OnClickListener action) {
        buttonClickAction = action;
        binding.prevFuncGuideButton.setOnClickListener(action);
    }
}
