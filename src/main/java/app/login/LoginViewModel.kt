/*
 * Drives SMS-code login as chained network calls and reports through LiveData. requestSmsCode
 * posts the returned code id to smsCodeId, or null on failure. The UI then passes that id and the
 * user's input to loginWithSmsCode. On success that call exchanges the token for an account
 * profile in fetchAccountProfile. Every failure along the chain posts (false, message) to
 * loginResult, and only a fetched profile posts (true, null) and notifies UserCenter. postValue is
 * used throughout, so callbacks may run off the main thread, and observers see only the latest
 * value.
 */
package app.login

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.AccountApi
import app.account3.AccountManager
import app.logging.AppLogger
import app.network.HttpCallback
import app.usercenter3.UserCenter
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

/**
 * 登录功能相关ViewModel操作
 */
internal class LoginViewModel : ViewModel() {

    /**
     * Null means the last send failed; before any request there is no value at all.
     */
    val smsCodeId: LiveData<String?> get() = smsCodeIdData
    private val smsCodeIdData = MutableLiveData<String?>()

    val loginResult: LiveData<Pair<Boolean, String?>> get() = loginResultData
    private val loginResultData = MutableLiveData<Pair<Boolean, String?>>()
    /**
     * Uses postValue, so the UI may call it from any thread to report a result it decided itself.
     */
    fun setLoginResult(value: Pair<Boolean, String?>) {
        loginResultData.postValue(value)
    }

    /**
     * 获取账户信息，如果获取成功，就执行用户登录
     */
    private fun fetchAccountProfile(accountToken: AccountToken, extra: Bundle?) {
        // Second step of the chain: a valid token alone does not count as logged in until the
        // profile arrives.
        AccountApi.loginWithToken(accountToken, object : HttpCallback<AccountProfile> {
            override fun onSuccess(result: AccountProfile) {
                loginResultData.postValue(Pair(true, null))
                // Passes along the same extras given to loginWithSmsCode.
                UserCenter.notifyUserLogin(result, accountToken, extra)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                val errorMessage = AccountManager.getErrorMessage(e, type)
                loginResultData.postValue(Pair(false, errorMessage))
            }
        })
    }

    /**
     * 验证手机验证码
     */
    fun loginWithSmsCode(smsCodeId: String, inputSmsCode: String, extra: Bundle?) {
        AccountApi.loginBySmsCode(smsCodeId, inputSmsCode, object : HttpCallback<AccountToken> {
            override fun onSuccess(result: AccountToken) {
                // Success is posted only after the profile step, not here.
                fetchAccountProfile(result, extra)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                val errorMessage = AccountManager.getErrorMessage(e, type)
                // A failure here ends the chain; fetchAccountProfile is never called.
                loginResultData.postValue(Pair(false, errorMessage))
            }
        })
    }

    /**
     * 发送手机验证码请求
     */
    fun requestSmsCode(phoneNumber: String, random: String, ticket: String) {
        AccountApi.sendSmsCode(phoneNumber, random, ticket, object : HttpCallback<JBUserSmsCodeResult> {
            override fun onSuccess(result: JBUserSmsCodeResult) {
                // Written through the error-level tagged logger even on success.
                AppLogger.logErrorTagged("requestVerifySmsCode", "success: ${result.smsCodeId}")
                smsCodeIdData.postValue(result.smsCodeId)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                AppLogger.logErrorTagged("requestVerifySmsCode", "failed: ${e.errorCode}: ${e.errorMessage}, ${e.code}: ${e.message}")
                // Posting null lets observers react to the failure without a separate error field.
                smsCodeIdData.postValue(null)
            }
        })
    }
}
