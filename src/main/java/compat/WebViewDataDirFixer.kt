/*
 * On API 28 and above, gives every process other than the main one its own WebView data directory
 * suffix, because WebView there cannot share one directory across processes.
 */
package compat

import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.dordenia.common.utils.AppDeviceUtils

object WebViewDataDirFixer {

    fun applyDataDirectorySuffix(context: Context?) {
        if (context == null) {
            return
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val currentProcess = AppDeviceUtils.getCurrentProcessName(context)
                val packageName = AppDeviceUtils.getPackageName(context)
                if (currentProcess != packageName) {
                    // If the process name is unknown, the pid builds the suffix, e.g. fix1234 for
                    // pid 1234.
                    WebView.setDataDirectorySuffix(currentProcess ?: "fix${android.os.Process.myPid()}")
                }
            }
        } catch (t: Throwable) {
        }
    }
}
