/*
 * Stores signature bitmaps as PNG files in the signature directory and lists the files saved
 * there. Both operations look up the directory on each call and return null when it is
 * unavailable.
 */
package com.zalnevan.scanner.module.signmgr

import android.graphics.Bitmap
import app.document.DocumentDirs
import com.zalnevan.scanner.home.helper.ImageSaver
import com.dordenia.common.utils.RandomUtils
import java.io.File

object SignatureFileManager {

    /**
     * 获取所有签名文件。
     */
    fun getSignatureFiles(): MutableList<File>? {
        val dir = DocumentDirs.signatureDir()
        return if (dir == null || !dir.exists() || !dir.isDirectory) {
            null
        } else {
            // An existing empty directory yields an empty list, not null.
            dir.listFiles()?.toMutableList()
        }
    }

    /**
     * 保存签名图片。
     */
    fun saveSignature(sign: Bitmap?): String? {
        val saveDir = DocumentDirs.signatureDir() ?: return null
        val fileName = generateFileName()
        val savedPath = File(saveDir, fileName)
        val isSaveOk = ImageSaver.compressBitmapToFile(
            sign,
            File(saveDir, fileName)
        )
        if (!isSaveOk) {
            return null
        }
        return savedPath.absolutePath
    }

    private fun generateFileName(): String {
        // Two random characters separate saves made in the same millisecond.
        return "signature_${System.currentTimeMillis()}_${RandomUtils.randomString(2)}.png"
    }

}
