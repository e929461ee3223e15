/*
 * Drives a phone-binding screen in two steps. requestSmsCode sends a code request and publishes
 * the returned code id. The caller then passes that id, the number and the typed code to
 * bindPhone, which binds them to the current account and publishes the outcome. Results arrive in
 * HttpCallback methods and are posted to LiveData, so the UI observes getSmsCodeId and
 * getBindSuccess instead of reading return values. The account profile is kept apart: it is read
 * from AccountManager at construction and refreshed only by resetAccountProfile.
 */
package app.account

import account.AccountApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.AccountManager
import app.network.HttpCallback
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ToastUtils

class PhoneBindViewModel : ViewModel() {
    /**
     * Holds the id from the last code request. It is set to null when that request fails, so
     * observers must handle null despite the String type.
     */
    private val smsCodeId = MutableLiveData<String>()
    private val bindSuccess = MutableLiveData<Boolean>()
    // 账号信息
    private val accountProfile = MutableLiveData<AccountProfile?>(AccountManager.getAccountProfile())

    // 绑定手机号
    fun bindPhone(phoneNumber: String?, smsCodeId: String?, inputSmsCode: String) {
        // The account id is read from AccountManager at call time, and nothing is published until
        // one of the callbacks runs.
        AccountApi.bindPhone(AccountManager.getAccountId(), phoneNumber, smsCodeId, inputSmsCode, object :
            HttpCallback<JBUserCommonResult> {
            override fun onFailure(
                e: BaseHttpException,
                type: HttpExceptionType
            ) {
                // Uses the message AccountManager derives from the error, and falls back to the
                // generic text only when that is null.
                val errMsg = AccountManager.getErrorMessage(e, type)
                if (errMsg != null) {
                    ToastUtils.showCenterToast(errMsg)
                } else {
                    ToastUtils.showCenterToast("手机号绑定失败")
                }
                bindSuccess.postValue(false)
            }

            override fun onSuccess(result: JBUserCommonResult) {
                // A response can arrive without an HTTP error and still be rejected. Only status 1
                // counts as bound; any other status posts false.
                if (result.status == 1) {
                    bindSuccess.postValue(true)
                    ToastUtils.showShortToast("手机号绑定成功")
                } else {
                    bindSuccess.postValue(false)
                    ToastUtils.showCenterToast("手机号绑定失败")
                }
            }

        })
    }

    // 请求验证码
    fun requestSmsCode(phoneNumber: String, random: String, ticket: String) {
        AccountApi.sendSmsCode(phoneNumber, random, ticket, object :
            HttpCallback<JBUserSmsCodeResult> {
            override fun onFailure(
                e: BaseHttpException,
                type: HttpExceptionType
            ) {
                smsCodeId.postValue(null)
            }

            override fun onSuccess(result: JBUserSmsCodeResult) {
                smsCodeId.postValue(result.smsCodeId)
            }

        })
    }

    fun getBindSuccess() = bindSuccess as LiveData<Boolean>

    fun getAccountProfileLive() = accountProfile as LiveData<AccountProfile?>
    /**
     * Reads the current value synchronously. Right after resetAccountProfile it can still return
     * the old profile, because postValue delivers the new one later on the main thread.
     */
    fun getAccountProfile() = accountProfile.value

    fun getSmsCodeId() = smsCodeId as LiveData<String>

    fun resetAccountProfile() {
        accountProfile.postValue(AccountManager.getAccountProfile())
    }
}
