/*
 * Builds JPEG file locations in the app's cache and turns files into URIs that can be shared,
 * choosing the URI form by Android version. createCacheFile relies on getCacheDirectory, and
 * getFileUri accepts its possibly-null result and returns null in turn.
 */
package app.imagefile

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.config.AppConfig
import java.io.File

object CacheImageFiles {
    private const val AUTHORITY_SUFFIX = ".jbuc.provider"

    /**
     * 缓存图片目录，外部缓存目录不可用时返回应用缓存目录
     */
    fun getCacheDirectory(): File? {
        val appContext: Context = AppConfig.getAppContext()
        // The external cache is preferred, and the internal cache is used when the external one is
        // unavailable.
        return appContext.externalCacheDir ?: appContext.cacheDir
    }

    /**
     * 缓存目录下的图片文件，名称为空时使用当前时间
     *
     * @param name 图片名称（不含扩展名）
     */
    fun createCacheFile(name: String? = null): File? {
        val picturesDirectory = getCacheDirectory()
        // A null or empty name falls back to the current time in milliseconds; the name "avatar"
        // gives "avatar.jpg".
        val currentTime = if (name.isNullOrEmpty()) {
            System.currentTimeMillis().toString() + ".jpg"
        } else {
            "$name.jpg"
        }
        // Only the file path is built; nothing is created on disk.
        return if (picturesDirectory != null) {
            File(picturesDirectory, currentTime)
        } else {
            null
        }
    }

    fun getFileUri(file: File?): Uri? {
        if (file == null) {
            return null
        }

        return try {
            // Before API 24 a plain file URI is returned; from API 24 on a content URI comes from
            // the FileProvider whose authority is the package name plus AUTHORITY_SUFFIX.
            if (Build.VERSION.SDK_INT < 24) {
                Uri.fromFile(file)
            } else {
                val context: Context = AppConfig.getAppContext()
                FileProvider.getUriForFile(
                    context,
                    context.packageName + AUTHORITY_SUFFIX,
                    file
                )
            }
        } catch (t: Throwable) {
            // Any failure gives null, including the IllegalArgumentException FileProvider throws
            // for a file outside its configured paths.
            null
        }
    }
}
