/*
 * Drives the preview page for the PDF conversion modes. setupViews is the entry point: it sets up
 * the shared preview view with no auto-detect box, no sub-function row and no multi-mode selector.
 * It then shows a guide card whose button opens the PDF conversion screen for the current mode.
 * The lifecycle and image-path callbacks do nothing, and every image path is rejected. The picker
 * asks for exactly one image, so the camera capture path takes no part in this mode.
 */
package com.zalnevan.scanner.module.scanprev.pflow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import storage.FuncGuideHelper
import com.zalnevan.scanner.module.constant.ScannerConvertType
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.pdftools.ScannerPdfConvertActivity
import com.zalnevan.scanner.module.scanprev.widget.PreviewFuncsGuideView
import listener.DebouncedClickListener

/**
 * PDF转换模式
 */
class PreviewFlowPdfConvert(
    context: Context,
    private val mFuncMode: Int,
    control: PreviewFlowControl2
) : PreviewFlow(context, control) {

    /**
     * Returns the mode given at construction, which both openPdfConvertPage and the guide lookup
     * key on.
     */
    override fun getFuncMode() = mFuncMode

    override fun onEnter() {
        // Nothing
    }

    override fun onStop() {
        // Nothing
    }

    override fun onDestroy() {
        // Nothing
    }

    override fun setupViews() {
        applyViewVisibility()
    }

    override fun onImagePathsChanged(imagePaths: List<String>?) {
        // Nothing
    }

    override fun onMultiModeChanged(multi: Boolean) {
        // Nothing
    }

    override fun isCurrentInProgress(): Boolean{
        return mIsCurrentInProgress
    }

    /**
     * Rejects every path, so no captured or picked image counts as valid in this mode.
     */
    override fun isImagePathValid(imagePath: String?): Boolean {
        return false
    }

    /**
     * A minimum and maximum of 1 make the picker require exactly one image.
     */
    override fun createImagePickerParams(): ScannerImagePickerActivity.ImagePickerParams {
        return ScannerImagePickerActivity.ImagePickerParams().apply {
            setMaxCount(1)
            setMinCount(1)
        }
    }

    // 是否是多文档模式
    private var mUserSelectMultiMode = false

    // 是否有操作进行中
    private var mIsCurrentInProgress = false

    /**
     * Only modes 12, 13, 18 and 21 open the conversion page, the same codes the factory routes to
     * this class; any other mode does nothing.
     */
    private fun openPdfConvertPage() {
        when (mFuncMode) {
            12 -> {
                // PDF 转 Word
                ScannerPdfConvertActivity.start(context, ScannerConvertType.PDF2WORD)
            }

            13 -> {
                // PDF 转 Excel
                ScannerPdfConvertActivity.start(context, ScannerConvertType.PDF2EXCEL)
            }

            18 -> {
                // PDF 转图片
                ScannerPdfConvertActivity.start(context, ScannerConvertType.PDF2IMAGE)
            }

            21 -> {
                ScannerPdfConvertActivity.start(context, ScannerConvertType.PDF2LMAGE)
            }
        }
    }

    /**
     * The mode's slot is selected before the guide is shown. The multi-mode selector is hidden but
     * still passed mUserSelectMultiMode, which starts false.
     */
    private fun applyViewVisibility() {
        // 自动检测框
        previewView.setAutoDetectRectVisible(isAutoDetectVisible())

        // 第二排：子功能导航
        previewView.setSecondFuncModeSelectorVisible(false)

        // 默认选中功能位置
        previewView.directToCorrectFuncModePosition(mFuncMode)

        // 功能引导
        showPreviewGuide()

        // 多单张模式切换
        previewView.setMultiModeSelectorVisible(
            /* selectorVisible = */ false,
            /* isMulti = */ mUserSelectMultiMode
        )

        // 功能导航
        previewView.setMainlyFuncModeSelectorVisible(true)

        // 底部主列表
        previewView.setBottomMainListVisible(false)
        // The bottom left, middle and right views get fixed flags that depend on no state in this
        // class.
        previewView.setBottomLeftView(false, true)
        previewView.setBottomMiddleView(true)
        previewView.setBottomRightView(true, true)
    }

    /**
     * Always false, so the auto-detect rectangle stays hidden in PDF modes.
     */
    private fun isAutoDetectVisible(): Boolean {
        return false
    }

    /**
     * Returns true only when a guide was shown. When no guide info exists for the mode, or it is
     * not valid, it returns false without touching the view.
     */
    private fun showPreviewGuide(): Boolean {
        val guideInfo = FuncGuideHelper.getGuideInfo(mFuncMode)
        if (guideInfo == null || !guideInfo.isValid) {
            return false
        }
        // A new guide view is built on each call.
        val guideView = PreviewFuncsGuideView(context)
        guideView.setGuideImage(guideInfo.imageResId(), guideInfo.imageResDarkId())
        guideView.setGuideTitleText(guideInfo.title)
        guideView.setGuideDescText(guideInfo.desc)
        guideView.setNoMoreTipsShow(false)
        // Taps on the guide button go through the debounced listener into openPdfConvertPage.
        guideView.setButtonClickAction(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // 跳转PDF转换页
                openPdfConvertPage()
            }
        })
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the guide spans the full width and takes
        // its content's height.
        previewView.showPreviewGuideView(guideView, ViewGroup.LayoutParams(-1, -2))
        return true
    }
}
