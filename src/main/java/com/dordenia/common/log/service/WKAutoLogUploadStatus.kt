package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/log/upload: a() the upload status (1 = stored).
 */
class WKAutoLogUploadStatus(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: UploadData? = null,
) {
    fun a(): Int = data?.status ?: 0

    class UploadData(
        @SerializedName("status") var status: Int = 0,
        @SerializedName("log_id") var logId: Int = 0,
        @SerializedName("size") var size: Long = 0L,
    )
}
