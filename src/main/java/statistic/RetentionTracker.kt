/*
 * Reports retention events by day. Each call first makes sure an install time is stored. At most
 * once per calendar day, it then maps the days since install to an event name and reports a named
 * event through StatisticFacade.
 */
package statistic

import app.storage.PrefsStore
import lib.statistic.StatisticFacade
import statistics.TimeUtils

object RetentionTracker {
    const val INSTALL_TIME_KEY = "sp_app_install_settime"; const val RETENTION_TIME_KEY = "sp_app_retenti_settime"
    // Reports at most one retention event per day, based on days since first launch
    fun trackRetention() {
        recordInstallTime()
        if (TimeUtils.isSameDay(PrefsStore.getLong(RETENTION_TIME_KEY, 0L), System.currentTimeMillis())) return
        // The day stamp is written before the name is computed. A day with no matching name
        // therefore still counts as handled and is not retried later that day.
        PrefsStore.putLong(RETENTION_TIME_KEY, System.currentTimeMillis())
        val eventName = getRetentionEventName()
        if (!eventName.isNullOrEmpty()) StatisticFacade.report(StatisticEventFactory.createNamedEvent(eventName))
    }
    fun recordInstallTime() {
        val installTime = PrefsStore.getLong(INSTALL_TIME_KEY, 0L)
        if (installTime <= 0) PrefsStore.putLong(INSTALL_TIME_KEY, System.currentTimeMillis())
    }
    fun getDaysSinceInstall(): Long {
        val installTime = PrefsStore.getLong(INSTALL_TIME_KEY, 0L); val now = System.currentTimeMillis()
        return if (installTime <= 0) 0L else TimeUtils.daysBetween(installTime, now)
    }
    fun getRetentionEventName(): String? {
        val days = getDaysSinceInstall()
        // days comes from TimeUtils.daysBetween. For example, 1 gives next_day_open and 5 gives
        // retention_5d, while 0, 8 to 13 and 15 to 29 give null, so nothing is reported.
        if (days == 1L) return "next_day_open"; if (days in 2L..7L) return "retention_${days}d"
        if (days == 14L) return "retention_14d"; if (days == 30L) return "retention_30d"; return null
    }
}
