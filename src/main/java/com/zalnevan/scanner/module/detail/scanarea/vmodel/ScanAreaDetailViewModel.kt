/*
 * Keeps a document and its first scan file, and runs the share and save-to-album actions on that
 * file. loadDocument must be called first: until currentScanFile is set, handleMoreOperator
 * returns false and does nothing. Saving runs on TaskRunner and reports its result through
 * exportDocState as a success flag paired with a toast message.
 */
package com.zalnevan.scanner.module.detail.scanarea.vmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.codes.DocumentManager
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import ext.TaskRunner
import java.io.File

class ScanAreaDetailViewModel : ViewModel() {

    /**
     * 当前文档
     */
    private var currentDocument: ScannerDocumentEntity? = null

    /**
     * 当前文件
     */
    private var currentScanFile: ScannerScanFileEntity? = null

    fun loadDocument(documentId: String?) {
        currentDocument = DocumentManager.findDocument(documentId)
        // Only the first scan file is kept; a null or empty list leaves currentScanFile null,
        // which turns every operator into a no-op.
        currentScanFile = DocumentManager.getScanFilesByDocument(documentId)?.firstOrNull()
    }

    /**
     *  导出文档状态 boolean:是否成功 String:Toast提示
     */
    private val exportDocState: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()

    fun getCurrentDocument(): ScannerDocumentEntity? {
        return currentDocument
    }

    fun getCurrentScanFile(): ScannerScanFileEntity? {
        return currentScanFile
    }

    fun getExportDocState(): LiveData<Pair<Boolean, String>> {
        return exportDocState
    }

    fun handleMoreOperator(context: Context?, operator: DocumentMoreOperator?): Boolean {
        if (context == null || currentScanFile == null || operator == null) return false
        // Yields true when the outcome arrives through exportDocState (save and unsupported
        // operators), and false for sharing, which posts nothing.
        val isProcess = when (operator) {
            DocumentMoreOperator.SHARE_PICTURE -> sharePicture(context)
            DocumentMoreOperator.SAVE_TO_ALBUM -> saveToAlbum(context)
            else -> {
                exportDocState.postValue(Pair(false, "不支持的操作~"))
                true
            }
        }
        return isProcess
    }

    // 分享图片
    private fun sharePicture(context: Context): Boolean {
        val path = currentScanFile?.getPreferredPath()
        if (!path.isNullOrEmpty()) {
            ShareHelper.shareFile(context, path)
        }
        // Returns false whether or not a path was found; an empty path skips sharing silently.
        return false
    }

    // 保存图片到相册
    private fun saveToAlbum(context: Context): Boolean {
        TaskRunner.execute {
            val path = currentScanFile?.getPreferredPath()
            if (!path.isNullOrEmpty()) {
                val file = File(path)
                val name = file.name
                ImageSaver.copyFileToGallery(path, name)
                // postValue is used because this block runs off the main thread; the path is read
                // inside the task, so it reflects currentScanFile at run time.
                exportDocState.postValue(Pair(true, "已保存到相册~"))
            } else {
                // A missing path reports failure with an empty message.
                exportDocState.postValue(Pair(false, ""))
            }
        }
        return true
    }
}
