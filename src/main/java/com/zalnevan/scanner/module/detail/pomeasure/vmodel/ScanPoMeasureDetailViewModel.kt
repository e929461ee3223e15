/*
 * Holds one document and its first scan file for a detail screen, and runs menu actions on that
 * file. Call loadDocument before handleOperator, which returns false while no scan file is loaded.
 * Saving to the gallery runs on TaskRunner and reports a (success, message) pair through the
 * export LiveData; sharing calls ShareHelper directly and posts nothing.
 */
package com.zalnevan.scanner.module.detail.pomeasure.vmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import app.codes.DocumentManager
import java.io.File
import ext.TaskRunner

class ScanPoMeasureDetailViewModel : ViewModel() {

    private var currentDocument: ScannerDocumentEntity? = null
    private var currentScanFile: ScannerScanFileEntity? = null

    /**
     * First is the success flag, second an optional message; it is set with postValue so
     * background tasks can update it.
     */
    private val exportDocState = MutableLiveData<Pair<Boolean, String?>>()

    fun getDocument(): ScannerDocumentEntity? {
        return currentDocument
    }

    fun getScanFile(): ScannerScanFileEntity? {
        return currentScanFile
    }

    fun getExportState(): LiveData<Pair<Boolean, String?>> {
        return exportDocState
    }

    fun loadDocument(documentId: String?) {
        currentDocument = DocumentManager.findDocument(documentId)
        // Only the first scan file is kept; it is null when the document has none.
        currentScanFile = DocumentManager.getScanFilesByDocument(documentId)?.firstOrNull()
    }

    /**
     * Returns true when an outcome is posted to the export state, and false otherwise.
     */
    fun handleOperator(context: Context?, operator: DocumentMoreOperator?): Boolean {
        if (context == null || currentScanFile == null || operator == null) return false
        when(operator) {
            DocumentMoreOperator.SAVE_TO_ALBUM -> {
                return saveToAlbum(context)
            }
            DocumentMoreOperator.SHARE_PICTURE -> {
                return sharePicture(context)
            }
            else -> {
                exportDocState.postValue(Pair(false, "不支持的操作~"))
                return true
            }
        }
    }

    private fun sharePicture(context: Context): Boolean {
        val filePath = currentScanFile?.getPreferredPath()
        if (!filePath.isNullOrEmpty()) {
            ShareHelper.shareFile(context, filePath)
        }
        // Returns false even after a share starts, because no export state is posted.
        return false
    }

    private fun saveToAlbum(context: Context): Boolean {
        // The path is read inside the task, so a loadDocument call made before the task runs
        // changes which file is saved.
        TaskRunner.execute {
            val path = currentScanFile?.getPreferredPath()
            if (!path.isNullOrEmpty()) {
                val file = File(path)
                ImageSaver.copyFileToGallery(path, file.name)
                exportDocState.postValue(Pair(true, "已保存到相册~"))
            } else {
                // A missing path posts failure with no message.
                exportDocState.postValue(Pair(false, null))
            }
        }
        return true
    }

}
