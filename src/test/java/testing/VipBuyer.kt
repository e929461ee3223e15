/*
 * Signs a phone number in by SMS and buys the "vip_year" plan, then blocks until the session
 * reports an active plan. The captcha, the SMS code and the payment come from StandInServer's test
 * hooks, and every other step goes through the app's own clients. await makes each callback-based
 * call blocking, so the steps run strictly in order and each one uses the answer of the one
 * before.
 */
package testing

import account.AccountApi
import android.os.Looper
import app.account2.UserSession
import app.network.HttpCallback
import app.payment.PaymentClient
import app.usercenter2.UserCenter
import app.usercenter3.UserCenter as LoginCenter
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.google.gson.JsonParser
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import org.robolectric.Shadows.shadowOf

/** Signs in by SMS through the app's account API and buys a plan paid by the stand-in server's pay hook. */
object VipBuyer {

    private fun data(json: String) = JsonParser.parseString(json).asJsonObject["data"].asJsonObject

    /**
     * Null counts as no answer yet, so a callback that delivers null runs into the 10-second limit
     * and fails with "no answer: what". Idling the main looper lets callbacks posted there run.
     */
    private fun <T> await(what: String, start: ((T?) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return result ?: error("no answer: $what")
    }

    private fun <T> callback(done: (T?) -> Unit) = object : HttpCallback<T> {
        override fun onSuccess(result: T) = done(result)
        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) = error("${e.errorCode} ${e.errorMessage}")
    }

    fun loginAndBuyVip(phone: String = "13900000077") {
        StandInServer.url
        // An already active plan ends the call at once, so repeated calls do no second login or
        // purchase.
        if (UserSession.hasActiveVip()) return
        val captcha = data(StandInServer.hook("/__test/captcha"))
        val sms = await<JBUserSmsCodeResult>("sms") {
            AccountApi.sendSmsCode(phone, captcha["randstr"].asString, captcha["ticket"].asString, callback(it))
        }
        val code = data(StandInServer.hook("/__test/sms?phone=$phone"))["sms_code"].asString
        val token = await<AccountToken>("login") { AccountApi.loginBySmsCode(sms.smsCodeId, code, callback(it)) }
        val profile = await<AccountProfile>("profile") { AccountApi.loginWithToken(token, callback(it)) }
        LoginCenter.notifyUserLogin(profile, token, null)
        val order = await<JBPayOrder>("order") { done ->
            PaymentClient.createOrder(UserCenter.getToken(), null, "vip_year", 0, null, object : PaymentClient.PayOrderCallback {
                override fun onSuccess(payOrder: JBPayOrder) = done(payOrder)
                override fun onFailure(errorMessage: String?) = error(errorMessage.toString())
            })
        }
        // This POST makes the pay hook settle the order on the server before the plan is
        // refreshed.
        StandInServer.hook("/__test/pay/${order.orderNo}", "POST")
        UserSession.refreshVipInfo(true)
        // The plan check is polled on its own thread so that await can keep idling the main looper
        // meanwhile.
        await<Boolean>("vip") { done -> Thread { while (!UserSession.hasActiveVip()) Thread.sleep(20); done(true) }.start() }
    }
}
