package app.config

import android.content.Context

/**
 * The application context for code that only needs a Context.
 */
object CommonManager {

    fun getBaseContext(): Context = AppConfig.getAppContext()
}
