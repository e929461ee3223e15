/*
 * Returns the MIME type for a path. On API 26 and above it first asks Files.probeContentType, and
 * otherwise, or if that gives nothing, it falls back to MimeTypeMap's extension lookup. The result
 * is null for a null or empty path, or when neither source knows the type.
 */
package app.util

import android.os.Build
import android.webkit.MimeTypeMap
import java.io.File
import java.nio.file.Files

object MimeTypeUtils {
    fun getMimeType(mediaFilePath: String?): String? {
        if (mediaFilePath.isNullOrEmpty()) return null
        var mimeType: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val path = mediaFilePath
            // Any exception is swallowed, which leaves mimeType null so the extension fallback
            // runs.
            runCatching { mimeType = Files.probeContentType(File(path).toPath()) }
        }
        // 无法通过文件探测时，按扩展名查找
        if (mimeType.isNullOrEmpty()) {
            val extension = MimeTypeMap.getFileExtensionFromUrl(mediaFilePath)
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return mimeType
    }
}
