package eventstore

import android.content.Context
import android.content.SharedPreferences
import app.config.AppConfig
import com.zalnevan.statistic.event.JBStatisticEvent
import java.util.Calendar
import org.json.JSONObject

/**
 * Statistics events waiting to be sent, one preference entry per event key, kept until a report
 * succeeds. An event whose key is no longer stored has been sent already and is not sent again.
 */
object EventStore {

    private const val STORE_NAME = "jb_statistic_event_store"

    private fun prefs(): SharedPreferences =
        AppConfig.getAppContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    @Synchronized
    fun save(event: JBStatisticEvent?) {
        if (event == null || event.type == -1) return
        val json = JSONObject()
            .put("type", event.type)
            .put("event_time", event.eventTime)
            .put("event_id", event.eventId)
            .put("extra", event.extra)
        prefs().edit().putString(event.eventKey(), json.toString()).apply()
    }

    /**
     * Events stored up to the given time, oldest first.
     */
    @Synchronized
    fun loadEvents(calendar: Calendar): List<JBStatisticEvent>? {
        val until = calendar.timeInMillis
        return prefs().all.mapNotNull { (key, value) ->
            runCatching {
                val json = JSONObject(value as String)
                JBStatisticEvent(
                    key,
                    json.getInt("type"),
                    json.getLong("event_time"),
                    json.optString("event_id").takeIf { json.has("event_id") },
                    json.optString("extra").takeIf { json.has("extra") },
                )
            }.getOrNull()
        }.filter { it.eventTime <= until }.sortedBy { it.eventTime }
    }

    @Synchronized
    fun canReport(eventKey: String?): Boolean = eventKey != null && prefs().contains(eventKey)

    @Synchronized
    fun delete(event: JBStatisticEvent?) {
        if (event == null) return
        prefs().edit().remove(event.eventKey()).apply()
    }
}
