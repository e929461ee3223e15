/*
 * Runs one page through up to two remote steps. init calls translate straight away when ocrResult
 * already holds text, and otherwise calls recognize. recognize fetches a token, loads the page
 * picture as base64 off the main thread and sends it with the from language. Recognised text is
 * set on the entity and passed to translate. Its TextTranslateExecutor result is stored with both
 * language codes and saved through DocumentManager, and only then does finish(true) run. Every
 * callback checks the shared cancelled flag, so cancel stops any further step, and finish reports
 * only the first outcome.
 */
package com.zalnevan.scanner.module.detail.translate.helper

import android.content.Context
import android.net.Uri
import app.codes.DocumentManager
import app.export.TextTranslateExecutor
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import app.scanner.category.AccessTokenStore
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.remote.objects.ScannerBaiOcrResult
import ext.TaskRunner
import java.io.File

/**
 * Translates the text of one page picture: recognises the text (unless the page already holds
 * it), translates it from [from] to [to], and stores both on the scan file. Starts when built;
 * the listener hears the outcome once, on the main thread.
 */
class ScannerImageTransHelper(
    private val context: Context,
    private val scanFile: ScannerScanFileEntity,
    private val from: ScannerLanguageData,
    private val to: ScannerLanguageData
) {
    interface TranslateListener {
        fun onTranslated(ret: Boolean)
    }

    private var listener: TranslateListener? = null
    /**
     * Starts true because the work begins in init; finish and cancel both clear it.
     */
    private var running = true
    private var cancelled = false

    init {
        val ocrText = scanFile.ocrResult
        // A page that already has text skips the token fetch and the recognition request.
        if (!ocrText.isNullOrEmpty()) translate(ocrText) else recognize()
    }

    fun setTranslateListener(listener: TranslateListener?) {
        this.listener = listener
    }

    fun isRunning(): Boolean = running

    fun cancel() {
        cancelled = true
        running = false
        listener = null
    }

    private fun recognize() {
        AccessTokenStore.ensureAccessToken(object : AccessTokenStore.ResultCallback {
            override fun onResult(success: Boolean) {
                val token = AccessTokenStore.getBaiAccessToken()
                // The cancel check comes after the token callback returns, so a cancel made while
                // the token was being fetched still stops the work here.
                if (cancelled) return
                if (!success || token.isNullOrEmpty()) {
                    finish(false)
                    return
                }
                TaskRunner.execute({
                    // The filtered picture is preferred over the preferred path; a page with
                    // neither gives null image data.
                    val path = scanFile.filterPath ?: scanFile.getPreferredPath()
                    if (path.isNullOrEmpty()) null
                    else ImageBitmapHelper.encodeToBase64(ImageBitmapHelper.loadBitmapFromUri(context, Uri.fromFile(File(path)), true))
                }) { base64 ->
                    if (cancelled) return@execute
                    // Recognition is told the source language, whereas the batch scan uses the
                    // automatic language.
                    ScannerRemoteApi.recognizeText(token, base64, from, object : ResultCallback<ScannerBaiOcrResult> {
                        override fun onSuccess(data: ScannerBaiOcrResult) {
                            val text = data.wordsResult?.joinToString("\n") { it.words.orEmpty() }
                            // A page with no recognisable text counts as a failed translation.
                            if (text.isNullOrEmpty()) {
                                finish(false)
                            } else {
                                // ocrResult is set only in memory here; it is stored together with
                                // the translation, and only when the translation succeeds.
                                scanFile.ocrResult = text
                                translate(text)
                            }
                        }

                        override fun onFailure(code: Int, message: String?) {
                            finish(false)
                        }
                    })
                }
            }
        })
    }

    private fun translate(text: String) {
        // Guards both ways in, from init and from recognition.
        if (cancelled) return
        val executor = TextTranslateExecutor(text, from, to)
        executor.setCallback(object : TextTranslateExecutor.TransCallback {
            override fun onComplete(success: Boolean, result: String?) {
                if (cancelled) return
                // An empty translation counts as failure and nothing is stored.
                if (success && !result.isNullOrEmpty()) {
                    scanFile.translate = result
                    scanFile.transFrom = from.code
                    scanFile.transTo = to.code
                    // The save runs off the main thread, and success is reported only after it
                    // completes.
                    TaskRunner.execute({ DocumentManager.updateScanFile(scanFile) }) { finish(true) }
                } else {
                    finish(false)
                }
            }
        })
        executor.start()
    }

    private fun finish(success: Boolean) {
        // Only the first outcome is reported; later calls, and any call after cancel, do nothing.
        if (!running) return
        running = false
        listener?.onTranslated(success)
    }
}
