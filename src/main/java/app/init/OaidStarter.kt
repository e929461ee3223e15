package app.init

import android.content.Context
import app.certificate.CertManager
import app.logging.AppLogger
import app.stat.DeviceIdStore
import com.dordenia.common.utils.AppDeviceUtils
import sdk.init.SdkManager
import sdk.init.SdkAdapter

/**
 * Obtains the device's OAID and hands it to every adapter through SdkManager.notifyOaid. No
 * vendor OAID service is built in: the id comes from what this app stored before (AppDeviceUtils,
 * then the statistics store), or is null. The certificate the vendor service would need is read
 * from CertManager; a newer one is fetched when only the bundled one is there.
 */
class OaidStarter : SdkAdapter {

    override fun start() {
        init(getApplication(), false)
    }

    companion object {
        private const val TAG = "OaidStarter"

        /**
         * certUpdated is true after CertManager downloaded a new certificate.
         */
        fun init(context: Context, certUpdated: Boolean) {
            val cert = CertManager.loadCert()
            AppLogger.logDebugTagged(TAG, "init: cert ${cert.length} chars, updated=$certUpdated")
            if (!certUpdated && CertManager.getCertFile()?.exists() != true) {
                CertManager.downloadCert()
            }
            val oaid = AppDeviceUtils.loadOaid()?.takeIf { it.isNotEmpty() }
                ?: DeviceIdStore.getOaid()?.takeIf { it.isNotEmpty() }
            SdkManager.notifyOaid(oaid)
        }
    }
}
