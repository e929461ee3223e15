/*
 * Encodes a scan file's filtered image as a Base64 string, returning null without touching any
 * file when the filter path is null or empty.
 */
package com.zalnevan.scanner.module.detail.recognize.vmodel

import android.net.Uri
import app.config.AppConfig
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import java.io.File

internal class RealToRecognizedAction(private val scanFile: ScannerScanFileEntity)
: () -> String? {

    override fun invoke(): String? {
        val filterPath = scanFile.filterPath
        if (filterPath.isNullOrEmpty()) return null

        // The path is wrapped in a file Uri because the helper loads bitmaps by Uri, here with the
        // application context.
        val uri = Uri.fromFile(File(filterPath))
        val appContext = AppConfig.getAppContext()
        val bitmap = ImageBitmapHelper.loadBitmapFromUri(appContext, uri, true)
        return ImageBitmapHelper.encodeToBase64(bitmap)
    }

}
