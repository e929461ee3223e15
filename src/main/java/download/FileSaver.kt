/*
 * Streams a downloaded OkHttp response body into a temporary file beside the target, then renames
 * it to the target name, reporting progress, completion or errors through a ProgressNotifier.
 * extractFileName takes the name from the URL's last path segment and falls back to the current
 * time in milliseconds. saveResponseBody does not throw: missing arguments and any Throwable
 * raised while saving become notifyError calls.
 */
package download

import com.dordenia.common.utils.FileUtils
import okhttp3.ResponseBody
import java.io.File
import java.io.RandomAccessFile

/**
 * 文件保存工具类，处理文件的创建、写入和保存
 */
internal object FileSaver {
    /**
     * Each read fills at most this many bytes, so the loop asks the notifier for progress at most
     * once per 8192 bytes.
     */
    private const val BUFFER_SIZE = 8192 // 缓冲区大小

    /**
     * 从URL中提取文件名
     */
    fun extractFileName(url: String?): String {
        if (url.isNullOrEmpty()) {
            return System.currentTimeMillis().toString()
        }
        return try {
            // Keeps everything after the last "/", query string included; a URL with no "/" comes
            // back whole, and one ending in "/" falls back to the current time.
            url.substring(url.lastIndexOf("/") + 1).ifEmpty { System.currentTimeMillis().toString() }
        } catch (e: Exception) {
            System.currentTimeMillis().toString()
        }
    }

    /**
     * 保存响应体到文件
     */
    fun saveResponseBody(
        responseBody: ResponseBody?,
        fileName: String?,
        targetDir: File?,
        notifier: ProgressNotifier?
    ) {
        // All three arguments are required. With a null notifier the failure is dropped without
        // any report.
        if (responseBody == null || fileName == null || targetDir == null) {
            notifier?.notifyError("Empty responseBody or storeFile!!")
            return
        }

        try {
            // 创建目标文件
            val targetFile = File(targetDir, fileName)
            // Any existing target is removed first, so the later rename to its name does not run
            // into an old file.
            FileUtils.delete(targetFile) // 删除已存在的文件
            ensureParentDirectory(targetFile)

            // 创建临时文件用于写入
            val tempFile = createTempFile("tmp" + targetFile.name, null, targetFile.parentFile)
            // The value is passed to progress unchanged, including -1 when the body's length is
            // unknown.
            val totalBytes = responseBody.contentLength()
            var bytesRead: Int
            var currentBytes = 0L
            val buffer = ByteArray(BUFFER_SIZE)
            // The "rwd" mode writes file content synchronously to storage on each write.
            val tempAccessFile = RandomAccessFile(tempFile, "rwd")

            // 下载并写入文件
            try {
                // The loop stops when read returns -1 at end of stream. Each chunk is appended at
                // the file pointer, which advances after every write.
                while (responseBody.byteStream().read(buffer).also { bytesRead = it } != -1) {
                    tempAccessFile.write(buffer, 0, bytesRead)
                    // The running total is cumulative. For example, reads of 8192, 8192 and 100
                    // bytes give 8192, 16384 and then 16484.
                    currentBytes += bytesRead.toLong()
                    notifier?.notifyProgress(currentBytes, totalBytes)
                }
            } finally {
                // The file is closed in finally so the handle is released even when a read fails.
                // That exception then reaches the outer catch.
                tempAccessFile.close()
            }

            // 重命名临时文件为目标文件
            FileUtils.renameFile(tempFile, targetFile.name)
            FileUtils.delete(tempFile)
            notifier?.notifyComplete(targetFile)
        } catch (e: Throwable) {
            // This catches Error as well as Exception. A null localizedMessage is appended as the
            // text "null".
            notifier?.notifyError("Save file error!! ==> " + e.localizedMessage)
        }
    }

    /**
     * 确保父目录存在
     */
    private fun ensureParentDirectory(file: File) {
        // Directories are created only when the parent is missing. The mkdirs result is ignored,
        // so a failure surfaces later, when the temp file is created.
        if (file.parentFile?.exists() != true) {
            file.parentFile?.mkdirs()
        }
    }
}
