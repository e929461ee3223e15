/*
 * Runs a single-function preview flow that turns picked images into scan-file entries on a shared
 * MediaConfig and passes a snapshot of it to the controlling screen. Picked images go through
 * createScanFile, which creates one document per flow on first use and attaches each built scan
 * file. completeFlow then copies the config, adds the function mode and multi-mode flag, hands it
 * to the control and resets. cancelFlow, resetFlow and refresh all end in updateFuncModeViews,
 * which picks either the guide layout or the plain layout.
 */
package com.zalnevan.scanner.module.scanprev.pflow

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import storage.FuncGuideHelper
import app.storage2.StorageFileNames
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.scanprev.widget.PreviewFuncsGuideView
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.runInRxJavaWithCallback
import db.FuncModeHelper
import java.io.File
import media.MediaConfig
import listener.DebouncedClickListener

/**
 * mFuncMode is fixed for the object's life and drives document creation, the guide lookup, the
 * indicator title and the selector position.
 */
internal class PreviewFlowNoCvtImpl(
    context: Context,
    private val mFuncMode: Int,
    control: PreviewFlowControl2) : PreviewFlow(context, control) {

    /**
     * Read once at construction; every add, reset and clear in this class goes to this object.
     */
    private val mediaConfig: MediaConfig = control.getViewModel().params

    /**
     * Only ever passed as the second argument of setMultiModeSelectorVisible.
     */
    private var mUserSelectMultiMode: Boolean = false
    /**
     * Set only in onImagePicked after a scan file was built, and cleared by cancelFlow and
     * resetFlow.
     */
    private var mIsCurrentInProgress: Boolean = false


    override fun getFuncMode(): Int {
        return mFuncMode
    }

    override fun cancelFlow() {
        mediaConfig.clear()
        mIsCurrentInProgress = false
        updateFuncModeViews()
    }

    /**
     * The picker is limited to exactly one image.
     */
    override fun createImagePickerParams(): ScannerImagePickerActivity.ImagePickerParams {
        return ScannerImagePickerActivity.ImagePickerParams().apply {
            setMaxSelectCount(1)
            setMinSelectCount(1)
        }
    }

    /**
     * Returns false on every path. An empty path, or a path that is missing or not a regular file,
     * stops early; a null scan file stops before the flag is set. Otherwise the flow completes at
     * once, and resetFlow inside completeFlow clears the flag again.
     */
    override fun onImagePicked(imagePath: String?): Boolean {
        if (imagePath.isNullOrEmpty()) {
            return false
        }
        val pickedFile = File(imagePath)
        if (!pickedFile.exists() || !pickedFile.isFile) {
            return false
        }
        createScanFile(imagePath) ?: return false
        mIsCurrentInProgress = true
        completeFlow()
        return false
    }

    /**
     * Work runs off the loading dialog. A path with no target file is skipped, and an image that
     * fails to decode adds nothing. The callback hides the dialog and completes the flow even when
     * no file was added.
     */
    override fun onImagesPicked(imagePaths: List<String>?) {
        if (imagePaths.isNullOrEmpty()) {
            return
        }
        control().startShowLoadingDialog()
        runInRxJavaWithCallback({
            for (imagePath in imagePaths) {
                val sourceUri = Uri.fromFile(File(imagePath))
                val targetFile = StorageFileNames.createFileInExternalDir() ?: continue
                val bitmap = ImageBitmapHelper.loadBitmapFromUri(context(), sourceUri)
                if (bitmap != null) {
                    ImageSaver.compressBitmapToFile(bitmap, targetFile)
                    createScanFile(targetFile.absolutePath)
                    bitmap.recycle()
                }
                FileUtils.delete(targetFile) // 删除临时文件
            }
        }) {
            control().startHideLoadingDialog()
            completeFlow()
        }
    }

    override fun onMultiModeChanged(multi: Boolean) {

    }

    override fun refresh() {
        updateFuncModeViews()
    }

    override fun isInProgress(): Boolean {
        return mIsCurrentInProgress
    }

    override fun completeFlow() {
        // A new MediaConfig is filled before resetFlow runs, so the hand-off is built from the
        // state as it was before the reset.
        val target = MediaConfig().apply {
            copyFrom(mediaConfig)
            setFuncMode(this@PreviewFlowNoCvtImpl.getFuncMode())
            setMultiMode(isMultiModeVisible())
        }
        control().onPreviewFlowActionComplete(target)
        resetFlow()
    }

    override fun resetFlow() {
        mediaConfig.reset()
        mIsCurrentInProgress = false
        updateFuncModeViews()
    }


    /**
     * The first call creates the document for this mode and stores it, and later calls reuse it
     * until reset or clear. If buildScanFile returns null, nothing is added, but a newly created
     * document stays set.
     */
    private fun createScanFile(imagePath: String): ScannerScanFileEntity? {
        var document = mediaConfig.getDocument()
        if (document == null) {
            document = control().getViewModel().createDocument(getFuncMode())
            mediaConfig.setDocument(document)
        }
        val newScanFile = control().getViewModel().buildScanFile(document, imagePath)
        if (newScanFile != null) {
            mediaConfig.addFile(newScanFile)
        }
        return newScanFile
    }

    private fun updateFuncModeViews() {
        control().setSecondFuncModeSelectorVisible(false)
        control().setAutoDetectRectVisible(isAutoDetectRectVisible())
        control().directToCorrectFuncModePosition(getFuncMode())
        // Both branches keep the main selector shown and the secondary functions hidden. Only the
        // guide branch shows the middle bottom view.
        if (showFuncGuideIfNeeded()) {
            control().setMultiModeSelectorVisible(false, mUserSelectMultiMode)
            control().setMainlyFuncModeSelectorVisible(true)

            control().setSecondaryFuncVisible(false)

            control().setBottomLeftView(false, true)
            control().setBottomMiddleView(true)
            control().setBottomRightView(true, true)
        } else {
            val multiModeVisible = isMultiModeVisible()
            control().hidePreviewGuideView()
            control().setMultiModeSelectorVisible(multiModeVisible, mUserSelectMultiMode)
            control().setMainlyFuncModeSelectorVisible(true)

            control().setSecondaryFuncVisible(false)

            control().setBottomLeftView(false, true)
            control().setBottomMiddleView(false)
            control().setBottomRightView(true, false)
        }
    }

    /**
     * Called from the guide button: it swaps the main selector for the indicator with the mode's
     * title and shows the left bottom view.
     */
    private fun showIndicatorAndBottomBar() {
        control().apply {
            hidePreviewGuideView()
            setMultiModeSelectorVisible(isMultiModeVisible(), mUserSelectMultiMode)
            setMainlyFuncModeSelectorVisible(false)

            val funcTitle: String? = FuncModeHelper.getFuncTitle(getFuncMode())
            setIndicatorFuncModeShowView(true, funcTitle)

            setBottomLeftView(true, false)
            setBottomMiddleView(false)
            setBottomRightView(true, false)
        }
    }

    private fun showFuncGuideIfNeeded(): Boolean {
        val guide = FuncGuideHelper.getGuide(getFuncMode())
        if (guide != null && guide.isEnabled()) {
            val guideView = PreviewFuncsGuideView(context())
            guideView.setGuideImage(guide.imageRes, guide.imageSize)
            guideView.setGuideTitleText(guide.title)
            guideView.setGuideDescText(guide.desc)
            guideView.setNoMoreTipsShow(false)
            guideView.setButtonClickAction(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    showIndicatorAndBottomBar()
                }
            })
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            control().showPreviewGuideView(guideView, ViewGroup.LayoutParams(-1, -2))
            return true
        }
        return false
    }

    /**
     * Because this is false, the multi-mode selector stays hidden and completeFlow sends
     * multi-mode as false.
     */
    private fun isMultiModeVisible(): Boolean {
        return false
    }

    private fun isAutoDetectRectVisible(): Boolean {
        return false
    }
}
