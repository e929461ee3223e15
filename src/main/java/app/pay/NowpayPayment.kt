/*
 * Runs a payment through the IpaynowPlugin within the PayExecutor flow. handlePrepayInfo passes
 * the prepay data to the plugin. The plugin reports back through the ReceivePayResult callbacks,
 * which map its result onto queryPayResult, failPay or cancelPay. The plugin is set up and
 * registered as the receiver at construction, and resetState tears it down.
 */
package app.pay

import android.content.Context
import app.pay2.PayCallback
import app.pay2.PayRequest
import com.ipaynow.plugin.api.IpaynowPlugin
import com.ipaynow.plugin.manager.route.dto.ResponseParams
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult
import com.zalnevan.pay.objects.JBPrepayInfo
import com.zalnevan.pay.objects.JBPrepayNowpay
import pay.executor.PayExecutor

class NowpayPayment(
    context: Context,
    request: PayRequest,
    callback: PayCallback?
) : PayExecutor(context, request, callback), ReceivePayResult {
    // 支付插件实例
    private val plugin = IpaynowPlugin.getInstance().init(context)
    // 支付所需的预订单信息
    private var prepayNowpay: JBPrepayNowpay? = null

    init {
        plugin.unCkeckEnvironment() // 关闭环境检查
        // Registering this object routes onIpaynowTransResult and onPluginError back here; without
        // it no plugin result reaches the executor.
        plugin.setCallResultReceiver(this)
    }

    override fun checkPayAllowed(): Pair<Boolean, Int> {
        return true to 0
    }

    override fun handlePrepayInfo(prepayInfo: JBPrepayInfo) {
        prepayNowpay = prepayInfo.c()
        // When the prepay value is null or empty, this ends the payment with failPay code 4 and
        // never calls the plugin.
        if (prepayNowpay?.a().isNullOrEmpty()) {
            failPay(4, "prepay info is invalid")
            return
        }
        plugin.pay(prepayNowpay?.a())
    }

    override fun onIpaynowTransResult(params: ResponseParams?) {
        val errMsg = params?.respMsg
        // A null params or an unlisted code falls to else and fails the payment with whatever
        // message is present, possibly null.
        when (params?.respCode) {
            // 支付状态码
            "00" -> queryPayResult() // 此时需要主动查询支付结果
            "01" -> failPay(0, errMsg)
            "02" -> cancelPay()
            "03" -> failPay(0, errMsg)
            else -> failPay(0, errMsg)
        }
    }

    override fun onPluginError(throwable: Throwable?) {
        failPay(0, throwable?.message)
    }

    override fun resetState() {
        // Any exception from onActivityDestroy is swallowed, so resetting state cannot throw.
        kotlin.runCatching {
            plugin.onActivityDestroy()
        }
    }

}
