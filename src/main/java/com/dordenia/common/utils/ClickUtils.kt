/*
 * Counts rapid taps and, once a run is long enough, toggles AppConfig.isDebugMode or logs the
 * channel or the version. All three handlers share one timestamp and one counter, so quick taps
 * across different handlers join the same run. A gap over 300 ms starts a new run at 1.
 */
package com.dordenia.common.utils

import app.config.AppConfig

object ClickUtils {
    private const val INTERVAL_CLICK_TIME: Long = 300
    /**
     * Starting at 0 makes the very first tap begin a new run.
     */
    private var mClickTime: Long = 0
    private var mClickCount = 0

    // Toggles debug mode after 10 quick taps
    @JvmStatic
    fun onDebugToggleClick() {
        val nowTime = System.currentTimeMillis()
        val pastTime = nowTime - mClickTime
        // For example, taps at 0, 200 and 450 ms give counts 1, 2 and 3, since every gap is at
        // most 300; a 301 ms gap resets to 1.
        if (pastTime > INTERVAL_CLICK_TIME) {
            mClickCount = 1
        } else {
            mClickCount++
            if (mClickCount >= 10) {
                val origin = AppConfig.isDebugMode
                AppConfig.isDebugMode = !origin
                LogUtils.log("Debug " + (if (origin) "close" else "open"))
                // Resetting to 0 means ten more quick taps are needed to toggle back.
                mClickCount = 0
            }
        }
        // The timestamp is updated on every tap, so the window is measured between consecutive
        // taps, not from the first one.
        mClickTime = nowTime
    }

    // Logs the channel after 5 quick taps
    @JvmStatic
    fun onInfoClick() {
        val nowTime = System.currentTimeMillis()
        val pastTime = nowTime - mClickTime
        if (pastTime > INTERVAL_CLICK_TIME) {
            mClickCount = 1
        } else {
            mClickCount++
            if (mClickCount >= 5) {
                val context = AppConfig.getAppContext()
                LogUtils.log(AppDeviceUtils.getChannel(context))
                mClickCount = 0
            }
        }
        // As in the other handlers, reset and firing taps also refresh the shared timestamp.
        mClickTime = nowTime
    }

    // Logs the version after 6 quick taps
    @JvmStatic
    fun onVersionClick() {
        val nowTime = System.currentTimeMillis()
        val pastTime = nowTime - mClickTime
        if (pastTime > INTERVAL_CLICK_TIME) {
            mClickCount = 1
        } else {
            mClickCount++
            if (mClickCount >= 6) {
                val context = AppConfig.getAppContext()
                val name = AppDeviceUtils.getVersionName(context)
                val code = AppDeviceUtils.getVersionCode(context)
                LogUtils.log("$name=>$code")
                mClickCount = 0
            }
        }
        mClickTime = nowTime
    }
}
