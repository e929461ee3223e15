/*
 * Loads one reward video ad through TTAdSdk and shows it on the given activity once the SDK
 * reports it cached. The checks before loading run in the same order as in the interaction loader
 * and give the same error codes 0, 1 and 2. A loaded ad gets a RewardAdInteractionListener that
 * forwards show, completion and close to the AdLoadListener. On close, the listener also passes
 * whether a valid reward arrived during that showing. No dislike dialog is attached to these ads.
 */
package app.ads.csj

import app.ad.dislike.AdDislikeManager
import app.ad.dislike.AdLoadListener
import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.zalnevan.scanner.advertise.provider.AdResponseType
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.ScreenUtils
import app.logging.AppLogger

/**
 * 激励视频广告生成器
 * @param provider 广告平台标识
 */
class CsjRewardVideoAdLoader(private val provider: String? = null) {

    private val logTag = "CsjRewardVideoGenerator"

    fun loadAdvertise(activity: Activity?, adNameKey: String?, adPositionId: String?, loadListener: AdLoadListener? = null) {
        if (activity == null || adPositionId.isNullOrEmpty()) {
            loadListener?.onLoadError(provider, 0, "Illegal Argument!")
            return
        }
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
            // Screen width minus a 20 dp margin per side, over density. For example, 1080 px with
            // a 60 px margin on each side and a density of 3.0 gives 320 dp.
            val adUnitWidth = (AppDeviceUtils.getScreenWidth() - ScreenUtils.dpToPxCompat(20f) * 2) / ScreenUtils.getDensity()
            // The height copies the width, so the accepted express view is square.
            val adUnitHeight = adUnitWidth
            ttAdManager.createAdNative(activity).loadRewardVideoAd(
                AdSlot.Builder().setCodeId(adPositionId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(adUnitWidth, adUnitHeight)
                    .setOrientation(2)
                    .build(),
                object : TTAdNative.RewardVideoAdListener {
                    override fun onError(code: Int, msg: String?) {
                        AppLogger.logErrorTagged(logTag, "loadAdvertise[interaction] Error: $code, $msg")
                        loadListener?.onLoadError(provider, code, msg)
                    }

                    // The reward listener is bound before onLoadSuccess, so reward state is
                    // tracked from the first show event on.
                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                        if (ad == null) {
                            AppLogger.logErrorTagged(logTag, "loadAdvertise[interaction] Error: No advertise")
                            loadListener?.onLoadError(provider, 0, "No advertise return!")
                            return
                        }
                        // ad was checked non-null above, so this always yields AD_TYPE_VIDEO.
                        val responseType = getResponseType(ad)
                        bindRewardListener(ad, loadListener)
                        loadListener?.onLoadSuccess(provider, responseType)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onRewardVideoCached() {
                    }

                    // The ad shows as soon as it is cached; the caller only receives onLoadSuccess
                    // and never triggers the show.
                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                        ad?.showRewardVideoAd(activity)
                    }
                }
            )
        } catch (throwable: Throwable) {
            // Reported with code 0, like the bad-argument and empty-ad cases, so the code alone
            // does not separate them.
            loadListener?.onLoadError(provider, 0, "Cause Exception: ${throwable.message}")
        }
    }

    private fun getResponseType(ad: TTRewardVideoAd?): AdResponseType {
        if (ad == null) {
            return AdResponseType.AD_TYPE_UNKNOWN
        }
        return AdResponseType.AD_TYPE_VIDEO
    }

    /**
     * A new listener object is made for each loaded ad, so rewardArrived starts false for each ad
     * and is never shared between loads.
     */
    private fun bindRewardListener(ad: TTRewardVideoAd?, loadListener: AdLoadListener?) {
        if (ad == null) {
            return
        }
        ad.setRewardAdInteractionListener(
            object : TTRewardVideoAd.RewardAdInteractionListener {
                // Becomes true on the first valid onRewardArrived and is never reset. A later
                // invalid callback in the same showing cannot clear it.
                private var rewardArrived = false

                override fun onAdShow() {
                    AppLogger.logErrorTagged(logTag, "reward onAdShow")
                    loadListener?.onAdShow(provider)
                }

                override fun onAdVideoBarClick() {
                }

                // The caller learns of the reward only at close time, through this flag. If the
                // user closes before any valid reward callback, false is sent.
                override fun onAdClose() {
                    AppLogger.logErrorTagged(logTag, "reward onAdClose  $rewardArrived")
                    loadListener?.onAdClose(provider, rewardArrived)
                }

                override fun onVideoComplete() {
                    AppLogger.logErrorTagged(logTag, "reward onVideoComplete")
                    loadListener?.onVideoComplete(provider)
                }

                // Skips are only logged. The caller sees them only through onAdClose and the
                // rewardArrived value it carries.
                override fun onSkippedVideo() {
                    AppLogger.logErrorTagged(logTag, "reward onSkippedVideo")
                }

                override fun onVideoError() {
                }

                /**
                 * 视频广告发放奖励回调
                 */
                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    // Set only when isRewardValid is true. The validity flag and rewardType are only
                    // logged and never passed to the caller.
                    if (isRewardValid) rewardArrived = true
                    AppLogger.logErrorTagged(logTag, "reward onRewardArrived isRewardValid:${isRewardValid}, rewardType:${rewardType}")
                }

                @Deprecated("Deprecated in Java")
                override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                }

            }
        )

    }

}
