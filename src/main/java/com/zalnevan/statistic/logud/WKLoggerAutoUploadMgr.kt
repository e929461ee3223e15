/*
 * Checks with the server for a log upload task and, when one is returned, zips the local log
 * directory and posts it. checkAndUpload sends identifiers through checkUploadTask. CheckCallback
 * passes an id to startToUploadLogFile, which zips the logs and calls uploadLogFile.
 * currentUploading is set when a check starts, and each path shown here clears it again, including
 * the HTTP-error handlers; if it stayed set, no further checks could start.
 */
package com.zalnevan.statistic.logud

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.runInRxJavaWithFinally
import app.config.AppConfig
import java.io.File
import java.util.LinkedHashMap
import logapi.LogApiClient
import logfiles.getLogFileDir
import app.logging.AppLogger
import app.net.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.stat.DeviceIdStore
import app.usercenter2.UserCenter
import io.reactivex.schedulers.Schedulers

object WKLoggerAutoUploadMgr {

    /**
     * 最后一次检测是否有上传任务时间戳
     */
    private var lastCheckUploadTime: Long = 0

    /**
     * 当前是否正在上传
     */
    private var currentUploading = false

    /**
     * 检测是否需要上传日志，如果需要，上传
     */
    fun checkAndUpload() {
        if (canStartUpload()) {
            startUpload()
        }
    }

    /**
     * 是否可以开启上传流程
     */
    private fun canStartUpload(): Boolean {
        // Checks are refused while an attempt is running, and otherwise need more than 60,000 ms
        // since the last one started: a check at t=0 blocks new ones until t=60001.
        if (currentUploading) {
            return false
        }
        val currentTime = System.currentTimeMillis()
        return currentTime - lastCheckUploadTime > 60 * 1000
    }

    /**
     * 开启上传流程，查询是否有需要上传的日志任务
     */
    private fun startUpload() {
        // Both fields are set before the request goes out, so calls made while it is pending are
        // turned away by canStartUpload.
        currentUploading = true
        lastCheckUploadTime = System.currentTimeMillis()
        LogApiClient.getService()
            .checkUploadTask(buildCommonParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckCallback())
    }

    /**
     * 如果有上传任务，开始进行日志上传
     */
    private fun startToUploadLogFile(logId: Int?) {
        // A null id means there is nothing to upload, so the busy flag is released.
        if (logId == null) {
            currentUploading = false
            return
        }
        // 先压缩日志文件，完成后上传
        runInRxJavaWithFinally({
            // The previous zip is deleted before a new one is written. The second block uploads
            // only if zipping produced a file and otherwise releases the busy flag.
            FileUtils.delete(exportZipFile)
            val context = AppConfig.getAppContext()
            exportZipFile = AppLogger.zipLogFile(getLogFileDir(context))
        }, {
            if (exportZipFile != null) {
                uploadLogFile(exportZipFile, logId)
            } else {
                currentUploading = false
            }
        })
    }

    /**
     * 查询上传任务接口返回回调
     */
    private class CheckCallback: BaseObserver<WKAutoLogCheckResult>() {

        override fun onNext(t: WKAutoLogCheckResult) {
            // The id taken from the result goes to the upload only when c() is true; otherwise the
            // attempt ends.
            if (t.c()) {
                startToUploadLogFile(t.a()?.a())
            } else {
                currentUploading = false
            }
        }

        override fun onHttpError(
            exception: BaseHttpException,
            type: HttpExceptionType
        ) {
            currentUploading = false
        }
    }

    /**
     * 日志文件zip存放文件
     */
    private var exportZipFile: File? = null

    /**
     * 上传文件
     */
    private fun uploadLogFile(file: File?, logId: Int) {
        // A missing or non-regular file ends the attempt.
        if (file == null || !file.exists() || !file.isFile) {
            currentUploading = false
            return
        }
        val upload = UploadCallback()
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val requestBody = file.asRequestBody(mediaType)
        // The form has two parts: log_id carrying the task id as text, and log carrying the zip's
        // bytes under its file name.
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.setType(MultipartBody.FORM)
        multipartBuilder.addFormDataPart("log_id", logId.toString())
        multipartBuilder.addFormDataPart("log", file.name, requestBody)
        LogApiClient.getService()
            .uploadLog(multipartBuilder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(upload)
    }

    /**
     * 日志文件上传回调
     */
    private class UploadCallback: BaseObserver<WKAutoLogUploadStatus>() {
        override fun onNext(t: WKAutoLogUploadStatus) {
            // Success and HTTP failure both release the busy flag, so a later checkAndUpload can
            // start once the minute has passed.
            currentUploading = false
            AppLogger.logDebugTagged("WKLoggerAutoUploadMgr", "upload log success: ${t.a()}")
        }

        override fun onHttpError(
            exception: BaseHttpException,
            type: HttpExceptionType
        ) {
            currentUploading = false
            AppLogger.logDebugTagged("WKLoggerAutoUploadMgr", "upload log failure: ${exception.errorMessage}")
        }
    }

    private fun buildCommonParams(): Map<String, String> {
        val context = AppConfig.getAppContext()
        val params = LinkedHashMap<String, String>()
        // Each identifier falls back to an empty string, so all three keys are always present, in
        // this order.
        params["user_id"] = UserCenter.getToken()?.takeIf { it.isNotEmpty() } ?:""
        params["oaid"] = DeviceIdStore.getOaid()?.takeIf { it.isNotEmpty() } ?:""
        params["cid"] = AppDeviceUtils.getAid(context)?.takeIf { it.isNotEmpty() } ?:""
        return params
    }

}
