/*
 * Appends log entries to one file, one per line, through a buffered writer kept between calls.
 * open must succeed first; until then, and after close, the writer is null and writes are skipped.
 */
package app.logging

import com.dordenia.common.utils.closeQuietly
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class LogFile(
    private val file: File,
    val name: String
) {
    private var writer: BufferedWriter? = null

    fun writeEntry(entry: LogEntry?) {
        if (entry == null) {
            return
        }
        runCatching {
            writer?.write(entry.toLogString())
            writer?.newLine()
            writer?.flush()
        }
    }

    fun close(): Boolean {
        closeQuietly(writer)
        writer = null
        return true
    }

    private fun ensureFileExists(): Boolean {
        if (file.exists()) {
            return true
        }
        return runCatching {
            file.parentFile?.let { parent ->
                if (!parent.exists()) {
                    parent.mkdirs()
                }
            }
            file.createNewFile()
        }.isSuccess
    }

    fun open(): Boolean {
        if (!ensureFileExists()) {
            close()
            return false
        }
        return runCatching {
            // Append mode keeps the lines already in the file when the same day's file is opened
            // again.
            writer = BufferedWriter(FileWriter(file, true))
        }.onFailure {
            close()
        }.isSuccess
    }

    /**
     * Also false if the file was removed after opening, which makes LogSession replace this
     * instance.
     */
    val isOpen: Boolean
        get() = writer != null && file.exists()
}
