/*
 * Turns text into a Word file through a chain of two async steps. requestWordGeneration sends the
 * text to ScannerRemoteApi.genWord, and onSuccess passes the result's download URL to DownloadApi.
 * finishExport then copies the downloaded file into storeFile, deletes the download and reports
 * through ExportListener. Failure reaches the listener from an API failure, a download error or a
 * missing downloaded file.
 */
package com.zalnevan.scanner.home.helper

import com.zalnevan.scanner.module.remote.objects.ScannerGenWordResult
import com.dordenia.common.utils.FileUtils
import download.DownloadRequest
import download.ProgressListener
import app.net.DownloadApi
import app.logging.AppLogger
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import java.io.File

class GenerateWordHelper(
    private val exportText: String?,
    private val storeFile: File?,
    private val listener: ExportListener?
) {

    /**
     * 请求生成WORD文件数据
     */
    fun requestWordGeneration(): Boolean {
        // Returns false without notifying the listener when there is no text or no destination;
        // true only means the request was sent.
        if (exportText.isNullOrEmpty() || storeFile == null) {
            return false
        }
        ScannerRemoteApi.genWord(exportText, object : ResultCallback<ScannerGenWordResult> {
            override fun onFailure(code: Int, message: String?) {
                AppLogger.logErrorTagged("GenerateWordHelper", "failure: $code, $message")
                listener?.onComplete(false)
            }

            override fun onSuccess(data: ScannerGenWordResult) {
                // 下载文件数据
                downloadExportFile(data)
            }
        })
        return true
    }

    /**
     * 下载文件数据
     */
    private fun downloadExportFile(resultData: ScannerGenWordResult) {
        // The download is named after storeFile's name, but the file handed to the listener is
        // storeFile itself after the copy.
        DownloadApi.download(
            DownloadRequest(resultData.downloadUrl, storeFile?.name,
            object : ProgressListener {

                override fun onError(message: String?) {
                    AppLogger.logErrorTagged("GenerateWordHelper", "download error $message")
                    finishExport(null)
                }

                override fun onComplete(downloadFile: File) {
                    finishExport(downloadFile)
                }

                override fun onProgress(done: Long, total: Long) {
                    AppLogger.logErrorTagged("GenerateWordHelper", "download progress $done/$total")
                }

            })
        )
    }

    private fun finishExport(downloadFile: File?) {
        // A null or non-existent download is reported as failure with no file.
        if (downloadFile != null && downloadFile.exists()) {
            FileUtils.copyFile(downloadFile.absolutePath, storeFile?.absolutePath)
            FileUtils.delete(downloadFile)
            listener?.onComplete(true, storeFile)
        } else {
            listener?.onComplete(false)
        }
    }

    /**
     * The file parameter defaults to null, so failure calls pass only false.
     */
    interface ExportListener {
        fun onComplete(success: Boolean, file: File? = null)
    }

}
