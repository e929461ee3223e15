/*
 * Caches the stat device id and OAID in PrefsStore. When no id is stored, it starts one
 * StatHttpManager device registration and queues callers' listeners until that registration
 * reports back. initStarted stops repeated requests from starting a second registration, and
 * ResetCallback clears it and drains the queue.
 */
package app.stat

import app.storage.PrefsStore
import statistic2.StatHttpManager

internal object DeviceIdStore {

    private const val DEVICE_ID_KEY = "sp_jb_device_id_key"
    private const val OAID_KEY = "sp_jb_stat_oaid_key"
    private var initStarted = false
    private val callbacks = mutableListOf<InitListener>()

    fun getDeviceId(): String? {
        return PrefsStore.getString(DEVICE_ID_KEY, null)
    }

    fun getOaid(): String? {
        return PrefsStore.getString(OAID_KEY, null)
    }

    fun setDeviceId(deviceId: String?) {
        PrefsStore.putString(DEVICE_ID_KEY, deviceId)
    }

    fun setOaid(oaid: String?) {
        PrefsStore.putString(OAID_KEY, oaid)
    }

    private fun startFetch() {
        initStarted = true
        StatHttpManager.registerStatDevice(ResetCallback())
    }

    private fun notifyCallbacks(success: Boolean) {
        // It snapshots and then clears the queue, so listeners added during notification wait for
        // the next registration.
        val pending = callbacks.toList()
        callbacks.clear()
        pending.forEach { cb ->
            cb.onResult(success)
        }
    }

    fun requestDeviceId(registerDeviceCb: InitListener?) {
        val deviceId = getDeviceId()
        // An empty stored string counts as no id. For example, two calls made before registration
        // answers queue both listeners but call registerStatDevice only once.
        if (deviceId.isNullOrEmpty()) {
            // no stored id yet: wait for the device registration to finish
            if (registerDeviceCb != null) {
                callbacks.add(registerDeviceCb)
            }

            if (!initStarted) {
                startFetch()
            }
        } else {
            registerDeviceCb?.onResult(true)
        }
    }

    private class ResetCallback : InitListener {
        override fun onResult(success: Boolean) {
            initStarted = false
            notifyCallbacks(success)
        }
    }

}
