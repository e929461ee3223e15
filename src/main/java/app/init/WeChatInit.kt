package app.init

import app.logging.AppLogger
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import sdk.init.SdkAdapter

/**
 * Registers the app with the WeChat OpenSDK once privacy consent is given.
 */
class WeChatInit : SdkAdapter {

    companion object {
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }

    override fun start() {
        val registered = WXAPIFactory.createWXAPI(getApplication(), WECHAT_APP_ID, true).registerApp(WECHAT_APP_ID)
        AppLogger.logDebugTagged("WeChatInit", "registerApp: $registered")
    }
}
