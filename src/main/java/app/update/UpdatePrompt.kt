/*
 * Decides whether to show an app-update prompt by combining a remotely configured day interval
 * with the user's "update later" choice. recordClickUpLater keeps an in-memory flag and time that
 * last only while the process lives. saveClickUpLaterTime writes a timestamp to PrefsStore, which
 * is then compared against the interval. A persisted flag separately records whether a newer
 * version is known.
 */
package app.update

import app.config2.RemoteConfig
import app.storage.PrefsStore

object UpdatePrompt {

    private const val CLICK_UP_LATER_TIME_KEY = "sp_app_click_up_later_time_key"
    private const val HAS_NEW_UPDATE_FLAG_KEY = "sp_app_has_new_update_flag_key"

    /**
     * 86,400,000 ms; the trailing Long makes the product a Long.
     */
    private const val ONE_DAY_IN_MILLIS = 24 * 60 * 60 * 1000.toLong()

    private var clickedUpLater = false
    private var clickUpLaterTime = 0.toLong()

    fun saveClickUpLaterTime() {
        PrefsStore.putLong(CLICK_UP_LATER_TIME_KEY, System.currentTimeMillis())
    }

    fun recordClickUpLater() {
        clickedUpLater = true
        clickUpLaterTime = System.currentTimeMillis()
    }

    fun shouldShowUpdate(): Boolean {
        val interval = RemoteConfig.getUpgradeCheckInterval()
        // A zero or negative interval turns throttling off, so the prompt is always allowed.
        if (interval <= 0) {
            return true
        }
        // Example: "later" tapped two hours ago in this process returns false; abs keeps a
        // backward clock jump inside the one-day window.
        val hasMoreThanADayPassed = Math.abs(System.currentTimeMillis() - clickUpLaterTime) > ONE_DAY_IN_MILLIS
        if (clickedUpLater && !hasMoreThanADayPassed) {
            return false
        }
        return isRemindIntervalElapsed()
    }

    private fun isRemindIntervalElapsed(): Boolean {
        val interval = RemoteConfig.getUpgradeCheckInterval()
        val lastClickTime = PrefsStore.getLong(CLICK_UP_LATER_TIME_KEY)
        // Example: interval 3 requires more than 259,200,000 ms since the saved timestamp.
        val millis = interval * ONE_DAY_IN_MILLIS
        return System.currentTimeMillis() - lastClickTime > millis
    }

    fun getHasNewVersion(): Boolean {
        return PrefsStore.getBoolean(HAS_NEW_UPDATE_FLAG_KEY, false)
    }

    fun setHasNewVersion(hasNewVersion: Boolean) {
        PrefsStore.putBoolean(HAS_NEW_UPDATE_FLAG_KEY, hasNewVersion)
    }
}
