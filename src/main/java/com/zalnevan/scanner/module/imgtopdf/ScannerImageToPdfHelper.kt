/*
 * Turns a list of picked image paths into scan-file entities under one document and then opens the
 * image editor on them. onAlbumSelectImageComplete hands a per-image loop to
 * runInRxJavaWithCallback. The loop decodes each image, re-compresses it into a temporary file and
 * passes that file to createScanFile, which copies it into the document directory. When the work
 * ends, the completion lambda hides the loading dialog and calls openEditor. The document and
 * storedFiles are shared across calls, so setCallback must be called before images arrive for the
 * dialog to appear.
 */
package com.zalnevan.scanner.module.imgtopdf

import android.content.Context
import android.net.Uri
import app.codes.DocumentManager
import app.document.DocumentDirs
import app.storage2.StorageFileNames
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgedit.ScannerImageEditActivity
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.runInRxJavaWithCallback
import media.MediaConfig
import java.io.File

class ScannerImageToPdfHelper(private val context: Context) {
    /**
     * Created on the first call to createScanFile and then reused, so every later image gets this
     * document as parent and openEditor passes this same document on.
     */
    private var document:ScannerDocumentEntity? = null

    /**
     * Entities are appended in selection order, and nothing in this class removes them, so a
     * second batch's editor also receives the files from earlier batches.
     */
    private val storedFiles:MutableList<ScannerScanFileEntity> = mutableListOf()

    /**
     * When this is null, showing and hiding the loading dialog are skipped, but the images are
     * still processed.
     */
    private var callback:LoadingCallback? = null

    private fun openEditor() {
        val config = MediaConfig().apply {
            sourceType = 6

            isMultiSelect = false
            minCount = 0
            maxCount = 0

            this.document = this@ScannerImageToPdfHelper.document
            this.filePath = null

            // The accumulated entities are added to the config's list, so the editor receives
            // every file collected so far.
            this.scanFiles.addAll(this@ScannerImageToPdfHelper.storedFiles)
        }
        ScannerImageEditActivity.start(context, config)
    }

    /**
     * @param imagePath 生成图片
     */
    private fun createScanFile(imagePath:String):ScannerScanFileEntity? {
        // 1. 获取文档(如果没有则创建临时文档)
        var document = this.document
        // A new document gets type 6 and a name generated for that same type.
        if(document == null) {
            document = DocumentManager.createDocument()
            document.type = 6
            document.name = DocumentManager.generateDocumentName(6)
            this.document = document
        }

        // 2. 获取保存路径(如果没有则创建)
        var savePath = document.dirPath
        // A stored dirPath is kept. Only an empty one is replaced by a new named directory, which
        // is saved back on the document.
        if(savePath.isNullOrEmpty()) {
            savePath = DocumentDirs.namedDocumentDir()?.absolutePath
            document.dirPath = savePath
        }
        // If no directory can be obtained, null is returned and the caller drops this image.
        if(savePath.isNullOrEmpty()) {
            return null
        }
        val originPath = File(imagePath)
        val saveDir = File(savePath)

        // 3. 复制生成的图片
        // 原生大小
        val scanFile = DocumentManager.createScanFile()
        scanFile.parentId = document?.id
        val fileName = StorageFileNames.createFileName()
        scanFile.fileName = fileName
        // The same source file is copied three times under one fileName, into the doc, primary and
        // secondary subfolders. The original, cropped and filter paths start out with identical
        // content.
        StorageFileNames.fileInDocDir(fileName, saveDir).apply {
            FileUtils.copyFile(originPath, this)
            scanFile.originPath = this?.absolutePath
        }

        // 4. 裁切后的图片
        StorageFileNames.fileInPrimaryDir(fileName, saveDir).apply {
            FileUtils.copyFile(originPath, this)
            scanFile.croppedPath = this?.absolutePath
        }

        StorageFileNames.fileInSecondaryDir(fileName, saveDir).apply {
            FileUtils.copyFile(originPath, this)
            scanFile.filterPath = this?.absolutePath
        }

        return scanFile
    }

    fun onAlbumSelectImageComplete(images:List<String>?) {
        // Null or empty input returns before the dialog is shown, so the editor never opens.
        if(images.isNullOrEmpty()) {
            return
        }

        callback?.startShowLoadingDialog()

        runInRxJavaWithCallback({
            images.forEach {
                val imageUri = Uri.fromFile(File(it))
                val tempImg = StorageFileNames.createFileInExternalDir()
                // If no temporary file can be created, this image is skipped silently.
                if(tempImg != null) {
                    ImageBitmapHelper.loadBitmapFromUri(context, imageUri)?.let { bitmap ->
                        ImageSaver.compressBitmapToFile(bitmap, tempImg)
                        // 创建子文档保存扫描的图片
                        val scanFile = createScanFile(tempImg.absolutePath)
                        if(scanFile != null) {
                            storedFiles.add(scanFile)
                        }
                        // The bitmap is recycled only after it has been written to the temporary
                        // file.
                        bitmap.recycle()
                    }
                    // The temporary file is deleted whether or not decoding succeeded, because
                    // createScanFile has already made its own copies.
                    FileUtils.delete(tempImg)
                }
            }
        }, { _ ->
            callback?.startHideLoadingDialog()
            // The editor opens after every image has been tried, even if none of them produced a
            // scan file.
            openEditor()
        })
    }

    fun setCallback(callback:LoadingCallback?) {
        this.callback = callback
    }

    interface LoadingCallback {
        fun startShowLoadingDialog()
        fun startHideLoadingDialog()
    }
}
