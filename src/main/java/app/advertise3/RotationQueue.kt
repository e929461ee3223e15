/*
 * Holds up to three policy providers in order, plus a fallback that current returns only when that
 * list is empty, and hands them out by an index the caller moves with advance and reset. current
 * wraps the index around the list, while isExhausted turns true once the index passes the end, so
 * callers can choose between cycling and stopping.
 */
package app.advertise3

import app.ad.dislike.AdDislikeManager
import app.ad.dislike.AdvertiseProvider
import ext.getOrNull
import com.zalnevan.scanner.advertise.config.objects.AdvertisePolicy

/**
 * 轮播队列实现，用于广告轮播的顺序取用
 */
class RotationQueue(policy: AdvertisePolicy?, defaultProviderType: String? = null) {
    // 广告商列表
    private val items = mutableListOf<AdvertiseProvider>()

    // 兜底广告商
    private val fallback: AdvertiseProvider?

    // 当前索引
    private var index: Int = 0
    
    init {
        // 初始化兜底策略
        fallback = AdDislikeManager.createProvider(defaultProviderType)

        // 从策略中初始化广告商列表
        AdDislikeManager.createProvider(policy?.firstProviderType())?.let { items.add(it) }
        AdDislikeManager.createProvider(policy?.secondProviderType())?.let { items.add(it) }
        AdDislikeManager.createProvider(policy?.thirdProviderType())?.let { items.add(it) }
        
        index = 0
    }
    
    fun current(): AdvertiseProvider? {
        if (items.isEmpty()) {
            return fallback
        }
        // With two items and index 3, this returns the item at position 1.
        return items.getOrNull(index % items.size)
    }
    
    fun isExhausted(): Boolean {
        return index < 0 || index >= items.size
    }

    fun hasItems(): Boolean {
        return items.isNotEmpty() || fallback != null
    }

    fun reset() {
        index = 0
    }
    
    fun advance() {
        index++
    }
}
