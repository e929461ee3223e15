package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/doc/str2docx: where to download the generated Word file.
 */
class ScannerGenWordResult(
    @SerializedName("download_url") var downloadUrl: String? = null,
    @SerializedName("file_name") var fileName: String? = null,
    @SerializedName("size") var size: Long = 0,
)
