/*
 * Builds unique file names and resolves files inside the subdirectories that DocumentDirs derives
 * from a document directory. Each name generator uses the given name, or the current time in
 * milliseconds when it is null or empty, then appends an underscore, the output of
 * RandomUtils.randomString(2) and the extension. For example, name "scan" gives "scan_" plus the
 * suffix plus ".jpg", and a null name at 1000 ms gives "1000_" plus the suffix plus ".jpg". The
 * fileIn helpers return null unless both the name and docDir are present. The random suffix
 * lowers, but does not remove, the chance of a collision when two names are made within the same
 * millisecond.
 */
package app.storage2

import media.MediaConfig
import app.document.DocumentDirs
import com.dordenia.common.utils.RandomUtils
import java.io.File

object StorageFileNames {
    fun createFileName(name: String? = null, extension: String = ".jpg"): String =
        (name.takeIf { !it.isNullOrEmpty() } ?: System.currentTimeMillis().toString()) + "_${RandomUtils.randomString(2)}" + extension

    fun createTempFileName(name: String? = null, extension: String = ".jpg"): String =
        (name.takeIf { !it.isNullOrEmpty() } ?: System.currentTimeMillis().toString()) + "_${RandomUtils.randomString(2)}" + extension

    fun createPictureFileName(name: String? = null, extension: String = ".jpg"): String =
        (name.takeIf { !it.isNullOrEmpty() } ?: System.currentTimeMillis().toString()) + "_${RandomUtils.randomString(2)}" + extension

    fun fileInPrimaryDir(name: String?, docDir: File?): File? =
        if (!name.isNullOrEmpty() && docDir != null) File(DocumentDirs.cutDir(docDir), name) else null

    fun fileInSecondaryDir(name: String?, docDir: File?): File? =
        if (!name.isNullOrEmpty() && docDir != null) File(DocumentDirs.filterDir(docDir), name) else null

    fun fileInTertiaryDir(name: String?, docDir: File?): File? =
        if (!name.isNullOrEmpty() && docDir != null) File(DocumentDirs.mergeDir(docDir), name) else null

    fun fileInDocDir(name: String?, docDir: File?): File? =
        if (!name.isNullOrEmpty() && docDir != null) File(DocumentDirs.originDir(docDir), name) else null

    fun fileInCacheDir(name: String?, docDir: File?): File? =
        if (!name.isNullOrEmpty() && docDir != null) File(DocumentDirs.procDir(docDir), name) else null

    fun fileInDownloadDir(name: String?, docDir: File?): File? =
        if (!name.isNullOrEmpty() && docDir != null) File(DocumentDirs.signedDir(docDir), name) else null

    fun fileInTempDir(name: String?, docDir: File?): File? =
        if (!name.isNullOrEmpty() && docDir != null) File(DocumentDirs.wmarkDir(docDir), name) else null

    fun createFileInExternalDir(extension: String = ".jpg"): File? {
        // Returns null when DocumentDirs has no root directory; the file object is only built here
        // and is not created on disk.
        val root = DocumentDirs.rootDir() ?: return null
        return File(root, System.currentTimeMillis().toString() + "_" + RandomUtils.randomString(2) + extension)
    }

    fun createMediaConfig(funcMode: Int): MediaConfig {
        // The funcMode value is passed through unchecked.
        val config = MediaConfig()
        config.setFuncMode(funcMode)
        return config
    }
}
