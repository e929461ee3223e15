package advertise

import app.logging.AppLogger

/**
 * Ad funnel lines in the app log: request, load result, show and click per scene and provider.
 */
object AdLogger {

    private const val TAG = "AdLogger"

    fun logRequest(scene: String?, provider: String?) = log("request", scene, provider)

    fun logLoadSuccess(scene: String?, provider: String?) = log("load_success", scene, provider)

    fun logLoadFailed(scene: String?, provider: String?) = log("load_failed", scene, provider)

    fun logShow(scene: String?, provider: String?) = log("show", scene, provider)

    fun logClick(scene: String?, provider: String?) = log("click", scene, provider)

    private fun log(action: String, scene: String?, provider: String?) {
        AppLogger.logInfoTagged(TAG, "$action scene=$scene provider=$provider")
    }
}
