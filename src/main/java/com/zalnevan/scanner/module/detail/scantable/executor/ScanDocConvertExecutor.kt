/*
 * Drives the conversion as a chain of callbacks, each step starting the next from its onSuccess.
 * uploadNext recurses over the files using the size of the URL list as its index, submit turns the
 * URLs into a task id, poll repeats through the main-looper handler, and download recurses using
 * the size of resultFiles. Each failure path goes through fail, which logs and delivers null, and
 * each step checks cancelled before going on. deliver is the single exit, guarded by finished and
 * cancelled, so the callback sees at most one result and none after cancel. There is no reset for
 * polls, resultFiles or finished, so an instance serves one conversion, with setConvertCallback
 * called before start.
 */
package com.zalnevan.scanner.module.detail.scantable.executor

import android.os.Handler
import android.os.Looper
import app.codes.DocumentManager
import app.logging.AppLogger
import app.net.DownloadApi
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import com.dordenia.common.utils.UrlUtils
import com.zalnevan.scanner.module.constant.ScannerConvertType
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.remote.objects.ScannerDocConvertQuery
import com.zalnevan.scanner.module.remote.objects.ScannerDocConvertResult
import com.zalnevan.scanner.module.remote.objects.ScannerFileUploadToken
import download.DownloadRequest
import download.ProgressListener
import java.io.File

/**
 * Converts one file (or several pictures into one result) through the document service: upload
 * token → PUT each file to its signed URL → submit the task → poll until done → download the
 * results. With a scan file, the first result is stored as its processPath. The callback runs on
 * the main thread, once.
 */
class ScanDocConvertExecutor private constructor(
    private val document: ScannerDocumentEntity?,
    private val scanFile: ScannerScanFileEntity?,
    private val sourcePaths: List<String?>,
    private val convertType: ScannerConvertType
) {
    /**
     * The scan file's filterPath, else getPreferredPath, is the source, and succeed writes the
     * result back to this file.
     */
    constructor(document: ScannerDocumentEntity, scanFile: ScannerScanFileEntity, convertType: ScannerConvertType) :
            this(document, scanFile, listOf(scanFile.filterPath ?: scanFile.getPreferredPath()), convertType)

    /**
     * Without a scan file, succeed only delivers the path and stores nothing.
     */
    constructor(sourcePath: String?, convertType: ScannerConvertType) : this(null, null, listOf(sourcePath), convertType)

    /** Pictures that become one result, in order (image to Word or Excel). */
    constructor(sourcePaths: List<String?>, convertType: ScannerConvertType) : this(null, null, sourcePaths, convertType)

    interface ConvertCallback {
        /** The local path of the first converted file, or null when the conversion failed. */
        fun onResult(resultUri: String?)
    }

    /**
     * Used only for the poll delays; cancel removes its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var callback: ConvertCallback? = null
    /**
     * Set only by cancel and checked at each step, so late network answers stop the chain.
     */
    private var cancelled = false
    private var finished = false
    /**
     * Counts poll answers that are neither finished nor failed. With 60 allowed and 1500 ms
     * between them, a task gets about 90 seconds plus query time.
     */
    private var polls = 0

    /** Every downloaded result, in the service's order (several pages for PDF to pictures). */
    val resultFiles = mutableListOf<String>()

    fun setConvertCallback(callback: ConvertCallback?) {
        this.callback = callback
    }

    /**
     * Returns false without any callback when the list is empty or any path is null or not an
     * existing file; after true, the result comes through the callback.
     */
    fun start(): Boolean {
        val files = sourcePaths.map { path -> path?.let { File(it) } }
        if (files.isEmpty() || files.any { it == null || !it.isFile }) return false
        uploadNext(files.filterNotNull(), mutableListOf())
        return true
    }

    /** Uploads the files one after another, then submits the task with all their URLs. */
    private fun uploadNext(files: List<File>, urls: MutableList<String>) {
        // The number of collected URLs is the index of the next file. For two files: no URLs
        // uploads file 0, one URL uploads file 1, and two URLs submit.
        val file = files.getOrNull(urls.size) ?: return submit(urls)
        // A file without an extension is sent as jpg, and mimeOf maps unknown extensions to
        // image/jpeg.
        val extension = file.extension.lowercase().ifEmpty { "jpg" }
        val mimeType = mimeOf(extension)
        val md5 = UrlUtils.fileMd5(file.absolutePath)
        ScannerRemoteApi.fetchUploadToken(md5, mimeType, extension, object : ResultCallback<ScannerFileUploadToken> {
            override fun onSuccess(data: ScannerFileUploadToken) {
                if (!cancelled) upload(file, mimeType, data) { urls.add(it); uploadNext(files, urls) }
            }

            override fun onFailure(code: Int, message: String?) {
                fail("upload token: $code, $message")
            }
        })
    }

    /**
     * Drops the callback and the pending polls, and makes deliver return early from now on.
     */
    fun cancel() {
        cancelled = true
        callback = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun upload(file: File, mimeType: String, token: ScannerFileUploadToken, uploaded: (String) -> Unit) {
        ScannerRemoteApi.uploadFile(file, mimeType, token, object : ResultCallback<String> {
            override fun onSuccess(data: String) {
                if (cancelled) return
                // The trimmed answer is used when it starts with http; otherwise the token's url
                // is used.
                val url = data.trim().takeIf { it.startsWith("http") } ?: token.url
                if (url.isNullOrEmpty()) fail("no uploaded file url") else uploaded(url)
            }

            override fun onFailure(code: Int, message: String?) {
                fail("upload: $code, $message")
            }
        })
    }

    private fun submit(fileUrls: List<String>) {
        ScannerRemoteApi.convertDocument(fileUrls, convertType, object : ResultCallback<ScannerDocConvertResult> {
            override fun onSuccess(data: ScannerDocConvertResult) {
                if (cancelled) return
                val taskId = data.taskId
                // A success without a task id is handled as a failure.
                if (taskId.isNullOrEmpty()) fail("no task id") else poll(taskId)
            }

            override fun onFailure(code: Int, message: String?) {
                fail("submit: $code, $message")
            }
        })
    }

    private fun poll(taskId: String) {
        ScannerRemoteApi.queryDocConvert(taskId, object : ResultCallback<ScannerDocConvertQuery> {
            override fun onSuccess(data: ScannerDocConvertQuery) {
                if (cancelled) return
                when {
                    data.isFinished -> download(data.resultUrls)
                    data.isFailed -> fail("task failed: ${data.msg}")
                    // On the 60th unfinished answer the task times out instead of waiting again.
                    ++polls >= MAX_POLLS -> fail("task timed out")
                    else -> handler.postDelayed({ if (!cancelled) poll(taskId) }, POLL_INTERVAL)
                }
            }

            override fun onFailure(code: Int, message: String?) {
                fail("query: $code, $message")
            }
        })
    }

    private fun download(urls: List<String>) {
        // An empty URL list fails even though the task finished.
        if (urls.isEmpty()) {
            fail("no result url")
            return
        }
        val stamp = System.currentTimeMillis()
        // resultFiles.size is the index of the next URL. For three URLs the files are numbered _1,
        // _2 and _3, and the fourth call reaches succeed.
        val index = resultFiles.size
        if (index >= urls.size) {
            succeed()
            return
        }
        val url = urls[index]
        val name = "convert_${stamp}_${index + 1}." + url.substringBefore('?').substringBefore('#')
            .substringAfterLast('/').substringAfterLast('.', convertType.extension)
        DownloadApi.download(DownloadRequest(url, name, object : ProgressListener {
            override fun onError(message: String?) {
                fail("download: $message")
            }

            override fun onComplete(downloadFile: File) {
                if (cancelled) return
                resultFiles.add(downloadFile.absolutePath)
                download(urls)
            }
        }))
    }

    /**
     * Only the first result is stored on the scan file, as both processPath and excelResult, and
     * the document is passed to updateDocument too.
     */
    private fun succeed() {
        val first = resultFiles.firstOrNull()
        if (scanFile != null && first != null) {
            scanFile.processPath = first
            scanFile.excelResult = first
            DocumentManager.updateScanFile(scanFile)
            document?.let { DocumentManager.updateDocument(it) }
        }
        deliver(first)
    }

    /**
     * Logs under TAG and delivers null, which the callback treats as failure.
     */
    private fun fail(reason: String) {
        AppLogger.logErrorTagged(TAG, reason)
        deliver(null)
    }

    private fun deliver(result: String?) {
        if (finished || cancelled) return
        finished = true
        callback?.onResult(result)
    }

    companion object {
        private const val TAG = "ScanDocConvertExecutor"
        private const val POLL_INTERVAL = 1500L
        private const val MAX_POLLS = 60

        /**
         * Maps an extension, in any letter case, to the MIME type sent with the token request and
         * the upload; unknown extensions become image/jpeg.
         */
        fun mimeOf(extension: String): String = when (extension.lowercase()) {
            "pdf" -> "application/pdf"
            "png" -> "image/png"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            else -> "image/jpeg"
        }
    }
}
