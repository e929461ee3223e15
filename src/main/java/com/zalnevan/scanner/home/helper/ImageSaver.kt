/*
 * Writes images out in three ways: compressing a Bitmap to a File, inserting a Bitmap into the
 * shared image collection through MediaStore, and copying an existing jpg, jpeg or png file byte
 * for byte into that collection. The format travels as a private int index (FORMAT_JPEG or
 * FORMAT_PNG). getCompressFormat and getMimeType map that index to a compress format and a MIME
 * type, and any other value is treated as JPEG. Both gallery methods insert a MediaStore row first
 * and then stream into its URI. If writing did not succeed, they try to delete that row. Every
 * failure is swallowed and reported only as a false return.
 */
package com.zalnevan.scanner.home.helper

import android.annotation.SuppressLint
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import com.dordenia.common.utils.RandomUtils
import com.dordenia.common.utils.closeQuietly
import app.config.AppConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

object ImageSaver {

    private const val FORMAT_JPEG = 0 // 保存的图片格式jpg
    private const val FORMAT_PNG = 1 // 保存的图片格式png

    /**
     * The locale is read once, when the object is first initialised. The pattern yields 14 digits,
     * from the year down to the second.
     */
    @SuppressLint("ConstantLocale")
    private val DATE_TIME_FORMAT = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())

    /**
     * The check looks at the extension only, and ignores case. "scan.JPG" passes, while
     * "scan.jpg.bak" and "scan" fail, and null or empty gives false. The file's content and
     * existence are not checked.
     */
    fun isSupportedImage(imgPath: String?): Boolean {
        if (imgPath.isNullOrEmpty()) {
            return false
        }
        if (imgPath.endsWith(".jpg", true)
            || imgPath.endsWith(".jpeg", true)
            || imgPath.endsWith(".png", true)) {
            return true
        }
        return false
    }

    private fun getCompressFormat(format: Int): Bitmap.CompressFormat {
        return when(format) {
            FORMAT_PNG -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }
    }

    /**
     * The format comes from the file's extension via getFormatIndex. "a.png" gets PNG, and
     * anything else, including no extension, gets JPEG at quality 100 (PNG ignores quality).
     * Returns false for a null or recycled bitmap, a null file or any thrown error. The stream is
     * closed on every path.
     */
    fun compressBitmapToFile(bitmap: Bitmap?, file: File?): Boolean {
        if (bitmap == null || bitmap.isRecycled || file == null) {
            return false
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            val suffix = file.extension
            val formatIndex = getFormatIndex(suffix)
            return bitmap.compress(getCompressFormat(formatIndex), 100, fos)
        } catch (e: Throwable) {
            // ignored
        } finally {
            closeQuietly(fos)
        }
        return false
    }

    /**
     * 保存Bitmap到相册
     */
    fun saveBitmapToGallery(
        bitmap: Bitmap?,
        saveName: String = createFileName(),
        imgMimeType: Int = FORMAT_JPEG,
    ): Boolean {
        if (bitmap == null) {
            return false
        }

        var saveResult = false
        val values = ContentValues().also { values ->
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveName)
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, saveName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(imgMimeType))
        }
        var outputStream: OutputStream? = null
        val resolver = AppConfig.getAppContext().contentResolver
        // insert creates the gallery row before any bytes exist. A null URI means the provider
        // refused it, and the method then returns false without writing anything.
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (imageUri != null) {
            try {
                outputStream = resolver.openOutputStream(imageUri)
                // openOutputStream may return null. The !! then throws NullPointerException, which
                // the catch turns into a false result.
                saveResult = bitmap.compress(getCompressFormat(imgMimeType), 100, outputStream!!)
            } catch (e: Throwable) {
                // ignored
            } finally {
                closeQuietly(outputStream)
                // Removes the half-created row when compress returned false or threw, so no empty
                // entry is left in the gallery. Any error from delete is ignored.
                if (!saveResult) {
                    runCatching { resolver.delete(imageUri, null, null) }
                }
            }
        }
        return saveResult
    }

    /**
     * Works like saveBitmapToGallery, but copies the source bytes unchanged, 1 KB at a time, with
     * no re-encoding. The MIME type stored comes from imgMimeType, not from the source file's
     * extension.
     */
    fun copyFileToGallery(
        imagePath: String?,
        saveName: String = createFileName(),
        imgMimeType: Int = FORMAT_JPEG,
    ): Boolean {
        if (imagePath.isNullOrEmpty() || !isSupportedImage(imagePath)) {
            return false
        }

        var saveResult = false
        val values = ContentValues().also { values ->
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveName)
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, saveName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(imgMimeType))
        }
        var inputStream: FileInputStream? = null
        var outputStream: OutputStream? = null
        val resolver = AppConfig.getAppContext().contentResolver
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (imageUri != null) {
            try {
                outputStream = resolver.openOutputStream(imageUri)
                inputStream = FileInputStream(imagePath)
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of file. length holds each chunk's byte count, so only
                // the bytes actually filled are written.
                while (inputStream.read(buffer).also { length = it } != -1) {
                    outputStream?.write(buffer, 0, length)
                }
                outputStream?.flush()
                saveResult = true
            } catch (e: Throwable) {
                // ignored
            } finally {
                closeQuietly(inputStream)
                closeQuietly(outputStream)
                if (!saveResult) {
                    runCatching { resolver.delete(imageUri, null, null) }
                }
            }
        }
        return saveResult
    }

    /**
     * 生成文件名，格式：5位随机串_yyyyMMddHHmmss.jpg（或.png）
     *
     * @param formatIndex 要保存的图片格式
     * [FORMAT_JPEG] or [FORMAT_PNG]
     * @return 文件名
     */
    private fun createFileName(formatIndex: Int = FORMAT_JPEG): String {
        val suffix = when (formatIndex) {
            FORMAT_PNG -> ".png"
            else -> ".jpg"
        }
        val randomNum = RandomUtils.randomString(5)
        return "${randomNum}_${getTimestamp()}${suffix}"
    }

    /**
     * 获取当前时间戳，格式：yyyyMMddHHmmss
     */
    private fun getTimestamp(): String {
        return DATE_TIME_FORMAT.format(System.currentTimeMillis())
    }

    private fun getMimeType(formatIndex: Int): String {
        return when (formatIndex) {
            FORMAT_PNG -> "image/png"
            else -> "image/jpeg"
        }
    }

    /**
     * The check matches on the tail of the string, so both "png" and ".png" select PNG. null,
     * "jpg" and "webp" all fall back to JPEG.
     */
    private fun getFormatIndex(suffix: String?) : Int {
        return when (suffix?.endsWith("png", ignoreCase = true) == true) {
            true -> FORMAT_PNG
            else -> FORMAT_JPEG
        }
    }
}
