/*
 * Keeps the ad configuration list in memory and answers per-name lookups for policy, self ad and
 * refresh interval. Each lookup first calls loadConfig, which reads the cached result once and
 * then keeps the list. requestConfig fetches a new result on an IO thread, and its callback writes
 * it to the cache on the main thread, replaces the list and posts AdConfigChanged.
 * saveLastRequestTime and shouldRefresh store a timestamp for each name, so requests are spaced by
 * that name's refreshInterval.
 */
package app.advertise

import app.advertise2.AdvertiseService
import app.bus.RxBus
import app.config2.RemoteConfig
import app.guide.NoviceGuideStore
import app.logging.AppLogger
import app.net.BaseObserver
import app.storage.CacheManager
import app.storage.PrefsStore
import com.zalnevan.scanner.advertise.config.objects.AdvertiseConfig
import com.zalnevan.scanner.advertise.config.objects.AdvertisePolicy
import com.zalnevan.scanner.advertise.config.objects.AdvertiseResult
import com.zalnevan.scanner.advertise.config.objects.AdvertiseSelf
import com.zalnevan.scanner.usual.rxevent.AdConfigChanged
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

/**
 * 广告配置管理器。
 *
 * 网络回调在主线程写入缓存并发布RxBus事件。
 */
object AdvertiseConfigManager {

    const val STORAGE_KEY = "cache_advertise_config_storage_key"
    const val LAST_REQUEST_KEY_PREFIX = "sp_ad_key_"

    /**
     * Null means not loaded yet; after the first lookup it is never null again, since loadConfig
     * stores an empty list when the cache has nothing.
     */
    private var configs: List<AdvertiseConfig>? = null

    /**
     * A null or empty name is always due. An unknown name gets interval 0, so it is always due. A
     * name never saved has last time 0, which gives a huge diff, so it is due as well.
     */
    fun shouldRefresh(name: String?): Boolean {
        if (name.isNullOrEmpty()) return true

        AppLogger.logErrorTagged("AdConfigManager", "$name--->${getRefreshInterval(name)}")
        try {
            val nowTime = System.currentTimeMillis()
            val lastRequestTime = getLastRequestTime(name)
            // Example: interval 60000 and last request 30000 ms ago, so 30000 < 60000 and the
            // result is false. The abs keeps a clock set backwards from making the diff negative.
            val diff = abs(nowTime - lastRequestTime)
            if (diff < getRefreshInterval(name)) {
                return false
            }
            return true
        } catch (ignore: Throwable) {
            return true
        }
    }

    private fun cacheConfig(advertiseResult: AdvertiseResult?) {
        if (advertiseResult == null) return
        // 1.缓存广告请求结果
        // 2.副本更新
        // 3.通知订阅方

        CacheManager.writeObject(STORAGE_KEY, advertiseResult)
        // Swapping the list here lets later lookups see the new result, because loadConfig skips
        // the cache once the list is set.
        configs = advertiseResult.configs
        RxBus.post(AdConfigChanged())
    }

    private fun getLastRequestTime(name: String?): Long {
        if (name.isNullOrEmpty()) return 0
        return PrefsStore.getLong("${LAST_REQUEST_KEY_PREFIX}${name}", 0)
    }

    private fun pickPolicy(config: AdvertiseConfig?): AdvertisePolicy? {
        val policies = config?.policies ?: return null
        // Zero or one policy is returned as is, with no random draw.
        if (policies.size <= 1) return policies.firstOrNull()

        AppLogger.logErrorTagged("adpolicy", "random--->${config.name}")
        // 根据权重随机选择一个
        return WeightedPolicyPicker.pickWeightedPolicy(policies)
    }

    fun getPolicy(name: String?): AdvertisePolicy? {
        if (name.isNullOrEmpty()) return null

        loadConfig()
        configs?.forEach {
            if (it.name == name) {
                return pickPolicy(it)
            }
        }
        return null
    }

    fun getSelfAdvertise(name: String?): AdvertiseSelf? {
        if (name.isNullOrEmpty()) return null

        loadConfig()
        configs?.forEach {
            if (it.name == name) {
                return it.self
            }
        }
        return null
    }

    private fun getRefreshInterval(name: String?): Int {
        if (name.isNullOrEmpty()) return 0

        loadConfig()
        configs?.forEach {
            if (it.name == name) {
                return it.refreshInterval
            }
        }
        return 0
    }

    private fun loadConfig(force: Boolean = false) {
        // Without force, the cache is read at most once for the life of the process.
        if (force == false && configs != null) return
        val configResult = CacheManager.readObject(STORAGE_KEY) as AdvertiseResult?
        if (configResult?.configs.isNullOrEmpty()) {
            configs = ArrayList()
        } else {
            configs = configResult?.configs
        }
    }

    fun requestConfig() {
        AppLogger.logError("requestAdvertiseConfig")
        // The result comes back on the main thread, so cacheConfig's writes and bus post happen
        // there.
        AdvertiseService.getService()
                .fetchAdvertise(createRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfigCallback())
    }

    fun saveLastRequestTime(name: String?) {
        if (name.isNullOrEmpty()) return
        PrefsStore.putLong("${LAST_REQUEST_KEY_PREFIX}${name}", System.currentTimeMillis())
    }

    /**
     * Example: interval 5000 with the request started 3000 ms ago gives false; after 6000 ms it
     * gives true.
     */
    fun isConfigExpired(): Boolean {
        val requestStartTime = NoviceGuideStore.instance.requestStartTime
        val interval = RemoteConfig.getAdShowAfterStartMillis()
        val now = System.currentTimeMillis()

        return (abs(now - requestStartTime) > interval)
    }

    private fun createRequestParams(): MutableMap<String, String> {
        return mutableMapOf()
    }

    class ConfigCallback : BaseObserver<AdvertiseResult>() {

        override fun onHttpError(exception: BaseHttpException, type: HttpExceptionType) {
            AppLogger.logErrorTagged("requestAdvertiseConfig", "Error")
            // cacheConfig returns at once on null, so an HTTP error leaves the cached result and
            // the list as they were.
            cacheConfig(null)
        }

        override fun onNext(result: AdvertiseResult) {
            AppLogger.logErrorTagged("requestAdvertiseConfig", "Success: ${result.configs}")
            cacheConfig(result)
        }
    }
}
