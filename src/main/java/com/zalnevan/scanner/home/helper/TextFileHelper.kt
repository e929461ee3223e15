/*
 * Reads and writes plain text files. File reads first sample the file to guess its charset, then
 * decode it line by line. Blank lines are dropped and the rest are rejoined with "\n", which
 * normalises line endings. Asset reads skip detection and use the platform default charset. An
 * optional maxLength caps the returned text, and any read error yields null. The write methods all
 * funnel into writeText, which makes sure the parent directory exists first and reports success as
 * a Boolean.
 */
package com.zalnevan.scanner.home.helper

import app.config.AppConfig
import android.icu.text.CharsetDetector as EncodingDetector
import app.logging.AppLogger
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.closeQuietly
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

object TextFileHelper {

    private const val BUFFER_SIZE = 1024*8
    private val DEFAULT_ENCODING = Charset.defaultCharset().name() ?: "UTF-8"

    /**
     * The detector samples the start of the stream and then resets it, which needs mark support;
     * the BufferedInputStream provides that. Falls back to "UTF-8" when no match is found or
     * reading fails.
     */
    private fun detectEncoding(file: File): String {
        var detectEncoding: String? = null
        var inputStream: BufferedInputStream? = null
        try {
            val detector = EncodingDetector()
            inputStream = BufferedInputStream(FileInputStream(file))
            detector.setText(inputStream)
            detectEncoding = detector.detect()?.name
        } catch (e: Throwable) {
            // ignored
        } finally {
            closeQuietly(inputStream)
        }
        return detectEncoding ?: "UTF-8"
    }

    /**
     * A maxLength of zero or less means no limit. Every line kept gets a trailing "\n", so an
     * untruncated read ends with a newline.
     */
    fun readAssetText(assetName: String?, maxLength: Int = -1): String? {
        if (assetName.isNullOrEmpty()) {
            return null
        }
        var result: String? = null
        var inputStream: InputStream? = null
        var reader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            val builder = StringBuilder()
            inputStream = AppConfig.getAppContext().assets.open(assetName)
            reader = InputStreamReader(inputStream, DEFAULT_ENCODING)
            bufferedReader = BufferedReader(reader, BUFFER_SIZE)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                if (line!!.isEmpty()) {
                    continue
                }
                // Example with maxLength 10. After the line "abc", the builder holds "abc\n",
                // which is 4 characters. The next line, "defghij", gives 4 + 7 = 11, which is more
                // than 10. So only "defghi" (10 - 4 = 6 characters) is appended and reading stops,
                // leaving exactly 10 characters.
                if (maxLength > 0 && builder.length + line!!.length > maxLength) {
                    // 已追加的换行符可能让长度超过上限，截取长度不能为负
                    builder.append(line, 0, (maxLength - builder.length).coerceAtLeast(0))
                    break
                } else {
                    builder.append(line)
                    builder.append("\n")
                }
            }
            // An empty asset yields "" rather than null. null means the asset could not be opened
            // or read.
            result = builder.toString()
        } catch (e: Throwable) {
            // ignored
        } finally {
            closeQuietly(bufferedReader)
            closeQuietly(reader)
            closeQuietly(inputStream)
        }
        return result
    }

    /**
     * Returns null for a null, missing or non-regular file, or on a read error, while an existing
     * empty file gives "". The file is opened twice: once by detectEncoding, and again here to
     * decode it with the detected charset.
     */
    fun readTextFromFile(textFile: File?, maxLength: Int = -1): String? {
        var result: String? = null
        if (textFile == null || !textFile.exists()|| !textFile.isFile) {
            return result
        }
        val encoding = detectEncoding(textFile)
        AppLogger.logDebugTagged("textencoder", "encoder: $encoding")
        var reader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        var inputStream: FileInputStream? = null
        try {
            val builder = StringBuilder()
            inputStream = FileInputStream(textFile)
            reader = InputStreamReader(inputStream, encoding)
            bufferedReader = BufferedReader(reader, BUFFER_SIZE)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                if (line.isNullOrEmpty()) {
                    continue
                }
                if (maxLength > 0 && builder.length + line!!.length > maxLength) {
                    // 已追加的换行符可能让长度超过上限，截取长度不能为负
                    builder.append(line, 0, (maxLength - builder.length).coerceAtLeast(0))
                    break
                } else {
                    builder.append(line)
                    builder.append("\n")
                }
            }
            result = builder.toString()
        } catch (e: Throwable) {
            // ignored
        } finally {
            closeQuietly(bufferedReader)
            closeQuietly(reader)
            closeQuietly(inputStream)
        }
        return result
    }

    fun readTextFromPath(textFilePath: String?, maxLength: Int = -1): String? {
        if (textFilePath.isNullOrEmpty()) {
            return null
        }
        return readTextFromFile(File(textFilePath), maxLength)
    }

    /**
     * Empty text is rejected, so this never truncates a file to zero length. When append is false
     * the file is overwritten. FileWriter encodes using the platform default charset.
     */
    fun writeText(savedText: String?, textFile: File?, append: Boolean = false): Boolean {
        if (savedText.isNullOrEmpty() || textFile == null) {
            return false
        }
        // Returns false before any file is created when ensureDirectory reports failure for the
        // parent directory.
        if(!FileUtils.ensureDirectory(textFile.parentFile)) {
            return false
        }
        var bufferedWriter: BufferedWriter? = null
        try {
            bufferedWriter = BufferedWriter(FileWriter(textFile, append))
            bufferedWriter.write(savedText)
            bufferedWriter.flush()
            return true
        } catch (e: Throwable) {
            // ignored
        } finally {
            closeQuietly(bufferedWriter)
        }
        return false
    }

    /**
     * textFileName is resolved relative to parentDir. A name that contains separators places the
     * file in a subdirectory, and writeText passes that subdirectory to ensureDirectory.
     */
    fun writeTextInDir(savedText: String?, textFileName: String?, parentDir: File?, append: Boolean = false): Boolean {
        if (savedText.isNullOrEmpty() || textFileName.isNullOrEmpty() || parentDir == null) {
            return false
        }
        return writeText(savedText, File(parentDir, textFileName), append)
    }

    fun writeTextToPath(savedText: String?, textFilePath: String?, append: Boolean = false): Boolean {
        if (savedText.isNullOrEmpty() || textFilePath.isNullOrEmpty()) {
            return false
        }
        return writeText(savedText, File(textFilePath), append)
    }
}
