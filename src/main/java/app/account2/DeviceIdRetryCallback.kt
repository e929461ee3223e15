/*
 * Forces a VIP info refresh on UserSession when the device-ID fetch started by refreshProfile
 * succeeds.
 */
package app.account2

import app.network.callback.ResultCallback
import com.zalnevan.scanner.module.ucenter.objects.ScannerDeviceIDInfo

class DeviceIdRetryCallback : ResultCallback<ScannerDeviceIDInfo> {
    override fun onSuccess(data: ScannerDeviceIDInfo) {
        UserSession.refreshVipInfo(true)
    }
}
