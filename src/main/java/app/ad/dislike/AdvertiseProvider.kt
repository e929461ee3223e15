package app.ad.dislike

import android.app.Activity

/**
 * One ad network behind a scene ad: loads and shows an ad of an ad type (position name, e.g.
 * "interaction_new") and reports to the listener.
 */
interface AdvertiseProvider {
    /**
     * The provider type as the policies name it ("csj").
     */
    fun providerName(): String

    fun load(activity: Activity, adType: String, listener: AdLoadListener?)

    fun release(adType: String)
}
