/*
 * Pays a request through the Alipay SDK. handlePrepayInfo stores the Alipay part of the prepay
 * info, then starts a background thread, because PayTask.payV2 blocks until the user finishes. The
 * thread posts the SDK's result map back to the main looper. There, the status decides whether to
 * query the payment, cancel or fail. prepayAlipay is the state the two threads share, and it is
 * written before the thread starts.
 */
package pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.zalnevan.pay.objects.JBPrepayAlipay
import com.zalnevan.pay.objects.JBPrepayInfo
import app.logging.AppLogger
import app.pay2.PayCallback
import app.pay2.PayRequest
import pay.executor.PayExecutor

class AlipayPayer(context: Context, request: PayRequest, callback: PayCallback?) :
    PayExecutor(context, request, callback) {

    private var payTask: PayTask? = null
    private val mainHandler2 = Handler(Looper.getMainLooper())
    private val payRunnable = Runnable {
        val prepayAlipay = prepayAlipay
        if (prepayAlipay == null) {
            failPay(4, "prepay info is null")
            return@Runnable
        }

        // PayTask is built from an Activity, so any other kind of Context fails with code 0.
        if (context !is Activity) {
            failPay(0, "context is not activity instance")
            return@Runnable
        }

        val task = PayTask(context)
        payTask = task
        val payResult = task.payV2(prepayAlipay.orderInfo, true)
        // The result is handled on the main thread rather than on the worker thread.
        mainHandler2.post { handlePayResult(payResult) }
    }

    private var prepayAlipay: JBPrepayAlipay? = null

    override fun checkPayAllowed(): Pair<Boolean, Int> {
        return Pair(true, 7)
    }

    override fun handlePrepayInfo(prepayInfo: JBPrepayInfo) {
        prepayAlipay = prepayInfo.alipay
        if (prepayAlipay == null) {
            failPay(4, "prepay info is null")
            return
        }

        Thread(payRunnable, "JBPay-Alipay").start()
    }

    /**
     * 回调结果
     */
    private fun handlePayResult(result: Map<String, String>?) {
        @Suppress("UNUSED")
        val resultInfo = result?.get("result")
        val resultStatus = result?.get("resultStatus")
        val memo = result?.get("memo")

        AppLogger.logDebugTagged("JBPay", "Alipay-> resp: $result")
        // Status 9000 leads to a payment query and 6001 to cancel. Any other value fails with code
        // 0 and the memo text, including a missing status when the map is null.
        when (resultStatus) {
            "9000" -> queryPayResult()
            "6001" -> cancelPay()
            else -> failPay(0, memo)
        }
    }

}
