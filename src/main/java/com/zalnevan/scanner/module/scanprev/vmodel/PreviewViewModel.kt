/*
 * Holds the preview screen's MediaConfig and turns captured images into scanner database entities.
 * createDocument makes a typed, named document. createScanFile copies an image into that
 * document's directory and writes its cropped, filtered and optional export copies under one
 * generated file name. exportDocument merges the first two pages' cropped images into a cover
 * file. createScanFile fills in the document's dirPath when it is empty, and exportDocument
 * returns without work unless that path is set, so pages are normally created before a document is
 * exported.
 */
package com.zalnevan.scanner.module.scanprev.vmodel

import android.graphics.Point
import androidx.lifecycle.ViewModel
import db.CardTypeInfo
import com.zalnevan.scanner.module.constant.ScannerFilterType
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.dordenia.common.utils.FileUtils
import media.MediaConfig
import app.document.DocumentDirs
import app.codes.DocumentManager
import app.geometry2.ImageExifHelper
import app.geometry2.QuadPoints
import app.storage2.StorageFileNames
import java.io.File

class PreviewViewModel : ViewModel() {

    /**
     * All three session getters below return this same instance, so assigning a new MediaConfig
     * here changes what each of them returns.
     */
    var params = MediaConfig()

    /**
     * Computed on each read, so it follows later changes to params; every value other than 5
     * passes through unchanged, e.g. 3 gives 3.
     */
    val funcMode: Int
        get() {
            val func = params.funcMode
            // function mode 5 is reported as 502
            return if (func == 5) {
                502
            } else {
                func
            }
        }

    val dirName: String
        get() = params.dirName

    fun getParamSession(): MediaConfig = params

    fun getMediaConfig(): MediaConfig = params

    fun getScanSession(): MediaConfig = params

    /**
     * Only type and name are set here; the document's directory is left for createScanFile to
     * assign on first use.
     */
    fun createDocument(funcMode: Int): ScannerDocumentEntity {
        val document = DocumentManager.createDocument()
        document.type = funcMode
        document.name = DocumentManager.generateDocumentName(funcMode)
        return document
    }

    fun createScanFile(
        document: ScannerDocumentEntity,
        imagePath: String?,
        croppedPoints: List<Point>? = null,
        cardTypeInfo: CardTypeInfo? = null
    ): ScannerScanFileEntity? {
        // A null or empty path yields null before any file is touched or the document is changed.
        if (imagePath.isNullOrEmpty()) {
            return null
        }
        var docDirPath = document.dirPath
        // The directory is chosen once and stored back on the document, so later pages of the same
        // document land in the same folder.
        if (docDirPath.isNullOrEmpty()) {
            docDirPath = DocumentDirs.namedDocumentDir()?.absolutePath
            document.dirPath = docDirPath
        }
        // namedDocumentDir may give no directory, and then no entity is created, although nothing
        // has been copied yet.
        if (docDirPath.isNullOrEmpty()) {
            return null
        }

        val originFile = File(imagePath)
        val docDirFile = File(docDirPath)

        val entity = DocumentManager.createScanFile()
        entity.parentId = document.id
        entity.type = document.type
        // The filter type must be set before filterImage or cropAndFilterImage below, since both
        // are passed it; type 1 gets the strong filter and other types keep the entity's default.
        if (entity.type == 1) {
            entity.filterType = ScannerFilterType.STRONG.value
        }
        // One generated name is reused in every subdirectory, so a page's original, cropped,
        // filtered, signed and export files differ only by folder.
        val uniqueName = StorageFileNames.createPictureFileName()
        entity.fileName = uniqueName

        val originFilePath = StorageFileNames.fileInDocDir(uniqueName, docDirFile)
        FileUtils.copyFile(originFile, originFilePath)
        entity.originPath = originFilePath?.absolutePath

        // Anything but exactly four corner points counts as no crop: a list of three points takes
        // this branch, and the cropped file is a plain copy of the original.
        if (croppedPoints == null || croppedPoints.size != 4) {
            val croppedFilePath = StorageFileNames.fileInPrimaryDir(uniqueName, docDirFile)
            FileUtils.copyFile(originFile, croppedFilePath)
            entity.croppedPath = croppedFilePath?.absolutePath

            val filterFilePath = StorageFileNames.fileInSecondaryDir(uniqueName, docDirFile)
            val signedFilePath = StorageFileNames.fileInDownloadDir(uniqueName, docDirFile)
            ImageExifHelper.filterImage(
                croppedFilePath?.absolutePath,
                filterFilePath?.absolutePath,
                entity.orientation,
                entity.filterType,
                cardTypeInfo
            )
            entity.filterPath = filterFilePath?.absolutePath
            // Only the signed path is recorded; this method writes nothing to that location.
            entity.signedPath = signedFilePath?.absolutePath

            // Export types get two more copies of the filtered image, one for processing and one
            // for watermarking; both read the filter file, so they rely on filterImage having
            // written it first.
            if (entity.isExportType()) {
                val processedFilePath = StorageFileNames.fileInCacheDir(uniqueName, docDirFile)
                FileUtils.copyFile(filterFilePath, processedFilePath)
                entity.processPath = processedFilePath?.absolutePath

                val wmarkFilePath = StorageFileNames.fileInTempDir(uniqueName, docDirFile)
                FileUtils.copyFile(filterFilePath, wmarkFilePath)
                entity.wmarkPath = wmarkFilePath?.absolutePath
            }
        } else {
            val croppedFilePath = StorageFileNames.fileInPrimaryDir(uniqueName, docDirFile)
            val filterFilePath = StorageFileNames.fileInSecondaryDir(uniqueName, docDirFile)
            val signedFilePath = StorageFileNames.fileInDownloadDir(uniqueName, docDirFile)
            // Reads the caller's source image rather than the copy in the document folder and
            // writes the cropped and filtered outputs in one call.
            ImageExifHelper.cropAndFilterImage(
                originFile.absolutePath,
                croppedFilePath?.absolutePath,
                filterFilePath?.absolutePath,
                croppedPoints,
                entity.orientation,
                entity.filterType,
                cardTypeInfo
            )

            entity.croppedPath = croppedFilePath?.absolutePath
            entity.filterPath = filterFilePath?.absolutePath
            entity.signedPath = signedFilePath?.absolutePath
            // The corners are kept as JSON with the page; the no-crop branch leaves coordinates
            // unset.
            entity.coordinates = QuadPoints.toJson(croppedPoints)

            if (entity.isExportType()) {
                val processedFilePath = StorageFileNames.fileInCacheDir(uniqueName, docDirFile)
                FileUtils.copyFile(filterFilePath, processedFilePath)
                entity.processPath = processedFilePath?.absolutePath

                val wmarkFilePath = StorageFileNames.fileInTempDir(uniqueName, docDirFile)
                FileUtils.copyFile(filterFilePath, wmarkFilePath)
                entity.wmarkPath = wmarkFilePath?.absolutePath
            }
        }

        return entity
    }

    fun buildScanFile(document: ScannerDocumentEntity, imagePath: String?): ScannerScanFileEntity? =
        createScanFile(document, imagePath)

    /**
     * Merges the session's first two pages (front and back of a card) into the document cover.
     */
    fun updateDocument(document: ScannerDocumentEntity?, pageType: Int, cardTypeInfo: CardTypeInfo? = null) =
        exportDocument(document, params.getScanFiles(), cardTypeInfo)

    /**
     * Needs a non-null document, at least two scan files and a set dirPath, otherwise it returns
     * without changing anything; files after the second are ignored.
     */
    fun exportDocument(
        document: ScannerDocumentEntity?,
        sfs: List<ScannerScanFileEntity>?,
        cardTypeInfo: CardTypeInfo? = null
    ) {
        if (document == null || sfs.isNullOrEmpty() || sfs.size < 2) {
            return
        }

        val docDirPath = document.dirPath
        if (docDirPath.isNullOrEmpty()) {
            return
        }

        val docDirFile = File(docDirPath)

        var coverPath = document.coverPath
        // A new cover name is generated when none is stored or when the stored path's parent
        // folder no longer exists; otherwise the existing cover file is reused in place.
        if (coverPath.isNullOrEmpty()) {
            val coverFile = StorageFileNames.fileInTertiaryDir(StorageFileNames.createFileName(), docDirFile)
            coverPath = coverFile?.absolutePath
            document.coverPath = coverPath
        } else {
            val coverParent = File(coverPath).parentFile
            if (coverParent == null || !coverParent.exists()) {
                val coverFile = StorageFileNames.fileInTertiaryDir(StorageFileNames.createFileName(), docDirFile)
                coverPath = coverFile?.absolutePath
                document.coverPath = coverPath
            }
        }

        // Both halves are merged with the first page's filter type; the second page's filter type
        // is not passed.
        ImageExifHelper.mergeCardImages(
            coverPath,
            sfs[0].croppedPath,
            sfs[1].croppedPath,
            sfs[0].filterType,
            cardTypeInfo
        )
        // After this, mergePath and coverPath point at the same file.
        document.mergePath = coverPath
    }

}
