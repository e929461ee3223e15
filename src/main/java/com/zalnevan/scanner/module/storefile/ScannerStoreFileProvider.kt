package com.zalnevan.scanner.module.storefile

import android.content.Context
import android.net.Uri
import app.storage.FileUriHelper
import java.io.File

/**
 * Content URIs for the app's own files, through the FileProvider the manifest declares
 * (`<package>.commonFileProvider`, paths in xml/scanner_file_provider_path).
 */
object ScannerStoreFileProvider {

    fun getUriForFile(context: Context, file: File): Uri {
        return FileUriHelper.getFileUri(context, file)
    }
}
