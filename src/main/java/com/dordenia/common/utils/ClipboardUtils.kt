/*
 * Forwards both arguments unchanged to AppDeviceUtils.copyToClipboard.
 */
package com.dordenia.common.utils

import android.content.Context

object ClipboardUtils {

    @JvmStatic
    fun copyText(context: Context?, text: String?) {
        AppDeviceUtils.copyToClipboard(context, text)
    }
}
