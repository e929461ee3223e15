/*
 * Holds the document and scan file being edited on the area-count screen and saves the measured
 * result for them. A caller first passes both entities in with setDocumentAndScanFile.
 * saveAreaCountResult then draws the view, with its result shown, into a bitmap on the main
 * thread. A background task writes that bitmap over the scan file's processed image, stores the
 * result text, points the document cover at that image and saves both. Finally it posts true to
 * saveState for observers. clearEntities calls delete on both entities and drops the references.
 */
package com.zalnevan.scanner.module.imgedit.vmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.widget.ScannerCalAreaImageView
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import app.codes.DocumentManager
import ext.TaskRunner
import java.io.File

class ScannerAreaCountViewModel : ViewModel() {

    /**
     * Only ever set to true, by the background save task after the document is saved; callers see
     * it read-only through getSaveState.
     */
    private val saveState = MutableLiveData<Boolean>()

    private var document: ScannerDocumentEntity? = null
    private var scanFile: ScannerScanFileEntity? = null

    fun clearEntities() {
        scanFile?.delete()
        document?.delete()
        scanFile = null
        document = null
    }

    /**
     * Returns null while the view has no measured size, because a bitmap needs a positive width
     * and height; otherwise it renders the view at that size, so a 1080x1440 view gives a
     * 1080x1440 ARGB_8888 bitmap.
     */
    private fun captureView(view: View): Bitmap? {
        val width = view.measuredWidth
        val height = view.measuredHeight
        if (width <= 0 || height <=  0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    fun getDocument(): ScannerDocumentEntity? {
        return document
    }

    fun getSaveState(): LiveData<Boolean> {
        return saveState
    }

    fun getScanFile(): ScannerScanFileEntity? {
        return scanFile
    }

    //检查是否是特殊模版
    fun isSpecialDocument(): Boolean {
        return document?.type == 16
    }

    fun setDocumentAndScanFile(
        document: ScannerDocumentEntity?,
        scanFile: ScannerScanFileEntity?
    ) {
        this.document = document
        this.scanFile = scanFile
    }

    fun saveAreaCountResult(view: ScannerCalAreaImageView, areaResult: String?) {
        // Posted to the main looper so that toggling showResult and drawing the view happen on the
        // UI thread, whatever thread calls this method.
        Handler(Looper.getMainLooper()).post {
            val filePath = scanFile?.processPath
            var bitmap: Bitmap? = null
            if(filePath != null){
                // The result overlay is switched on only for the capture and switched off right
                // after it, so the on-screen view keeps its normal look.
                view.showResult = true
                bitmap = captureView(view)
                view.showResult = false
            }
            // filePath and bitmap were taken on the main thread, but scanFile and document are
            // read again when this task runs, so they need to stay set until it finishes.
            TaskRunner.execute {
                if(filePath != null){
                    ImageSaver.compressBitmapToFile(bitmap, File(filePath))
                }
                scanFile?.resultInfo = areaResult
                // The cover changes only when a processed path exists; otherwise the document
                // keeps its current cover.
                scanFile?.processPath?.let { document?.coverPath = it }
                scanFile?.markProcChanged()
                // The non-null assertion needs scanFile to still be set at this point, or the task
                // throws before saveState is posted.
                DocumentManager.saveDocument(document, mutableListOf(scanFile!!))
                saveState.postValue(true)
            }
        }
    }
}
