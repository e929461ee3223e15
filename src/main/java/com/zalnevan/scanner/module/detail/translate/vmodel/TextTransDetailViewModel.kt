/*
 * ViewModel for a text-translation detail screen that loads a document and its first scan file,
 * translates that scan file between two languages, exports text to Word and saves the image to the
 * gallery. The UI gets results through three LiveData streams: the current scan file, the export
 * state and the translation state. Only one translation helper is held at a time, and it is
 * released when it reports, when cancelled, or when the ViewModel is cleared. Translation and
 * album saving read the loaded scan file, so loadDocument must have posted one first.
 */
package com.zalnevan.scanner.module.detail.translate.vmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.scanner.home.helper.GenerateWordHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.translate.helper.ScannerImageTransHelper
import app.codes.DocumentManager
import ext.TaskRunner
import java.io.File

/**
 * 描述：文本翻译
 */
class TextTransDetailViewModel : ViewModel() {

    // 当前系统识别记录
    private var mCurrentDocument: ScannerDocumentEntity? = null

    private val mCurrentScanFile = MutableLiveData<ScannerScanFileEntity?>()
    /**
     * The Boolean is the success flag and the String is an optional message to show; a successful
     * Word export and a failed album save both post a null message.
     */
    private val mExportDocState = MutableLiveData<Pair<Boolean /* export */, String? /* info */>>()
    private val mTranslateState = MutableLiveData<Boolean>()

    /**
     * This is non-null while a translation is in flight, and startTranslation uses it to refuse a
     * second concurrent start.
     */
    private var mCurrentExecutor: ScannerImageTransHelper? = null

    fun getCurrentDocument(): ScannerDocumentEntity? {
        return mCurrentDocument
    }

    fun getCurrentScanFile(): LiveData<ScannerScanFileEntity?> {
        return mCurrentScanFile
    }

    fun getExportDocState(): LiveData<Pair<Boolean, String?>> {
        return mExportDocState
    }

    fun getTranslateState(): LiveData<Boolean> {
        return mTranslateState
    }

    fun isCurrentScanFile(scanFileId: String?): Boolean {
        // A null or empty id never matches, even when the loaded record's id is also null.
        return !scanFileId.isNullOrEmpty() && (mCurrentScanFile.value?.recordId == scanFileId)
    }

    /** 导出Word */
    fun exportToWord(context: Context?, exportText: String?, wordFile: File?): Boolean {
        // Invalid input returns false before any helper is created, and an empty string counts as
        // missing text.
        if (context == null || exportText.isNullOrEmpty() || wordFile == null) return false
        val listener = WordExportCallback(context, this@TextTransDetailViewModel)
        val executor = GenerateWordHelper(exportText, wordFile, listener)
        return executor.requestWordGeneration()
    }

    /** 扫描项操作 */
    fun performOperator(context: Context?, operator: DocumentMoreOperator?): Boolean {
        if (context == null || mCurrentScanFile.value == null || operator == null) return false
        var result = true
        when (operator) {
            DocumentMoreOperator.SAVE_TO_ALBUM -> {
                //保存到本地
                result = saveScanFileToAlbum(context)
            }
            else -> {
                // An unsupported operator posts a failure message but still returns true.
                mExportDocState.postValue(false to "不支持的操作~")
            }
        }
        return result
    }

    /** 开始执行 */
    fun startTranslation(
            context: Context,
            from: ScannerLanguageData?,
            to: ScannerLanguageData?,
    ): Boolean {
        if (from == null || to == null) return false
        if (from == to) return false
        // This guard rejects a new start while the previous helper is still held.
        if (mCurrentExecutor != null) return false
        val imageFile = mCurrentScanFile.value ?: return false
        mCurrentExecutor = ScannerImageTransHelper(
                context, imageFile, from, to
        )
        // The listener posts the result and drops the helper so the next start can proceed;
        // postValue is used because it can be called from any thread.
        mCurrentExecutor?.setTranslateListener(object : ScannerImageTransHelper.TranslateListener {
            override fun onTranslated(ret: Boolean) {
                mTranslateState.postValue(ret)
                mCurrentExecutor = null
            }
        })
        // If the helper is not running right after it is built, the start counts as failed and the
        // reference is dropped. A true result means only that work began, and the outcome arrives
        // through getTranslateState.
        val runStatus = mCurrentExecutor?.isRunning() ?: false
        return if (runStatus) {
            true
        } else {
            mCurrentExecutor = null
            false
        }
    }

    /** 取消翻译 */
    fun cancelTranslation() {
        mCurrentExecutor?.cancel()
        mCurrentExecutor = null
    }

    override fun onCleared() {
        mCurrentExecutor?.cancel()
        mCurrentExecutor = null
        super.onCleared()
    }

    /** 刷新数据 */
    fun loadDocument(documentId: String?) {
        TaskRunner.execute {
            // This runs on TaskRunner, so observers see the scan file later through postValue and
            // not when the method returns.
            mCurrentDocument = DocumentManager.findDocument(documentId)
            val firstScanFile = DocumentManager.getScanFilesByDocument(documentId)?.firstOrNull()
            this@TextTransDetailViewModel.mCurrentScanFile.postValue(firstScanFile)
        }
    }

    fun notifyDocumentChanged(documentId: String?) {
        TaskRunner.execute {
            mCurrentDocument = DocumentManager.findDocument(documentId)
            val firstScanFile = DocumentManager.getScanFilesByDocument(documentId)?.firstOrNull()
            this@TextTransDetailViewModel.mCurrentScanFile.postValue(firstScanFile)
        }
    }

    /** 保存到相册 */
    private fun saveScanFileToAlbum(context: Context): Boolean {
        TaskRunner.execute {
            mCurrentScanFile.value?.getPreferredPath()?.let {
                // The gallery copy keeps the source file's name.
                ImageSaver.copyFileToGallery(it, File(it).name)
                mExportDocState.postValue(true to "已保存到相册~")
            } ?: mExportDocState.postValue(false to null)
        }
        return true
    }

    private class WordExportCallback(
            private val context: Context, private val model: TextTransDetailViewModel
    ) : GenerateWordHelper.ExportListener {
        override fun onComplete(status: Boolean, wordFile: File?) {
            // Success requires both the status flag and a file that exists on disk. The file is
            // shared before success is posted.
            if (status && wordFile?.exists() == true) {
                ShareHelper.shareFile(context, wordFile.absolutePath)
                model.mExportDocState.postValue(true to null)
            } else {
                model.mExportDocState.postValue(false to "导出Word失败~")
            }
        }
    }
}
