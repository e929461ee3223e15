/*
 * Loads a document record and its scan files on a background task, then publishes the document's
 * merge path through mergeFilePath. Menu actions sent to performOperator all work on that merge
 * path: copying it to the gallery, exporting it as a one-page PDF and sharing that, or sharing the
 * image itself. Outcomes reach the screen through exportDocState. Until a load has finished,
 * mCurrentDocument is null and the three file actions return false without doing anything.
 */
package com.zalnevan.scanner.module.detail.paircard.vmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.codes.DocumentManager
import app.export.PdfExporter

import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator

import ext.TaskRunner

import java.io.File
import java.util.ArrayList

class PairCardDetailViewModel : ViewModel() {

    /**
     * 文档记录
     * */
    private var mCurrentDocument: ScannerDocumentEntity? = null
    /**
     * Null until startToInitializeDocDetail or startToNotifyDocumentChanged has run its background
     * lookup.
     */
    val currentDocument: ScannerDocumentEntity?
        get() = mCurrentDocument

    /**
     * 扫描图片列表
     * */
    private var mCurrentScanFileData: List<ScannerScanFileEntity>? = null

    /**
     * 导出文档状态
     * */
    private val mExportDocState: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData()
    /**
     * First is a success flag, second a message for the user; true with a null message means the
     * PDF export worked and sharing has started.
     */
    val exportDocState: LiveData<Pair<Boolean, String?>>
        get() = mExportDocState

    /**
     * 合并文件路径
     * */
    private val mMergeFilePath: MutableLiveData<String?> = MutableLiveData()
    val mergeFilePath: LiveData<String?>
        get() = mMergeFilePath

    /**
     * 判断文档是否包含扫描文件
     * */
    fun hasScanFile(scanFileId: String?): Boolean {
        // Keeps a local copy so the null check and the loop read the same list, even if a reload
        // replaces the field.
        val scanFiles = mCurrentScanFileData
        // Before loading, or for a document with no scans, every id gives false.
        if (scanFiles == null || scanFiles.isEmpty()) {
            return false
        }
        for (scanFile in scanFiles) {
            // Matches by equality, so a null scanFileId matches only a scan file whose recordId is
            // null.
            if (scanFile.recordId == scanFileId) {
                return true
            }
        }

        return false
    }

    /**
     * 执行按钮命令
     * */
    fun performOperator(context: Context?, operator: DocumentMoreOperator?): Boolean {
        // Returns true when the operator was started or rejected with a message, and false when
        // nothing was done.
        if (context == null || operator == null) {
            return false
        }

        return when (operator) {
            DocumentMoreOperator.SAVE_TO_ALBUM -> startToSaveAllScanFileToAlbum(context)
            DocumentMoreOperator.EXPORT_PDF -> startToShareWithPDF(context)
            DocumentMoreOperator.SHARE_PICTURE -> sharePicture(context)
            else -> {
                // Unlisted operators are reported as unsupported but still count as handled.
                mExportDocState.postValue(Pair(false, "不支持的操作~"))
                true
            }
        }
    }

    /**
     * 保存全部相册
     * */
    private fun startToSaveAllScanFileToAlbum(context: Context): Boolean {
        val filePath = mCurrentDocument?.mergePath
        if (filePath.isNullOrEmpty()) {
            return false
        }
        // The copy runs off the main thread, and the success message is posted only after
        // copyFileToGallery returns.
        TaskRunner.runInBackground {
            val mergeFile = File(filePath)
            // The gallery copy keeps the merged file's own name; for example, "/x/card.jpg" is
            // saved as "card.jpg".
            val fileName = mergeFile.name
            ImageSaver.copyFileToGallery(filePath, fileName)
            mExportDocState.postValue(Pair(true, "已保存到相册~"))
        }
        return true
    }

    /**
     * 分享图片
     */
    private fun sharePicture(context: Context): Boolean {
        val documentPath = mCurrentDocument?.mergePath
        if (documentPath.isNullOrEmpty()) {
            return false
        }
        ShareHelper.shareFile(context, documentPath)
        return false
    }

    /**
     * 分享合并文档为PDF格式
     * */
    private fun startToShareWithPDF(context: Context): Boolean {
        val filePath = mCurrentDocument?.mergePath
        if (filePath.isNullOrEmpty()) {
            return false
        }
        // Wraps the merged image in a new scan file whose filterPath is the merge path, so the PDF
        // has exactly one page and is named after the document.
        TaskRunner.runInBackgroundForResult<File>({
            val scanFiles: MutableList<ScannerScanFileEntity> = ArrayList()
            val scanFile = DocumentManager.createScanFile()
            scanFile.filterPath = filePath
            scanFiles.add(scanFile)
            return@runInBackgroundForResult PdfExporter.exportPdf(scanFiles, mCurrentDocument?.name)
        }, { file: File? ->
            if (file != null && file.exists()) {
                mExportDocState.postValue(Pair(true, null))
                // Sharing runs in the result callback, using the context captured when the action
                // was started.
                ShareHelper.shareFile(context, file.absolutePath)
            } else {
                mExportDocState.postValue(Pair(false, "导出PDF失败"))
            }
        })
        return true
    }

    /**
     * 加载文档
     * */
    fun startToInitializeDocDetail(documentId: String?) {
        // Both fields are replaced on the background task; observers of mergeFilePath learn the
        // load is done when the post arrives.
        TaskRunner.runInBackground {
            mCurrentDocument = DocumentManager.findDocument(documentId)
            mCurrentScanFileData = DocumentManager.getScanFilesByDocument(documentId)
            mMergeFilePath.postValue(mCurrentDocument?.mergePath)
        }
    }

    /**
     * 文档更改了
     * */
    fun startToNotifyDocumentChanged(documentId: String?) {
        // Repeats the load for the given id, so later actions use the changed merge path.
        TaskRunner.runInBackground {
            mCurrentDocument = DocumentManager.findDocument(documentId)
            mCurrentScanFileData = DocumentManager.getScanFilesByDocument(documentId)
            mMergeFilePath.postValue(mCurrentDocument?.mergePath)
        }
    }
}
