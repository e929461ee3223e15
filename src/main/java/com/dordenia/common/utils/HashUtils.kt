/*
 * Computes message digests of byte arrays or whole files and turns digest bytes into lower-case
 * hex. Any failure, such as an unknown algorithm or an unreadable file, comes back as null instead
 * of an exception.
 */
package com.dordenia.common.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object HashUtils {

    /**
     * Lower-case hex MD5 of the bytes, or null if hashing fails.
     */
    @JvmStatic
    fun hash(bytes: ByteArray?): String? {
        bytes ?: return null
        return runCatching { toHex(MessageDigest.getInstance("MD5").digest(bytes)) }.getOrNull()
    }

    @JvmStatic
    fun digest(algorithm: String, bytes: ByteArray): ByteArray? {
        return runCatching { MessageDigest.getInstance(algorithm).digest(bytes) }.getOrNull()
    }

    @JvmStatic
    fun digestFile(algorithm: String, file: File): ByteArray? {
        var input: FileInputStream? = null
        return try {
            val messageDigest = MessageDigest.getInstance(algorithm)
            input = FileInputStream(file)
            // Reads in 8 KB chunks, so a large file never has to fit in memory at once.
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                messageDigest.update(buffer, 0, read)
            }
            messageDigest.digest()
        } catch (t: Throwable) {
            null
        } finally {
            // Runs after success and failure alike, so a stream opened before an error still
            // reaches closeQuietly.
            closeQuietly(input)
        }
    }

    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" instead of
            // a sign-extended value; values below 0x10, e.g. 0x0A, get a leading '0' so every byte
            // becomes exactly two characters ("0a").
            val value = b.toInt() and 0xFF
            if (value < 0x10) builder.append('0')
            builder.append(Integer.toHexString(value))
        }
        return builder.toString()
    }
}
