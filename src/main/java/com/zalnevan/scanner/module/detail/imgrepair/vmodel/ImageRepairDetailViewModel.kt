/*
 * Holds one document and its first scan file for an image-repair detail screen, and reports
 * results to the UI through three LiveData streams. initializeDocDetail or notifyDocumentChanged
 * loads the document on a background task, stores it and its first scan file, then posts
 * documentState; performOperator needs that scan file to be set first. Repair runs in stages:
 * repairScanFile checks the file, realToImageRepairAction encodes its filter image to Base64 off
 * the main thread, startImageRepair sends it to ScannerRemoteApi, and RepairResultCallback writes
 * the returned image to processPath and posts imageRepairState. Every update uses postValue, so it
 * can be sent from worker threads.
 */
package com.zalnevan.scanner.module.detail.imgrepair.vmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.remote.objects.ScannerImageRepairResult
import java.io.File
import app.logging.AppLogger
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import app.codes.DocumentManager
import ext.TaskRunner

class ImageRepairDetailViewModel : ViewModel() {
    private var currentDocument: ScannerDocumentEntity? = null
    private var currentScanFile: ScannerScanFileEntity? = null

    private val documentState = MutableLiveData<Boolean>()
    /**
     * First is the success flag and second is an optional message for the user; saveToAlbum posts
     * a null message when it has no path.
     */
    private val exportDocState = MutableLiveData<Pair<Boolean, String?>>()
    private val imageRepairState = MutableLiveData<Boolean>()

    fun getCurrentDocument(): ScannerDocumentEntity? = currentDocument

    fun getCurrentScanFile(): ScannerScanFileEntity? = currentScanFile

    fun getDocumentState(): LiveData<Boolean> = documentState

    fun getExportDocState(): LiveData<Pair<Boolean, String?>> = exportDocState

    fun getImageRepairState(): LiveData<Boolean> = imageRepairState

    /**
     * 文档详情操作入口
     */
    fun performOperator(context: Context?, operator: DocumentMoreOperator?): Boolean {
        // This check runs before the when so that shareFile and saveToAlbum can assume a scan file
        // exists; false tells the caller nothing was handled.
        if (context == null || currentScanFile == null || operator == null) {
            return false
        }

        return when (operator) {
            DocumentMoreOperator.SHARE_PICTURE -> shareFile(context)
            DocumentMoreOperator.SAVE_TO_ALBUM -> saveToAlbum(context)
            else -> {
                // Any operator other than share or save posts a failure with an
                // unsupported-operation message, but still returns true because the call was
                // handled.
                exportDocState.postValue(Pair(false, "不支持的操作~"))
                true
            }
        }
    }

    private fun shareFile(context: Context): Boolean {
        // The path is read on the calling thread; a null or empty path skips sharing without
        // posting anything.
        val path = currentScanFile?.getPreferredPath()
        if (!path.isNullOrEmpty()) {
            ShareHelper.shareFile(context, path)
        }
        return false
    }

    private fun saveToAlbum(context: Context): Boolean {
        // The gallery copy runs on a background task and the method returns true at once, so the
        // result arrives later through exportDocState.
        TaskRunner.execute {
            val path = currentScanFile?.getPreferredPath()
            if (!path.isNullOrEmpty()) {
                val file = File(path)
                ImageSaver.copyFileToGallery(path, file.name)
                exportDocState.postValue(Pair(true, "已保存到相册~"))
            } else {
                exportDocState.postValue(Pair(false, null))
            }
        }
        return true
    }

    fun repairScanFile(selectedScanFile: ScannerScanFileEntity?): Boolean {
        // True means the repair was started, not that it succeeded; the outcome is posted later on
        // imageRepairState.
        return if (selectedScanFile != null && selectedScanFile.isProcUnchanged()) {
            // 可以修复
            realToImageRepairAction(selectedScanFile)
            true
        } else {
            false
        }
    }

    private fun realToImageRepairAction(selectedScanFile: ScannerScanFileEntity) {
        TaskRunner.executeForResult(
            {
                val filterPath = selectedScanFile.filterPath
                val processPath = selectedScanFile.processPath
                // Both paths are required: filterPath supplies the image that is encoded, and
                // processPath is where onSuccess later writes the repaired image.
                if (!filterPath.isNullOrEmpty() && !processPath.isNullOrEmpty()) {
                    val scanFileBitmap = ImageBitmapHelper.loadBitmap(filterPath)
                    ImageBitmapHelper.encodeToBase64(scanFileBitmap)
                } else {
                    null
                }
            },
            { base64: String? ->
                if (base64.isNullOrEmpty()) {
                    imageRepairState.postValue(false)
                } else {
                    startImageRepair(selectedScanFile, base64)
                }
            })
    }

    fun initializeDocDetail(documentId: String?) {
        TaskRunner.execute {
            val document = DocumentManager.findDocument(documentId)
            currentDocument = document
            val scanFiles = DocumentManager.getScanFilesByDocument(documentId)
            // firstOrNull leaves currentScanFile null for a null or empty list, which makes
            // performOperator return false.
            currentScanFile = scanFiles?.firstOrNull()
            documentState.postValue(true)
        }
    }

    /**
     * 重新获取文档数据，并对页面进行数据刷新
     *
     * @param documentId  DocumentEntityId
     */
    fun notifyDocumentChanged(documentId: String?) {
        TaskRunner.execute {
            val document = DocumentManager.findDocument(documentId)
            currentDocument = document
            val scanFiles = DocumentManager.getScanFilesByDocument(documentId)
            currentScanFile = scanFiles?.firstOrNull()
            documentState.postValue(true)
        }
    }

    /**
     * 提交图片base64进行修复
     */
    private fun startImageRepair(selectedScanFile: ScannerScanFileEntity, base64: String) {
        // The callback keeps a reference to this view model so it can post to imageRepairState.
        ScannerRemoteApi.repairImage(base64, RepairResultCallback(selectedScanFile, this))
    }

    private class RepairResultCallback(val entity: ScannerScanFileEntity, val model: ImageRepairDetailViewModel) :
        ResultCallback<ScannerImageRepairResult> {

        override fun onFailure(code: Int, message: String?) {
            AppLogger.logErrorTagged(
                "ImageRepairDetailViewModel", "getImageRepairResultWithBaidu error: " + code + ", " + message
            )
            model.imageRepairState.postValue(false)
        }

        override fun onSuccess(data: ScannerImageRepairResult) {
            // The returned image replaces the file at processPath, and the entity is marked and
            // saved before true is posted, so observers that reload see the stored state.
            ImageBitmapHelper.saveBase64ToFile(data.base64, entity.processPath)
            entity.markProcChanged()
            DocumentManager.updateScanFile(entity, false) // 更新数据库
            model.imageRepairState.postValue(true)
        }
    }
}
