/*
 * Takes a fixed list of scan files and, after getting an access token, cleans them one after
 * another. For each page it loads the picture, encodes it as Base64 in a TaskRunner task, sends it
 * to ScannerRemoteApi.cleanPaper, and saves the returned image into the page's entry. Each step
 * calls cleanNext again when it ends, so pages never overlap and index and failures change one
 * step at a time. start works once per instance; release stops the chain at its next step and
 * drops the callback.
 */
package com.zalnevan.scanner.module.detail.paperclean.helper

import android.content.Context
import android.net.Uri
import app.codes.DocumentManager
import app.logging.AppLogger
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import app.scanner.category.AccessTokenStore
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.remote.objects.ScannerPaperCleanResult
import ext.TaskRunner
import java.io.File

/**
 * Removes the handwriting from each page in turn, writing the cleaned picture as the page's
 * processPath. The callback hears once, on the main thread: true when every page was cleaned.
 */
class PaperCleanActionExecutor(
    private val context: Context,
    private val scanFiles: List<ScannerScanFileEntity>
) {
    interface Callback {
        fun onResult(success: Boolean)
    }

    private var callback: Callback? = null
    /**
     * Next position in scanFiles, advanced before each page is handled, so it moves past the end
     * when the chain finishes.
     */
    private var index = 0
    /**
     * Counts pages whose send or save failed. Any count above zero makes the result false: for
     * example, three pages with one failure report false even though two were saved.
     */
    private var failures = 0
    private var released = false
    private var started = false

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun start(): Boolean {
        // A second call, or an empty list, returns false and the callback is never called.
        if (started || scanFiles.isEmpty()) return false
        started = true
        AccessTokenStore.ensureAccessToken(object : AccessTokenStore.ResultCallback {
            override fun onResult(success: Boolean) {
                val token = AccessTokenStore.getBaiAccessToken()
                // A failed token request or an empty token ends the run at once as a failure.
                if (!success || token.isNullOrEmpty()) finish(false) else cleanNext(token)
            }
        })
        return true
    }

    fun release() {
        released = true
        callback = null
    }

    private fun cleanNext(token: String) {
        if (released) return
        // getOrNull past the end gives null, which is how the chain knows every page has been
        // handled.
        val scanFile = scanFiles.getOrNull(index++)
        if (scanFile == null) {
            finish(failures == 0)
            return
        }
        TaskRunner.execute({
            // Uses filterPath first and falls back to getPreferredPath; a page with neither path
            // yields null.
            val path = scanFile.filterPath ?: scanFile.getPreferredPath()
            if (path.isNullOrEmpty()) null
            else ImageBitmapHelper.encodeToBase64(ImageBitmapHelper.loadBitmapFromUri(context, Uri.fromFile(File(path)), true))
        }) { base64 ->
            ScannerRemoteApi.cleanPaper(token, base64, object : ResultCallback<ScannerPaperCleanResult> {
                override fun onSuccess(data: ScannerPaperCleanResult) {
                    val image = data.imageProcessed
                    // A response without an image counts as a failure, and the chain moves on to
                    // the next page.
                    if (image.isNullOrEmpty()) {
                        failures++
                        cleanNext(token)
                        return
                    }
                    // Saving also runs as a task; a result that is not true, null included, counts
                    // as a failure.
                    TaskRunner.execute({ save(scanFile, image) }) { saved ->
                        if (saved != true) failures++
                        cleanNext(token)
                    }
                }

                // Remote failures are logged and counted, and the remaining pages are still
                // processed.
                override fun onFailure(code: Int, message: String?) {
                    AppLogger.logErrorTagged(TAG, "clean failure: $code, $message")
                    failures++
                    cleanNext(token)
                }
            })
        }
    }

    private fun save(scanFile: ScannerScanFileEntity, base64: String): Boolean {
        val source = scanFile.filterPath ?: scanFile.getPreferredPath() ?: return false
        // An existing processPath is reused, so a retry overwrites the same file. Otherwise the
        // file goes beside the source: /x/page1.png becomes /x/page1_clean.jpg.
        val target = scanFile.processPath?.takeIf { it.isNotEmpty() }
            ?: File(File(source).parentFile, File(source).nameWithoutExtension + "_clean.jpg").absolutePath
        if (!ImageBitmapHelper.saveBase64ToFile(base64, target)) return false
        // The entry changes only after the file is written, so a failed write leaves processPath
        // and the changed flag as they were.
        scanFile.processPath = target
        scanFile.markProcChanged()
        DocumentManager.updateScanFile(scanFile)
        return true
    }

    private fun finish(success: Boolean) {
        // After release no result is reported, even if the last page finishes.
        if (released) return
        callback?.onResult(success)
    }

    companion object {
        private const val TAG = "PaperCleanActionExecutor"
    }
}
