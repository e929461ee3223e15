/*
 * Forwards debug messages to AppLogger.logDebug and toast text to ToastUtils.showToast.
 */
package com.dordenia.common.utils

import app.logging.AppLogger

object LogUtils {

    @JvmStatic
    fun log(message: String?) {
        AppLogger.logDebug(message)
    }

    @JvmStatic
    fun showToast(message: String?) {
        ToastUtils.showToast(message)
    }
}
