/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and uses UrlUtils to turn
 * ciphertext into text and back. Each call receives the IV and key in CharShifter's
 * forward-shifted form and shifts them back. It then checks their lengths and builds a new Cipher,
 * so no cipher state is shared between calls. Null or empty input, a wrong length or any cipher
 * exception gives null instead of an error.
 */
package common.crypto

import android.text.TextUtils
import app.logging.AppLogger
import com.dordenia.common.utils.UrlUtils
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object AesCipher {
    private const val algorithm = "AES"
    private const val transformation = "AES/CBC/PKCS5Padding"

    fun encryptToBase64String(
        sourceString: String?,
        ivParamString: String,
        secretKeyString: String
    ): String? {
        // If encryption fails, the method returns null before UrlUtils is called.
        val sourceBytes = encryptBytes(sourceString, ivParamString, secretKeyString) ?: return null
        return UrlUtils.encodeToString(sourceBytes)
    }

    fun decryptBase64String(
        sourceString: String?,
        ivParamString: String,
        secretKeyString: String
    ): String? {
        if (TextUtils.isEmpty(sourceString)) {
            return null
        }
        val sourceBytes = UrlUtils.decodeToBytes(sourceString)
        val destString =
            bytesToString(decryptBytes(sourceBytes, ivParamString, secretKeyString))
        return destString
    }

    // The IV and key are passed in shifted by one character and restored before use.
    private fun encryptBytes(
        content: String?,
        ivParamString: String,
        secretKeyString: String
    ): ByteArray? {
        if (content.isNullOrEmpty()) {
            return null
        }
        // shiftBack returns null for null or empty input, which ends the call with null before any
        // length check.
        val ivParams = CharShifter.shiftBack(ivParamString) ?: return null
        val key = CharShifter.shiftBack(secretKeyString) ?: return null
        if (!isValidKeyParams(ivParams, key)) {
            return null
        }
        return try {
            // toByteArray encodes as UTF-8, so a non-ASCII character takes several bytes. A
            // 16-character key can then be longer than 16 bytes, and init throws, which the catch
            // turns into null.
            val keySpec = SecretKeySpec(key.toByteArray(), algorithm)
            val ivSpec = IvParameterSpec(ivParams.toByteArray())
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            cipher.doFinal(content.toByteArray())
        } catch (e: Exception) {
            null
        }
    }

    private fun decryptBytes(
        content: ByteArray?,
        ivParamString: String,
        secretKeyString: String
    ): ByteArray? {
        if (content == null) {
            return null
        }
        val ivParams = CharShifter.shiftBack(ivParamString) ?: return null
        val key = CharShifter.shiftBack(secretKeyString) ?: return null
        if (!isValidKeyParams(ivParams, key)) {
            return null
        }
        return try {
            val keySpec = SecretKeySpec(key.toByteArray(), algorithm)
            val ivSpec = IvParameterSpec(ivParams.toByteArray())
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            // A wrong key or IV usually shows up here as a padding exception, and the catch
            // returns null.
            cipher.doFinal(content)
        } catch (e: Exception) {
            null
        }
    }

    private fun isValidKeyParams(ivParamString: String?, secretKeyString: String?): Boolean {
        if (ivParamString.isNullOrEmpty() || secretKeyString.isNullOrEmpty()) return false
        // A 16-character IV matches the AES block size. Keys of 16, 24 or 32 characters are
        // accepted, so a 20-character key returns false.
        if (ivParamString.length != 16) return false
        val acceptedKeyLength = sequenceOf(16, 24, 32)
        return secretKeyString.length in acceptedKeyLength
    }

    private fun bytesToString(byteArray: ByteArray?): String? {
        return try {
            // Null decryption output passes through as null. Otherwise the bytes are decoded with
            // the platform default charset.
            byteArray?.let { String(it, Charset.defaultCharset()) }
        } catch (e: Throwable) {
            AppLogger.error("Utils.runSafety", e)
            null
        }
    }

}
