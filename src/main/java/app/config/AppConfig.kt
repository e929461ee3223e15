/*
 * A process-wide settings holder: init reads debug, font-auto, logger-tag and channel options from
 * an optional Bundle, then opens the object cache. The memory and terminate hooks forward to the
 * image loader and the logger. The application field must be assigned first, because appContext
 * and both memory hooks read it, and reading an unassigned lateinit throws.
 */
package app.config

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.image.ImageLoader2
import app.logging.AppLogger
import app.storage.CacheManager

object AppConfig {
    const val DEFAULT_TAG = "appkit"

    const val KEY_DEBUG_MODE = "args_debug_mode"
    const val KEY_FONT_AUTO_MODE = "args_font_auto_mode"
    const val KEY_LOGGER_TAG = "args_logger_tag"
    const val KEY_CHANNEL_VALUE = "args_channel_value"

    lateinit var application: Application

    @get:JvmName("appContext")
    val appContext: Context get() = application.applicationContext

    fun getAppContext(): Context = appContext

    val defaultLoggerTag: String get() = DEFAULT_TAG

    var isDebugMode: Boolean = false

    private var fontAutoMode: Boolean = false

    fun isFontAutoMode(): Boolean = fontAutoMode

    var loggerTag: String = DEFAULT_TAG
        private set

    var channelValue: String? = null
        private set

    fun init(context: Context, args: Bundle?) {
        isDebugMode = args?.getBoolean(KEY_DEBUG_MODE, false) ?: false
        fontAutoMode = args?.getBoolean(KEY_FONT_AUTO_MODE, false) ?: false
        // With no Bundle, or with the key absent, loggerTag stays DEFAULT_TAG.
        loggerTag = args?.getString(KEY_LOGGER_TAG, DEFAULT_TAG) ?: DEFAULT_TAG
        channelValue = args?.getString(KEY_CHANNEL_VALUE, null)
        // Calls Paper.init, so CacheManager reads and writes depend on init having run.
        CacheManager.init(context)
    }

    fun onLowMemory() {
        ImageLoader2.clearMemory(appContext)
    }

    fun onTerminate() {
        AppLogger.flush()
    }

    fun onTrimMemory(level: Int) {
        ImageLoader2.trimMemory(appContext, level)
    }
}
