/*
 * Turns gallery images picked in one card function mode into scan files held in the view model's
 * scan session, then hands that session on as a MediaConfig. Single and batch picks both go
 * through createScanFile, which creates the session's document on first use and adds each new file
 * to it. finishFlow either routes the result to cropping (single mode) or completes the flow
 * (multi mode), then resets the session. refreshFuncModeViews switches the preview between a guide
 * view when the session is empty and a refer overlay once it has files, setting
 * mIsCurrentInProgress to match.
 */
package com.zalnevan.scanner.module.scanprev.pflow

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.util.Size
import android.view.View
import android.view.ViewGroup
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.basetool.helpers.QuadCornerDetector
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity.ImagePickerParams
import com.zalnevan.scanner.module.scanprev.widget.PreviewCardsGuideView
import com.zalnevan.scanner.module.scanprev.widget.PreviewCardsReferView
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.runInRxJavaWithCallback
import db.CardTypeInfo
import db.FuncModeHelper
import db.RotationHelper
import java.io.File
import java.util.ArrayList
import app.storage2.StorageFileNames
import listener.DebouncedClickListener
import media.MediaConfig
import app.geometry2.ImageExifHelper
import app.geometry2.QuadPoints

/**
 * Preview flow for card scans whose function mode is fixed at construction, so the card type,
 * guide image and mode name all come from mFuncMode.
 */
class PreviewFlowCardsMulti(
    context: Context,
    private val mFuncMode: Int,
    control: PreviewFlowControl2
) : PreviewFlow(context, control) {

    /**
     * Taken from the view model rather than created here, so files added by this flow live in that
     * view model's session; onReset calls clear() while resetPreview calls reset().
     */
    private val mScanSession = control.getViewModel().getScanSession()

    /**
     * Set when a scan file is created, when the session already has files, or when the guide
     * button is pressed; cleared only by onReset and resetPreview.
     */
    private var mIsCurrentInProgress = false

    private var mReferView: PreviewCardsReferView? = null

    override fun getFuncMode(): Int {
        return mFuncMode
    }

    /**
     * Clearing first means refreshFuncModeViews then finds no scan files and shows the guide
     * layout.
     */
    override fun onReset() {
        mScanSession.clear()
        mIsCurrentInProgress = false
        refreshFuncModeViews()
    }

    override fun onRefresh() {
        refreshFuncModeViews()
    }

    override fun isCurrentInProgress(): Boolean {
        return mIsCurrentInProgress
    }

    /**
     * Single mode lets the picker return one image with select mode 1; multi mode uses select mode
     * 0 and up to 500 images.
     */
    override fun getImagePickerParams(): ImagePickerParams {
        return if (!isMultiMode()) {
            ImagePickerParams().apply {
                setSelectMode(1)
                setMaxCount(1)
            }
        } else {
            ImagePickerParams().apply {
                setSelectMode(0)
                setMaxCount(500)
            }
        }
    }

    /**
     * A null or empty path, a missing or non-regular file, or a zero or negative image dimension
     * each stop here before any scan file is created.
     */
    override fun onImagePathPicked(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val selectFile = File(path)
        if (!selectFile.exists() || !selectFile.isFile) {
            return false
        }

        val cardType = FuncModeHelper.getCardTypeInfo(getFuncMode())
        val imageSize = ImageBitmapHelper.getImageSize(path)
        if (imageSize.width <= 0  || imageSize.height <= 0) {
            return false
        }

        val points = QuadCornerDetector.detectCornersFromPath(path)
        // Points are rotated using the unrotated width and height because they were detected on
        // the original image, and the 270-degree EXIF orientation is written so the stored image
        // matches the rotated points.
        if (cardType.needRotate()) {
            QuadPoints.rotatePoints(points, 270, imageSize.width, imageSize.height)
            ImageExifHelper.writeOrientation(path, RotationHelper.getExifOrientation(270))
        }
        // If the view model creates no file, the flow is not marked in progress and the preview
        // stays unchanged.
        val file = createScanFile(path, points, cardType) ?: return false
        mIsCurrentInProgress = true
        // Single mode hands off at once for cropping; multi mode stays on the preview, hides the
        // mode selectors and shows the newest file's thumbnail with the running file count.
        if (!isMultiMode()) {
            finishFlow()
        } else {
            control.setTopActionView(false)
            control.setMainlyFuncModeSelectorVisible(false)
            control.setIndicatorFuncModeShowView(
                true,
                FuncModeHelper.getFuncModeName(getFuncMode()),
            )
            control.setBottomLeftView(true, false)
            control.setBottomMiddleView(false)
            control.setBottomRightView(false, false)
            control.refreshCapturePreview(file.filterPath, mScanSession.getFileCount())
        }
        return false
    }

    /**
     * The loading dialog is shown on the calling thread while decoding runs in the background
     * callback block; the completion block hides it and finishes the flow. A path whose temp file
     * or decoded bitmap is null is skipped and contributes no scan file.
     */
    override fun onImagePathsPicked(paths: List<String>?) {
        if (paths.isNullOrEmpty()) {
            return
        }
        control.startShowLoadingDialog()
        runInRxJavaWithCallback({
            for (selectPath in paths) {
                val selectFile = File(selectPath)
                val selectFileUri = Uri.fromFile(selectFile)
                val tempFile = StorageFileNames.createFileInExternalDir()
                if (tempFile != null) {
                    // 1. 读取图片
                    val decodeBitmap = ImageBitmapHelper.loadBitmapFromUri(context, selectFileUri)
                    if (decodeBitmap != null) {
                        // 2. 保存到临时文件
                        ImageSaver.compressBitmapToFile(decodeBitmap, tempFile)
                        val cardType = FuncModeHelper.getCardTypeInfo(getFuncMode())

                        // 3. 尝试计算边角，如果计算失败就全部默认边角
                        val largeScreenWidth = decodeBitmap.width
                        // A sixth of the decoded width is used as the side margin, so a
                        // 1200-pixel-wide image gets a 200-pixel offset.
                        val largeScreenOffset = decodeBitmap.width / 6
                        var vertexList = QuadCornerDetector.detectCornersFromPath(tempFile.absolutePath)
                        // Default corners are used only when detection returns null or no points;
                        // only the corner list is taken from the result, and its Size is ignored.
                        if (vertexList == null || vertexList.isEmpty()) {
                            val computeResult = computeDefaultCorners(largeScreenWidth, largeScreenOffset, cardType.getRatio())
                            vertexList = computeResult.first
                        }

                        // 4. 创建全新的扫描文件
                        createScanFile(tempFile.absolutePath, vertexList, cardType)

                        // 5. 释放资源
                        decodeBitmap.recycle()
                    }

                    // 6. 删除附加的无用的文件
                    FileUtils.delete(tempFile)
                }
            }
        }, {
            control.startHideLoadingDialog()
            finishFlow()
        })
    }

    override fun onCameraStateChanged(multi: Boolean) {

    }

    /**
     * The MediaConfig is filled from the session before resetPreview resets it; resetting first
     * would hand the next screen a reset session.
     */
    override fun finishFlow() {
        val media = MediaConfig()
        media.copyFrom(mScanSession)
        media.setFuncMode(getFuncMode())
        if (!isMultiMode()) {
            media.setNeedCrop(true)
            control.changeToCroppedFragment(media)
        } else {
            media.setNeedCrop(false)
            control.onPreviewFlowActionComplete(media)
        }
        resetPreview()
    }

    override fun resetPreview() {
        mScanSession.reset()
        mIsCurrentInProgress = false
        refreshFuncModeViews()
    }

    /**
     * The document is created once per session and every later file attaches to it; a null result
     * from the view model is returned without being added.
     */
    private fun createScanFile(
        path: String,
        points: List<Point>?,
        cardTypeInfo: CardTypeInfo,
    ): ScannerScanFileEntity? {
        var document = mScanSession.getDocument()
        if (document == null) {
            document = control.getViewModel().createDocument(getFuncMode())
            mScanSession.setDocument(document)
        }
        val file = control.getViewModel().createScanFile(document, path, points, cardTypeInfo)
        file?.let { mScanSession.addScanFile(it) }
        return file
    }

    /**
     * Places a centred card rectangle inside a 3:4 frame as wide as the image. Width 1200, offset
     * 200 and ratio 1.5 give paddedWidth 800, paddedHeight 533, outHeight 1600 and disHeight 533,
     * so the corners are (200,533), (1000,533), (1000,1067) and (200,1067), clockwise from
     * top-left.
     */
    private fun computeDefaultCorners(imageWidth: Int, referOffset: Int, cardRatio: Float): Pair<MutableList<Point>, Size> {
        val corners = ArrayList<Point>()
        val paddedWidth = imageWidth - referOffset * 2
        val paddedHeight = paddedWidth / cardRatio
        val outHeight = (imageWidth / 0.75f).toInt()
        val outWidth = imageWidth

        val disHeight = (outHeight - paddedHeight.toInt()) / 2
        corners.add(Point(referOffset, disHeight))
        corners.add(Point(outWidth - referOffset, disHeight))

        val disHeight2 = outHeight - disHeight
        corners.add(Point(outWidth - referOffset, disHeight2))
        corners.add(Point(referOffset, disHeight2))

        return Pair(corners, Size(outWidth, outHeight))
    }

    /**
     * Multi mode requires a session that is not in single mode and a function mode other than the
     * three listed here.
     */
    private fun isMultiMode(): Boolean {
        return !mScanSession.isSingleMode()
                && mFuncMode != 501
                && mFuncMode != 506
                && mFuncMode != 504
    }

    /**
     * The auto-detect rectangle is hidden in both branches because isAutoDetectRectVisible returns
     * false. Existing scan files select the refer overlay and mark the flow in progress; an empty
     * session shows the guide and re-selects this mode in the selector.
     */
    private fun refreshFuncModeViews() {
        control.setAutoDetectRectVisible(isAutoDetectRectVisible())

        val lastMedia = mScanSession.hasScanFiles()
        if (lastMedia) {
            mIsCurrentInProgress = true
            showReferView()
            control.setTopActionView(false)
            control.setMainlyFuncModeSelectorVisible(false)
            control.setSecondFuncModeSelectorVisible(false)
            control.setIndicatorFuncModeShowView(true, FuncModeHelper.getFuncModeName(getFuncMode()))
            control.setBottomLeftView(false, false)
            control.setBottomMiddleView(false)
            control.setBottomRightView(true, false)
        } else {
            showGuideView()
            control.setTopActionView(false)
            control.directToCorrectFuncModePosition(getFuncMode())
            control.setMainlyFuncModeSelectorVisible(true)
            control.setSecondFuncModeSelectorVisible(true)
            control.setTopTipsView(false)
            control.setBottomLeftView(false, true)
            control.setBottomMiddleView(true)
            control.setBottomRightView(true, true)
        }
    }

    private fun isAutoDetectRectVisible(): Boolean {
        return false
    }

    /**
     * The guide's debounced button moves straight to the crop-only layout without creating any
     * scan file.
     */
    private fun showGuideView() {
        val guideImageResId = FuncModeHelper.getGuideImageResId(getFuncMode())
        val view = PreviewCardsGuideView(context).apply {
            setGuideImageResId(guideImageResId)
            setButtonClickAction(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    showCropOnlyMode()
                }
            })
        }
        control.showPreviewGuideView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Uses the same layout as refreshFuncModeViews shows when files exist, except that the
     * bottom-left view is made visible here.
     */
    private fun showCropOnlyMode() {
        mIsCurrentInProgress = true
        showReferView()
        control.setTopActionView(false)
        control.setMainlyFuncModeSelectorVisible(false)
        control.setSecondFuncModeSelectorVisible(false)
        control.setIndicatorFuncModeShowView(true, FuncModeHelper.getFuncModeName(getFuncMode()))
        control.setBottomLeftView(true, false)
        control.setBottomMiddleView(false)
        control.setBottomRightView(true, false)
    }

    /**
     * The refer overlay fills the whole preview, unlike the guide view, which wraps its height;
     * each call builds a new view and replaces the stored reference.
     */
    private fun showReferView() {
        val cardType = FuncModeHelper.getCardTypeInfo(getFuncMode())
        val referParams = cardType.getReferParams()
        val referView = PreviewCardsReferView(context).apply {
            setReferParams(referParams)
            setMiddleLineVisible(cardType.isMiddleLineVisible())
        }
        control.showPreviewGuideView(
            referView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mReferView = referView
    }

}
