package cache

import app.pay2.PayRequest
import app.storage.CacheManager
import com.zalnevan.pay.objects.JBPayOrder

/**
 * Orders created but not yet paid, kept in Paper so that a second try for the same buyer, plan,
 * channel and method reuses the order instead of creating another.
 */
object PayCache {

    private const val STORAGE_KEY = "cache_pay_order_storage_key"

    private fun keyOf(request: PayRequest): String {
        val buyer = if (request.payUserId.isNullOrEmpty()) request.payDeviceId else request.payUserId
        return "${buyer}_${request.productId}_${request.payChannel}_${request.payMethod}"
    }

    private fun loadOrders(): HashMap<String, JBPayOrder> {
        return runCatching { CacheManager.readObject<HashMap<String, JBPayOrder>>(STORAGE_KEY) }.getOrNull() ?: HashMap()
    }

    @Synchronized
    fun getCachedOrder(request: PayRequest): JBPayOrder? = loadOrders()[keyOf(request)]

    @Synchronized
    fun saveOrder(request: PayRequest, order: JBPayOrder?) {
        val orders = loadOrders()
        if (order == null) orders.remove(keyOf(request)) else orders[keyOf(request)] = order
        CacheManager.writeObject(STORAGE_KEY, if (orders.isEmpty()) null else orders)
    }

    fun clearOrder(request: PayRequest) = saveOrder(request, null)

    @Synchronized
    fun clearAll() {
        CacheManager.writeObject(STORAGE_KEY, null)
    }
}
