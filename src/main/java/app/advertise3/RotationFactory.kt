/*
 * Turns an ad slot key into a RotationQueue or null, using the slot's policy from
 * AdvertiseConfigManager or, without one, a queue holding only the default provider.
 */
package app.advertise3

import app.advertise.AdvertiseConfigManager

/**
 * 轮播工厂，根据策略创建合适的轮播实例
 */
object RotationFactory {
    
    /**
     * 创建轮播实例
     * @param advertiseNameKey 广告位名称KEY
     * @param defaultProviderType 默认广告商类型
     * @return 轮播实例，可能为null
     */
    fun createRotation(
        advertiseNameKey: String?,
        defaultProviderType: String? = null
    ): RotationQueue? {
        if (advertiseNameKey.isNullOrEmpty()) {
            return null
        }
        
        val policy = AdvertiseConfigManager.getPolicy(advertiseNameKey)
        
        // A policy whose rotation is disabled is ignored, so its provider types never reach the
        // queue.
        return if (policy != null && policy.isRotationEnabled()) {
            // 有轮播策略，使用轮播队列
            RotationQueue(policy, defaultProviderType)
        } else if (!defaultProviderType.isNullOrEmpty()) {
            // 仅用于提供默认广告，使用轮播队列
            RotationQueue(null, defaultProviderType)
        } else {
            // 无轮播需求，返回null
            null
        }
    }
}
