package app.vipconfig

import app.storage.PrefsStore

/**
 * The device number the VIP server handed out (/api/device/info). VIP requests send it as
 * `device_no` while no account is logged in. Also imported as request.VipRequestConfig.
 */
object VipRequestConfig {

    private const val DEVICE_ID_KEY = "sp_vip_device_no_key"

    fun getDeviceId(): String? = PrefsStore.getString(DEVICE_ID_KEY, null)

    fun setDeviceId(deviceId: String?) {
        PrefsStore.putString(DEVICE_ID_KEY, deviceId)
    }

    /** The id passed to the VIP requests: the device number. */
    fun getConfig(): String? = getDeviceId()

    /** The id copied on the Mine tab when the profile has none. */
    fun defaultUserId(): String = getDeviceId() ?: ""

    /** The id shown on the Mine tab when the profile has none. */
    fun fallbackUserId(): String = getDeviceId() ?: ""
}
