/*
 * Decides whether a trial is available: it is available only when the app's channel equals one
 * fixed string and a stored use count is below the remote shareTrailCount limit. Callers record
 * each use with incrementTrialCount.
 */
package app.scanner

import app.config.AppConfig
import app.config2.RemoteConfig
import app.resource.ResourceUtils
import app.storage.PrefsStore
import com.zalnevan.scanner.R
import com.dordenia.common.utils.AppDeviceUtils

object TrialGate {
    const val TRIAL_COUNT_KEY = "scanner_trail_count_key"

    fun getAppName(): String = ResourceUtils.getString2(R.string.app_name) ?: "扫描专家"

    fun isTrialAvailable(): Boolean {
        return AppDeviceUtils.getChannel(AppConfig.appContext) == "sc_huawei"
            && getTrialCount() < RemoteConfig.shareTrailCount
    }

    /**
     * This is a read followed by a write, so the first call stores 1.
     */
    fun incrementTrialCount() {
        PrefsStore.putInt(TRIAL_COUNT_KEY, getTrialCount() + 1)
    }

    fun getTrialCount(): Int = PrefsStore.getInt(TRIAL_COUNT_KEY, 0)
}
