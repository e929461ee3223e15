/*
 * Finds PDF files by walking directories depth first and appending each file that passes
 * isValidPdf to a list the caller supplies, with scanPaths as the entry point. Directories are
 * descended only when isScanDir accepts them.
 */
package pdf.scan

import java.io.File

class PdfFileScanner {

    companion object {
        /**
         * 100 MiB, i.e. 104,857,600 bytes; larger PDFs are rejected.
         */
        const val PDF_SUPPORT_MAX_SIZE = 100 * 1024 * 1024
    }

    fun isScanDir(file: File): Boolean {
        if (file.absolutePath.isNullOrEmpty()) {
            return false
        }
        // Names containing a dot, such as .cache or com.app, and the folder named Android are not
        // descended into.
        return !(file.name.contains(".") || file.name == "Android")
    }

    fun isValidPdf(file: File?): Boolean {
        if (file == null) {
            return false
        }
        // The extension compare ignores case, so report.PDF passes.
        return file.exists()
                && file.isFile
                && file.extension.equals("pdf", true)
                && file.length() <= PDF_SUPPORT_MAX_SIZE
    }

    // recursively collects the valid PDF files under the given file
    private fun collectPdfs(file: File?, mode: Int): MutableList<File> {
        val fileList = mutableListOf<File>()
        if (file == null) {
            return fileList
        }
        if (file.isFile && isValidPdf(file)) {
            fileList.add(file)
            return fileList
        }
        if (file.isDirectory) {
            val subFiles = file.listFiles()
            if (subFiles.isNullOrEmpty()) {
                return fileList
            }
            for (subFile in subFiles) {
                fileList.addAll(collectPdfs(subFile, mode = mode))
            }
        }
        return fileList
    }

    // depth first to collect scan file
    private fun collectFiles(fileArr: Array<File>?, result: MutableList<File>) {
        if (fileArr.isNullOrEmpty()) {
            return
        }
        // Top-level paths get the same filtering, so a directory passed to scanPaths is skipped if
        // its name contains a dot.
        for (file in fileArr) {
            if (file.isDirectory) {
                if (isScanDir(file)) {
                    collectFiles(file.listFiles(), result)
                }
                continue
            }
            if (!file.isFile) {
                continue
            }
            if (!isValidPdf(file)) {
                continue
            }
            // Results are appended without clearing or de-duplicating, so overlapping paths add
            // the same file twice.
            result.add(file)
        }
    }

    fun scanPaths(paths: Array<File>?, result: MutableList<File>) {
        if (paths.isNullOrEmpty()) {
            return
        }
        collectFiles(fileArr = paths, result = result)
    }
}
