/*
 * Builds flat string-to-string parameter maps for StatHttpManager requests. A missing identifier
 * becomes an empty string, so the identifier keys are always present. Event maps repeat the common
 * keys and add the stored device_id and the event fields.
 */
package statistic2

import app.config.AppConfig
import app.stat.DeviceIdStore
import com.dordenia.common.utils.AppDeviceUtils

object StatParams {

    fun getCommonParams(): Map<String, String> {
        val context = AppConfig.getAppContext()
        val params = HashMap<String, String>()
        params["imei"] = AppDeviceUtils.getImei(context) ?: ""
        params["oaid"] = DeviceIdStore.getOaid() ?: ""
        params["cid"] = AppDeviceUtils.getAid(context) ?: ""
        return params
    }

    fun getEventParams(eventId: String, eventTime: Long, extra: String?): Map<String, String> {
        val context = AppConfig.getAppContext()
        val params = HashMap<String, String>()
        // common base
        params["imei"] = AppDeviceUtils.getImei(context) ?: ""
        params["oaid"] = DeviceIdStore.getOaid() ?: ""
        params["cid"] = AppDeviceUtils.getAid(context) ?: ""
        // This is empty until a registration has stored a device id.
        params["device_id"] = DeviceIdStore.getDeviceId() ?: ""
        // event data
        params["event"] = eventId
        params["event_time"] = eventTime.toString()
        // The params key is left out entirely when extra is null or empty.
        if (!extra.isNullOrEmpty()) {
            params["params"] = extra
        }
        return params
    }
}
