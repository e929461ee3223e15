/*
 * Writes either a single file or a whole directory tree into one zip archive, one entry per file.
 * Any exception ends the write with false, and the stream is handed to closeQuietly either way.
 */
package com.dordenia.common.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    /**
     * Zips a file, or every file under a directory (paths kept relative to it), into destination.
     * Returns false when the source is missing or writing fails.
     */
    @JvmStatic
    fun zipFiles(source: File?, destination: File?): Boolean {
        if (source == null || destination == null || !source.exists()) {
            return false
        }
        var output: ZipOutputStream? = null
        return try {
            // Creates missing parent directories. The mkdirs result is ignored, so a parent that
            // still cannot be created surfaces as an exception from FileOutputStream.
            destination.parentFile?.mkdirs()
            output = ZipOutputStream(FileOutputStream(destination))
            if (source.isDirectory) {
                // Directories get no entries of their own. The archive itself is skipped, which
                // matters when the destination lies inside the source tree and would otherwise be
                // read while it is being written.
                source.walkTopDown().filter { it.isFile && it != destination }.forEach { file ->
                    addEntry(output, file, file.relativeTo(source).path)
                }
            } else {
                addEntry(output, source, source.name)
            }
            output.finish()
            true
        } catch (t: Throwable) {
            false
        } finally {
            closeQuietly(output)
        }
    }

    private fun addEntry(output: ZipOutputStream, file: File, name: String) {
        // Zip entry names use '/', whatever separator the platform uses.
        output.putNextEntry(ZipEntry(name.replace(File.separatorChar, '/')))
        FileInputStream(file).use { it.copyTo(output) }
        output.closeEntry()
    }
}
