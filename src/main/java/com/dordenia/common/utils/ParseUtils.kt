/*
 * Converts nullable strings to numbers without throwing, returning the caller's default (zero
 * unless given) when the input is null or cannot be parsed.
 */
package com.dordenia.common.utils

object ParseUtils {
    @JvmStatic
    fun parseInt(value: String?, defaultValue: Int = 0): Int {
        // Decimal or padded text fails here, so "12.5" and " 7" both return the default. Values
        // outside the Int range, such as "3000000000", also return the default.
        return value?.toIntOrNull() ?: defaultValue
    }

    @JvmStatic
    fun parseLong(value: String?, defaultValue: Long = 0L): Long {
        return value?.toLongOrNull() ?: defaultValue
    }

    @JvmStatic
    fun parseFloat(value: String?, defaultValue: Float = 0F): Float {
        return value?.toFloatOrNull() ?: defaultValue
    }

    @JvmStatic
    fun parseDouble(value: String?, defaultValue: Double = 0.0): Double {
        return value?.toDoubleOrNull() ?: defaultValue
    }

    // Accepts decimal text and truncates it to an Int
    @JvmStatic
    fun parseLenientInt(value: String?, defaultValue: Int = 0): Int {
        // Conversion saturates at the Int bounds, so "1e10" gives Int.MAX_VALUE and "-3.9" gives
        // -3. The input "NaN" parses and becomes 0, not the default.
        return value?.toDoubleOrNull()?.toInt() ?: defaultValue
    }
}
