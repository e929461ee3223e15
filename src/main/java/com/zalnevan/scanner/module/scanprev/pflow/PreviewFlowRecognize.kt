/*
 * Runs the photo-recognition flow on the preview screen. Choosing a category switches the UI into
 * recognition mode. Picked images then become scan files under one document kept in the view
 * model's params. openCropFragment hands a copied MediaConfig to the crop screen and restores the
 * normal preview UI. State is shared through flowData, recognizeData and inProgress. The category
 * should be chosen before images arrive, because its id and name feed the scan files, the document
 * title and the config.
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
import com.zalnevan.scanner.module.basetool.objects.ScannerRecognizeData
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.scanprev.widget.PreviewFuncsGuideView
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.LogUtils
import com.dordenia.common.utils.runInRxJavaWithCallback
import db.FuncModeHelper
import media.MediaConfig
import listener.DebouncedClickListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class PreviewFlowRecognize(
    context: Context,
    control: PreviewFlowControl2,
) : PreviewFlow(context, control) {

    /**
     * Params object read from the view model at construction; the document and scan file created
     * here are stored on it, and reset or clear act on it.
     */
    private val flowData = control.getViewModel().params
    /**
     * Stays null until a category is accepted; while null, the category id falls back to 0 and
     * titles use the default name.
     */
    private var recognizeData: ScannerRecognizeData? = null
    /**
     * Gives the 14-digit timestamp suffix used in document titles.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
    /**
     * Set by showRecognizeUi and cleared again whenever the normal preview UI is restored.
     */
    private var inProgress = false

    override fun isInProgress(): Boolean {
        return inProgress
    }

    override fun getFlowCode(): Int {
        return 22
    }

    override fun onMultiModeChanged(multi: Boolean) {
        // NOP
    }

    /**
     * A null category only shows a toast and leaves the flow state unchanged.
     */
    override fun onRecognizeCatChosen(cat: ScannerRecognizeData?) {
        if (cat == null) {
            LogUtils.showToast("请选择拍照识物的类型~")
            return
        }

        recognizeData = cat
        showRecognizeUi()
    }

    override fun getImagePickerParams(): ScannerImagePickerActivity.ImagePickerParams {
        val params = ScannerImagePickerActivity.ImagePickerParams()
        // Both limits are 1, so the picker returns exactly one image.
        params.maxCount = 1
        params.minCount = 1
        return params
    }

    override fun onImagePicked(imagePath: String?): Boolean {
        // 选择的图片不存在时不做处理
        if (imagePath.isNullOrEmpty()) {
            return false
        }

        val imageFile = File(imagePath)
        if (!imageFile.exists() || !imageFile.isFile) {
            return false
        }
        // If the view model yields no scan file, the crop screen is not opened.
        if (createScanFile(imagePath) == null) {
            return false
        }
        openCropFragment()
        return false
    }

    override fun onImagesPicked(imagePaths: List<String>?) {
        if (imagePaths.isNullOrEmpty()) {
            return
        }

        control.startShowLoadingDialog()
        // The image loop is the first block; hiding the dialog and opening the crop screen are in
        // the second, so cropping starts after the loop.
        runInRxJavaWithCallback({
            imagePaths.forEach { imagePath ->
                // 将图片压缩保存到缓存文件，再用它创建扫描文件
                val imageUri = Uri.fromFile(File(imagePath))
                // If no cache file can be created, that image is skipped.
                var targetFile = StorageFileNames.createFileInExternalDir() ?: return@forEach
                val sourceBmp = ImageBitmapHelper.loadBitmapFromUri(context, imageUri)
                // If the bitmap fails to load, no scan file is made, but the cache file is still
                // deleted.
                if (sourceBmp != null) {
                    ImageSaver.compressBitmapToFile(sourceBmp, targetFile)
                    createScanFile(targetFile.absolutePath)
                    sourceBmp.recycle()
                }
                FileUtils.delete(targetFile)
            }
        }, {
            control.startHideLoadingDialog()
            openCropFragment()
        })
    }

    override fun onFlowCancelled() {
        restorePreviewUi()
    }

    /**
     * Copies flowData into a new config before completeFlow resets it, so the crop screen still
     * gets the document data, this flow code and the category id (0 with no category).
     */
    override fun openCropFragment() {
        val mediaConfig = MediaConfig()
        mediaConfig.copyFrom(flowData)
        mediaConfig.flowCode = getFlowCode()
        mediaConfig.categoryId = recognizeData?.id ?: 0

        // Runs before completeFlow because the reset clears the document and scan file it reads.
        attachFileToDocument(flowData.document, flowData.scanFile)
        mediaConfig.isAutoCrop = true
        control.changeToCroppedFragment(mediaConfig)
        completeFlow()
    }

    override fun completeFlow() {
        flowData.reset()
        inProgress = false
        restorePreviewUi()
    }

    override fun resetRecognize() {
        flowData.clear()
        inProgress = false
        restorePreviewUi()
    }

    /**
     * Reuses the current document, or creates and titles one and stores it on flowData, so every
     * image from onImagesPicked lands in the same document.
     */
    private fun createScanFile(filePath: String): ScannerScanFileEntity? {
        var scanFile: ScannerScanFileEntity? = null
        var document = flowData.document
        if (document == null) {
            document = control.getViewModel().createDocument(getFlowCode())
            document.name = buildDocumentTitle()
            flowData.document = document
        }

        // 创建 ScanFile 信息
        scanFile = control.getViewModel().createScanFile(document, filePath)
        if (scanFile != null) {
            // Each new scan file replaces flowData.scanFile, so after several images only the last
            // one is referenced.
            scanFile.countCatId = recognizeData?.id ?: 0
            flowData.scanFile = scanFile
        }

        return scanFile
    }

    // 把扫描文件的滤镜图复制到文档目录中，文档目录不存在时先创建
    private fun attachFileToDocument(doc: ScannerDocumentEntity?, scanFile: ScannerScanFileEntity?) {
        if (doc == null || scanFile == null) {
            return
        }

        val docPath = doc.dirPath
        if (docPath.isNullOrEmpty()) {
            return
        }

        val docFile = File(docPath)
        // An empty coverPath gets a new name inside the document directory. It is stored on the
        // document, so later calls copy into the same path.
        var docDirPath = doc.coverPath
        if (docDirPath.isNullOrEmpty()) {
            val docDirFile = StorageFileNames.fileInTertiaryDir(StorageFileNames.createFileName(), docFile)
            docDirPath = docDirFile?.absolutePath
            doc.coverPath = docDirPath
        }

        val filterFilePath = scanFile.filterPath
        // Copies the scan file's filter image to the path chosen above.
        FileUtils.copyFile(filterFilePath, docDirPath)
    }

    /**
     * Example: a category named 花 gives 花识别 followed by the timestamp; with no name the title is
     * 拍照识物 plus the timestamp.
     */
    private fun buildDocumentTitle(): String {
        val catName = recognizeData?.name

        val title: String
        if (catName.isNullOrEmpty()) {
            title = "拍照识物" + dateFormat.format(System.currentTimeMillis())
        } else {
            title = "${recognizeData?.name}识别${dateFormat.format(System.currentTimeMillis())}"
        }

        return title
    }

    /**
     * Hides the guide and selectors. The indicator shows the category name plus 识别, or the flow
     * code's mode name when the name is empty. Back and album are shown, and the middle and album
     * buttons are enabled.
     */
    private fun showRecognizeUi() {
        inProgress = true
        control.hidePreviewGuideView()
        // multi-choose selector
        control.setMultiModeSelectorVisible(false)
        // mainly function selector
        control.setMainlyFuncModeSelectorVisible(false)
        // indicator show view
        var title = recognizeData?.name
        if (title.isNullOrEmpty()) {
            title = FuncModeHelper.getFuncModeName(getFlowCode())
        } else {
            title = "${title}识别"
        }
        control.setIndicatorFuncModeShowView(true, title)
        control.setBottomLeftView(true, false)
        control.setBottomMiddleView(false)
        control.setBottomRightView(true, false)
    }

    /**
     * Returns the screen to plain preview mode: the main selector is visible, the indicator is
     * hidden, the left button shows "more", and the middle and album buttons are disabled.
     */
    private fun restorePreviewUi() {
        inProgress = false

        // auto-detect
        control.setAutoDetectRectVisible(isAutoDetectVisible())
        // second function selector
        control.setSecondFuncModeSelectorVisible(false)
        // direct to correct current function mode position
        control.directToCorrectFuncModePosition(getFlowCode())
        // function guide view
        showFuncsGuide()
        // multi-choose selector
        control.setMultiModeSelectorVisible(false)
        // mainly function selector
        control.setMainlyFuncModeSelectorVisible(true)
        // indicator show view
        control.setIndicatorFuncModeShowView(false)
        control.setBottomLeftView(false, true)
        control.setBottomMiddleView(true)
        control.setBottomRightView(true, true)
    }

    /**
     * Returns false without showing anything when no guide exists for this flow code or it should
     * not be shown.
     */
    private fun showFuncsGuide(): Boolean {
        val previewGuide = FuncGuideHelper.getGuide(getFlowCode())
        if (previewGuide == null || !previewGuide.shouldShow()) {
            return false
        }

        val guideView = PreviewFuncsGuideView(context)
        guideView.setGuideImage(previewGuide.imageRes, previewGuide.imageBgRes)
        guideView.setGuideTitleText(previewGuide.title)
        guideView.setGuideDescText(previewGuide.desc)
        guideView.setNoMoreTipsShow(false)
        guideView.setButtonShowText("选择识物类型")
        // Debounced so rapid taps do not open the category chooser repeatedly; the chooser is what
        // leads to onRecognizeCatChosen.
        guideView.setButtonClickAction(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                control.startToChooseRecognizeCat()
            }
        })

        control.showPreviewGuideView(
            guideView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return true
    }

    /**
     * Always false, so restorePreviewUi keeps the auto-detect rectangle hidden in this flow.
     */
    private fun isAutoDetectVisible(): Boolean {
        return false
    }
}
