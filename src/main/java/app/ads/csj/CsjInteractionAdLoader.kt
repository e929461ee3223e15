/*
 * Loads one full-screen video ad through TTAdSdk and shows it on the given activity once the SDK
 * reports it cached. loadAdvertise checks its arguments, then the dislike state for adNameKey,
 * then the SDK manager, and reports the first failure with code 0, 1 or 2. When an ad arrives, it
 * gets an interaction listener and an AdDislikeDialog for the same key before onLoadSuccess fires.
 */
package app.ads.csj

import app.ad.dislike.AdDislikeDialog
import app.ad.dislike.AdDislikeManager
import app.ad.dislike.AdLoadListener
import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.zalnevan.scanner.advertise.provider.AdResponseType
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.ScreenUtils
import app.logging.AppLogger

/**
 * 插屏广告生成器
 * @param provider 广告平台标识
 */
class CsjInteractionAdLoader(private val provider: String? = null) {

    private val logTag = "CsjInteractionGenerator"

    fun loadAdvertise(activity: Activity?, adNameKey: String?, adPositionId: String?, loadListener: AdLoadListener? = null) {
        if (activity == null || adPositionId.isNullOrEmpty()) {
            loadListener?.onLoadError(provider, 0, "Illegal Argument!")
            return
        }
        // The same adNameKey checked here is handed to AdDislikeDialog once an ad loads.
        if (!AdDislikeManager.isAdAllowed(adNameKey)) {
            loadListener?.onLoadError(provider, 1, "The user has clicked dislike in current day!")
            return
        }
        val ttAdManager = CsjSdkInitializer.getAdManager()
        if (ttAdManager == null) {
            loadListener?.onLoadError(provider, 2, "get csj TTManager error! null")
            return
        }
        try {
            // Gives a size in dp: the screen width minus a 20 dp margin on each side, divided by
            // density. If dpToPxCompat(20f) returns 60 px and the density is 3.0, a 1080 px screen
            // gives (1080 - 120) / 3 = 320.
            val adSlotHeight = (AppDeviceUtils.getScreenWidth() - ScreenUtils.dpToPxCompat(20f) * 2) / ScreenUtils.getDensity()
            // The width copies the height, so the accepted express view is square.
            val adSlotWidth = adSlotHeight
            // Exceptions thrown synchronously while the slot is built or the load starts go to the
            // catch below.
            ttAdManager.createAdNative(activity).loadFullScreenVideoAd(
                AdSlot.Builder().setCodeId(adPositionId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(adSlotWidth, adSlotHeight)
                    .setOrientation(2)
                    .build(),
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, msg: String?) {
                        AppLogger.logErrorTagged(logTag, "loadAdvertise[interaction] Error: $code, $msg")
                        loadListener?.onLoadError(provider, code, msg)
                    }

                    // The listener and the dislike dialog are attached before onLoadSuccess, so
                    // the caller is told only once the ad is wired.
                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                        if (ad == null) {
                            AppLogger.logErrorTagged(logTag, "loadAdvertise[interaction] Error: No advertise")
                            loadListener?.onLoadError(provider, 0, "No advertise return!")
                            return
                        }
                        // ad was checked non-null above, so this always yields AD_TYPE_VIDEO.
                        val responseType = getResponseType(ad)
                        bindInteractionListener(ad, loadListener)
                        ad.setDislikeDialog(AdDislikeDialog(activity, adNameKey))
                        loadListener?.onLoadSuccess(provider, responseType)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onFullScreenVideoCached() {
                    }

                    // The ad is shown here, not in onFullScreenVideoAdLoad, so the caller never
                    // calls show itself.
                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        ad?.showFullScreenVideoAd(activity)
                    }
                }
            )
        } catch (throwable: Throwable) {
            // Code 0 is also used for bad arguments and an empty load, so the code alone does not
            // tell these apart.
            loadListener?.onLoadError(provider, 0, "Cause Exception: ${throwable.message}")
        }
    }

    private fun getResponseType(ad: TTFullScreenVideoAd?): AdResponseType {
        if (ad == null) {
            return AdResponseType.AD_TYPE_UNKNOWN
        }
        return AdResponseType.AD_TYPE_VIDEO
    }

    /**
     * Forwards only show, close and completion; close carries no reward flag.
     */
    private fun bindInteractionListener(ad: TTFullScreenVideoAd?, listener: AdLoadListener?) {
        if (ad == null) {
            return
        }
        ad.setFullScreenVideoAdInteractionListener(
            object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    listener?.onAdShow(provider)
                }

                override fun onAdVideoBarClick() {
                }

                override fun onAdClose() {
                    listener?.onAdClose(provider)
                }

                override fun onVideoComplete() {
                    listener?.onVideoComplete(provider)
                }

                override fun onSkippedVideo() {
                }
            }
        )
    }

}
