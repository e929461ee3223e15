package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of the text translation service: one entry per source line.
 */
class ScannerBaiTransResult(
    @SerializedName("from") var from: String? = null,
    @SerializedName("to") var to: String? = null,
    @SerializedName("trans_result") var transResult: List<TransItem>? = null,
    @SerializedName("error_code") var errorCode: String? = null,
    @SerializedName("error_msg") var errorMsg: String? = null,
) {
    /** The translated lines joined by newlines; null when nothing came back. */
    val translatedText: String?
        get() = transResult?.takeIf { it.isNotEmpty() }?.joinToString("\n") { it.dst.orEmpty() }

    class TransItem(
        @SerializedName("src") var src: String? = null,
        @SerializedName("dst") var dst: String? = null,
    )
}
