/*
 * Recognises page text one page at a time. start fetches an access token, then scanNext walks
 * scanFiles by index: it loads each page picture as base64 on a background task, sends it to
 * recognizeText and, when text comes back, saves it through DocumentManager before moving on. Each
 * step calls the next only from its own callback, so no two pages are in flight at once. finish
 * reports whether recognised counted any page. stop sets stopped and drops the listener, so
 * callbacks that arrive later end quietly.
 */
package com.zalnevan.scanner.module.detail.textscan.helper

import android.content.Context
import android.net.Uri
import app.codes.DocumentManager
import app.logging.AppLogger
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import app.scanner.category.AccessTokenStore
import app.scanner.category.LanguageRepository2
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.remote.objects.ScannerBaiOcrResult
import ext.TaskRunner
import java.io.File

/**
 * Recognises the text of every given page in turn and stores it as the page's ocrResult. The
 * listener hears once, on the main thread: true when at least one page got text.
 */
class TextScanAllExecutor(
    private val context: Context,
    private val scanFiles: List<ScannerScanFileEntity>
) {
    interface CompletionListener {
        fun onScanComplete(success: Boolean)
    }

    private var listener: CompletionListener? = null
    private var index = 0
    private var recognised = 0
    private var stopped = false
    private var started = false

    fun setCompletionListener(listener: CompletionListener?) {
        this.listener = listener
    }

    fun start(): Boolean {
        // A second call, or an empty list, returns false without starting anything. started is
        // never reset, so one executor runs only once.
        if (started || scanFiles.isEmpty()) return false
        started = true
        AccessTokenStore.ensureAccessToken(object : AccessTokenStore.ResultCallback {
            override fun onResult(success: Boolean) {
                val token = AccessTokenStore.getBaiAccessToken()
                // A failed token fetch or an empty token ends the run at once with recognised
                // still 0, so the listener gets false.
                if (!success || token.isNullOrEmpty()) finish() else scanNext(token)
            }
        })
        return true
    }

    fun stop() {
        stopped = true
        listener = null
    }

    private fun scanNext(token: String) {
        // After stop the chain simply ends here, without calling finish.
        if (stopped) return
        // index moves on before the lookup, so each page is taken once. With 3 files, the fourth
        // call reads index 3, gets null and finishes the run.
        val scanFile = scanFiles.getOrNull(index++)
        if (scanFile == null) {
            finish()
            return
        }
        TaskRunner.execute({
            val path = scanFile.filterPath ?: scanFile.getPreferredPath()
            // A page with neither a filtered nor a preferred path yields null in place of the
            // image data.
            if (path.isNullOrEmpty()) null
            else ImageBitmapHelper.encodeToBase64(ImageBitmapHelper.loadBitmapFromUri(context, Uri.fromFile(File(path)), true))
        }) { base64 ->
            ScannerRemoteApi.recognizeText(token, base64, LanguageRepository2.autoLanguage, object : ResultCallback<ScannerBaiOcrResult> {
                override fun onSuccess(data: ScannerBaiOcrResult) {
                    // Pages' lines are joined with newlines, and an entry with null words adds an
                    // empty line. A null wordsResult gives null text.
                    val text = data.wordsResult?.joinToString("\n") { it.words.orEmpty() }
                    // A page with no text is skipped and not counted.
                    if (text.isNullOrEmpty()) {
                        scanNext(token)
                        return
                    }
                    scanFile.ocrResult = text
                    // The page counts as recognised before its save finishes; the next page starts
                    // only after the save.
                    recognised++
                    TaskRunner.execute({ DocumentManager.updateScanFile(scanFile) }) { scanNext(token) }
                }

                override fun onFailure(code: Int, message: String?) {
                    AppLogger.logErrorTagged(TAG, "ocr failure: $code, $message")
                    // A failed page is logged and skipped, and the run goes on with the next one.
                    scanNext(token)
                }
            })
        }
    }

    private fun finish() {
        // A stopped run reports nothing, even when it had recognised pages.
        if (stopped) return
        listener?.onScanComplete(recognised > 0)
    }

    companion object {
        private const val TAG = "TextScanAllExecutor"
    }
}
