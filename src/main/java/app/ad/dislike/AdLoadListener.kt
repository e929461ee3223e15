package app.ad.dislike

import com.zalnevan.scanner.advertise.provider.AdResponseType

/**
 * Load and display callbacks of one ad, named by provider. The loaders report through the
 * second group (onLoadSuccess, onLoadError, onAdShow, onAdClose, onVideoComplete), which lead to
 * the first.
 */
interface AdLoadListener {
    fun onAdLoaded(provider: String?, type: AdResponseType)

    fun onAdLoadFailed(provider: String?, code: Int, message: String?)

    fun onAdShown(provider: String?)

    fun onAdClicked(provider: String?)

    fun onRewardEarned(provider: String?, reward: Boolean)

    fun onAdDismissed(provider: String?)

    fun onLoadSuccess(provider: String?, type: AdResponseType) = onAdLoaded(provider, type)

    fun onLoadError(provider: String?, code: Int, message: String?) = onAdLoadFailed(provider, code, message)

    fun onAdShow(provider: String?) = onAdShown(provider)

    /**
     * rewardArrived is given by reward ads only: whether the reward was earned before closing.
     */
    fun onAdClose(provider: String?, rewardArrived: Boolean? = null) {
        if (rewardArrived != null) {
            onRewardEarned(provider, rewardArrived)
        }
        onAdDismissed(provider)
    }

    fun onVideoComplete(provider: String?) {}
}
