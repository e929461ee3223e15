/*
 * Initialises Umeng analytics with the key below, the app's channel and the phone device type.
 */
package app.init

import com.dordenia.common.utils.AppDeviceUtils
import com.umeng.commonsdk.UMConfigure
import sdk.init.SdkAdapter

/**
 * Starts Umeng analytics once privacy consent is given.
 */
class UmengInit : SdkAdapter {

    companion object {
        const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
    }

    override fun start() {
        val application = getApplication()
        // The last argument is the push secret, passed here as null.
        UMConfigure.init(application, UMENG_APP_KEY, AppDeviceUtils.getChannel(application), UMConfigure.DEVICE_TYPE_PHONE, null)
    }
}
