/*
 * Optional hooks an SDK initializer can override; every default does nothing.
 */
package sdk.init

import android.app.Application
import app.config.AppConfig

interface SdkAdapter {

    fun onOaidReady(oaid: String?) = Unit

    fun start() = Unit
    fun stop() = Unit
    fun getApplication(): Application = AppConfig.application
}
