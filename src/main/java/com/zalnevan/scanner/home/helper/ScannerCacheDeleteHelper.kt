/*
 * On a background task, deletes each subdirectory of the document directory whose absolute path no
 * stored document has as its dirPath. containsPath matches by exact string equality, so a path
 * written differently counts as unclaimed.
 */
package com.zalnevan.scanner.home.helper

import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.dordenia.common.utils.FileUtils
import app.codes.DocumentManager
import app.document.DocumentDirs
import ext.TaskRunner

object ScannerCacheDeleteHelper {

    /**
     * 删除没有对应文档的缓存目录
     */
    fun checkInvalidDocumentAndClear() {
        TaskRunner.execute {
            val documents = DocumentManager.getDocuments()
            // A missing directory or a null listing ends the task silently.
            val docCacheDir = DocumentDirs.documentDir() ?: return@execute
            val pathFiles = docCacheDir.listFiles() ?: return@execute
            for (file in pathFiles) {
                if (file.isDirectory) {
                    val absolutePath = file.absolutePath
                    // Plain files are never touched. If getDocuments yields null or an empty list,
                    // every subdirectory is treated as unclaimed and deleted.
                    if (!containsPath(documents, absolutePath)) {
                        FileUtils.deleteDirectory(file)
                    }
                }
            }
        }
    }

    private fun containsPath(documents: List<ScannerDocumentEntity>?, absolutePath: String?): Boolean {
        if (documents.isNullOrEmpty() || absolutePath.isNullOrEmpty()) return false
        for (document in documents) {
            if (document.dirPath == absolutePath) {
                return true
            }
        }
        return false
    }

}
