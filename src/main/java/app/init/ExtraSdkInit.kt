package app.init

import app.ads.csj.CsjSdkInitializer
import sdk.init.SdkAdapter

/**
 * The remaining SDK started after consent: the CSJ ad SDK.
 */
class ExtraSdkInit : SdkAdapter {

    override fun start() {
        CsjSdkInitializer.init(getApplication())
    }
}
