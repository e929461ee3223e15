package app.storage

import android.content.Context
import java.io.File

object StoragePaths {
    private const val LOG_DIR_NAME = "logs"

    /**
     * The app-specific external files folder when available, otherwise internal storage. The
     * folder is not created here.
     */
    @JvmStatic
    fun getLogDirectory(context: Context?): File? {
        context ?: return null
        val base = runCatching { context.getExternalFilesDir(null) }.getOrNull() ?: context.filesDir ?: return null
        return File(base, LOG_DIR_NAME)
    }
}
