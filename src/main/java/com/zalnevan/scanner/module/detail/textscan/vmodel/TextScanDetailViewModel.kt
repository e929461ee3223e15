/*
 * Holds one scanned document and its scan file list for a text-scan detail screen, and reports
 * work results through LiveData. loadDocumentDetail or notifyDocumentChanged fill the list on a
 * background task. The other methods read the last posted list, so they only see data after a load
 * has been posted. Batch text recognition runs through at most one TextScanAllExecutor at a time,
 * which is cleared on stop, on completion or on a failed start. Album saving and Word export
 * report to exportDocState as (success, message) pairs.
 */
package com.zalnevan.scanner.module.detail.textscan.vmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.codes.DocumentManager
import com.zalnevan.scanner.home.helper.GenerateWordHelper
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.basetool.helpers.ScannerImageToTextHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.textscan.helper.TextScanAllExecutor
import ext.TaskRunner
import java.io.File

class TextScanDetailViewModel : ViewModel() {

    // 当前Executor
    private var currentExecutor: TextScanAllExecutor? = null

    // 当前文档
    private var currentDocument: ScannerDocumentEntity? = null
    val document: ScannerDocumentEntity?
        get() = currentDocument

    // 扫描文件数据
    private val scanFileData = MutableLiveData<Pair<MutableList<ScannerScanFileEntity>?, Int?>>()
    /**
     * The second value is the previous list size when the list grew, otherwise null: going from 3
     * to 5 files posts (list, 3), and going from 5 to 5 posts (list, null).
     */
    val scanFileLiveData: LiveData<Pair<MutableList<ScannerScanFileEntity>?, Int?>>
        get() = scanFileData

    // 导出文档状态
    private val exportDocState = MutableLiveData<Pair<Boolean, String?>>()
    val exportDocStateLiveData: LiveData<Pair<Boolean, String?>>
        get() = exportDocState

    /**
     * 单图文字识别帮助类
     */
    private val imageToTextHelper = ScannerImageToTextHelper()
    /**
     * Exposes the helper's result LiveData under the declared pair type; values come from the
     * startToRecognize calls in scanImageToText.
     */
    val imageToTextLiveData: LiveData<Pair<Int, String?>>
        get() = this.imageToTextHelper.resultLiveData as LiveData<Pair<Int, String?>>

    /**
     * 全部文档识别LiveData
     */
    private val scanAllTextState = MutableLiveData<Boolean>()
    val scanAllTextStateLiveData: LiveData<Boolean>
        get() = scanAllTextState

    /**
     * 停止OCR识别
     */
    fun stopScanAllText() {
        this.currentExecutor?.stop()
        // Clearing the reference is what lets startScanAllText create a new executor, since it
        // refuses to start while one is set.
        this.currentExecutor = null
    }

    /**
     * 扫描文件集合中，是否包含指定的扫描文件id
     */
    fun containsScanFile(scanFileId: String?): Boolean {
        // Before any load has been posted the value is null, so the answer is false.
        val scanFileList = this.scanFileData.value?.first
        if (scanFileList.isNullOrEmpty()) {
            return false
        }
        scanFileList.forEach { scanFile ->
            if (scanFile.recordId == scanFileId) {
                return true
            }
        }
        return false
    }

    /**
     * 处理文档更多操作
     */
    fun handleMoreOperator(context: Context?, selectPositions: MutableList<Int>?, operator: DocumentMoreOperator?): Boolean {
        if (context == null || selectPositions.isNullOrEmpty() || operator == null) {
            return false
        }
        // A false return means nothing was attempted; an unsupported operator still returns true
        // after posting a failure message.
        return when (operator) {
            DocumentMoreOperator.SAVE_TO_ALBUM -> {
                this.saveAllScanFilesToAlbum(context, selectPositions)
            }
            else -> {
                this.exportDocState.postValue(Pair(false, "不支持的操作~"))
                true
            }
        }
    }

    /**
     * 导出纯识别文本内容为Word文件
     */
    fun exportWord(context: Context?, exportText: String?, wordFile: File?): Boolean {
        if (context == null || exportText.isNullOrEmpty() || wordFile == null) {
            return false
        }
        val generateWordHelper = GenerateWordHelper(exportText, wordFile, WordExportCallback(context, this))
        // Returns whatever the helper reports for starting generation; the final outcome arrives
        // later through WordExportCallback.onComplete.
        return generateWordHelper.requestWordGeneration()
    }

    /**
     * 开始全量扫描文字
     */
    fun startScanAllText(context: Context): Boolean {
        // Only one batch run may exist; a second call while one runs returns false.
        if (this.currentExecutor != null) {
            return false
        }
        val scanFileList = this.scanFileData.value?.first
        if (scanFileList.isNullOrEmpty()) {
            return false
        }
        // Only files whose ocrResult is null or empty are sent, so if every file is already
        // recognized nothing starts and the call returns false.
        val needScanList = mutableListOf<ScannerScanFileEntity>()
        scanFileList.forEach { scanFile ->
            if (scanFile.ocrResult.isNullOrEmpty()) {
                needScanList.add(scanFile)
            }
        }
        if (needScanList.isEmpty()) {
            return false
        }
        this.currentExecutor = TextScanAllExecutor(context, needScanList)
        // On completion the result is posted and the executor reference is cleared, so a later
        // call can start a new run.
        this.currentExecutor?.setCompletionListener(object : TextScanAllExecutor.CompletionListener {
            override fun onScanComplete(success: Boolean) {
                scanAllTextState.postValue(success)
                currentExecutor = null
            }
        })
        if (this.currentExecutor?.start() == true) {
            return true
        } else {
            // A failed start drops the executor so that a later call can try again.
            this.currentExecutor = null
        }
        return false
    }

    /**
     * 加载文档详情数据
     */
    fun loadDocumentDetail(documentId: String?) {
        TaskRunner.execute {
            // 文档实体
            this.currentDocument = DocumentManager.findDocument(documentId)
            // 扫描文件数据
            val scanFiles = DocumentManager.getScanFilesByDocument(documentId)
            val fileSize = scanFiles?.size ?: 0
            // A missing list counts as size 0, so the first load of 4 files posts (list, 0).
            val oldSize = this.scanFileData.value?.first?.size ?: 0
            if (fileSize > oldSize) { // 数量增加时附带旧数量
                this.scanFileData.postValue(Pair(scanFiles, oldSize))
            } else {
                this.scanFileData.postValue(Pair(scanFiles, null))
            }
        }
    }

    /**
     * 通知文档详情页面的数据调整
     */
    fun notifyDocumentChanged(documentId: String?) {
        // Reloads the document and its files exactly as loadDocumentDetail does, with the same
        // size comparison.
        TaskRunner.execute {
            // 文档实体
            this.currentDocument = DocumentManager.findDocument(documentId)
            // 扫描文件数据
            val scanFiles = DocumentManager.getScanFilesByDocument(documentId)
            val fileSize = scanFiles?.size ?: 0
            val oldSize = this.scanFileData.value?.first?.size ?: 0
            if (fileSize > oldSize) { // 数量增加时附带旧数量
                this.scanFileData.postValue(Pair(scanFiles, oldSize))
            } else {
                this.scanFileData.postValue(Pair(scanFiles, null))
            }
        }
    }

    /**
     * 保存选中的扫描文件到相册
     */
    private fun saveAllScanFilesToAlbum(context: Context, selectPositions: MutableList<Int>): Boolean {
        TaskRunner.execute {
            // Sorts the caller's list in place, so files reach the gallery in ascending position
            // order.
            selectPositions.sort()
            val scanFiles = this.scanFileData.value?.first
            selectPositions.forEach { position ->
                val scanFile = scanFiles?.getOrNull(position)
                val originPath = scanFile?.getPreferredPath()
                if (originPath.isNullOrEmpty()) {
                    return@forEach
                }
                val imageFile = File(originPath)
                // The gallery copy keeps the source file's name.
                ImageSaver.copyFileToGallery(originPath, imageFile.name)
            }
            // Success is posted after the loop even when some positions were skipped.
            exportDocState.postValue(Pair(true, "已保存到相册~"))
        }
        // Returns true at once; the real outcome arrives through exportDocState.
        return true
    }

    /**
     * 扫描文件文字识别
     */
    fun scanImageToText(context: Context, sf: ScannerScanFileEntity, tag: Int = 0) {
        TaskRunner.executeWithResult({
            // Recognition uses filterPath, while album saving uses getPreferredPath; an empty path
            // yields a null bitmap, which is still passed to the helper with the tag.
            val imageFilePath = sf.filterPath
            if (imageFilePath.isNullOrEmpty()) {
                return@executeWithResult null
            }
            ImageBitmapHelper.loadBitmapFromUri(context, Uri.fromFile(File(imageFilePath)), true)
        }, { imageBitmap: Bitmap? ->
            this.imageToTextHelper.startToRecognize(imageBitmap, tag)
        })
    }

    /**
     * Word文档导出回调
     */
    class WordExportCallback(
        private val context: Context,
        private val model: TextScanDetailViewModel
    ) : GenerateWordHelper.ExportListener {
        override fun onComplete(success: Boolean, file: File?) {
            // The file is shared only when generation succeeded and the file exists on disk;
            // success is posted with a null message, while failure carries a text message.
            if (success && file != null && file.exists()) {
                ShareHelper.shareFile(context, file.absolutePath)
                model.exportDocState.postValue(Pair(true, null))
            } else {
                model.exportDocState.postValue(Pair(false, "导出Word失败~"))
            }
        }
    }

}
