/*
 * Runs a card-scanning preview flow that gathers one card image, or two in two-card mode, either
 * captured one at a time or picked from the gallery. Each image becomes a scan file with corner
 * points. Captures enter through handleImagePath, which runs corner detection and may apply a 270
 * rotation. Picked images go through onImagesPicked on a background task, which falls back to a
 * centred crop rectangle when detection finds nothing. Both paths end at onFlowComplete, which
 * waits until enough cards exist, then hands a copy of the shared media config to the preview view
 * and resets. previewModel carries the document, scan files and card count across all these calls.
 */
package com.zalnevan.scanner.module.scanprev.pflow

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.util.Size
import android.view.View
import android.view.ViewGroup
import db.CardTypeInfo
import db.FuncModeHelper
import db.RotationHelper
import app.geometry2.ImageExifHelper
import app.geometry2.QuadPoints
import media.MediaConfig
import app.storage2.StorageFileNames
import listener.DebouncedClickListener
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.basetool.helpers.QuadCornerDetector
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.scanprev.widget.PreviewCardDoubleView
import com.zalnevan.scanner.module.scanprev.widget.PreviewCardsGuideView
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.runInRxJavaWithCallback
import java.io.File

/**
 * 双面卡证扫描流程。
 */
class PreviewFlowCardDouble(
    context: Context,
    private val funcMode: Int,
    control: PreviewFlowControl2
) : PreviewFlow(context, control) {

    /**
     * Shared with the control's view model, so the document and card count survive between calls
     * to this flow.
     */
    private val previewModel = control.getViewModel().getMediaConfig()

    /**
     * Card overlay; set back to null whenever the guide view replaces it, so the next show call
     * builds a fresh one.
     */
    private var referView: PreviewCardDoubleView? = null

    /**
     * Reported through isInProgress. It becomes true once capture or detection UI is shown, and
     * false on start or reset.
     */
    private var inProgress: Boolean = false

    private fun isTwoCardMode(): Boolean = !previewModel.isSinglePage

    private fun isAutoDetectVisible(): Boolean {
        return false
    }

    /**
     * Builds a centred rectangle as top-left, top-right, bottom-right, bottom-left points, with
     * the image height assumed as width / 0.75. Example: width 1200, margin 200, ratio 1.5 gives
     * rect 800x533, height 1600, offsetY 533, and points (200,533), (1000,533), (1000,1067),
     * (200,1067).
     */
    private fun computeCropPoints(imageWidth: Int, marginStart: Int, showRatio: Float): Pair<List<Point>, Size /*originalImageSize*/> {
        // 图片高度按 3:4 画幅计算（高 = 宽 / 0.75），卡片区域在其中垂直居中
        val outPoints = ArrayList<Point>()
        val imageWidth2 = imageWidth
        val imageWidth1 = imageWidth2 - marginStart * 2
        val rectWidth = imageWidth1
        val rectHeight = (rectWidth / showRatio).toInt()

        val offsetX = marginStart
        val offsetX2 = marginStart

        val imageHeight = (imageWidth2 / 0.75f).toInt()
        val offsetY = ((imageHeight - rectHeight) / 2)
        val offsetY2 = offsetY

        outPoints.add(Point(offsetX, offsetY))
        outPoints.add(Point(offsetX2 + rectWidth, offsetY2))
        outPoints.add(Point(offsetX2 + rectWidth, imageHeight - offsetY2))
        outPoints.add(Point(offsetX, imageHeight - offsetY2))

        val originalImageSize = Size(imageWidth2, imageHeight)
        return Pair(outPoints, originalImageSize)
    }

    /**
     * Creates the overlay only once per lifetime of referView. Its recapture button wipes the
     * model and re-enters capture.
     */
    private fun ensureCardView() {
        if (referView != null) return
        val newView = PreviewCardDoubleView(context).apply {
            functionMode = funcMode
            onReCaptureAction = object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    resetAndEnterCapture()
                }
            }
        }
        previewView.showPreviewGuideView(newView, ViewGroup.LayoutParams(-1, -1))
        referView = newView
    }

    /**
     * Exactly one image in single mode and exactly two in two-card mode, matching the count
     * onFlowComplete waits for.
     */
    override fun createPickerParams(): ScannerImagePickerActivity.ImagePickerParams {
        return if (!isTwoCardMode()) {
            ScannerImagePickerActivity.ImagePickerParams().apply {
                maxCount = 1
                minCount = 1
            }
        } else {
            ScannerImagePickerActivity.ImagePickerParams().apply {
                maxCount = 2
                minCount = 2
            }
        }
    }

    /**
     * Every path returns false, including after a successful save. Missing files, non-files and
     * images with a zero dimension are rejected before detection runs.
     */
    override fun handleImagePath(imagePath: String?): Boolean {
        if (imagePath.isNullOrEmpty()) return false
        val imageFile = File(imagePath)
        if (!imageFile.exists() || !imageFile.isFile) return false

        val cardTypeInfo = FuncModeHelper.getCardTypeInfo(funcMode)

        // 原图尺寸
        val originalImageSize = ImageBitmapHelper.getImageSize(imagePath)
        if (originalImageSize.width <= 0 || originalImageSize.height <= 0) return false

        // 执行边缘检测
        val detectPoints = QuadCornerDetector.detectCornersFromPath(imagePath)
        // For card types that need rotation, the points are rotated by 270 using the pre-rotation
        // width and height. The file's EXIF orientation is then written for the same angle.
        if (cardTypeInfo.needRotate) {
            QuadPoints.rotatePoints(
                detectPoints, 270,
                originalImageSize.width, originalImageSize.height
            )
            ImageExifHelper.setOrientation(imagePath, RotationHelper.getRotation(270))
        }

        val scanFile = saveScanFile(imagePath, detectPoints, cardTypeInfo) ?: return false

        inProgress = true
        // In two-card mode, any card count other than 2 keeps the flow open and shows the capture
        // prompt for the next card. Otherwise the flow finishes.
        if (isTwoCardMode() && previewModel.cardCount != 2) {
            // 第一张卡片拍摄完成或选择完成，显示第二张卡片的引导图
            showCardCapturing()
            previewView.setControlsVisible(false)
            previewView.mainlyFuncModeSelectorVisible = false
            previewView.setIndicatorFuncModeShowView(true, FuncModeHelper.getFuncModeName(funcMode))
            previewView.setBottomLeftView(true, false)
            previewView.setBottomMiddleView(false)
            previewView.setBottomRightView(false, false)
            previewView.refreshCapturePreview(scanFile.filterPath, previewModel.cardCount)
        } else {
            // 单面模式或两面均已完成，结束流程
            onFlowComplete()
        }
        return false
    }

    /**
     * The first call creates the document and stores it in the model, so later cards attach to the
     * same document. If createScanFile yields null, nothing is added and null is returned.
     */
    private fun saveScanFile(imagePath: String, detectPoints: List<Point>?, cardTypeInfo: CardTypeInfo): ScannerScanFileEntity? {
        val imagePathPs = imagePath

        // 创建或获取已存在的文档实体对象
        var scannerDocument = previewModel.document
        if (scannerDocument == null) {
            scannerDocument = previewView.viewModel.createDocument(funcMode)
            previewModel.document = scannerDocument
        }

        val scanFile = previewView.viewModel.createScanFile(
            scannerDocument, imagePathPs, detectPoints, cardTypeInfo
        )?.also {
            previewModel.addScanFile(it)
        }
        return scanFile
    }

    override fun onImagesPicked(imagePaths: List<String>?) {
        if (imagePaths.isNullOrEmpty()) return

        previewView.startShowLoadingDialog()
        // Every picked image is processed in the background. The callback hides the loading dialog
        // and then tries to complete the flow.
        runInRxJavaWithCallback({
            for (eachImagePath in imagePaths) {

                val originUri: Uri = Uri.fromFile(File(eachImagePath))
                // Images for which no temp file can be created are skipped silently.
                val tempFile = StorageFileNames.createFileInExternalDir() ?: continue

                val bitmap = ImageBitmapHelper.loadBitmapFromUri(context, originUri)
                if (bitmap != null) {
                    // The bitmap is re-encoded into the temp file, so detection and the saved scan
                    // file both use this compressed copy.
                    ImageSaver.compressBitmapToFile(bitmap, tempFile)

                    val cardTypeInfo = FuncModeHelper.getCardTypeInfo(funcMode)

                    // One sixth of the width on each side. A 1200-pixel-wide bitmap gives a margin
                    // of 200, so the fallback rectangle spans the middle 800 pixels.
                    val defaultRectMargin = bitmap.width / 6

                    val detectPoints = QuadCornerDetector.detectCornersFromPath(tempFile.absolutePath)
                    // A null or empty result from detection counts as failure and triggers the
                    // computed fallback rectangle.
                    val isDetectFailed = detectPoints.isNullOrEmpty()
                    val finalDetectPoints = if (isDetectFailed) {
                        computeCropPoints(bitmap.width, defaultRectMargin, cardTypeInfo.ratio).first
                    } else {
                        detectPoints
                    }
                    saveScanFile(tempFile.absolutePath, finalDetectPoints, cardTypeInfo)
                    bitmap.recycle()
                }
                // Runs for each image that got a temp file, whether or not its bitmap loaded.
                FileUtils.delete(tempFile)
            }
        }) {
            previewView.startHideLoadingDialog()
            onFlowComplete()
        }
    }

    override fun onFlowComplete() {
        // Returns early while two-card mode has fewer than two cards. This lets the single-image
        // callback of onImagesPicked call in safely.
        if (isTwoCardMode() && previewModel.cardCount < 2) return

        val outConfig = MediaConfig()
        outConfig.copyFrom(previewModel)
        outConfig.funcMode = funcMode
        // The outgoing flag is the inverse of two-card mode, whatever the copied config held.
        outConfig.singlePage = !isTwoCardMode()

        previewView.viewModel.updateDocument(previewModel.document, previewModel.pageType, FuncModeHelper.getCardTypeInfo(funcMode))
        previewView.onPreviewFlowActionComplete(outConfig)

        // Resetting after the hand-off means the next session starts with a cleared model and the
        // guide view.
        onFlowReset()
    }

    /**
     * Uses clearState, whereas onFlowStart uses reset. Both clear inProgress and redraw the UI
     * from the model.
     */
    override fun onFlowReset() {
        previewModel.clearState()
        inProgress = false
        refreshFlowState()
    }

    override fun onFlowStart() {
        previewModel.reset()
        inProgress = false
        refreshFlowState()
    }

    /**
     * Shows the ready overlay and hides both mode selectors, leaving only the bottom-left and
     * bottom-right controls.
     */
    private fun enterCaptureMode() {
        inProgress = true
        showCardReady()
        previewView.setControlsVisible(false)
        previewView.mainlyFuncModeSelectorVisible = false
        previewView.secondFuncModeSelectorVisible = false
        previewView.setIndicatorFuncModeShowView(true, FuncModeHelper.getFuncModeName(funcMode))
        previewView.setBottomLeftView(true, false)
        previewView.setBottomMiddleView(false)
        previewView.setBottomRightView(true, false)
    }

    private fun resetAndEnterCapture() {
        previewModel.reset()
        enterCaptureMode()
    }

    override fun refreshState() {
        refreshFlowState()
    }

    /**
     * Captured cards in the model select the detecting overlay with selectors hidden. An empty
     * model selects the guide view with selectors and bottom controls restored.
     */
    private fun refreshFlowState() {
        previewView.isAutoDetectRectVisible = isAutoDetectVisible()
        if (previewModel.hasCapturedCards()) {
            inProgress = true
            showCardDetecting()
            previewView.setControlsVisible(false)
            previewView.mainlyFuncModeSelectorVisible = false
            previewView.secondFuncModeSelectorVisible = false
            previewView.setIndicatorFuncModeShowView(true, FuncModeHelper.getFuncModeName(funcMode))
            previewView.setBottomLeftView(false, false)
            previewView.setBottomMiddleView(false)
            previewView.setBottomRightView(true, false)
        } else {
            showGuideView()
            previewView.setControlsVisible(false)
            previewView.directToCorrectFuncModePosition(funcMode)
            previewView.mainlyFuncModeSelectorVisible = true
            previewView.secondFuncModeSelectorVisible = true
            previewView.resetControls(false)
            previewView.setBottomLeftView(false, true)
            previewView.setBottomMiddleView(true)
            previewView.setBottomRightView(true, true)
        }
    }

    /**
     * The guide's button leads into capture mode. It is shown with wrap-content height, unlike the
     * full-screen card overlay.
     */
    private fun showGuideView() {
        val guideImageResId = FuncModeHelper.getGuideImageResId(funcMode)
        val referView = PreviewCardsGuideView(context)
        referView.apply {
            this.guideImageResId = guideImageResId
            buttonClickAction = object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    enterCaptureMode()
                }
            }
        }
        previewView.showPreviewGuideView(
            referView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Clears the overlay reference, since the guide view has replaced it in the preview.
        this.referView = null
    }

    private fun showCardDetecting() {
        ensureCardView()
        referView?.showDetecting()
    }

    private fun showCardCapturing() {
        ensureCardView()
        referView?.showCapturing()
    }

    private fun showCardReady() {
        ensureCardView()
        referView?.showReady()
    }

    /**
     * Intentionally empty; this flow ignores multi-mode changes.
     */
    override fun onFlowStateChanged(multi: Boolean) {
    }

    override fun isInProgress(): Boolean {
        return inProgress
    }

    override fun getFuncMode(): Int {
        return funcMode
    }

}
