/*
 * Moves each character of a string one code point up or down, so shiftBack(shiftForward(s)) gives
 * s again. Null or empty input gives null.
 */
package common.crypto

internal object CharShifter {

    fun shiftForward(source: String?): String? {
        if (source.isNullOrEmpty()) {
            return null
        }
        val sb = StringBuffer()
        for (i in 0 until source.length) {
            sb.append(source[i] + 1)
        }
        return sb.toString()
    }

    fun shiftBack(source: String?): String? {
        if (source.isNullOrEmpty()) {
            return null
        }
        val sb = StringBuffer()
        for (i in 0 until source.length) {
            sb.append(source[i] - 1)
        }
        return sb.toString()
    }

}
