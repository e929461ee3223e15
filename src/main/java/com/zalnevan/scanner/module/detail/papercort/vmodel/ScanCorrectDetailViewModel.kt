/*
 * Backs a paper-correction detail screen by holding one document and its scan file, either bound
 * directly and persisted through DocumentManager, or loaded by id with stored result JSON
 * re-parsed. A remote correction of the scan file's filter image writes its JSON back onto the
 * scan file, splits the items into right and wrong lists, and publishes both as one pair through
 * stateData, with null posted when a request yields nothing usable. Wrong items can be cropped out
 * of a lazily decoded OpenCV Mat that is released in onCleared. A rendered view can be shared or
 * saved to the gallery, with outcomes reported through exportDocState. bindDocument or
 * loadDocument must run first, since the other calls return false or null without a scan file.
 */
package com.zalnevan.scanner.module.detail.papercort.vmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import calculator.ExpressionEvaluator
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.remote.objects.PaperCorrectInfo
import com.zalnevan.scanner.module.remote.objects.ScannerCorrectResult
import com.zalnevan.scanner.module.remote.objects.ScannerPaperCorrect
import app.codes.DocumentManager
import app.geometry2.ImageExifHelper
import java.text.DecimalFormat
import json.GsonHelper
import app.logging.AppLogger
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs
import app.document.DocumentDirs
import ext.TaskRunner

class ScanCorrectDetailViewModel : ViewModel() {

    /**
     * 错题批改任务状态数据
     */
    private val stateData = MutableLiveData<Pair<List<PaperCorrectInfo>, List<PaperCorrectInfo>>?>()

    /**
     * First value is the success flag; second is a message for the user, or null.
     */
    private val exportDocState = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * These two list instances are the ones placed in every posted pair and returned by the
     * getters, so classifyResult refilling them changes what earlier observers hold as well.
     */
    private val rightData = mutableListOf<PaperCorrectInfo>()
    private val wrongData = mutableListOf<PaperCorrectInfo>()

    /**
     * Keeps up to nine fraction digits and drops trailing zeros, so 2.5 formats as "2.5" and 3.0
     * as "3".
     */
    private val decimalFormat = DecimalFormat("#.#########")

    /**
     * Only suppresses posting to stateData; a cancelled request still saves its result onto the
     * scan file.
     */
    private var cancelCurrent = false
    /**
     * Decoded from filterPath on the first crop and reused by later crops.
     */
    private var sourceMat: Mat? = null

    private var currentDocument: ScannerDocumentEntity? = null
    private var currentScanFile: ScannerScanFileEntity? = null

    /**
     * 是否通过文档 id 加载的数据
     */
    private var fromDetail = false

    /**
     * 绑定文档信息
     */
    fun bindDocument(document: ScannerDocumentEntity?, scanFile: ScannerScanFileEntity?) {
        currentDocument = document
        currentScanFile = scanFile
        fromDetail = false
        if (document != null && scanFile != null) {
            // Persisting here lets the later updateScanFile call in startPaperCorrect find the
            // scan file already stored.
            DocumentManager.saveDocument(document, listOf(scanFile), true)
        }
    }

    /**
     * 加载文档
     */
    fun loadDocument(docId: String?) {
        currentDocument = DocumentManager.findDocument(docId)
        // Only the first scan file of the document is used.
        currentScanFile = DocumentManager.getScanFilesByDocument(docId)?.firstOrNull()
        fromDetail = true
        currentScanFile?.resultInfo?.let { resultInfo ->
            runCatching {
                val paperCorrect = GsonHelper.gson.fromJson(resultInfo, ScannerPaperCorrect::class.java)
                classifyResult(paperCorrect)
                stateData.postValue(Pair(rightData, wrongData))
            }
        }
    }

    /**
     * 错题批改结果是否为空
     */
    fun isCorrectResultEmpty(): Boolean = currentScanFile?.resultInfo.isNullOrEmpty()

    /**
     * 开始智能错题批改
     */
    fun startPaperCorrect(): Boolean {
        // Returning false tells the caller no request was sent; true only means the request went
        // out, and the outcome arrives later through stateData.
        val filterPath = currentScanFile?.filterPath
        if (filterPath.isNullOrEmpty()) return false
        cancelCurrent = false
        ScannerRemoteApi.correctImage(filterPath, object : ResultCallback<ScannerCorrectResult> {
            override fun onSuccess(data: ScannerCorrectResult) {
                AppLogger.logErrorTagged(
                    TAG,
                    "startToPaperCorrect: ${data.code}, ${data.message}, ${data.traceId}"
                )
                val result = data.result
                if (result.isNullOrEmpty()) {
                    if (!cancelCurrent) stateData.postValue(null)
                    return
                }
                val paperCorrect = GsonHelper.gson.fromJson(result, ScannerPaperCorrect::class.java)
                if (paperCorrect == null) {
                    if (!cancelCurrent) stateData.postValue(null)
                    return
                }
                // Stored before classifying, so a later loadDocument for this document can rebuild
                // both lists without another request.
                currentScanFile?.resultInfo = data.result
                DocumentManager.updateScanFile(currentScanFile, false)
                classifyResult(paperCorrect)
                if (!cancelCurrent) {
                    stateData.postValue(Pair(rightData, wrongData))
                }
            }

            override fun onFailure(code: Int, message: String?) {
                AppLogger.logErrorTagged(TAG, "startToPaperCorrect: failure, $code, $message")
                if (!cancelCurrent) stateData.postValue(null)
            }
        })
        return true
    }

    /**
     * 格式化
     */
    fun formatScript(scriptInfo: String?): String? {
        // Null or empty input gives "NaN", while any exception during evaluation gives null.
        if (scriptInfo.isNullOrEmpty()) return "NaN"
        return runCatching {
            var originText = scriptInfo.trim().replace(" ", "")
            // Only the text before the first '=' is kept, and the right side is replaced by the
            // computed value. For " 3 + 4 = 8", removing spaces gives "3+4=8" and cutting gives
            // "3+4"; if evaluate returns 7.0, the result is "3+4=7", output as "3 + 4 = 7 " with a
            // space after each character.
            val equalsIndex = originText.indexOf("=")
            if (equalsIndex >= 0) {
                originText = originText.substring(0, equalsIndex)
            }
            val result = originText + "=" + decimalFormat.format(ExpressionEvaluator.evaluate(originText))
            buildString { result.forEach { c -> append(c).append(" ") } }
        }.getOrNull()
    }

    /**
     * 截取错题
     */
    fun cropCorrectBitmap(correctInfo: PaperCorrectInfo): Bitmap? {
        // Returns null unless a filter path exists, the item has exactly four points and no step
        // throws.
        if (currentScanFile?.filterPath.isNullOrEmpty()) return null
        return runCatching {
            if (sourceMat == null) {
                sourceMat = Imgcodecs.imread(currentScanFile?.filterPath)
            }
            sourceMat?.let { matOrigin ->
                correctInfo.points?.takeIf { it.size == 4 }?.let { points ->
                    val newMat = ImageExifHelper.perspectiveCrop(matOrigin, points)
                    val bitmap = Bitmap.createBitmap(newMat.cols(), newMat.rows(), Bitmap.Config.ARGB_8888)
                    Utils.matToBitmap(newMat, bitmap)
                    // The cropped Mat's pixels are already copied into the bitmap, so its native
                    // memory can be freed at once.
                    newMat.release()
                    bitmap
                }
            }
        }.getOrNull()
    }

    /**
     * 分享图片
     */
    private fun shareImage(context: Context, target: View): Boolean {
        // Capture and compression run in the background; the second lambda receives the saved
        // path, and a null or empty path is reported as a failure.
        TaskRunner.runInBackgroundWithResult({
            val bitmap = captureView(target)
            val picFile = DocumentDirs.sharePictureFile()
            ImageSaver.compressBitmapToFile(bitmap, picFile)
            picFile?.absolutePath
        }) { filePath ->
            if (filePath.isNullOrEmpty()) {
                exportDocState.postValue(Pair(false, "分享失败~"))
            } else {
                ShareHelper.shareFile(context, filePath)
                exportDocState.postValue(Pair(true, null))
            }
        }
        // Returns at once; the share outcome is posted later.
        return true
    }

    /**
     * 保存到系统相册
     */
    private fun saveToAlbum(context: Context, target: View): Boolean {
        TaskRunner.runInBackground {
            val bitmap = captureView(target)
            ImageSaver.saveBitmapToGallery(bitmap)
            // Success is posted as soon as saveBitmapToGallery returns, without inspecting its
            // outcome.
            exportDocState.postValue(Pair(true, "已保存到相册~"))
        }
        return true
    }

    /**
     * 执行更多操作
     */
    fun performMoreOperator(context: Context?, operator: DocumentMoreOperator?, anchor: View): Boolean {
        // An unsupported operator still returns true after posting a failure message, so true
        // means the operator was handled, not that it succeeded.
        if (context == null || currentScanFile == null || operator == null) return false
        return when (operator) {
            DocumentMoreOperator.SHARE_PICTURE -> { shareImage(context, anchor) }
            DocumentMoreOperator.SAVE_TO_ALBUM -> { saveToAlbum(context, anchor) }
            else -> {
                exportDocState.postValue(Pair(false, "不支持的操作~"))
                return true
            }
        }
    }

    /**
     * Relies on the view having been measured; an unmeasured view has zero size and yields null. A
     * 1080×1920 view becomes an ARGB_8888 bitmap of 1080 × 1920 × 4 = 8,294,400 bytes.
     */
    private fun captureView(target: View): Bitmap? {
        val bmpWidth = target.measuredWidth
        val bmpHeight = target.measuredHeight
        if (bmpWidth <= 0 || bmpHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888)
        target.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onCleared() {
        // Mat memory is native and is not reclaimed by garbage collection, so it is released when
        // the ViewModel is destroyed.
        sourceMat?.release()
    }

    // 将批改的结果按 正确错误 两个进行分类，并分别保存
    private fun classifyResult(paperCorrect: ScannerPaperCorrect?) {
        // Clearing first keeps repeated calls from accumulating items; null or empty infos leave
        // both lists empty.
        rightData.clear()
        wrongData.clear()
        val infos = paperCorrect?.infos
        if (infos.isNullOrEmpty()) return
        infos.forEach { info ->
            if (info.isRight()) {
                rightData.add(info)
            } else {
                wrongData.add(info)
            }
        }
    }

    companion object {
        private const val TAG = "ScanCorrectDetailViewModel"
    }

    /**
     * Does not abort the network call; the flag is cleared again by the next startPaperCorrect.
     */
    fun markCancelled() {
        cancelCurrent = true
    }

    fun getDocument(): ScannerDocumentEntity? {
        return currentDocument
    }

    fun getExportStateLiveData(): LiveData<Pair<Boolean, String?>> {
        return exportDocState
    }

    fun getRightList(): List<PaperCorrectInfo> {
        return rightData
    }

    fun getWrongList(): List<PaperCorrectInfo> {
        return wrongData
    }

    fun getScanFile(): ScannerScanFileEntity? {
        return currentScanFile
    }

    fun getStateLiveData(): LiveData<Pair<List<PaperCorrectInfo>, List<PaperCorrectInfo>>?> {
        return stateData
    }

    /**
     * Out-of-range positions such as -1 or the list size return null instead of throwing.
     */
    fun getWrongDataAt(position: Int): PaperCorrectInfo? {
        return wrongData.getOrNull(position)
    }
}
