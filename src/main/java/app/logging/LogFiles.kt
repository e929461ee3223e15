/*
 * Locates the per-day log files in the app's log directory, prunes old ones and zips them for
 * export. A file's name is its date as yyyy-MM-dd plus .log, so names sort by date, and
 * deleteExpiredLogs relies on that. Every method returns early when the log directory can't be
 * resolved.
 */
package app.logging

import android.annotation.SuppressLint
import app.config.AppConfig
import app.storage.StoragePaths
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ZipUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogFiles {
    internal const val MAX_FILE_COUNT = 7
    internal const val MAX_AGE_DAYS = 5
    internal const val FILE_SUFFIX = ".log"
    internal const val EXPORT_FILE_NAME = "xs_export_log_files.zip"

    @SuppressLint("ConstantLocale")
    internal val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * True only when the directory holds more than seven entries, for example eight.
     */
    fun exceedsFileLimit(): Boolean {
        val logDir = getLogDir() ?: return false
        return (logDir.listFiles()?.size ?: 0) > MAX_FILE_COUNT
    }

    fun deleteExpiredLogs() {
        val logDir = getLogDir() ?: return
        // Five days is 5 × 86,400,000 = 432,000,000 ms; the threshold is the file name that moment
        // would get.
        val threshold = formatFileName(System.currentTimeMillis() - MAX_AGE_DAYS * 24L * 60L * 60L * 1000L)
        val files = logDir.listFiles()
        if (files.isNullOrEmpty()) {
            return
        }
        // File names start with the date, so older logs sort before the threshold
        files.forEach { file ->
            if (file.name.compareTo(threshold) <= 0) {
                FileUtils.delete(file)
            }
        }
    }

    fun exportLogs(exportDir: File?): File? {
        if (!FileUtils.ensureDirectory(exportDir)) {
            return null
        }
        val logDir = getLogDir() ?: return null
        if (!logDir.exists()) {
            return null
        }
        val destination = File(exportDir, EXPORT_FILE_NAME)
        // An archive left by an earlier export is deleted before zipping into the same name.
        if (destination.exists()) {
            FileUtils.delete(destination)
        }
        return runCatching {
            if (!ZipUtils.zipFiles(logDir, destination)) {
                // This returns null from exportLogs itself, not just from the lambda.
                return null
            }
            destination
        }.onFailure { throwable ->
            if (AppConfig.isDebugMode) {
                throwable.printStackTrace()
            }
        }.getOrNull()
    }

    fun getLogFileForTime(timeMillis: Long): File? {
        val logDir = getLogDir() ?: return null
        return File(logDir, formatFileName(timeMillis))
    }

    fun getLogFileByName(fileName: String): File? {
        val logDir = getLogDir() ?: return null
        return File(logDir, fileName)
    }

    fun formatFileName(timeMillis: Long): String {
        return DATE_FORMAT.format(Date(timeMillis)) + FILE_SUFFIX
    }

    private fun getLogDir(): File? {
        return StoragePaths.getLogDirectory(AppConfig.getAppContext())
    }
}
