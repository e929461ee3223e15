package app.device

import app.config.AppConfig
import com.google.ar.core.ArCoreApk
import com.huawei.hiar.AREnginesApk

/**
 * Whether the phone can run AR measuring: Huawei's AR Engine is ready, or ARCore supports the
 * phone (installed, not installed yet, or too old all count as supported).
 */
object ArSupportChecker {

    fun hasArAbility(): Boolean {
        val context = AppConfig.getAppContext()
        return runCatching {
            if (AREnginesApk.isAREngineApkReady(context)) {
                return@runCatching true
            }
            val availability = ArCoreApk.getInstance().checkAvailability(context)
            availability == ArCoreApk.Availability.SUPPORTED_INSTALLED
                || availability == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED
                || availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD
        }.getOrDefault(false)
    }
}
