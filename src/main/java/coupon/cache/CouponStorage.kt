/*
 * Keeps a list of coupon entities in the cache manager under one key, filled by parsing JSON in
 * saveCoupons. Each lookup reloads the whole list, so results reflect the last successful save.
 */
package coupon.cache

import app.account2.UserSession
import json.JsonHelper
import app.storage.CacheManager
import com.google.gson.reflect.TypeToken
import com.zalnevan.scanner.module.coupon.objects.ScannerCouponEntity

object CouponStorage {

    const val maxCount = 3

    const val storageKey = "record_coupon_storage_key"

    /**
     * Returns null when nothing is stored; non-VIP users get the full list, and VIP users get only
     * coupons not yet used, which may be an empty list.
     */
    fun getUnusedCoupons(): List<ScannerCouponEntity>? {
        val allCoupons = loadCoupons()
        if (allCoupons.isNullOrEmpty()) {
            return null
        }
        if (!UserSession.isVip()) {
            return allCoupons
        }
        val unusedCoupons = mutableListOf<ScannerCouponEntity>()
        allCoupons.forEach { coupon ->
            if (!coupon.isUsed()) {
                unusedCoupons.add(coupon)
            }
        }
        return unusedCoupons
    }

    fun loadCoupons(): List<ScannerCouponEntity>? {
        // A read failure, or a stored value that is not a List, yields null instead of throwing.
        return runCatching {
            CacheManager.readObject(storageKey) as? List<ScannerCouponEntity>
        }.getOrNull()
    }

    fun findUsedCoupon(): ScannerCouponEntity? {
        val allCoupons = loadCoupons()
        if (allCoupons.isNullOrEmpty()) {
            return null
        }
        allCoupons.forEach { coupon ->
            if (coupon.isUsed()) {
                return coupon
            }
        }
        return null
    }

    fun findActiveCoupon(): ScannerCouponEntity? {
        val allCoupons = loadCoupons()
        if (allCoupons.isNullOrEmpty()) {
            return null
        }
        // Returns the first coupon that is used or active in list order; if none matches, it falls
        // back to the last coupon.
        allCoupons.forEach { coupon ->
            if (coupon.isUsed()) {
                return coupon
            }
            if (coupon.isActive()) {
                return coupon
            }
        }
        return allCoupons.lastOrNull()
    }

    fun saveCoupons(value: String?) {
        // Null or empty input clears the stored value.
        if (value.isNullOrEmpty()) {
            CacheManager.writeObject(storageKey, null)
            return
        }
        // A parse failure is swallowed, leaving the previously stored list in place.
        runCatching {
            val typeToken = object : TypeToken<List<ScannerCouponEntity>>() {}.type
            CacheManager.writeObject(storageKey, JsonHelper.gson().fromJson<List<ScannerCouponEntity>>(value, typeToken))
        }
    }
}
