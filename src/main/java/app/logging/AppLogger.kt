/*
 * Sends app log messages two ways. Each level method builds a record and puts it on a queue that a
 * LogWriterThread takes from. In debug mode the message is also echoed to Logcat. The queue path
 * and the Logcat path are independent, so the writer stopping does not silence Logcat. Once the
 * thread reports isStopped, writeRecord and logActivityLifecycle drop new records. flush asks the
 * thread to stop, and zipLogFile hands the export to LogFiles.
 */
package app.logging

import android.util.Log
import app.config.AppConfig
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/**
 * app 日志类
 */
object AppLogger {
    // 消息日志
    const val INFO_LEVEL = "I"
    const val VERBOSE_LEVEL = "V"
    const val DEBUG_LEVEL = "D"
    const val WARN_LEVEL = "W"
    const val ERROR_LEVEL = "E"

    // 日志队列
    private val logQueue = LinkedBlockingQueue<LogEntry>()

    // 日志线程
    private val writerThread: LogWriterThread = LogWriterThread(logQueue).apply { start() }

    // -----------------------------------------------------------------------------------------
    // log notes
    // -----------------------------------------------------------------------------------------
    @JvmStatic
    fun logInfo(message: String?) {
        // The queued record keeps the plain tag. Logcat gets a line only in debug mode with a
        // non-empty message, so null or empty messages are queued but never printed.
        writeRecord(INFO_LEVEL, AppConfig.defaultLoggerTag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            Log.i(AppConfig.defaultLoggerTag, message)
        }
    }

    @JvmStatic
    fun logInfoTagged(tag: String, message: String?) {
        writeRecord(INFO_LEVEL, tag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            // Only the Logcat tag is combined: with tag "Net" and default tag "App" Logcat shows
            // "Net-App", while the queued record stores "Net".
            Log.i("$tag-${AppConfig.defaultLoggerTag}", message)
        }
    }

    @JvmStatic
    fun logWarn(message: String?) {
        writeRecord(WARN_LEVEL, AppConfig.defaultLoggerTag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            Log.w(AppConfig.defaultLoggerTag, message)
        }
    }

    @JvmStatic
    fun w(tag: String, message: String?) {
        writeRecord(WARN_LEVEL, tag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            Log.w("$tag-${AppConfig.defaultLoggerTag}", message)
        }
    }

    @JvmStatic
    fun logError(message: String?) {
        writeRecord(ERROR_LEVEL, AppConfig.defaultLoggerTag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            Log.e(AppConfig.defaultLoggerTag, message)
        }
    }

    @JvmStatic
    fun logErrorTagged(tag: String, message: String?) {
        writeRecord(ERROR_LEVEL, tag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            Log.e("$tag-${AppConfig.defaultLoggerTag}", message)
        }
    }

    @JvmStatic
    fun e(tag: String, message: String?) = logErrorTagged(tag, message)

    @JvmStatic
    fun logErrorWithThrowable(message: String?, throwable: Throwable?) {
        writeRecord(ERROR_LEVEL, AppConfig.defaultLoggerTag, message, throwable)
        if (AppConfig.isDebugMode) {
            // There is no emptiness check here, so a throwable with a null message still reaches
            // Logcat in debug mode.
            Log.e(AppConfig.defaultLoggerTag, message, throwable)
        }
    }

    @JvmStatic
    fun logErrorWithThrowableTagged(tag: String, message: String?, throwable: Throwable?) {
        writeRecord(ERROR_LEVEL, tag, message, throwable)
        if (AppConfig.isDebugMode) {
            Log.e("$tag-${AppConfig.defaultLoggerTag}", message, throwable)
        }
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable?) = logErrorWithThrowableTagged(tag, throwable?.message, throwable)

    @JvmStatic
    fun logDebug(message: String?) {
        writeRecord(DEBUG_LEVEL, AppConfig.defaultLoggerTag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            Log.d(AppConfig.defaultLoggerTag, message)
        }
    }

    @JvmStatic
    fun logDebugTagged(tag: String, message: String?) {
        writeRecord(DEBUG_LEVEL, tag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            Log.d("$tag-${AppConfig.defaultLoggerTag}", message)
        }
    }

    @JvmStatic
    fun logVerbose(message: String?) {
        writeRecord(VERBOSE_LEVEL, AppConfig.defaultLoggerTag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            Log.v(AppConfig.defaultLoggerTag, message)
        }
    }

    @JvmStatic
    fun logVerboseTagged(tag: String, message: String?) {
        writeRecord(VERBOSE_LEVEL, tag, message)
        if (AppConfig.isDebugMode && !message.isNullOrEmpty()) {
            Log.v("$tag-${AppConfig.defaultLoggerTag}", message)
        }
    }

    @JvmStatic
    fun logActivityLifecycle(activityName: String?, action: String?) {
        // Bypasses writeRecord and never prints to Logcat. It queues a fixed-tag record such as
        // "***************[MainActivity]==>onResume", and null arguments appear as the text null.
        if (writerThread.isStopped()) {
            return
        }
        val record = LogRecord(
            level = INFO_LEVEL,
            tag = "ACT-LIFECYCLE",
            msg = "***************[$activityName]==>$action",
            throwable = null,
        )
        logQueue.put(record)
    }

    // -----------------------------------------------------------------------------------------
    // write notes
    // -----------------------------------------------------------------------------------------
    @Suppress("SameParameterValue")
    private fun writeRecord(
        level: String,
        tag: String,
        msg: String?,
        throwable: Throwable? = null,
        recordInFile: Boolean = true,
    ) {
        // Checked before building the record, so anything logged after the stop is discarded
        // instead of queued.
        if (writerThread.isStopped()) {
            return
        }
        if (recordInFile) {
            val record = LogRecord(
                level = level,
                tag = tag,
                msg = msg,
                throwable = throwable,
            )
            logQueue.put(record)
        }
    }

    // -----------------------------------------------------------------------------------------
    // export notes
    // -----------------------------------------------------------------------------------------
    @JvmStatic
    fun flush() {
        // Only delegates to requestStop; nothing here joins the thread, so queued records may
        // still be pending when this returns.
        writerThread.requestStop()
    }

    @JvmStatic
    fun zipLogFile(directory: File?): File? {
        // Returns LogFiles.exportLogs's result unchanged, which may be null.
        return LogFiles.exportLogs(directory)
    }

}
