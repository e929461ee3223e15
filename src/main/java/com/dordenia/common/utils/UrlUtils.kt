package com.dordenia.common.utils

import android.util.Base64
import java.io.File

object UrlUtils {

    /**
     * Lower-case hex SHA-256 of the UTF-8 text; null for null input.
     */
    @JvmStatic
    fun hash(text: String?): String? {
        text ?: return null
        return HashUtils.digest("SHA-256", text.toByteArray(Charsets.UTF_8))?.let { HashUtils.toHex(it) }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text; null for null input.
     */
    @JvmStatic
    fun md5(text: String?): String? {
        text ?: return null
        return HashUtils.digest("MD5", text.toByteArray(Charsets.UTF_8))?.let { HashUtils.toHex(it) }
    }

    /**
     * Base64 of the file's binary MD5 digest, the form a Content-MD5 header carries (RFC 1864).
     * Null when the path is empty or the file cannot be read.
     */
    @JvmStatic
    fun fileMd5(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        if (!file.isFile) return null
        return HashUtils.digestFile("MD5", file)?.let { encodeToString(it) }
    }

    @JvmStatic
    fun getUrlHash(url: String?): String? = md5(url)

    @JvmStatic
    fun encodeToString(bytes: ByteArray?): String? {
        bytes ?: return null
        return runCatching { Base64.encodeToString(bytes, Base64.NO_WRAP) }.getOrNull()
    }

    /**
     * Null for null or empty text or text that is not valid Base64.
     */
    @JvmStatic
    fun decodeToBytes(text: String?): ByteArray? {
        if (text.isNullOrEmpty()) return null
        return runCatching { Base64.decode(text, Base64.NO_WRAP) }.getOrNull()
    }
}
