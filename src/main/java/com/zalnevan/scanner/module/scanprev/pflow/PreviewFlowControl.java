package com.zalnevan.scanner.module.scanprev.pflow;

import com.zalnevan.scanner.module.scanprev.vmodel.PreviewViewModel;

/**
 * The camera preview as the flows drive it: {@link PreviewFlowControl2} plus the bar and
 * selector switches some flows use, with bean getters so flows may write
 * {@code control.viewModel} or {@code control.mainlyFuncModeSelectorVisible = false}.
 */
public interface PreviewFlowControl extends PreviewFlowControl2 {

    @Override
    PreviewViewModel getViewModel();

    boolean getMainlyFuncModeSelectorVisible();

    @Override
    void setMainlyFuncModeSelectorVisible(boolean visible);

    boolean getSecondFuncModeSelectorVisible();

    @Override
    void setSecondFuncModeSelectorVisible(boolean visible);

    boolean isAutoDetectRectVisible();

    @Override
    void setAutoDetectRectVisible(boolean visible);

    /** The top bar (back, flash, more). */
    void setTopBarVisible(boolean visible);

    void setTopActionView(boolean visible);

    /** The tips line under the top bar. */
    void setTopTipsView(boolean visible);

    /** The whole bottom bar (album, capture, done). */
    void setBottomBarVisible(boolean visible);

    /** The bottom list of main functions. */
    void setBottomMainListVisible(boolean visible);

    /** The second row of function tabs (card kinds). */
    void setSecondaryFuncVisible(boolean visible);

    /** The capture controls over the preview (flash, multi/single switch). */
    void setControlsVisible(boolean visible);

    /** Puts the capture controls back to their start state; true also clears the shot pages. */
    void resetControls(boolean clearPages);
}
