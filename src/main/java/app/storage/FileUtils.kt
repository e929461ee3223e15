package app.storage

import android.content.Context
import java.io.File

/**
 * The app's named folders under its own storage. Not com.dordenia.common.utils.FileUtils, which
 * holds the file operations.
 */
object FileUtils {

    private const val DOWNLOAD_DIR_NAME = "download"
    private const val UPDATE_DIR_NAME = "update"
    private const val VOICE_DIR_NAME = "voice"

    /**
     * The app-specific external files folder, or internal storage when it is unavailable.
     */
    @JvmStatic
    fun getDir(context: Context): File? {
        return StorageUtils.getDirectory(context)
    }

    /**
     * A named folder under [getDir], created if missing; null when it cannot be made.
     */
    @JvmStatic
    fun getFolder(context: Context, folderName: String): File? {
        return StorageUtils.getSubDirectory(context, folderName)
    }

    @JvmStatic
    fun getCacheDir(context: Context): File {
        return context.externalCacheDir ?: context.cacheDir
    }

    @JvmStatic
    fun getDownloadDir(context: Context): File {
        return getFolder(context, DOWNLOAD_DIR_NAME) ?: getCacheDir(context)
    }

    @JvmStatic
    fun getUpdateDir(context: Context): File {
        return getFolder(context, UPDATE_DIR_NAME) ?: getCacheDir(context)
    }

    @JvmStatic
    fun getVoiceDir(context: Context): File {
        return getFolder(context, VOICE_DIR_NAME) ?: getCacheDir(context)
    }
}
