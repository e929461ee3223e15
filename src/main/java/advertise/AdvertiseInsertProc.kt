/*
 * Base class that loads one ad type through a rotating provider queue and relays the provider's
 * callbacks to an optional AdvertiseListener. loadAdvertise checks the network and
 * AdDislikeManager, releases any previous provider, lazily builds the RotationQueue from getAdType
 * and getAdUnitId, then starts a load with this object as the callback. The loading flag is set
 * before the load and cleared only in onAdLoaded or onAdLoadFailed, so a second call in between
 * returns false. Click and show callbacks also log through AdLogger and, when RemoteConfig enables
 * it, report events for the INTERACTION_NEW and REWARD types.
 */
package advertise

import android.app.Activity
import app.ad.dislike.AdDislikeManager
import app.ad.dislike.AdLoadListener
import app.ad.dislike.AdvertiseProvider
import app.advertise3.RotationFactory
import app.advertise3.RotationQueue
import app.analytics.EventReporter
import app.config2.RemoteConfig
import app.logging.AppLogger
import com.zalnevan.scanner.advertise.provider.AdResponseType
import com.dordenia.common.utils.NetworkUtils

abstract class AdvertiseInsertProc(
    protected val activity: Activity
) : AdLoadListener {
    companion object {
        private const val TAG = "AdvertiseInsertProc"
    }

    /**
     * Provider of the current or last load; it is released and replaced on each new load and on
     * destroy.
     */
    private var provider: AdvertiseProvider? = null

    private var loading: Boolean = false

    private var listener: AdvertiseListener? = null

    /**
     * Created once per instance on the first load, so later changes to getAdUnitId are not picked
     * up.
     */
    private var loader: RotationQueue? = null

    protected open fun getSceneKey(): String {
        return "bp"
    }

    abstract fun getAdType(): String

    abstract fun getAdUnitId(): String?

    fun getProviderName(): String? {
        return provider?.providerName()
    }

    fun setListener(listener: AdvertiseListener?) {
        this.listener = listener
    }

    fun loadAdvertise(): Boolean {
        // Offline or disallowed types return false without notifying the listener; only a missing
        // provider triggers onAdLoadFailed.
        if (!NetworkUtils.isNetworkConnected(activity)
            || !AdDislikeManager.isAdAllowed(getAdType())
        ) {
            return false
        }

        if (loading) {
            return false
        }

        // Releasing first discards a loaded but unused ad from an earlier call.
        releaseProvider()
        ensureLoader()

        val provider = loader?.current()
        if (provider == null) {
            listener?.onAdLoadFailed()
            return false
        }

        // Set before load, so a callback that fires synchronously inside load still clears it.
        loading = true
        this.provider = provider
        AppLogger.logErrorTagged(TAG, "requestAdvertise [${getAdType()}] provider=${provider.providerName()}")
        AdLogger.logRequest(getSceneKey(), provider.providerName())
        provider.load(activity, getAdType(), this)
        return true
    }

    fun destroy() {
        releaseProvider()
    }

    /**
     * 确保加载器已创建
     */
    @Synchronized
    private fun ensureLoader() {
        if (loader == null) {
            loader = RotationFactory.createRotation(getAdType(), getAdUnitId())
        }
    }

    /**
     * Does nothing when no provider is set.
     */
    private fun releaseProvider() {
        provider?.release(getAdType())
        provider = null
    }

    override fun onAdClicked(provider: String?) {
        AdLogger.logClick(getSceneKey(), provider)
        if (RemoteConfig.isAdSelfStatEnabled()) {
            if (getAdType() == AdKeys.INTERACTION_NEW) {
                EventReporter.reportAccountId("ads_cp_click")
            } else if (getAdType() == AdKeys.REWARD) {
                EventReporter.reportAccountId("ads_jl_click")
            }
        }
        listener?.onAdClicked()
    }

    override fun onAdLoaded(provider: String?, type: AdResponseType) {
        AppLogger.logErrorTagged(TAG, "loadAdvertiseSuccess [${getAdType()}], type=$type")
        AdLogger.logLoadSuccess(getSceneKey(), provider)
        loading = false
        listener?.onAdLoaded()
    }

    override fun onAdLoadFailed(provider: String?, code: Int, message: String?) {
        AppLogger.logErrorTagged(TAG, "loadAdvertiseFailed [${getAdType()}] code=$code, msg=$message")
        AdLogger.logLoadFailed(getSceneKey(), provider)
        loading = false
        listener?.onAdLoadFailed()
    }

    override fun onAdShown(provider: String?) {
        AdLogger.logShow(getSceneKey(), provider)
        if (RemoteConfig.isAdSelfStatEnabled()) {
            if (getAdType() == AdKeys.INTERACTION_NEW) {
                EventReporter.reportAccountId("ads_cp_show")
            } else if (getAdType() == AdKeys.REWARD) {
                EventReporter.reportAccountId("ads_jl_show")
            }
        }
        listener?.onAdShown()
    }

    /**
     * Reward and dismiss events pass straight through with no logging or reporting.
     */
    override fun onRewardEarned(provider: String?, reward: Boolean) {
        listener?.onRewardEarned(reward)
    }

    override fun onAdDismissed(provider: String?) {
        listener?.onAdDismissed()
    }
}
