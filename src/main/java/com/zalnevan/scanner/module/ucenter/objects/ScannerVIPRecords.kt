/*
 * Gson model of the paid order list; each Record holds one order's number, title, fee paid and pay
 * time, and records may be null.
 */
package com.zalnevan.scanner.module.ucenter.objects

import com.google.gson.annotations.SerializedName

/** The answer of /api/vip/records: the account's paid VIP orders. */
class ScannerVIPRecords(
    @SerializedName("records") var records: List<Record>? = null,
) {
    class Record(
        @SerializedName("order_no") var orderNo: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("paid_fee") var paidFee: Float = 0f,
        @SerializedName("pay_time") var payTime: Long = 0L,
    )
}
