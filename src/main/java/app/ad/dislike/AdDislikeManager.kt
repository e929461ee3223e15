/*
 * Hides an ad position for the rest of the day once it is disliked. markAdDisliked stores the
 * current time in PrefsStore under DISLIKE_KEY_PREFIX plus the position key, and isAdAllowed later
 * reads it back.
 */
package app.ad.dislike

import app.ads.csj.CsjAdProvider
import app.storage.PrefsStore
import app.util.DateUtils

/**
 * 广告-不喜欢
 * 点击不喜欢的时候把当前时间按广告位记录到preferences缓存，同一天内视为不允许
 */
object AdDislikeManager {

    const val DISLIKE_KEY_PREFIX = "sp_ad_dislike_"

    const val NULL_PROVIDER_TYPE = "nul"

    const val CSJ_PROVIDER_TYPE = "csj"

    fun isAdAllowed(adPositionNameKey: String?): Boolean {
        if (adPositionNameKey.isNullOrEmpty()) return false
        // A position that was never disliked reads the default 0, which is not today, so it is
        // allowed. A null or empty key is never allowed.
        val disLikeTime = PrefsStore.getLong("$DISLIKE_KEY_PREFIX$adPositionNameKey", 0)
        return !DateUtils.isSameDayMillis(disLikeTime, System.currentTimeMillis())
    }

    fun markAdDisliked(adPositionNameKey: String?) {
        if (adPositionNameKey.isNullOrEmpty()) return
        PrefsStore.putLong("$DISLIKE_KEY_PREFIX$adPositionNameKey", System.currentTimeMillis())
    }

    fun createProvider(providerType: String?): AdvertiseProvider? {
        // Only "csj" yields a provider; "nul", null and any unknown type all give null.
        return when(providerType) {
            CSJ_PROVIDER_TYPE -> CsjAdProvider()
            NULL_PROVIDER_TYPE -> {
                null
            }
            else -> null
        }
    }
}
