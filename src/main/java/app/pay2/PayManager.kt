package app.pay2

import cache.PayCache

/** Pay state kept across pages; the account layer clears it when the account changes. */
object PayManager {

    /** Drops every cached unpaid order, so the next purchase creates a new one. */
    fun clearOrders() {
        PayCache.clearAll()
    }
}
