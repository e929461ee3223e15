/*
 * Runs one payment attempt on top of PaymentClient. The flow starts in startPay, which checks the
 * subclass permission hook. It then reuses an unexpired cached order or creates a new one, fetches
 * prepay info and passes it to the subclass through handlePrepayInfo. A later call to
 * queryPayResult polls the order status and reports success, failure or no result through the
 * optional PayCallback. The fields isPaying, currentOrder, queryCount and mainHandler are shared
 * by every step, and each terminal method clears mainHandler's pending posts.
 */
package pay.executor

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.logging.AppLogger
import app.payment.PaymentClient
import app.pay2.PayCallback
import app.pay2.PayRequest
import app.statistic.StatisticFacade
import cache.PayCache
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo

abstract class PayExecutor(
    internal val mContext: Context,
    internal val mPayRequest: PayRequest,
    internal val callback: PayCallback?
) {

    /**
     * Delayed status checks are posted here so that removeCallbacksAndMessages(null) in a terminal
     * method can cancel any check still queued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This flag blocks re-entry into queryPayResult. Each of onPaySuccess, cancelPay, failPay and
     * handleNoResponse sets it back to false.
     */
    private var isPaying = false
    /**
     * Set from the cache or from a freshly created order; its orderNo is what both status queries
     * send.
     */
    private var currentOrder: JBPayOrder? = null
    /**
     * Raised once for each queryPayResult call that gets past the isPaying guard; isQueryExhausted
     * compares it with 2.
     */
    private var queryCount = 0

    // ==================== 模板方法 ====================

    fun startPay() {
        // When the check refuses, the Int it returned becomes the failure code given to the
        // callback.
        val (allowed, code) = checkPayAllowed()
        if (!allowed) {
            failPay(code, "can not do pay action")
            return
        }
        createProductOrder()
    }

    abstract fun checkPayAllowed(): Pair<Boolean, Int>

    /**
     * Called by onPaySuccess, cancelPay and failPay, but not by handleNoResponse.
     */
    protected open fun resetState() {}

    abstract fun handlePrepayInfo(prepayInfo: JBPrepayInfo)

    // ==================== 通用流程 ====================

    private fun createProductOrder(fromPrepayFailed: Boolean = false) {
        // A retry after a prepay failure passes true, which skips the cache so a new order is
        // always created instead of reusing the stale one.
        if (!fromPrepayFailed) {
            val cacheOrder = PayCache.getCachedOrder(mPayRequest)
            if (cacheOrder != null && !cacheOrder.isExpired) {
                AppLogger.w("JBPayExecutor", "cache order is valid: ${cacheOrder.orderNo}")
                currentOrder = cacheOrder
                // Only a cached order gets canRetry true. A freshly created order passes false, so
                // its prepay failure ends in failPay(4) rather than creating yet another order.
                getPrepayInformation(cacheOrder, true)
                return
            }
        }
        AppLogger.w("JBPayExecutor", "start create order: fromPrepayFailed: $fromPrepayFailed")
        PaymentClient.createOrder(
            mPayRequest.payUserId,
            mPayRequest.payDeviceId,
            mPayRequest.productId,
            mPayRequest.costCoins,
            mPayRequest.payParams,
            object : PaymentClient.PayOrderCallback {
                override fun onSuccess(payOrder: JBPayOrder) {
                    AppLogger.w("JBPayExecutor", "create order success: ${payOrder.orderNo}")
                    // Channel and method come from the request and are stored on the order before
                    // it is cached.
                    payOrder.payChannel = mPayRequest.payChannel
                    payOrder.payMethod = mPayRequest.payMethod
                    currentOrder = payOrder
                    // The order is cached under this request, so a later startPay with the same
                    // request can skip order creation while the order is unexpired.
                    PayCache.saveOrder(mPayRequest, currentOrder)
                    StatisticFacade.trackClickEvent(payOrder.orderNo, mPayRequest.payParams)
                    payOrder.payAgree?.let { agree ->
                        StatisticFacade.trackPageEvent(agree.agreeId, mPayRequest.payParams)
                    }

                    getPrepayInformation(payOrder)
                }

                override fun onFailure(errorMsg: String?) {
                    AppLogger.w("JBPayExecutor", "create order failure: $errorMsg")
                    failPay(3, "create order failed: $errorMsg")
                }
            }
        )
    }

    private fun getPrepayInformation(payOrder: JBPayOrder, canRetry: Boolean = false) {
        PaymentClient.prepay(
            mPayRequest.payUserId,
            mPayRequest.payDeviceId,
            payOrder.orderNo,
            mPayRequest.payCode,
            mPayRequest.payParams,
            object : PaymentClient.PrepayCallback {
                override fun onSuccess(prepayInfo: JBPrepayInfo) {
                    AppLogger.w("JBPayExecutor", "get prepayinfo success")
                    // An order already marked paid goes straight to status polling and never
                    // reaches handlePrepayInfo.
                    if (prepayInfo.isPaid) {
                        queryPayResult()
                        return
                    }
                    handlePrepayInfo(prepayInfo)
                }

                override fun onFailure(errCode: Int, errorMsg: String?) {
                    AppLogger.w("JBPayExecutor", "get prepayinfo failure（$errCode, $errorMsg）: canRetry:$canRetry")
                    // The cache is cleared on every prepay failure, so the failed order is never
                    // reused.
                    PayCache.clearOrder(mPayRequest)
                    // A cached order may be stale: create a new order once and retry
                    if (canRetry && errCode == 1) {
                        createProductOrder(true)
                        return
                    }
                    // Any error code other than 1, or a failure on an order that cannot retry,
                    // ends here.
                    failPay(4, "get prepay info failed: $errorMsg")
                }
            }
        )
    }

    // ==================== 查询逻辑 ====================

    protected fun queryPayResult() {
        AppLogger.w("JBPayExecutor", "query pay result ing=$isPaying")
        // A second call made while the first query is in progress is ignored.
        if (isPaying) return
        isPaying = true
        queryCount++
        PaymentClient.queryOrder(
            mPayRequest.payUserId,
            mPayRequest.payDeviceId,
            currentOrder?.orderNo,
            object : PaymentClient.OrderQueryCallback {
                override fun onSuccess(payOrder: JBPayOrder) {
                    // Status 2 is success and 3 is failure. Any other status, or a transport
                    // failure, schedules exactly one follow-up check: for example, pending now and
                    // pending again 2500 ms later ends in handleNoResponse.
                    when (payOrder.payStatus) {
                        2 -> onPaySuccess(payOrder)
                        3 -> failPay(5, "not success")
                        else -> scheduleQuery()
                    }
                }

                override fun onFailure(errorMsg: String?) {
                    scheduleQuery()
                }
            }
        )
    }

    /**
     * This follow-up query is final: it never reschedules, and it neither checks isPaying nor
     * raises queryCount.
     */
    private fun queryOrderStatus() {
        PaymentClient.queryOrder(
            mPayRequest.payUserId,
            mPayRequest.payDeviceId,
            currentOrder?.orderNo,
            object : PaymentClient.OrderQueryCallback {
                override fun onSuccess(payOrder: JBPayOrder) {
                    when (payOrder.payStatus) {
                        2 -> onPaySuccess(payOrder)
                        3 -> failPay(5, "not success")
                        else -> handleNoResponse()
                    }
                }

                override fun onFailure(errorMsg: String?) {
                    handleNoResponse()
                }
            }
        )
    }

    // ==================== 结束逻辑 ====================

    protected fun onPaySuccess(payOrder: JBPayOrder) {
        AppLogger.w("JBPayExecutor", "pay success: ${payOrder.orderNo}")
        PayCache.clearOrder(mPayRequest)
        // The fee the server reports as paid is recorded on the request before the callback fires.
        mPayRequest.putPaidFee(payOrder.paidFee)
        StatisticFacade.trackExposeEvent(payOrder.orderNo, mPayRequest.payParams)
        payOrder.payAgree?.let { agree ->
            if (agree.agreeStatus == 2) {
                StatisticFacade.trackCustomEvent(agree.agreeId, mPayRequest.payParams)
            }
        }
        isPaying = false
        resetState()
        mainHandler.removeCallbacksAndMessages(null)
        callback?.onSuccess()
    }

    protected fun cancelPay() {
        AppLogger.w("JBPayExecutor", "pay cancel: ${currentOrder?.orderNo}")
        isPaying = false
        resetState()
        mainHandler.removeCallbacksAndMessages(null)
        callback?.onCancel()
    }

    protected fun failPay(code: Int, msg: String?) {
        AppLogger.w("JBPayExecutor", "pay failure: ${currentOrder?.orderNo}")
        isPaying = false
        resetState()
        mainHandler.removeCallbacksAndMessages(null)
        callback?.onFailure(code, msg)
    }

    /**
     * Ends polling with the outcome still unknown and reports onComplete; currentOrder and the
     * cached order stay in place.
     */
    protected fun handleNoResponse() {
        AppLogger.w("JBPayExecutor", "pay no response: ${currentOrder?.orderNo}")
        isPaying = false
        mainHandler.removeCallbacksAndMessages(null)
        callback?.onComplete()
    }

    // ==================== 工具方法 ====================

    private fun scheduleQuery() {
        mainHandler.postDelayed({ queryOrderStatus() }, 2500L)
    }

    fun getCurrentOrder(): JBPayOrder? = currentOrder

    fun isQueryExhausted() = queryCount >= 2
    /**
     * Compares order numbers only, so a null order with no current order counts as the same order.
     */
    fun isSameOrder(order: JBPayOrder?) = order?.orderNo == currentOrder?.orderNo
}
