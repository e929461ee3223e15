package app.init

import app.statistic.StatisticFacade
import com.dordenia.common.utils.AppDeviceUtils
import sdk.init.SdkAdapter

/**
 * Keeps the OAID where the app reads it: AppDeviceUtils (ad SDK, device ids) and the statistics
 * store (statistics parameters). A null or empty id changes nothing.
 */
class OaidProvider : SdkAdapter {

    override fun onOaidReady(oaid: String?) {
        if (oaid.isNullOrEmpty()) return
        AppDeviceUtils.saveOaid(oaid)
        StatisticFacade.setOaid(oaid)
    }
}
