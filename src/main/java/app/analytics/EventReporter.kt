/*
 * Sends named events to the Umeng and Baidu statistics SDKs, and sends account events through
 * StatisticFacade. A PrefsStore flag limits the register event to one send.
 */
package app.analytics

import app.config.AppConfig
import app.logging.AppLogger
import app.statistic.StatisticFacade
import app.storage.PrefsStore
import com.baidu.mobstat.StatService
import com.umeng.analytics.MobclickAgent
import java.util.LinkedHashMap

object EventReporter {
    /**
     * Preference key; while it is true, reportRegisterAccount sends nothing.
     */
    const val registerEventReported = "sp_register_event_reported"

    fun reportEvent(eventName: String?, subEvent: String? = null) {
        if (eventName.isNullOrEmpty()) return
        AppLogger.logDebugTagged("STAT", "onEvent: " + eventName + ", subEvent=" + subEvent)
        // Exceptions are swallowed; if the Umeng call throws, the Baidu call is skipped.
        runCatching {
            reportMobclickEvent(eventName, subEvent)
            reportStatEvent(eventName, subEvent)
        }
    }

    private fun reportStatEvent(eventName: String, subEvent: String? = null) {
        StatService.onEvent(AppConfig.appContext, eventName, subEvent)
    }

    private fun reportMobclickEvent(eventName: String, subEvent: String? = null) {
        val context = AppConfig.appContext
        // An empty subEvent counts as absent and takes the one-argument overload.
        if (subEvent.isNullOrEmpty()) MobclickAgent.onEvent(context, eventName)
        else MobclickAgent.onEvent(context, eventName, subEvent)
    }

    /** 按账号 ID 只上报一次注册事件。 */
    fun reportRegisterAccount(accountId: String?) {
        if (PrefsStore.getBoolean(registerEventReported)) return
        val attributes = LinkedHashMap<String, String>()
        // Without an account ID the event still goes out with no attributes, and the flag is still
        // set.
        if (!accountId.isNullOrEmpty()) attributes["account_id"] = accountId
        StatisticFacade.trackCommonEvent(attributes)
        PrefsStore.putBoolean(registerEventReported, true)
    }

    fun reportAccountId(eventName: String?) {
        if (eventName.isNullOrEmpty()) return
        StatisticFacade.trackTimedEvent(eventName)
    }
}
