/*
 * Drives SDK adapters through stop and start, gating the start in init behind privacy consent, and
 * forwards the OAID to each adapter.
 */
package sdk.init

import app.init.BaiduStatInit
import app.init.ExtraSdkInit
import app.init.OaidProvider
import app.init.OaidStarter
import app.init.UmengInit
import app.init.WeChatInit
import app.privacy.PrivacyPermissions

object SdkManager {

    private val listeners: MutableList<OaidProvider> = mutableListOf()

    // adapters are only started once privacy consent is granted
    private val sdks: List<SdkAdapter> = listOf(
        WeChatInit(),
        OaidProvider(),
        OaidStarter(),
        BaiduStatInit(),
        UmengInit(),
        ExtraSdkInit(),
    )

    private var sdkInit = false

    fun init() {
        // Everything is stopped first, so an init call without consent leaves all adapters
        // stopped.
        stop()
        if (PrivacyPermissions.isGranted()) {
            start()
        }
    }

    fun restart() {
        // Starts without checking consent.
        start()
    }

    fun notifyOaid(oaid: String?) {
        sdks.forEach { sdk ->
            runCatching {
                sdk.onOaidReady(oaid)
            }
        }
    }

    private fun stop() {
        listeners.forEach {
            runCatching { it.stop() }
        }
        sdks.forEach {
            runCatching { it.stop() }
        }
    }

    private fun start() {
        listeners.forEach {
            runCatching { it.start() }
        }
        // Listeners start on every call, but adapters start only the first time; a start after
        // stop does not restart them.
        if (!sdkInit) {
            sdks.forEach {
                runCatching { it.start() }
            }
        }
        sdkInit = true
    }
}
