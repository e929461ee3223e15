/*
 * Translates a long text by splitting it into segments and sending them one at a time to
 * ScannerRemoteApi, starting each request from the previous one's callback. pageIndex walks the
 * segment list, and buffer collects the translated text in segment order. Failed segments are
 * logged and skipped, so the result can miss parts. When the list runs out, the callback gets
 * success with the joined text, or false if nothing was translated; setCallback must come before
 * start to receive it.
 */
package app.export

import app.logging.AppLogger
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData
import com.zalnevan.scanner.module.remote.objects.ScannerBaiTransResult

class TextTranslateExecutor(
    private val text: String,
    private val from: ScannerLanguageData,
    private val to: ScannerLanguageData
) {
    interface TransCallback {
        fun onComplete(success: Boolean, result: String? = null)
    }

    /**
     * Length limit counted in characters.
     */
    private val maxLength = 5000
    private var pageIndex = 0
    private val buffer = StringBuilder()
    private val segments = mutableListOf<String>()
    private var callback: TransCallback? = null

    fun setCallback(cb: TransCallback?) {
        this.callback = cb
    }

    /**
     * Segments are split only once, so a repeated start reuses them and only resets the index and
     * buffer; an exception in splitText is swallowed, keeping whatever segments were already
     * added.
     */
    fun start() {
        if (segments.isEmpty()) {
            kotlin.runCatching { splitText() }
        }
        pageIndex = 0
        buffer.clear()
        translateNext()
    }

    private fun translateNext() {
        val index = pageIndex++
        val next = segments.getOrNull(index)
        // Stops at the first null or empty segment; an empty text gives one empty segment, so it
        // finishes at once with false.
        if (next.isNullOrEmpty()) {
            AppLogger.e("ScannerTxtTransExecutor", "translate complete")
            finish()
            return
        }
        AppLogger.e("ScannerTxtTransExecutor", "translate next==>${pageIndex - 1}")
        translateSegment(next)
    }

    private fun finish() {
        // Success depends only on whether any translated text was collected, not on how many
        // requests failed.
        if (buffer.isEmpty()) callback?.onComplete(false) else callback?.onComplete(true, buffer.toString())
    }

    private fun translateSegment(segment: String) {
        ScannerRemoteApi.translateText(
            segment, from.code, to.code,
            object : ResultCallback<ScannerBaiTransResult> {
                override fun onSuccess(result: ScannerBaiTransResult) {
                    // A null translation appends nothing but still advances to the next segment.
                    result.translatedText?.let { buffer.append(it) }
                    translateNext()
                }
                override fun onFailure(code: Int, message: String?) {
                    AppLogger.e("ScannerTxtTransExecutor", "translate failure: $code, $message")
                    // The failure is not passed to the callback; the chain just moves on.
                    translateNext()
                }
            }
        )
    }

    /**
     * Clamps end to the text length and returns null only when start lies past the end.
     */
    private fun substringSafe(source: String, start: Int, end: Int): String? = when {
        start > source.length -> null
        end > source.length -> source.substring(start, source.length)
        else -> source.substring(start, end)
    }

    // Splits the text at sentence ends into segments shorter than maxLength.
    private fun splitText() {
        if (text.length > maxLength) {
            // Split drops the delimiters, and sentences are rejoined with ".", so newlines and "。"
            // turn into periods.
            val pattern = Regex("([.。\n])")
            val splited = pattern.split(text, 0)
            val fragment = StringBuilder()
            for (sentence in splited) {
                val trimmed = sentence.trim()
                // Example: a fragment of 4000 chars plus a 1500-char sentence gives 5500, not
                // under 5000, so the fragment is flushed and the sentence starts a new one.
                if (fragment.length + trimmed.length < maxLength) {
                    if (fragment.isNotEmpty()) fragment.append(".")
                    fragment.append(trimmed)
                } else {
                    if (fragment.isNotEmpty()) segments.add(fragment.toString())
                    fragment.clear()
                    if (trimmed.length < maxLength) {
                        fragment.append(trimmed)
                    } else {
                        // Ceiling division: a 12000-char sentence gives 2 + 1 = 3 parts, 0–5000,
                        // 5000–10000 and 10000–12000.
                        val count = trimmed.length / maxLength + if (trimmed.length % maxLength == 0) 0 else 1
                        for (idx in 0 until count) {
                            val part = substringSafe(trimmed, idx * maxLength, (idx + 1) * maxLength)
                            if (!part.isNullOrEmpty()) segments.add(part)
                        }
                    }
                }
            }
            // Flushes the last fragment, which the loop only adds when a later sentence overflows
            // it.
            if (fragment.isNotEmpty()) segments.add(fragment.toString())
        } else {
            // Text within the limit is sent as a single unchanged segment.
            segments.add(text)
        }
    }
}
