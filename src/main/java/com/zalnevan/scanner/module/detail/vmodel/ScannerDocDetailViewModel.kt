/*
 * Holds the state behind a document detail screen: the open document and its scan files, read on a
 * background runner and published through LiveData. A caller first runs
 * startToInitializeDocDetail, or startToNotifyDocumentChanged after edits, because every page
 * operation picks pages by index from the last posted list. performOperator sends menu actions to
 * saving to the gallery, PDF export or picture sharing. Save and export outcomes arrive as a
 * success flag with an optional message. Text recognition loads a page's filtered bitmap off the
 * main thread and hands it to a recognizer helper, whose results are exposed as LiveData.
 */
package com.zalnevan.scanner.module.detail.vmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ext.TaskRunner as ThreadUtil
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper as FileShareHelper
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.module.basetool.helpers.ScannerImageToTextHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import java.io.File
import app.codes.DocumentManager as ScanFileRepository
import app.export.PdfExporter

class ScannerDocDetailViewModel : ViewModel() {

    private val mCurrentScanFileData = MutableLiveData<MutableList<ScannerScanFileEntity>?>()
    /**
     * First is success; second is an optional message to show, which is null after a successful
     * PDF export.
     */
    private val mExportDocState = MutableLiveData<Pair<Boolean, String?>>()
    private val mImageToTextHelper = ScannerImageToTextHelper()

    /**
     * Written on the runner by both load methods; it stays null until the first load finishes, and
     * a PDF export made before then gets a null title.
     */
    private var mCurrentDocument: ScannerDocumentEntity? = null

    fun getCurrentDocument(): ScannerDocumentEntity? = mCurrentDocument

    fun getScanFiles(): LiveData<MutableList<ScannerScanFileEntity>?>  = mCurrentScanFileData

    fun getExportDocState() : LiveData<Pair<Boolean, String?>> = mExportDocState

    fun getImageToTextResult() = mImageToTextHelper.resultLiveData

    fun releaseImageToText() = mImageToTextHelper.release()

    /**
     * Returns false when no list has been posted yet or the list is empty; a null id matches only
     * a file whose recordId is also null.
     */
    fun hasScanFile(scanFileId: String?): Boolean {
        val files = mCurrentScanFileData.value
        if (files.isNullOrEmpty()) return false
        files.forEach {
            if (it.recordId == scanFileId) {
                return true
            }
        }
        return false
    }

    fun performOperator(
        context: Context?, selectPositions: MutableList<Int>?,
        operator: DocumentMoreOperator?
    ): Boolean {
        // A missing context, an empty selection or a null operator returns false without posting
        // any state; otherwise the chosen handler's result is returned.
        if (context == null || selectPositions.isNullOrEmpty() || operator == null) return false
        return when (operator) {
            DocumentMoreOperator.SAVE_TO_ALBUM -> {
                startToSaveAllScanFileToAlbum(context, selectPositions)
            }

            DocumentMoreOperator.EXPORT_PDF -> {
                startToShareWithPDF(context, selectPositions)
            }

            DocumentMoreOperator.SHARE_PICTURE -> {
                sharePictures(context, selectPositions)
            }

            else -> {
                // Any other operator posts a failure message but still returns true.
                mExportDocState.postValue(Pair(false, "不支持的操作~"))
                true
            }
        }
    }

    fun startToInitializeDocDetail(documentId: String?) {
        ThreadUtil.execute {
            // Both load methods do the same work; the new list reaches observers, and the value
            // read by page operations, only once postValue is delivered on the main thread.
            val document = ScanFileRepository.findDocument(documentId)
            mCurrentDocument = document
            val scanFileList = ScanFileRepository.getScanFilesByDocument(documentId)
            mCurrentScanFileData.postValue(scanFileList)
        }
    }

    fun startToNotifyDocumentChanged(documentId: String?) {
        ThreadUtil.execute {
            val document = ScanFileRepository.findDocument(documentId)
            mCurrentDocument = document
            val scanFileList = ScanFileRepository.getScanFilesByDocument(documentId)
            mCurrentScanFileData.postValue(scanFileList)
        }
    }

    private fun startToSaveAllScanFileToAlbum(ctx: Context, selectedIndex: MutableList<Int>): Boolean {
        ThreadUtil.execute {
            // handle the selected pages in document order
            selectedIndex.sort()
            // Indices are positions in this list, so they go stale if the list is reposted between
            // selection and saving.
            val docFiles = mCurrentScanFileData.value
            selectedIndex.forEach {
                val file = docFiles?.getOrNull(it)
                // Pages with no preferred path are skipped, and each copy keeps its source file
                // name, so a page at /a/p1.jpg is saved as p1.jpg.
                if (file?.getPreferredPath().isNullOrEmpty()) return@forEach
                val sourceFile = File(file!!.getPreferredPath()!!)
                val fileName = sourceFile.name
                ImageSaver.copyFileToGallery(file.getPreferredPath(), fileName)
            }
            // Success is posted once after the loop, even when every selected page was skipped.
            mExportDocState.postValue(Pair(true, "已保存到相册~"))
        }
        // Returns at once while the copying continues on the runner.
        return true
    }

    fun startToScanImageToText(context: Context, sf: ScannerScanFileEntity, tag: Int = 0) {
        ThreadUtil.executeWithResult({
            // A page without a filtered image gives a null result from the background step, so no
            // bitmap is loaded.
            if (sf.filterPath.isNullOrEmpty()) return@executeWithResult null
            val pictureFile = File(sf.filterPath!!)
            ImageBitmapHelper.loadBitmapFromUri(context, Uri.fromFile(pictureFile), true)
        }, {
            // The tag is passed unchanged to the recognizer together with the bitmap.
            mImageToTextHelper.startToRecognize(it, tag)
        })
    }

    private fun sharePictures(ctx: Context, selectedIndex: MutableList<Int>): Boolean {
        // Sorting changes the caller's list in place, so pages are shared in document order;
        // out-of-range indices and pages without a path are dropped.
        selectedIndex.sort()
        val scannerFiles = mCurrentScanFileData.value
        val fileArray = arrayListOf<String>()
        selectedIndex.forEach {
            scannerFiles?.getOrNull(it)?.getPreferredPath()?.let { path ->
                fileArray.add(path)
            }
        }
        // Exactly one path uses the single-file share; any other count, including zero, goes to
        // shareFiles.
        if (fileArray.size == 1) {
            FileShareHelper.shareFile(ctx, fileArray.first())
        } else {
            FileShareHelper.shareFiles(ctx, fileArray)
        }
        return false
    }

    private fun startToShareWithPDF(ctx: Context, selectedIndex: MutableList<Int>): Boolean {
        ThreadUtil.executeWithResult({
            // Gathering the pages and building the PDF both run on the runner, and the callback
            // receives the produced File.
            selectedIndex.sort()
            val scannerFiles = mCurrentScanFileData.value
            val fileArray = arrayListOf<ScannerScanFileEntity>()
            selectedIndex.forEach {
                scannerFiles?.getOrNull(it)?.let { file ->
                    fileArray.add(file)
                }
            }
            var docTitle = mCurrentDocument?.name
            return@executeWithResult PdfExporter.exportPdf(fileArray, docTitle)
        }) {
            // A null result or a file missing on disk posts a failure; otherwise success is posted
            // with no message before sharing starts.
            if (it == null || !it.exists()) {
                mExportDocState.postValue(Pair(false, "导出PDF失败"))
            } else {
                mExportDocState.postValue(Pair(true, null))
                FileShareHelper.shareFile(ctx, it.absolutePath)
            }
        }
        return true
    }

}
