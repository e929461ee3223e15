package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/log/check: c() whether the server asks for the log, a() the upload task
 * (its a() is the log id the upload names).
 */
class WKAutoLogCheckResult(
    @SerializedName("need_upload") var needUpload: Boolean = false,
    @SerializedName("task") var task: WKAutoLogTask? = null,
) {
    fun c(): Boolean = needUpload

    fun a(): WKAutoLogTask? = task
}

class WKAutoLogTask(
    @SerializedName("log_id") var logId: Int? = null,
) {
    fun a(): Int? = logId
}
