package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/upload/file: where the uploaded file now lives.
 */
class ScannerUploadFileResult(
    @SerializedName("url") var url: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("size") var size: Long = 0,
    @SerializedName("md5") var md5: String? = null,
)
