/*
 * Wraps java.io file operations in null-tolerant helpers that report success as a Boolean and
 * catch most exceptions instead of throwing. Each path-string overload rejects a null or empty
 * string and then delegates to its File overload. Copy, move and asset copy all end in writeFile,
 * which calls createFile, which calls ensureDirectory on the parent, so any missing directories
 * are created before writing. writeFile leaves the input stream open, and its callers close it in
 * their finally blocks. getFileNameFromUrl derives a local file name from a URL path and falls
 * back to a hash, the URL itself or a random string.
 */
package com.dordenia.common.utils

import android.content.Context
import app.logging.AppLogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL

object FileUtils {

    // ====================================================================================
    // path


    private const val UNIX_SEPARATOR = '/'

    private const val WINDOWS_SEPARATOR = '\\'

    private const val NOT_FOUND = -1

    /**
     * Rejects any path containing a NUL character; every other string passes, including an empty
     * one.
     */
    private fun isValidPath(path: String) : Boolean {
        for (ch in path) {
            if (ch == '\u0000') {
                return false
            }
        }

        return true
    }

    private fun indexOfLastSeparator(fileName: String?): Int {
        if (null == fileName) {
            return NOT_FOUND
        }

        // Takes whichever separator style occurs last, so mixed paths work: for "a\b/c.txt" the
        // backslash is at 1 and the slash at 3, giving 3 and the name "c.txt". With no separator
        // both are -1, and the whole string becomes the name.
        return fileName.lastIndexOf(UNIX_SEPARATOR).coerceAtLeast(fileName.lastIndexOf(WINDOWS_SEPARATOR))
    }

    /**
     * url:/storage/sdcard/0/Android/a.png  return a.png
     * url:a.png return a.png
     * @param fileName 绝对路径或相对路径都支持
     */
    private fun getFileName(fileName: String?): String? {
        if (null == fileName) {
            return null
        }

        // A name containing NUL yields null rather than a shortened name.
        if (!isValidPath(fileName)) {
            return null
        }

        // A path ending in a separator gives "", not null; getFileNameFromUrl treats that as missing
        // and uses its fallbacks.
        return fileName.substring(indexOfLastSeparator(fileName) + 1)
    }

    fun getFileNameFromUrl(url: String?): String {
        if (null == url) {
            // Null input and any string the URL constructor rejects both end in an 8-character
            // random name, so callers always get a non-null result.
            return RandomUtils.randomString(8)
        }

        try {
            val u = URL(url)
            return getFileName(u.path)?.takeIf { it.isNotEmpty() } ?: UrlUtils.getUrlHash(url) ?: url
        } catch (ignore: Throwable) {
        }

        return RandomUtils.randomString(8)
    }

    // ====================================================================================
    // check

    fun ensureDirectory(file: File?): Boolean {
        if (file == null) {
            return false
        }

        try {
            // An existing plain file at the path counts as failure. mkdirs also creates any
            // missing ancestor directories.
            return if (file.exists()) {
                file.isDirectory
            } else {
                file.mkdirs()
            }
        } catch (ignore: Throwable) {
        }

        return false
    }

    fun ensureDirectory(dirPath: String?): Boolean {
        if (dirPath.isNullOrEmpty()) {
            return false
        }

        return ensureDirectory(File(dirPath))
    }

    // ====================================================================================
    // create

    fun createFile(file: File?): Boolean {
        return when {
            null == file -> false
            !file.exists() -> {
                // The parent is created first so that createNewFile can succeed in a new directory
                // tree. A bare name such as "a.txt" has a null parentFile, so ensureDirectory
                // returns false and creation fails.
                if (!ensureDirectory(file.parentFile)) {
                    return false
                }

                try {
                    file.createNewFile()
                } catch (ignore: Throwable) {
                    false
                }
            }
            // An existing file is accepted as it is, without being truncated; an existing
            // directory at the path gives false.
            file.isFile -> true
            else -> false
        }
    }

    fun createFile(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false
        }

        return createFile(File(filePath))
    }

    // ====================================================================================
    // delete


    fun delete(file: File?) : Boolean {
        if (null == file) {
            return false
        }

        try {
            // Only regular files are removed here; a directory at the path gives false, and
            // deleteDirectory handles directories.
            return file.exists() && file.isFile && file.delete()
        } catch (ignore: Throwable) {
        }

        return false
    }

    fun deleteFile(file: File?): Boolean = delete(file)

    fun deleteFile(filePath: String?): Boolean = delete(filePath)

    fun delete(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false
        }

        return delete(File(filePath))
    }

    fun deleteDirectory(dirFile: File?): Boolean {
        if (dirFile == null || !dirFile.exists() || !dirFile.isDirectory) {
            return false
        }

        // Children are removed depth first because File.delete cannot remove a non-empty
        // directory. A child that cannot be removed is not reported directly; it only makes the
        // final delete return false.
        dirFile.listFiles()?.let {
            if (it.isNotEmpty()) {
                for (file in it) {
                    when {
                        file.isFile -> deleteFile(file)
                        file.isDirectory -> deleteDirectory(file)
                    }
                }
            }
        }

        return dirFile.delete()
    }

    fun deleteDirectory(dirPath: String?): Boolean {
        if (dirPath.isNullOrEmpty()) {
            return false
        }

        return deleteDirectory(File(dirPath))
    }


    // ====================================================================================
    // rename  重命名


    /**
     * 重命名文件
     * @param file 待重命名的文件
     * @param newFileName 新名字(含文件名后缀, 如a.txt). 非路径, 仅为文件名
     */
    fun renameFile(file: File?, newFileName: String?): Boolean {
        if (null == file || newFileName.isNullOrEmpty()) {
            return false
        }

        // Renaming to the current name is reported as failure rather than as a successful no-op.
        if (newFileName == file.name) {
            return false
        }

        // The new file stays in the same parent directory. An existing target is never
        // overwritten; the call fails instead.
        val newFile = File(file.parent, newFileName)    // 新名字不能有相同的
        return !newFile.exists() && file.renameTo(newFile)
    }



    // ====================================================================================
    // copy 拷贝文件


    /**
     * 拷贝文件
     *
     * @param srcFile 源文件
     * @param dstFile 目标文件
     *
     * @return 是否拷贝成功
     */
    fun copyFile(srcFile: File?, dstFile: File?) : Boolean {
        if (null == srcFile || null == dstFile || srcFile == dstFile) {   // 源文件不存在, 或源文件与目标文件相同
            return false
        }

        if (!srcFile.exists() || !srcFile.isFile) {
            return false
        }

        // An existing destination is removed before copying, so if the copy later fails the old
        // destination is already gone.
        if (dstFile.exists() && !dstFile.delete()) {  // 目标文件存在, 但删除失败
            return false
        }

        if (!ensureDirectory(dstFile.parentFile)) {    // 创建目标文件夹失败
            return false
        }


        var isSuccess = false
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(srcFile)
            // writeFile does not close inputStream, so it is closed in finally here.
            isSuccess = writeFile(dstFile, inputStream)
        } catch (ignore: Throwable) {
        } finally {
            inputStream.closeQuietly()
        }

        return isSuccess
    }

    fun copyFile(srcPath: String?, dstPath: String?) : Boolean {
        return when {
            srcPath.isNullOrEmpty() -> false
            dstPath.isNullOrEmpty() -> false
            else -> copyFile(File(srcPath), File(dstPath))
        }
    }

    /**
     * 复制asset中的文件到指定地方
     *
     * @param context Context
     * @param assetFileName assets文件夹下的文件名, 包括文件夹路径（相对assets下的路径）
     * @param dstFile 复制的目标文件
     *
     * @return 是否复制成功
     */
    fun copyAssetFile(context: Context?, assetFileName: String?, dstFile: File?): Boolean {
        if (null == context || assetFileName.isNullOrEmpty() || null == dstFile) {
            return false
        }

        if (!ensureDirectory(dstFile.parentFile)) {
            return false
        }

        var isSuccess = false
        var inputStream: InputStream? = null
        try {
            // The asset name is a path relative to the assets root. An existing dstFile is not
            // deleted first; writeFile truncates it, since append defaults to false.
            inputStream = context.assets.open(assetFileName)
            isSuccess = writeFile(dstFile, inputStream)
        } catch (ignore: Throwable) {
        } finally {
            inputStream.closeQuietly()
        }

        return isSuccess
    }


    // ====================================================================================
    // move 移动文件
    /**
     * 移动文件: 拷贝后删除源文件
     *
     * @param srcFile 源文件处理对象
     * @param dstFile 目标文件处理对象
     */
    fun moveFile(srcFile: File?, dstFile: File?): Boolean {
        if (null == srcFile || null == dstFile || srcFile == dstFile) {
            return false
        }

        if (!srcFile.exists() || !srcFile.isFile) {
            return false
        }

        if (dstFile.exists() && !dstFile.delete()) {
            return false
        }

        if (!ensureDirectory(dstFile.parentFile)) {
            return false
        }

        var isSuccess = false
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(srcFile)
            // The source is deleted only after writeFile reports success, so a failed write keeps
            // the original. If the write succeeds but the delete fails, the result is false while
            // the copy stays at dstFile.
            isSuccess = writeFile(dstFile, inputStream) && delete(srcFile)
        } catch (ignore: Throwable) {
        } finally {
            inputStream.closeQuietly()
        }

        return isSuccess
    }

    fun moveFile(srcPath: String?, dstPath: String?): Boolean {
        return when {
            srcPath.isNullOrEmpty() -> false
            dstPath.isNullOrEmpty() -> false
            else -> moveFile(File(srcPath), File(dstPath))
        }
    }

    //  write
    /**
     * 往文件中写入内容
     *
     * @param file 文件
     * @param inputStream 输入流
     */
    fun writeFile(file: File?, inputStream: InputStream?, append: Boolean = false): Boolean {
        if (null == file || null == inputStream) {
            return false
        }

        // createFile returns false when a directory occupies the path, so no output stream is
        // opened in that case.
        if (!createFile(file)) {
            return false
        }

        var isSuccess = false
        var outputStream: BufferedOutputStream? = null
        try {
            // With append false, FileOutputStream truncates any existing content; with true, bytes
            // are added at the end.
            outputStream = BufferedOutputStream(FileOutputStream(file, append))
            val data = ByteArray(8 * 1024)
            var readBytes: Int = -1

            do {
                // read returns -1 only at end of stream. Each chunk of up to 8 KiB is written with
                // the count actually read, so a final partial chunk is not padded.
                readBytes = inputStream.read(data)
                if (readBytes != -1) {
                    outputStream.write(data, 0 , readBytes)
                }
            } while (readBytes != -1)

            outputStream.flush()
            isSuccess = true
        } catch (ignore: Throwable) {
            // Any failure is logged and returned as false; bytes written before the failure remain
            // in the file.
            AppLogger.logErrorWithThrowable("FileUtils", ignore)
        } finally {
            outputStream.closeQuietly()
        }

        return isSuccess
    }


}
