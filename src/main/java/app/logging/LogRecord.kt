package app.logging

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A log line captured at creation time: "yyyy-MM-dd HH:mm:ss.SSS level/tag: msg", followed by
 * the stack trace when a throwable is given.
 */
class LogRecord(
    val level: String,
    val tag: String,
    val msg: String?,
    val throwable: Throwable?,
) : LogEntry() {
    val timeMillis: Long = System.currentTimeMillis()

    override fun toLogString(): String {
        val builder = StringBuilder()
        synchronized(TIME_FORMAT) {
            builder.append(TIME_FORMAT.format(Date(timeMillis)))
        }
        builder.append(' ').append(level).append('/').append(tag).append(": ").append(msg ?: "")
        if (throwable != null) {
            builder.append('\n').append(Log.getStackTraceString(throwable))
        }
        return builder.toString()
    }

    private companion object {
        val TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    }
}
