package app.ads.csj

import advertise.AdKeys
import advertise.AdUnitIds
import android.app.Activity
import app.ad.dislike.AdDislikeManager
import app.ad.dislike.AdLoadListener
import app.ad.dislike.AdvertiseProvider

/**
 * The CSJ ad network: reward positions load a reward video, every other position a full-screen
 * interstitial. The unit id is the position's, else its fallback.
 */
class CsjAdProvider : AdvertiseProvider {

    override fun providerName(): String = AdDislikeManager.CSJ_PROVIDER_TYPE

    override fun load(activity: Activity, adType: String, listener: AdLoadListener?) {
        val unitId = AdUnitIds.getUnitId(adType)?.takeIf { it.isNotEmpty() } ?: AdUnitIds.getFallbackUnitId(adType)
        if (adType == AdKeys.REWARD) {
            CsjRewardVideoAdLoader(providerName()).loadAdvertise(activity, adType, unitId, listener)
        } else {
            CsjInteractionAdLoader(providerName()).loadAdvertise(activity, adType, unitId, listener)
        }
    }

    override fun release(adType: String) {
    }
}
