package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/doc/str2docx: where to download the generated Word file.
 */
class ScannerGenWordResult(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: WordData? = null,
) {
    val downloadUrl: String?
        get() = data?.downloadUrl

    val fileName: String?
        get() = data?.fileName

    class WordData(
        @SerializedName("download_url") var downloadUrl: String? = null,
        @SerializedName("file_name") var fileName: String? = null,
        @SerializedName("size") var size: Long = 0,
    )
}
