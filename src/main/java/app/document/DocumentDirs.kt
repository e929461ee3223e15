/*
 * Resolves the app's storage layout: shared folders (zip, text, picture, video, signature,
 * document) under the storage root taken from AppConfig.appContext, fixed export file paths inside
 * them, and per-document working folders named by the *DirName constants. The shared-folder
 * getters return null when StorageUtils gives no directory, and every path built on them passes
 * that null on. The per-document getters take a document folder, such as one from
 * namedDocumentDir, append a fixed child name, and run FileUtils.ensureDirectory on it before
 * returning.
 */
package app.document

import app.config.AppConfig
import app.storage.StorageUtils
import com.dordenia.common.utils.FileUtils
import java.io.File

object DocumentDirs {

    const val documentDirName = "document"
    const val zipDirName = "zipfiles"
    const val txtDirName = "txtfiles"
    const val picDirName = "picfiles"
    const val vidDirName = "vidfiles"
    const val signatureDirName = "signature"

    const val mergeDirName = "merge"
    const val originDirName = "origin"
    const val cutDirName = "cut"
    const val filterDirName = "filter"
    const val procDirName = "proc"
    const val wmarkDirName = "wmark"
    const val signedDirName = "signed"
    const val signsDirName = "signs"

    fun rootDir(): File? {
        return StorageUtils.getDirectory(AppConfig.appContext)
    }

    fun zipDir(): File? {
        return StorageUtils.getSubDirectory(AppConfig.appContext, zipDirName)
    }

    fun txtDir(): File? {
        return StorageUtils.getSubDirectory(AppConfig.appContext, txtDirName)
    }

    fun picDir(): File? {
        return StorageUtils.getSubDirectory(AppConfig.appContext, picDirName)
    }

    fun vidDir(): File? {
        return StorageUtils.getSubDirectory(AppConfig.appContext, vidDirName)
    }

    fun signatureDir(): File? {
        return StorageUtils.getSubDirectory(AppConfig.appContext, signatureDirName)
    }

    fun documentDir(): File? {
        return StorageUtils.getSubDirectory(AppConfig.appContext, documentDirName)
    }

    /**
     * The default is evaluated at each call, so a call without an argument gets a folder named by
     * the current epoch-millisecond count, and two such calls in the same millisecond return the
     * same folder. An explicit null or empty name returns null.
     */
    fun namedDocumentDir(dirName: String? = System.currentTimeMillis().toString()): File? {
        if (dirName.isNullOrEmpty()) {
            return null
        }

        // document/[dirName]/
        val documentDir = documentDir() ?: return null
        val namedDocumentDir = File(documentDir, dirName)
        FileUtils.ensureDirectory(namedDocumentDir)
        return namedDocumentDir
    }

    fun scannerZipFile(): File? {
        // zipfiles/dragonfly_scanner.zip
        val zipDir = zipDir() ?: return null
        // This only builds the path and creates no file. The name is fixed, so every call points
        // at the same file.
        return File(zipDir, "dragonfly_scanner.zip")
    }

    fun translateTxtFile(): File? {
        // txtfiles/translate_export.txt
        val txtDir = txtDir() ?: return null
        return File(txtDir, "translate_export.txt")
    }

    fun translateDocxFile(): File? {
        // txtfiles/translate_export.docx: the Word export shares the text folder with
        // translate_export.txt.
        val docxDir = txtDir() ?: return null
        return File(docxDir, "translate_export.docx")
    }

    fun sharePictureFile(): File? {
        // picfiles/share_picture.jpg
        val picDir = picDir() ?: return null
        return File(picDir, "share_picture.jpg")
    }

    /**
     * The per-document getters never return null and don't check that docFileDir exists. For
     * example, originDir(File("document/123")) resolves to document/123/origin.
     */
    fun originDir(docFileDir: File): File {
        val originDir = File(docFileDir, originDirName)
        FileUtils.ensureDirectory(originDir)
        return originDir
    }

    fun mergeDir(docFileDir: File): File {
        val mergeDir = File(docFileDir, mergeDirName)
        FileUtils.ensureDirectory(mergeDir)
        return mergeDir
    }

    fun cutDir(docFileDir: File): File {
        val cutDir = File(docFileDir, cutDirName)
        FileUtils.ensureDirectory(cutDir)
        return cutDir
    }

    fun filterDir(docFileDir: File): File {
        val filterDir = File(docFileDir, filterDirName)
        FileUtils.ensureDirectory(filterDir)
        return filterDir
    }

    fun procDir(docFileDir: File): File {
        val procDir = File(docFileDir, procDirName)
        FileUtils.ensureDirectory(procDir)
        return procDir
    }

    fun wmarkDir(docFileDir: File): File {
        val wmarkDir = File(docFileDir, wmarkDirName)
        FileUtils.ensureDirectory(wmarkDir)
        return wmarkDir
    }

    fun signedDir(docFileDir: File): File {
        val signedDir = File(docFileDir, signedDirName)
        FileUtils.ensureDirectory(signedDir)
        return signedDir
    }

    /**
     * signs and signed are separate sibling folders, so renaming either constant moves only that
     * one.
     */
    fun signsDir(docFileDir: File): File {
        val signsDir = File(docFileDir, signsDirName)
        FileUtils.ensureDirectory(signsDir)
        return signsDir
    }

}
