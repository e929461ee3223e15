package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/log/upload: a() the upload status (1 = stored).
 */
class WKAutoLogUploadStatus(
    @SerializedName("status") var status: Int = 0,
    @SerializedName("log_id") var logId: Int = 0,
    @SerializedName("size") var size: Long = 0L,
) {
    fun a(): Int = status
}
