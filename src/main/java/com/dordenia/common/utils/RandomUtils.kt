package com.dordenia.common.utils

import java.security.SecureRandom

object RandomUtils {
    private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /**
     * Letters and digits only, so the result is safe in file names and request parameters.
     */
    @JvmStatic
    fun randomString(length: Int = 16): String {
        val builder = StringBuilder(length)
        repeat(length.coerceAtLeast(0)) {
            builder.append(CHARACTERS[random.nextInt(CHARACTERS.length)])
        }
        return builder.toString()
    }
}
