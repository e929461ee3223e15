package com.zalnevan.scanner.module.scanprev.pflow

import android.content.Context
import com.zalnevan.scanner.module.basetool.objects.ScannerCountCategory
import com.zalnevan.scanner.module.basetool.objects.ScannerRecognizeData
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity

/**
 * One function mode's behaviour in the camera preview (see [PreviewFlowFactory]).
 *
 * The host calls the first name of each group below; each default hands on to the next name, so
 * a flow overrides whichever name it uses for that step.
 */
abstract class PreviewFlow(context: Context, control: PreviewFlowControl2) {

    val context: Context = context

    val uiContext: Context
        get() = context

    /**
     * The host passes itself; it implements [PreviewFlowControl].
     */
    val control: PreviewFlowControl = control as? PreviewFlowControl
        ?: throw IllegalArgumentException("the preview host must implement PreviewFlowControl")

    val previewView: PreviewFlowControl
        get() = control

    fun context(): Context = context

    fun control(): PreviewFlowControl = control

    // <editor-fold desc="mode">
    open fun getFlowCode(): Int = 0

    open fun getFuncMode(): Int = getFlowCode()
    // </editor-fold>

    // <editor-fold desc="lifecycle">
    /**
     * The mode was chosen: enter it and show its views (guide included).
     */
    open fun onFlowStart() {
        onEnter()
        onReadyToShow()
    }

    open fun onEnter() {}

    /**
     * The preview is shown again (back from another screen): refresh the views.
     */
    open fun onReadyToShow() = setupViews()

    open fun setupViews() = refresh()

    open fun refresh() = refreshState()

    open fun refreshState() = onRefresh()

    open fun onRefresh() = showPreviewAfterDismiss()

    open fun showPreviewAfterDismiss() = onFlowCancelled()

    open fun onFlowCancelled() {}

    open fun onStop() {}

    open fun onDestroy() {}
    // </editor-fold>

    // <editor-fold desc="cancel / reset">
    /**
     * Drops what the flow has collected and shows its start views.
     */
    open fun resetFlow() = cancelFlow()

    open fun cancelFlow() = cancelCounting()

    open fun cancelCounting() = resetCount()

    open fun resetCount() = onFlowReset()

    open fun onFlowReset() = onReset()

    open fun onReset() = resetPreview()

    open fun resetPreview() = resetRecognize()

    open fun resetRecognize() = onFlowCancelled()
    // </editor-fold>

    // <editor-fold desc="complete">
    /**
     * The user asked to finish (done button).
     */
    open fun onFlowComplete() = completeFlow()

    open fun completeFlow() = finishFlow()

    open fun finishFlow() = openCroppedFragment()

    open fun openCroppedFragment() = openCropFragment()

    open fun openCropFragment() {}
    // </editor-fold>

    // <editor-fold desc="images">
    /**
     * A picture was taken (or one image picked); false if the flow did not take it.
     */
    open fun onCaptureImgDone(imagePath: String?): Boolean = handleImagePath(imagePath)

    open fun handleImagePath(imagePath: String?): Boolean = onImagePicked(imagePath)

    open fun onImagePicked(imagePath: String?): Boolean = onImagePathPicked(imagePath)

    open fun onImagePathPicked(path: String?): Boolean = isImagePathValid(path)

    open fun isImagePathValid(imagePath: String?): Boolean = false

    /**
     * Images came back from the album picker.
     */
    open fun onImgPickFinish(imgPathList: List<String>?) = onImagesPicked(imgPathList)

    open fun onImagesPicked(imagePaths: List<String>?) = onImagePathsPicked(imagePaths)

    open fun onImagePathsPicked(paths: List<String>?) = onImagePathsChanged(paths)

    open fun onImagePathsChanged(imagePaths: List<String>?) {}

    /**
     * What the album picker may return for this flow.
     */
    open fun getImagePickerParams(): ScannerImagePickerActivity.ImagePickerParams = createImagePickerParams()

    open fun createImagePickerParams(): ScannerImagePickerActivity.ImagePickerParams = createPickerParams()

    open fun createPickerParams(): ScannerImagePickerActivity.ImagePickerParams =
        ScannerImagePickerActivity.ImagePickerParams()
    // </editor-fold>

    // <editor-fold desc="state">
    /**
     * The single/multi page switch changed.
     */
    open fun setMultiSelectMode(multiSelectMode: Boolean) = onMultiModeChanged(multiSelectMode)

    open fun onMultiModeChanged(multi: Boolean) = onCountChanged(multi)

    open fun onCountChanged(multi: Boolean) = onFlowStateChanged(multi)

    open fun onFlowStateChanged(multi: Boolean) = onCameraStateChanged(multi)

    open fun onCameraStateChanged(multi: Boolean) {}

    /**
     * True while pages of this flow are being collected (back then cancels the flow).
     */
    open fun isInProgress(): Boolean = isCurrentInProgress()

    open fun isCurrentInProgress(): Boolean = isCounting()

    open fun isCounting(): Boolean = false
    // </editor-fold>

    // <editor-fold desc="categories">
    /**
     * A count category came back from the chooser (null: none chosen).
     */
    open fun onCaptureFinish(countCat: ScannerCountCategory?) = setCountCategory(countCat)

    open fun setCountCategory(cat: ScannerCountCategory?) {}

    /**
     * A recognize category came back from the chooser (null: none chosen).
     */
    open fun onRecognizeCatChosen(cat: ScannerRecognizeData?) {}
    // </editor-fold>
}
