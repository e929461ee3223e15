/*
 * Limits active-type statistic events. The per-day count and its last-write time are kept in
 * PrefsStore, and the last accepted time is kept only in memory. shouldRecord reads the day's
 * state, rejects an event that is over the limit or too soon, and only then stores the new time
 * and count.
 */
package statistic

import app.storage.PrefsStore
import com.zalnevan.statistic.event.JBStatisticEvent
import statistics.TimeUtils
import kotlin.math.abs

object ActiveEventThrottle {
    const val RECORD_TIME_KEY = "sp_active_record_time_key"; const val EVENT_COUNT_KEY = "sp_active_event_count_key"
    const val MAX_EVENT_COUNT = 50; const val MIN_INTERVAL_MILLIS = 10 * 1000L
    var lastRecordTime: Long = 0
    // Active events are limited to MAX_EVENT_COUNT per day and one per MIN_INTERVAL_MILLIS; other events always pass
    fun shouldRecord(event: JBStatisticEvent?): Boolean {
        if (event == null || event.type != 0) return true
        val (exceed, count) = readCountState()
        if (exceed) return false
        val now = System.currentTimeMillis()
        // After a process restart lastRecordTime is 0, so the first event passes. abs also rejects
        // an event when the clock moved back by 10 s or less.
        if (abs(now - lastRecordTime) <= MIN_INTERVAL_MILLIS) return false
        lastRecordTime = now
        saveCountState(count + 1)
        return true
    }
    fun readCountState(): Pair<Boolean, Int> {
        val today = TimeUtils.isSameDay(PrefsStore.getLong(RECORD_TIME_KEY, 0L), System.currentTimeMillis())
        // A stored time from another day, or 0, resets the count. For example, 50 events yesterday
        // gives (false, 0) today.
        if (!today) { saveCountState(0); return Pair(false, 0) }
        val count = PrefsStore.getInt(EVENT_COUNT_KEY, 0)
        return Pair(count >= MAX_EVENT_COUNT, count)
    }
    fun saveCountState(count: Int) { PrefsStore.putInt(EVENT_COUNT_KEY, count); PrefsStore.putLong(RECORD_TIME_KEY, System.currentTimeMillis()) }
}
