/*
 * Builds a Uri for a file: a plain file Uri below API 24, otherwise a FileProvider content Uri
 * with authority packageName plus AUTHORITY_SUFFIX.
 */
package app.storage

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileUriHelper {

    const val AUTHORITY_SUFFIX = ".commonFileProvider"

    fun getFileUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT < 24) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file)
        }
    }
}
