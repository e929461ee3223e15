/*
 * Runs one capture-and-import flow for a fixed function mode. Each image from the camera or the
 * picker gets optional quad corner detection on a background thread, then is saved as a scan file
 * under one document kept in the view model's MediaConfig session. When the flow ends, a copy of
 * that session goes to the controller, either for cropping or as the finished result, and the live
 * session is then reset. Every visibility change goes through PreviewFlowControl2 and depends on
 * whether the session locks the mode, whether a guide is showing and whether multi-select applies.
 */
package com.zalnevan.scanner.module.scanprev.pflow

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.basetool.helpers.QuadCornerDetector
import com.zalnevan.scanner.module.basetool.objects.ScannerCountCategory
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.scanprev.widget.PreviewFuncsGuideView
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.runInRxJavaWithCallback
import db.FuncModeHelper
import listener.DebouncedClickListener
import media.MediaConfig
import storage.FuncGuideHelper
import app.storage2.StorageFileNames
import java.io.File

class PreviewFlowCommonImpl(
    context: Context,
    private val funcMode: Int,
    control: PreviewFlowControl2
) : PreviewFlowBase(context, control) {

    /**
     * Set only through setMultiSelectMode; it decides picker limits, whether each capture ends the
     * flow, and whether the result goes to cropping.
     */
    private var multiSelectMode = false
    /**
     * Set to true only after a capture is saved successfully, reported by isInProgress, and
     * cleared by onReadyToShow and resetFlow.
     */
    private var isInFlow = false
    private val imgSession: MediaConfig

    init {
        // Fetched once at construction, so every saved page and the lazily created document pile
        // up in this one object until resetFlow clears it.
        imgSession = control.getViewModel().getParamSession()
    }

    override fun getFuncMode(): Int {
        return funcMode
    }

    override fun onReadyToShow() {
        // 准备图片信息
        imgSession.resetDatas()
        // Views refresh without the guide here; the guide is only tried from onFlowStart.
        isInFlow = false

        // 刷新UI
        refreshFuncModeViews(false)
    }

    override fun onFlowStart() {
        refreshFuncModeViews(true)
    }

    /**
     * Returns true as soon as the work is scheduled; false comes only from a blank path or a path
     * that is not an existing regular file, and the save result arrives later in the callback.
     */
    override fun onCaptureImgDone(imagePath: String?): Boolean {
        // 基础检测
        if (imagePath.isNullOrEmpty()) {
            return false
        }
        val imgFile = File(imagePath)
        if (!imgFile.exists() || !imgFile.isFile) {
            return false
        }

        // 保存图片
        control.startShowLoadingDialog()
        runInRxJavaWithCallback({
            // 检测边框角点
            var pointList: List<Point>? = null
            if (isAutoDetectRectAllowed()) {
                pointList = QuadCornerDetector.detectCornersFromPath(imagePath)
            }

            saveScanFile(imagePath, pointList)
        }, { needSaveFile ->
            // 清除临时文件
            control.startHideLoadingDialog()
            // The captured file is deleted whether or not the page was saved.
            FileUtils.delete(imagePath)

            // 添加文件失败的情况？
            if (needSaveFile == null) {
                // A null result means createScanFile returned nothing, so progress and views stay
                // as they were.
                return@runInRxJavaWithCallback
            }

            // 完成流程
            isInFlow = true
            // Ends the flow at once unless multi-select applies and the cap is not yet reached;
            // for example, with funcMode 19 the tenth saved page gives a count of 10, which is at
            // least 10, so the flow completes.
            if (!isMultiModeAllowed() || !multiSelectMode || isCountOverLimit()) {
                onFlowComplete()
            } else {
                val allowMulti = isMultiModeAllowed()
                // Multi-capture layout: the mode list hides and the indicator shows the current
                // mode, while the preview shows the new page's filterPath and the running count.
                control.setMultiModeSelectorVisible(allowMulti, multiSelectMode)
                control.setMainlyFuncModeSelectorVisible(false)
                control.setIndicatorFuncModeShowView(true, FuncModeHelper.getFuncModeName(funcMode))
                control.setBottomLeftView(true, false)
                control.setBottomMiddleView(false)
                control.setBottomRightView(false, false)
                control.refreshCapturePreview(needSaveFile.filterPath, imgSession.getScanFileCount())
            }
        })
        return true
    }

    /**
     * Select mode 1 with a max of 1 is used whenever a single image applies; otherwise select mode
     * 0 is used with caps of 10 or 500, the same thresholds isCountOverLimit checks.
     */
    override fun getImagePickerParams(): ScannerImagePickerActivity.ImagePickerParams {
        // 额外配置
        val params: ScannerImagePickerActivity.ImagePickerParams = if (!isMultiModeAllowed()) {
            val p = ScannerImagePickerActivity.ImagePickerParams()
            p.setSelectMode(1)
            p.setMaxCount(1)
            p
        } else {
            val p = ScannerImagePickerActivity.ImagePickerParams()
            if (!multiSelectMode) {
                p.setSelectMode(1)
                p.setMaxCount(1)
            } else {
                if (funcMode == 19 || funcMode == 20) {
                    p.setSelectMode(0)
                    p.setMaxCount(10)
                } else {
                    p.setSelectMode(0)
                    p.setMaxCount(500)
                }
            }
            p
        }
        return params
    }

    override fun onCaptureFinish(countCat: ScannerCountCategory?) {
        when {
            // 未选择计数类型，提示选择
            countCat == null -> {
                // With no category chosen the views stay as they are and only a short toast is
                // shown.
                ToastUtils.showShortToast("请选择需要计数的类型~")
            }

            else -> {
                // Once a category exists, the guide layout is replaced by the default selector
                // layout.
                resetFuncModeViews()
            }
        }
    }

    override fun onImgPickFinish(imgPathList: List<String>?) {
        if (imgPathList.isNullOrEmpty()) {
            return
        }

        // 显示加载图片
        control.startShowLoadingDialog()
        // Paths are handled one after another on the background thread, and onFlowComplete runs in
        // the callback once all of them are processed.
        runInRxJavaWithCallback({
            // 串行保存
            for (imgPath in imgPathList) {
                val imgUri = Uri.fromFile(File(imgPath))
                // If no temp file can be created, that path is skipped with nothing saved or
                // deleted.
                val tempFile = StorageFileNames.createFileInExternalDir() ?: continue
                val originBitmap = ImageBitmapHelper.loadBitmapFromUri(uiContext, imgUri)
                if (originBitmap != null) {
                    // The bitmap is re-encoded into the temp file, so corner detection and the
                    // scan file both work from that copy and not the picked file.
                    ImageSaver.compressBitmapToFile(originBitmap, tempFile)

                    // 检测边框角点
                    var pointList: List<Point>? = null
                    if (isAutoDetectRectAllowed()) {
                        // Corners are detected on the compressed copy, so the points refer to that
                        // image.
                        pointList = QuadCornerDetector.detectCornersFromPath(tempFile.absolutePath)
                    }

                    // 结果落地
                    saveScanFile(tempFile.absolutePath, pointList)

                    // 释放内存
                    originBitmap.recycle()
                }
                // 清除临时文件
                FileUtils.delete(tempFile)
            }
        }, {
            // 流程完成
            control.startHideLoadingDialog()
            onFlowComplete()
        })
    }

    override fun onFlowComplete() {
        // 结果传递
        val flowSession = MediaConfig()
        flowSession.copyFrom(imgSession)
        flowSession.setFuncMode(funcMode)
        // In single mode the result is cropped first; in multi mode it returns directly with
        // needCrop set to false.
        if (!isMultiModeAllowed() || !multiSelectMode) {
            // 选择单张图片
            flowSession.setNeedCrop(true)
            control.changeToCroppedFragment(flowSession)
        } else {
            // 结果返回
            flowSession.setNeedCrop(false)
            control.onPreviewFlowActionComplete(flowSession)
        }

        // 重置流程
        resetFlow()
    }

    override fun resetFlow() {
        // Uses resetSession rather than the resetDatas call in onReadyToShow.
        imgSession.resetSession()
        isInFlow = false

        // 立即刷新一下UI界面
        refreshFuncModeViews(false)
    }

    /**
     * 刷新功能界面
     *
     * @param needFuncGuide 是否需要尝试显示功能引导
     */
    private fun refreshFuncModeViews(needFuncGuide: Boolean) {
        // 基础配置
        control.setSecondFuncModeSelectorVisible(false)

        // 基础配置：是否需要校正选框信息
        control.setAutoDetectRectVisible(isAutoDetectRectAllowed())

        // 功能模式固定：不显示功能引导块，也不显示切换功能的入口
        if (imgSession.isFuncModeLocked()) {
            // 仅仅显示当前功能模式
            control.hidePreviewGuideView()
            // When the session locks the mode, the only view left is the mode indicator with the
            // right button, and the method returns before any mode positioning.
            control.setMultiModeSelectorVisible(false, multiSelectMode)
            control.setMainlyFuncModeSelectorVisible(false)
            control.setIndicatorFuncModeShowView(true, FuncModeHelper.getFuncModeName(funcMode))

            control.setBottomLeftView(false, false)
            control.setBottomMiddleView(false)
            control.setBottomRightView(true, false)

            return
        }

        // 可切换功能模式：按需显示功能引导块
        control.directToCorrectFuncModePosition(funcMode)
        // The guide is tried only when asked for; if it is not shown, the else branch applies the
        // default layout.
        if (needFuncGuide && showFuncGuideIfNeeded()) {
            // 显示功能引导
            control.setMultiModeSelectorVisible(false, multiSelectMode)
            control.setMainlyFuncModeSelectorVisible(true)
            control.setIndicatorFuncModeShowView(false)
            control.setBottomLeftView(false, true)
            control.setBottomMiddleView(true)
            control.setBottomRightView(true, true)
        } else {
            // 没有显示功能指引
            val allowMulti = isMultiModeAllowed()
            // Same layout as resetFuncModeViews.
            control.hidePreviewGuideView()
            control.setMultiModeSelectorVisible(allowMulti, multiSelectMode)
            control.setMainlyFuncModeSelectorVisible(true)
            control.setIndicatorFuncModeShowView(false)
            control.setBottomLeftView(false, true)
            control.setBottomMiddleView(false)
            control.setBottomRightView(true, false)
        }
    }

    /**
     * 进入预览，判断是否有配置引导提示~
     *
     * @return true 展示了引导提示，false 未展示
     */
    private fun showFuncGuideIfNeeded(): Boolean {
        // 判断是否需要展示功能引导页
        if (!FuncGuideHelper.shouldShowGuide(funcMode)) {
            // Returns early when FuncGuideHelper says this mode needs no guide.
            return false
        }

        // 1、加载提示数据
        val funcGuide = FuncGuideHelper.getGuideConfig(funcMode)
        // A missing or disabled config shows nothing, so the caller falls back to the default
        // layout.
        if (funcGuide == null || !funcGuide.isEnabled()) {
            return false
        }

        // 2、显示引导Tips
        val guideView = PreviewFuncsGuideView(uiContext)
        guideView.setGuideImage(funcGuide.getImageUrl(), funcGuide.getImageRes())
        guideView.setGuideTitleText(funcGuide.getTitle())
        guideView.setGuideDescText(funcGuide.getDesc())

        // 3、按钮操作
        if (funcMode == 2) {
            // 计数功能特殊处理
            guideView.setNoMoreTipsShow(false)
            // For funcMode 2 the no-more-tips option is hidden and the button text changes,
            // because its click opens category selection instead of closing the guide.
            guideView.setButtonShowText("选择计数类型")
        }
        // The debounced listener keeps rapid taps from running the action twice.
        guideView.setButtonClickAction(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (funcMode == 2) {
                    control.startToChooseCountCat()
                } else {
                    // For other modes, a checked no-more-tips box is stored before the default
                    // layout returns.
                    if (guideView.isNoMoreTipsChecked()) {
                        // 记录配置情况
                        FuncGuideHelper.setNoMoreTips(funcMode)
                    }
                    resetFuncModeViews()
                }
            }
        })
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the guide spans the full width at its
        // natural height.
        control.showPreviewGuideView(guideView, ViewGroup.LayoutParams(-1, -2))
        return true
    }

    private fun isMultiModeAllowed(): Boolean {
        // Multi-select is allowed only when the session does not disable it and funcMode is none
        // of the six listed values.
        return !imgSession.isMultiModeDisabled()
                && funcMode != 4
                && funcMode != 10
                && funcMode != 9
                && funcMode != 2
                && funcMode != 11
                && funcMode != 22
    }

    override fun setMultiSelectMode(multiSelectMode: Boolean) {
        this.multiSelectMode = multiSelectMode
    }

    override fun isInProgress(): Boolean {
        return isInFlow
    }

    /**
     * 保存Scan相关信息
     *
     * @param imgPath   扫描后的图片
     * @param pointList 角点信息
     * @return 添加的文档页 null代表添加失败
     */
    private fun saveScanFile(
        imgPath: String,
        pointList: List<Point>?
    ): ScannerScanFileEntity? {
        // 1、获取文档身份
        var document = imgSession.getDocument()
        // The document is created on the first saved page and reused for every later page until
        // the session is reset.
        if (document == null) {
            document = control.viewModel.createDocument(funcMode)
            imgSession.setDocument(document)
        }

        // 2、保存文档页
        val scanFile = control.viewModel.createScanFile(document, imgPath, pointList)
        // Only pages that were created are added, so getScanFileCount matches the number of saved
        // pages.
        if (scanFile != null) {
            imgSession.addScanFile(scanFile)
        }
        return scanFile
    }

    private fun isCountOverLimit(): Boolean {
        // Uses >=, so a count exactly equal to the cap (10 or 500) already counts as over the
        // limit.
        return if (funcMode == 19 || funcMode == 20) {
            imgSession.getScanFileCount() >= 10
        } else {
            imgSession.getScanFileCount() >= 500
        }
    }

    /**
     * Restores the default selector layout after a guide action or a chosen count category.
     */
    private fun resetFuncModeViews() {
        val allowMulti = isMultiModeAllowed()
        control.hidePreviewGuideView()
        control.setMultiModeSelectorVisible(allowMulti, multiSelectMode)
        control.setMainlyFuncModeSelectorVisible(true)
        control.setIndicatorFuncModeShowView(false)
        control.setBottomLeftView(false, true)
        control.setBottomMiddleView(false)
        control.setBottomRightView(true, false)
    }

    private fun isAutoDetectRectAllowed() : Boolean {
        // For modes 9 and 22 corner detection is skipped, and pages are saved with null points.
        return funcMode != 9
                && funcMode != 22
    }
}
