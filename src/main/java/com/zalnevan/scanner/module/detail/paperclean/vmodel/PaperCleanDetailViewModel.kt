/*
 * Backs a screen for one scanned document. It loads the document and its page list on a background
 * task and publishes the list through LiveData, and later calls read that list back through its
 * current value. Watermarking, album saving, PDF sharing and picture sharing all find pages by
 * position in that list, so they see nothing until a load has delivered it. Cleaning runs through
 * one PaperCleanActionExecutor held in a field. Results reach observers as plain booleans or as a
 * success flag with an optional message.
 */
package com.zalnevan.scanner.module.detail.paperclean.vmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.paperclean.helper.PaperCleanActionExecutor
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import app.codes.DocumentManager
import app.export.PdfExporter
import app.storage2.StorageFileNames
import ext.TaskRunner
import app.geometry2.ImageExifHelper
import java.io.File

class PaperCleanDetailViewModel : ViewModel() {

    /**
     * Holds the running clean job; it is cleared when the job reports a result, when start()
     * returns false, or by releaseExecutor.
     */
    private var currentExecutor: PaperCleanActionExecutor? = null

    private val _currentScanFileData = MutableLiveData<List<ScannerScanFileEntity>?>()
    val currentScanFileData: LiveData<List<ScannerScanFileEntity>?> get() = _currentScanFileData

    /**
     * First is success, second an optional message to show; PDF success posts a null message.
     */
    private val _exportDocState = MutableLiveData<Pair<Boolean, String?>>()
    val exportDocState: LiveData<Pair<Boolean, String?>> get() = _exportDocState

    private val _paperCleanState = MutableLiveData<Boolean>()
    val paperCleanState: LiveData<Boolean> get() = _paperCleanState
    private val _paperMarkState = MutableLiveData<Boolean>()
    val paperMarkState: LiveData<Boolean> get() = _paperMarkState


    /**
     * Written from background tasks by the two load methods; while it is null, resolveScanFilePath
     * returns null and the PDF gets no document name.
     */
    var currentDocument: ScannerDocumentEntity? = null
        private set


    /**
     * postValue delivers the list later, so hasScanFile and the export methods still see the
     * previous value (null at first) until the task finishes.
     */
    fun initializeDocDetail(documentId: String?) {
        TaskRunner.execute {
            currentDocument = DocumentManager.findDocument(documentId)
            val scanFiles = DocumentManager.getScanFilesByDocument(documentId)
            _currentScanFileData.postValue(scanFiles)
        }
    }

    /**
     * Repeats the same load, so observers receive a freshly read list and document.
     */
    fun notifyDocumentChanged(documentId: String?) {
        TaskRunner.execute {
            currentDocument = DocumentManager.findDocument(documentId)
            val scanFiles = DocumentManager.getScanFilesByDocument(documentId)
            _currentScanFileData.postValue(scanFiles)
        }
    }


    /**
     * Linear search by recordId over the last delivered list; false when nothing has loaded yet or
     * the list is empty.
     */
    fun hasScanFile(scanFileId: String?): Boolean {
        val listData = _currentScanFileData.value
        if (listData.isNullOrEmpty()) {
            return false
        }
        for (entity in listData) {
            if (entity.recordId == scanFileId) {
                return true
            }
        }
        return false
    }

    /**
     * Keeps only the file name of processPath and places it in the document folder, e.g.
     * processPath "/a/b/p1.jpg" with dirPath "/d" asks fileInDocDir for "p1.jpg" under "/d"; null
     * when the document, its dirPath, the entity or processPath is missing.
     */
    private fun resolveScanFilePath(entity: ScannerScanFileEntity?): String? {
        val doc = currentDocument
        val docPath = doc?.dirPath
        if (docPath == null || entity == null) {
            return null
        }
        val processPath = entity.processPath
        return if (processPath == null) {
            null
        } else StorageFileNames.fileInDocDir(File(processPath).name, File(docPath))?.absolutePath
    }


    /**
     * Returns true only when work was queued; false for a null entity, identical watermark text,
     * or a page whose isProcUnchanged() is true; the image is written later and reported through
     * paperMarkState.
     */
    fun changeWaterMark(entity: ScannerScanFileEntity?, waterMark: String?): Boolean {
        if (entity == null) {
            return false
        }
        if (entity.wmarkText == waterMark) {
            return false;
        }
        if (entity.isProcUnchanged()) {
            return false
        }
        TaskRunner.execute {
            // The target path is computed once and stored on the entity, so later text changes
            // write to the same file.
            if (entity.wmarkPath.isNullOrEmpty()) {
                entity.wmarkPath = resolveScanFilePath(entity)
            }
            ImageExifHelper.applyWatermark(entity.processPath, entity.wmarkPath, waterMark)
            entity.wmarkText = waterMark
            DocumentManager.updateScanFile(entity, false)
            _paperMarkState.postValue(true)
        }
        return true
    }

    /**
     * With an entity, only that page is sent; without one, every loaded page with
     * isProcUnchanged() true is collected, e.g. three pages with one already processed sends two.
     * Returns false if nothing qualifies, the list is not loaded, or start() fails.
     */
    fun startPaperClean(context: Context, entity: ScannerScanFileEntity? = null): Boolean {
        val willScanFiles: MutableList<ScannerScanFileEntity> = ArrayList<ScannerScanFileEntity>()
        if (entity != null) {
            willScanFiles.add(entity)
        } else {
            val listData = _currentScanFileData.value ?: return false
            for (tmpEnt in listData) {
                if (tmpEnt.isProcUnchanged()) {
                    willScanFiles.add(tmpEnt)
                }
            }
        }
        if (willScanFiles.isEmpty()) {
            return false
        }
        currentExecutor = PaperCleanActionExecutor(context, willScanFiles)
        currentExecutor?.setCallback(object : PaperCleanActionExecutor.Callback {
            override fun onResult(success: Boolean) {
                // postValue works from any thread; clearing the field lets the next call build a
                // fresh executor.
                _paperCleanState.postValue(success)
                currentExecutor = null
            }
        })
        val result = currentExecutor?.start() ?: false
        if (!result) {
            currentExecutor = null
        }
        return result
    }


    /**
     * Releases the running executor, if any, and drops the reference.
     */
    fun releaseExecutor() {
        currentExecutor?.release()
        currentExecutor = null
    }

    /**
     * Sorts the caller's list in place; positions outside the list and empty paths are skipped,
     * and the success message is posted whatever number of files was copied. Returns true before
     * the copies run.
     */
    private fun saveAllToAlbum(context: Context, selectPositions: MutableList<Int>): Boolean {
        TaskRunner.execute {
            // handle the selected pages in ascending order
            selectPositions.sort()
            val dataSource = _currentScanFileData.value
            val waitSaveFiles = selectPositions.map {
                dataSource?.getOrNull(it)?.getPreferredPath()
            }.filterNotNull().filter { it.isNotEmpty() }
            for (path in waitSaveFiles) {
                val fileName = File(path).name
                ImageSaver.copyFileToGallery(path, fileName)
            }
            _exportDocState.postValue(Pair(true, "已保存到相册~"))
        }
        return true;
    }

    /**
     * The first lambda builds the PDF in the background and the second receives the file; success
     * posts (true, null) before opening the share sheet, while a null or missing file posts a
     * failure message.
     */
    private fun shareAsPdf(context: Context, selectPositions: MutableList<Int>): Boolean {
        TaskRunner.executeThen<File?>({
            // handle the selected pages in ascending order
            selectPositions.sort()
            val dataSource = _currentScanFileData.value
            val waitGenFiles = selectPositions.map {
                dataSource?.getOrNull(it)
            }.filterNotNull()

            PdfExporter.exportPdf(waitGenFiles, currentDocument?.name)
        }, { file ->
            if (file != null && file.exists()) {
                _exportDocState.postValue(Pair(true, null))
                ShareHelper.shareFile(context, file.absolutePath)
            } else {
                _exportDocState.postValue(Pair(false, "导出PDF失败"))
            }
        })
        return true
    }

    /**
     * Unlike the other two exports, this runs on the calling thread; exactly one path uses
     * shareFile, any other count uses shareFiles. Always returns false.
     */
    private fun shareSelectedPictures(context: Context, selectPositions: MutableList<Int>): Boolean {
        // handle the selected pages in ascending order
        selectPositions.sort()
        val dataSource = _currentScanFileData.value
        val waitGenFiles: MutableList<String> = selectPositions.map {
            dataSource?.getOrNull(it)
        }.filterNotNull().map {
            it.getPreferredPath()
        }.filterNotNull().toMutableList()

        if (waitGenFiles.size == 1) {
            ShareHelper.shareFile(context, waitGenFiles.first())
        } else {
            ShareHelper.shareFiles(context, waitGenFiles)
        }
        return false
    }


    /**
     * Null context, null or empty positions, or a null operator return false without posting
     * anything; an unlisted operator posts a failure message and returns true. The known operators
     * return their helper's result: true for album and PDF, false for picture sharing.
     */
    fun executeOperator(
        context: Context?,
        selectPositions: MutableList<Int>?,
        operator: DocumentMoreOperator?
    ): Boolean {
        if (context == null || selectPositions.isNullOrEmpty() || operator == null) {
            return false
        }
        return when (operator) {
            DocumentMoreOperator.SAVE_TO_ALBUM -> saveAllToAlbum(context, selectPositions)
            DocumentMoreOperator.EXPORT_PDF -> shareAsPdf(context, selectPositions)
            DocumentMoreOperator.SHARE_PICTURE -> shareSelectedPictures(context, selectPositions)
            else -> {
                _exportDocState.postValue(Pair(false, "不支持的操作~"))
                true
            }
        }
    }
}
