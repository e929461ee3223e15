/*
 * Declares the callbacks a preview flow uses to drive the preview screen. Through them a flow
 * reads the shared view model, shows or hides the mode selectors, indicator, auto-detect rectangle
 * and bottom buttons, shows guide views and loading dialogs, and passes a finished MediaConfig to
 * the crop screen.
 */
package com.zalnevan.scanner.module.scanprev.pflow

import android.view.View
import android.view.ViewGroup
import com.zalnevan.scanner.module.scanprev.vmodel.PreviewViewModel
import media.MediaConfig

/**
 * 预览界面的控制接口，用于响应不同的[PreviewFlow]反馈给预览界面的数据
 */
interface PreviewFlowControl2 {
    fun getViewModel(): PreviewViewModel

    fun onPreviewFlowActionComplete(params: MediaConfig)
    fun startToChooseRecognizeCat()
    fun startToChooseCountCat()

    /**
     * multi defaults to false, so callers that only hide the selector can leave it out.
     */
    fun setMultiModeSelectorVisible(visible: Boolean, multi: Boolean = false)
    fun setSecondFuncModeSelectorVisible(visible: Boolean)
    fun setMainlyFuncModeSelectorVisible(visible: Boolean)

    fun directToCorrectFuncModePosition(funcMode: Int)

    /**
     * showTitle defaults to null, so hiding the indicator needs no title.
     */
    fun setIndicatorFuncModeShowView(visible: Boolean, showTitle: String? = null)
    fun setBottomLeftView(showBack: Boolean, showMore: Boolean)
    fun setBottomMiddleView(disable: Boolean)
    fun setBottomRightView(showAlbum: Boolean, disable: Boolean)

    fun setAutoDetectRectVisible(visible: Boolean)

    fun changeToCroppedFragment(params: MediaConfig)

    fun showPreviewGuideView(view: View, params: ViewGroup.LayoutParams)
    fun hidePreviewGuideView()

    fun refreshCapturePreview(imagePath: String?, count: Int)

    fun startShowLoadingDialog()
    fun startHideLoadingDialog()
}
