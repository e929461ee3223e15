/*
 * Shows the privacy protocol through ProtocolDialogManager and waits for the user's answer before
 * any other start-up work runs. Agreeing runs startServices, opens the tab home page and closes
 * this screen. Declining finishes every activity on the stack.
 */
package com.zalnevan.scanner.splash

import android.view.LayoutInflater
import app.account2.UserSession
import app.activity.ActivityStackManager
import app.advertise.AdvertiseConfigManager
import app.guide.NoviceGuideStore
import app.statistic.StatisticFacade
import app.protocol.ProtocolDialogManager
import com.dordenia.common.app.KiiSplashActivity
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.statistic.logud.WKLoggerAutoUploadMgr
import scanner.binding.SplashBinding
import sdk.init.SdkManager
import statistic.RetentionTracker

/**
 * 闪屏页: the privacy protocol first, then the home page.
 */
class ScannerSplashActivity : KiiSplashActivity<SplashBinding>() {

    private val protocolManager = ProtocolDialogManager()

    override fun createBinding(inflater: LayoutInflater): SplashBinding = SplashBinding.inflate(inflater)

    override fun initViews() {
        protocolManager.setProtocolListener(object : ProtocolDialogManager.ProtocolListener {
            override fun onAgreed() {
                // The consent-gated work runs before the home page is started, so the SDKs and
                // session calls have already been made when it opens.
                startServices()
                ScannerTabPageActivity.start(this@ScannerSplashActivity)
                finish()
            }

            override fun onDeclined() {
                ActivityStackManager.finishAllActivities()
            }
        })
        // Nothing else happens in initViews; the listener set above is the only way off this
        // screen.
        protocolManager.showProtocolIfNeeded(this)
    }

    /**
     * The start-time work that needs the user's consent.
     */
    private fun startServices() {
        SdkManager.restart()
        // Stamped at the moment consent is given, right after the SDK restart.
        NoviceGuideStore.instance.requestStartTime = System.currentTimeMillis()
        UserSession.initSdk()
        UserSession.registerLoginListener()
        UserSession.fetchDeviceIdIfMissing()
        UserSession.refreshProfile()
        StatisticFacade.init(application)
        RetentionTracker.trackRetention()
        AdvertiseConfigManager.requestConfig()
        WKLoggerAutoUploadMgr.checkAndUpload()
    }
}
