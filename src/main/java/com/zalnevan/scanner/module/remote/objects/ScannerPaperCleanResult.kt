package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of the handwriting-removal service: the cleaned picture as Base64, or error_code/error_msg.
 */
class ScannerPaperCleanResult(
    @SerializedName("log_id") var logId: Long = 0,
    @SerializedName("image_processed") var imageProcessed: String? = null,
    @SerializedName("error_code") var errorCode: Int = 0,
    @SerializedName("error_msg") var errorMsg: String? = null,
)
