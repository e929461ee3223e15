/*
 * Holds the state of a document detail screen. It loads one document and its scan files on a
 * background task, then turns the user's selected scan file ids into batch actions: share images,
 * export a PDF and share it, save to the gallery, or remove. Outcomes come back on two LiveData
 * channels: actionDone after each load, and exportState with a success flag and an optional
 * message. Selection methods read scanFileList, so they find nothing until initDocumentDetail or
 * refreshDocument has completed. Text recognition is handed to the image-to-text helper, whose
 * result LiveData is exposed here.
 */
package com.zalnevan.scanner.module.detail.smartscan.vmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bus.RxBus
import app.codes.DocumentManager
import app.export.PdfExporter
import ext.TaskRunner
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.basetool.helpers.ScannerImageToTextHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.rxevent.DataChangedEvent
import db.FuncModeHelper
import java.io.File

class DocumentDetailViewModel : ViewModel() {

    /**
     * Assigned from a background task by the load methods and read by callers on other threads;
     * stays null until a load finishes.
     */
    var currentDocument: ScannerDocumentEntity? = null
        private set
    /**
     * The order of this list defines the positions used by saveToAlbum, shareImages and
     * shareWithPdf.
     */
    var scanFileList: MutableList<ScannerScanFileEntity>? = null
        private set

    private val actionDoneLiveData = MutableLiveData<Boolean>()
    val actionDone: LiveData<Boolean> = actionDoneLiveData

    /**
     * First is the success flag, second an optional message; a successful PDF export posts null as
     * the message.
     */
    private val exportStateLiveData = MutableLiveData<Pair<Boolean, String?>>()
    val exportState: LiveData<Pair<Boolean, String?>> = exportStateLiveData

    private val imageToTextHelper = ScannerImageToTextHelper()
    val imageToTextResult: LiveData<Pair<Int, String>>
        get() = imageToTextHelper.resultLiveData

    /**
     * Passes the held references as they are, so before any load has completed both are null.
     */
    fun updateDocumentAndScanFiles() {
        DocumentManager.saveDocument(currentDocument, scanFileList, true)
    }

    fun releaseImageToTextHelper() {
        imageToTextHelper.release()
    }

    /**
     * 初始获取文档详情
     *
     * @param documentId 文档id
     */
    fun initDocumentDetail(documentId: String?) {
        // postValue is used because this runs off the main thread; true is posted whether or not a
        // document was found.
        TaskRunner.execute {
            currentDocument = DocumentManager.findDocument(documentId)
            scanFileList = DocumentManager.getScanFilesByDocument(documentId)
            actionDoneLiveData.postValue(true)
        }
    }

    /**
     * 刷新文档
     *
     * @param documentId 文档id
     */
    fun refreshDocument(documentId: String?) {
        // Replaces both references, so positions computed before a refresh may point at different
        // files afterwards.
        TaskRunner.execute {
            currentDocument = DocumentManager.findDocument(documentId)
            scanFileList = DocumentManager.getScanFilesByDocument(documentId)
            actionDoneLiveData.postValue(true)
        }
    }

    /**
     * 批量保存相册
     *
     * @param context 上下文
     * @param selectPositions 勾选的位置
     * @return 是否成功
     */
    fun saveToAlbum(context: Context, selectPositions: MutableList<Int>): Boolean {
        // The copy runs in the background while the method returns true at once; completion is
        // reported only through exportState.
        TaskRunner.execute {
            // Sorts the caller's list in place.
            selectPositions.sort()
            val datas = scanFileList
            for (et in selectPositions) {
                // Positions past the end and files with no preferred path are skipped, e.g.
                // positions [3, 0] on a two-file list sort to [0, 3] and only index 0 is copied.
                val imageFilePath = datas?.getOrNull(et)?.getPreferredPath()
                if (!imageFilePath.isNullOrEmpty()) {
                    val file = File(imageFilePath)
                    ImageSaver.copyFileToGallery(
                        imageFilePath, file.name
                    )
                }
            }
            // Posted even when no file was copied.
            exportStateLiveData.postValue(true to "已保存到相册~")
        }
        return true
    }

    /**
     * Linear scan by recordId; a null id matches a file whose recordId is also null.
     */
    fun containsScanFile(scanFileId: String?): Boolean {
        val scanFiles = scanFileList
        if (scanFiles.isNullOrEmpty()) {
            return false
        }

        scanFiles.forEach {
            if (it.recordId == scanFileId) {
                return true
            }
        }
        return false
    }

    /**
     * Removes each loaded file whose recordId is in selectIds from the current document, then
     * broadcasts a change event carrying the document id.
     */
    fun markScanFilesChanged(selectIds: MutableList<String>?) {
        if (selectIds.isNullOrEmpty()) {
            return
        }

        val scanFiles = scanFileList
        if (scanFiles.isNullOrEmpty()) {
            return
        }

        scanFiles.forEach {
            if (selectIds.contains(it.recordId)) {
                DocumentManager.removeScanFile(currentDocument, it, false)
            }
        }

        // Reached only when both the ids and the loaded list are non-empty.
        RxBus.post(
            DataChangedEvent(
                0, 1,
                currentDocument?.id
            )
        )
    }

    /**
     * 批量分享图片
     *
     * @param context 上下文
     * @param selectPositions 勾选的位置
     * @return 是否成功
     */
    fun shareImages(context: Context, selectPositions: MutableList<Int>): Boolean {
        // Runs on the calling thread, unlike the other batch actions.
        selectPositions.sort()
        val datas = scanFileList
        val files = mutableListOf<String>()
        for (et in selectPositions) {
            datas?.getOrNull(et)?.getPreferredPath()?.let {
                files.add(it)
            }
        }

        // Exactly one path goes to shareFile; any other count, zero included, goes to shareFiles.
        if (files.size == 1) {
            files.single().apply {
                ShareHelper.shareFile(context, this)
            }
        } else {
            ShareHelper.shareFiles(context, files)
        }
        // dispatchMoreOperation passes this false on as its own result.
        return false
    }

    /**
     * 导出为PDF并分享
     *
     * @param context 上下文
     * @param selectPositions 勾选的位置
     * @return 是否成功
     */
    fun shareWithPdf(context: Context, selectPositions: MutableList<Int>): Boolean {
        // The first lambda runs in the background and returns the exported file; the second
        // receives that file, which may be null.
        TaskRunner.executeWithCallback({
            selectPositions.sort()
            val datas = scanFileList
            val filterList = mutableListOf<ScannerScanFileEntity>()
            for (et in selectPositions) {
                datas?.getOrNull(et)?.apply {
                    filterList.add(this)
                }
            }
            val name = currentDocument?.name
            PdfExporter.exportPdf(filterList, name)
        }, { pdf ->
            if (pdf?.exists() == true) {
                exportStateLiveData.postValue(true to null)
                ShareHelper.shareFile(context, pdf.absolutePath)
            } else {
                exportStateLiveData.postValue(false to "导出PDF失败")
            }
        })
        return true
    }

    /**
     * 是否是特殊类型的文档
     */
    fun isSpecialDocumentType(): Boolean {
        // False when no document is loaded.
        val document = currentDocument ?: return false
        return FuncModeHelper.isSpecialMode(document.type)
    }

    /**
     * 批量处理操作菜单弹框
     *
     * @param context 上下文
     * @param selectIds 勾选的扫描文件Id
     * @param operator 操作符
     * @return 是否成功
     */
    fun dispatchMoreOperation(
        context: Context?,
        selectIds: MutableList<String>?,
        operator: DocumentMoreOperator?,
    ): Boolean {
        // Every early exit returns false without posting to exportState.
        if (context == null) {
            return false
        }

        if (selectIds.isNullOrEmpty() || operator == null) {
            return false
        }

        var successed = true

        val selectPositions = mutableListOf<Int>()
        val scanFiles = scanFileList
        if (scanFiles.isNullOrEmpty()) {
            return false
        }
        // Maps ids to positions, e.g. files with ids a, b, c and selectIds [c, a] give positions
        // [0, 2]; ids not in the list are ignored.
        scanFiles.forEachIndexed { index, scanFile ->
            if (selectIds.contains(scanFile.recordId)) {
                selectPositions.add(index)
            }
        }

        if (selectPositions.isEmpty()) {
            return false
        }

        when (operator) {
            DocumentMoreOperator.SHARE_PICTURE -> {
                successed = shareImages(context, selectPositions)
            }
            DocumentMoreOperator.EXPORT_PDF -> {
                successed = shareWithPdf(context, selectPositions)
            }
            DocumentMoreOperator.SAVE_TO_ALBUM -> {
                successed = saveToAlbum(context, selectPositions)
            }
            else -> {
                // This branch only posts a failure message; successed keeps its initial true.
                exportStateLiveData.postValue(false to "不支持的操作~")
            }
        }

        return successed
    }

    /**
     * 扫描图片转文字
     *
     * @param context 上下文
     * @param sf 扫描文件
     * @param tag 标记
     */
    fun scanImageToText(
        context: Context,
        sf: ScannerScanFileEntity,
        tag: Int = 0,
    ) {
        // The background lambda loads the image at filterPath as a bitmap, or yields null when
        // that path is empty; the callback hands it to the helper together with the tag, and the
        // result arrives through imageToTextResult.
        TaskRunner.executeWithCallback({
            val filterPath = sf.filterPath
            if (filterPath.isNullOrEmpty()) {
                null
            } else {
                val filterUri = Uri.fromFile(File(filterPath))
                ImageBitmapHelper.loadBitmapFromUri(context, filterUri, true)
            }
        }, { bitmap ->
            imageToTextHelper.startToRecognize(bitmap, tag)
        })
    }
}
