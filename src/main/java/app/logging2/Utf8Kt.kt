/*
 * Guesses whether a buffer holds text by decoding at most 16 code points from a copy of its start,
 * so the buffer itself is left unread.
 */
package app.logging2

import okio.Buffer
import app.net2.RangeUtils
import java.io.EOFException

fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = RangeUtils.coerceAtMost(this.size, 64)
        copyTo(prefix, 0, byteCount)
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tab and newline pass because they count as whitespace.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
