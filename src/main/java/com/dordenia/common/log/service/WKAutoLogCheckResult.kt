package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/log/check: c() whether the server asks for the log, a() the upload task
 * (its a() is the log id the upload names).
 */
class WKAutoLogCheckResult(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: CheckData? = null,
) {
    fun c(): Boolean = data?.needUpload ?: false

    fun a(): WKAutoLogTask? = data?.task

    class CheckData(
        @SerializedName("need_upload") var needUpload: Boolean = false,
        @SerializedName("task") var task: WKAutoLogTask? = null,
    )
}

class WKAutoLogTask(
    @SerializedName("log_id") var logId: Int? = null,
) {
    fun a(): Int? = logId
}
