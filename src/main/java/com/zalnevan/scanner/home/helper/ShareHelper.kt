/*
 * Opens the system share chooser for one file or for a list of files. Each path is turned into a
 * content URI through ScannerStoreFileProvider, and the receiving app is granted read and write
 * access to it. Both entry points return silently on null or empty input. They also swallow any
 * error, including a failure to build a URI or the lack of an activity that can handle the intent.
 */
package com.zalnevan.scanner.home.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalnevan.scanner.module.storefile.ScannerStoreFileProvider
import java.io.File

object ShareHelper {

    fun shareFiles(context: Context?, imagePaths: List<String>?) {
        if (context == null || imagePaths.isNullOrEmpty()) {
            return
        }

        runCatching {
            val uris = ArrayList<Uri>()
            // Empty paths are skipped, but the other paths are not checked for existence. If
            // getUriForFile throws for any one of them, the whole share is abandoned.
            imagePaths.forEach { path ->
                if (path.isNotEmpty()) {
                    uris.add(ScannerStoreFileProvider.getUriForFile(context, File(path)))
                }
            }

            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // The type is fixed as image/jpeg for the whole list, whatever the files' extensions
            // are.
            intent.type = "image/jpeg"
            context.startActivity(createChooser(context, intent))
        }.onFailure {
            // ignored
        }
    }

    fun shareFile(context: Context?, shareFilePath: String?) {
        if (context == null || shareFilePath.isNullOrEmpty()) {
            return
        }

        val file = File(shareFilePath)
        if (!file.exists() || !file.isFile) {
            return
        }

        runCatching {
            val shareUri = ScannerStoreFileProvider.getUriForFile(context, file)
            // The type is resolved by the provider for this URI and may be null. In that case
            // setDataAndType leaves the intent without a type.
            val contentType = context.applicationContext.contentResolver.getType(shareUri)
            val intent = Intent(Intent.ACTION_SEND)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, shareUri)
            intent.setDataAndType(shareUri, contentType)
            context.startActivity(createChooser(context, intent))
        }.onFailure {
            // ignored
        }
    }

    private fun createChooser(context: Context, intent: Intent): Intent {
        // NEW_TASK is added to the chooser intent itself, because the caller's context may not be
        // an Activity. The title string is shown as the chooser's header.
        return Intent.createChooser(intent, "导出").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }


}
