/*
 * Runs the scan-count preview mode. The user first picks a count category, then supplies one
 * image, and that image goes to the crop screen. setCountCategory stores the category and switches
 * to the counting UI. handleImagePath and onImagesPicked both feed image paths into
 * createScanFile, which creates the document on first use and keeps it and the newest scan file in
 * the view model's params object. openCroppedFragment then copies that scan file to the document
 * cover, builds the MediaConfig and resets the session. mIsCurrentInProgress follows which UI is
 * shown: showCountingUi sets it, and cancel, reset and showPreviewUi clear it.
 */
package com.zalnevan.scanner.module.scanprev.pflow

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import storage.FuncGuideHelper as FuncModeGuide
import app.storage2.StorageFileNames
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.basetool.objects.ScannerCountCategory
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.scanprev.widget.PreviewFuncsGuideView
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.runInRxJavaWithCallback
import db.FuncModeHelper
import media.MediaConfig
import listener.DebouncedClickListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 扫描计数功能的预览流程
 */
class PreviewFlowCountScan(context: Context, control: PreviewFlowControl) : PreviewFlowBase(context, control) {

    /**
     * Shared session state: the document and current scanFile persist here between calls until
     * clearSession or clearAll is called on it.
     */
    val scanDocumentHelper = control.getViewModel().params;

    /**
     * 计数处理
     */
    private var mCurrentCountCategory: ScannerCountCategory? = null;
    /**
     * True only between showCountingUi and the next return to the preview UI; isCounting reports
     * it.
     */
    private var mIsCurrentInProgress = false;

    /**
     * 用于生成标题
     */
    private val mSimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    /**
     * The same mode value is passed to document creation, MediaConfig, the guide lookup and the
     * selector positioning, so all of them refer to one mode.
     */
    override fun getFuncMode(): Int {
        return 2;
    }

    private fun isAutoDetectRectVisible(): Boolean {
        return false;
    }

    override fun getImagePickerParams(): ScannerImagePickerActivity.ImagePickerParams {
        val params = ScannerImagePickerActivity.ImagePickerParams();
        // Min and max are both 1, so the picker returns exactly one image per count.
        params.minCount = 1;
        params.maxCount = 1;
        return params;
    }

    override fun handleImagePath(imagePath: String?): Boolean {
        // A null, empty, missing or non-file path returns early. If the path is valid but
        // createScanFile returns null, the method stops before opening the crop screen.
        if (imagePath == null || imagePath.isEmpty()) return false;
        // 检测路径是否可用
        val imageFile = File(imagePath);
        if (!imageFile.exists() || !imageFile.isFile) {
            return false;
        }
        // 创建ScanFile
        createScanFile(imagePath) ?: return false;
        // 打开裁边界面
        openCroppedFragment();
        return false;
    }

    // <editor-fold desc="|--> 计数功能">
    //=====================================

    /**
     * 设置要计数的类型
     */
    override fun setCountCategory(cat: ScannerCountCategory?) {
        // A null category only shows a toast; the stored category and the UI stay as they were.
        if (cat == null) {
            ToastUtils.showShortToast("请选择需要计数的类型~");
            return;
        }
        mCurrentCountCategory = cat;
        showCountingUi();
    }

    override fun onCountChanged(multi: Boolean) {
        // 不进行实现
    }

    /**
     * 取消计数进度
     */
    override fun cancelCounting() {
        // Cancel calls clearSession, while resetCount calls clearAll on the same params object;
        // both end in the preview UI.
        scanDocumentHelper.clearSession();
        mIsCurrentInProgress = false;
        showPreviewUi();
    }

    override fun isCounting(): Boolean {
        return mIsCurrentInProgress;
    }

    /**
     * 重置计数进度
     */
    override fun resetCount() {
        scanDocumentHelper.clearAll();
        mIsCurrentInProgress = false;
        showPreviewUi();
    }

    /**
     * 将选中的图片转存为临时文件并加入文档，完成后打开裁边界面
     */
    override fun onImagesPicked(imagePaths: List<String>?) {
        if (imagePaths == null || imagePaths.isEmpty()) return;
        control.startShowLoadingDialog();
        // The first block handles every image off the callback path. Each image is decoded,
        // recompressed into a new external-dir file and passed to createScanFile, and that file is
        // deleted after the call whatever the result. A null cropPath skips the image. Each
        // success replaces scanFile in the params, so the last image wins.
        runInRxJavaWithCallback({
            for (imagePath in imagePaths) {
                val imageUri = Uri.fromFile(File(imagePath));
                // 生成一个临时文件
                val cropPath = StorageFileNames.createFileInExternalDir();
                if (cropPath == null) continue;
                val bitmap = ImageBitmapHelper.loadBitmapFromUri(context, imageUri);
                if (bitmap != null) {
                    ImageSaver.compressBitmapToFile(bitmap, cropPath);
                    createScanFile(cropPath.absolutePath);
                    bitmap.recycle();
                }
                // 删除缓存的文件
                FileUtils.delete(cropPath);
            }
        }, {
            // Runs after the loop and opens the crop screen even if no scan file was created.
            control.startHideLoadingDialog();
            openCroppedFragment();
        })
    }
    // </editor-fold>

    override fun openCroppedFragment() {
        val config = MediaConfig()
        // The config reads the document from the params before resetCount at the end clears it;
        // moving resetCount earlier would hand an empty session to the crop screen.
        config.applyDocument(scanDocumentHelper);
        config.setFuncMode(getFuncMode());
        // With no category selected, the id sent is 0; createScanFile uses the same fallback.
        config.setCountCatId(mCurrentCountCategory?.id ?: 0);
        prepareScanFile(scanDocumentHelper.document, scanDocumentHelper.scanFile)
        config.setOpenCropped(true);
        control.changeToCroppedFragment(config);
        resetCount();
    }

    /**
     * 创建或叠加文档
     *
     * @param filePath 文件路径
     */
    private fun createScanFile(filePath: String): ScannerScanFileEntity? {
        var document = scanDocumentHelper.document
        // An existing document is reused, so later images are added to it. Only the first call
        // creates and names one.
        if (document == null) {
            document = (control.getViewModel().createDocument(getFuncMode())).apply {
                this.name = buildCountTitle()
            }
            scanDocumentHelper.document = document;
        }
        val scanFile = control.getViewModel().createScanFile(document, filePath);
        // If creation fails, the params keep the previous scanFile, and null is returned to the
        // caller.
        if (scanFile != null) {
            scanFile.countCatId = mCurrentCountCategory?.id ?: 0;
            scanDocumentHelper.scanFile = scanFile;
        }
        return scanFile;
    }

    /**
     * 为文档生成封面图
     */
    private fun prepareScanFile(document: ScannerDocumentEntity?, scanFile: ScannerScanFileEntity?) {
        // Does nothing without both entities or without a document directory.
        if (document == null || scanFile == null) {
            return;
        }
        val documentPath = document.dirPath
        if (documentPath.isNullOrEmpty()) return;
        val documentFile = File(documentPath);
        // 封面图
        var coverPath = document.coverPath;
        // A cover path is generated only once, inside the document directory, and stored on the
        // document; later calls copy the current filterPath over the same cover file.
        if (coverPath.isNullOrEmpty()) {
            coverPath = StorageFileNames.fileInTertiaryDir(StorageFileNames.createFileName(), documentFile)?.absolutePath
            document.coverPath = coverPath
        }
        FileUtils.copyFile(scanFile.filterPath, coverPath);
    }

    // <editor-fold desc="|--> 辅助">
    //=====================================
    private fun buildCountTitle(): String {
        val catName = mCurrentCountCategory?.name;
        // A null or empty name falls back to the fixed prefix; for a category named "Pills" the
        // title is "Pills" followed by the 14 timestamp digits.
        return if (catName.isNullOrEmpty()) {
            "扫描计数" + mSimpleDateFormat.format(System.currentTimeMillis())
        } else {
            catName + mSimpleDateFormat.format(System.currentTimeMillis())
        }
    }
    // </editor-fold>

    // <editor-fold desc="|--> UI">
    //=====================================
    private fun showCountingUi() {
        // Marks counting as started before the bars are changed. Bottom left and right views are
        // shown, and the middle one is hidden.
        mIsCurrentInProgress = true;
        // 隐藏
        control.hidePreviewGuideView();
        control.setTopBarVisible(false);
        control.setMainlyFuncModeSelectorVisible(false);
        // 显示
        val title = mCurrentCountCategory?.name ?: FuncModeHelper.getFuncModeName(getFuncMode())
        control.setIndicatorFuncModeShowView(true, title);
        control.setBottomLeftView(true, false);
        control.setBottomMiddleView(false);
        control.setBottomRightView(true, false);
    }

    override fun showPreviewAfterDismiss() {
        showPreviewUi();
    }

    private fun showPreviewUi() {
        // Restores the idle preview layout and shows the guide again when guideData exists and
        // isShown is set.
        mIsCurrentInProgress = false;
        control.setAutoDetectRectVisible(isAutoDetectRectVisible())
        control.setSecondFuncModeSelectorVisible(false);
        control.directToCorrectFuncModePosition(getFuncMode());
        showGuideView()
        control.setTopBarVisible(false);
        control.setMainlyFuncModeSelectorVisible(true);
        control.setBottomBarVisible(false);
        // 显示
        control.setBottomLeftView(false, true);
        control.setBottomMiddleView(true);
        control.setBottomRightView(true, true);
    }
    // </editor-fold>

    // <editor-fold desc="|--> 引导">
    //=====================================
    private fun showGuideView(): Boolean {
        val guideData = FuncModeGuide.getGuide(getFuncMode());
        // Returns whether a guide was attached; showPreviewUi ignores this result.
        if (guideData != null && guideData.isShown) {
            val guideView = PreviewFuncsGuideView(context);
            guideView.setGuideImage(guideData.imageRes, guideData.imageTint);
            guideView.setGuideTitleText(guideData.title);
            guideView.setGuideDescText(guideData.desc);
            guideView.isNoMoreTipsShow = false;
            guideView.setButtonShowText("选择计数类型");
            // The debounced button asks the control to open the count-category chooser.
            guideView.buttonClickAction = object : DebouncedClickListener() {
                override fun onDebouncedClick(clickedView: View?) {
                    control.startToChooseCountCat();
                }

            };
            control.showPreviewGuideView(guideView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return true;
        } else {
            return false;
        }
    }
    //</editor-fold>

}
