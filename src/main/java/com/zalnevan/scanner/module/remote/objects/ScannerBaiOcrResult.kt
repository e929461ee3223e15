/*
 * Gson fills this from the text recognition reply: wordsResult holds one WordsItem per line, next
 * to the count, language and error fields.
 */
package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of the general text recognition service: one entry per recognised line.
 */
class ScannerBaiOcrResult(
    @SerializedName("log_id") var logId: Long = 0,
    @SerializedName("words_result_num") var wordsResultNum: Int = 0,
    @SerializedName("words_result") var wordsResult: List<WordsItem>? = null,
    @SerializedName("language") var language: Int? = null,
    @SerializedName("error_code") var errorCode: Int = 0,
    @SerializedName("error_msg") var errorMsg: String? = null,
) {
    /**
     * Keeps only the text of one recognised line.
     */
    class WordsItem(
        @SerializedName("words") var words: String? = null,
    )
}
