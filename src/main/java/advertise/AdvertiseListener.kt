package advertise

/**
 * What a scene ad tells its caller. Every callback is optional.
 */
interface AdvertiseListener {
    fun onAdLoaded() {}

    fun onAdLoadFailed() {}

    fun onAdShown() {}

    fun onAdClicked() {}

    /**
     * reward: whether a reward ad was watched long enough to earn its reward.
     */
    fun onRewardEarned(reward: Boolean) {}

    fun onAdDismissed() {}
}
