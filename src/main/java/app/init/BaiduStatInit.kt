package app.init

import com.baidu.mobstat.StatService
import sdk.init.SdkAdapter

/**
 * Starts Baidu Mobstat once privacy consent is given.
 */
class BaiduStatInit : SdkAdapter {

    override fun start() {
        val application = getApplication()
        StatService.setAuthorizedState(application, true)
        StatService.start(application)
    }
}
