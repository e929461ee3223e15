package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/qa: the questions and answers of the FAQ screen, in display order.
 */
class ScannerQAResult(
    @SerializedName("items") var items: List<QAItem>? = null,
) {
    class QAItem(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("question") var question: String? = null,
        // may hold simple HTML
        @SerializedName("answer") var answer: String? = null,
    )
}
