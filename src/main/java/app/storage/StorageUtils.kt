package app.storage

import android.content.Context
import java.io.File

object StorageUtils {

    /**
     * The app-specific external files directory, or the internal files directory when external
     * storage is unavailable.
     */
    fun getDirectory(context: Context): File? {
        return context.getExternalFilesDir(null) ?: context.filesDir
    }

    /**
     * A named folder under [getDirectory], created if missing. Returns null when it cannot be made.
     */
    fun getSubDirectory(context: Context, name: String): File? {
        val root = getDirectory(context) ?: return null
        val dir = File(root, name)
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        return dir
    }
}
