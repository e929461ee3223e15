package com.zalnevan.scanner.splash

import android.view.LayoutInflater
import app.activity.ActivityStackManager
import app.protocol.ProtocolDialogManager
import com.dordenia.common.app.KiiSplashActivity
import com.zalnevan.scanner.home.ScannerTabPageActivity
import scanner.binding.SplashBinding

/**
 * 闪屏页: the privacy protocol first, then the home page.
 */
class ScannerSplashActivity : KiiSplashActivity<SplashBinding>() {

    private val protocolManager = ProtocolDialogManager()

    override fun createBinding(inflater: LayoutInflater): SplashBinding = SplashBinding.inflate(inflater)

    override fun initViews() {
        protocolManager.setProtocolListener(object : ProtocolDialogManager.ProtocolListener {
            override fun onAgreed() {
                ScannerTabPageActivity.start(this@ScannerSplashActivity)
                finish()
            }

            override fun onDeclined() {
                ActivityStackManager.finishAllActivities()
            }
        })
        protocolManager.showProtocolIfNeeded(this)
    }
}
