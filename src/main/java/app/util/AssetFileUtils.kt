/*
 * Copies one bundled asset into a file, and empties or removes a directory tree, with each method
 * reporting success as a Boolean. Copying checks its arguments, makes sure the parent directory
 * exists, then streams the asset through FileUtils.writeFile. The stream, if it was opened, is
 * handed to closeQuietly whether or not the write threw. Deletion walks the tree depth-first,
 * deleting files with FileUtils.deleteFile and recursing into subdirectories, and then decides
 * about the top directory itself.
 */
package app.util

import android.content.Context
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.closeQuietly
import java.io.File
import java.io.InputStream

/**
 * 提供资产文件处理功能，主要用于：
 * 1. 复制应用资产文件到指定文件
 * 2. 递归删除目录内容
 */
object AssetFileUtils {
    /**
     * 从应用资产复制文件到指定的目标文件
     * @param context Android上下文
     * @param assetFileName 资产文件名
     * @param dstFile 目标文件
     * @return 是否成功复制
     */
    fun copyAssetToFile(context: Context?, assetFileName: String?, dstFile: File?): Boolean {
        // Stays false for null or empty arguments and for any exception thrown while opening or
        // writing.
        var result = false
        if (context != null && !assetFileName.isNullOrEmpty() && dstFile != null) {
            if (!FileUtils.ensureDirectory(dstFile.parentFile)) return false
            var input: InputStream? = null
            runCatching {
                val stream = context.getAssets().open(assetFileName)
                // The stream is kept outside the lambda so that it can still be closed after
                // runCatching if writeFile throws.
                input = stream
                result = FileUtils.writeFile(dstFile, stream)
            }
            closeQuietly(input)
        }
        return result
    }

    /**
     * 删除目录中的内容，可选择同时删除目录自身
     * @param file 要处理的目录，不是目录时不做处理
     * @param deleteSelf 是否删除目录自身
     * @return 是否成功删除
     */
    fun deleteFileOrDirectory(file: File?, deleteSelf: Boolean = true): Boolean {
        var result = false
        if (file != null && file.exists() && file.isDirectory) {
            // listFiles returns null on an I/O error, and then no children are visited.
            val subFiles = file.listFiles()
            if (subFiles != null && subFiles.isNotEmpty()) {
                for (subFile in subFiles) {
                    if (subFile.isFile) {
                        FileUtils.deleteFile(subFile)
                    } else if (subFile.isDirectory) {
                        // Nested directories use the default deleteSelf = true. The results of
                        // this call and of deleteFile are ignored.
                        deleteFileOrDirectory(subFile)
                    }
                }
            }
            // File.delete fails on a directory that still has children, so the result depends on
            // every child being removed. With deleteSelf false, the result is true even if
            // children remain.
            result = if (deleteSelf) file.delete() else true
        }
        return result
    }
}
