/*
 * Drives a phone-change screen with the same two-step flow as binding. requestSmsCode publishes a
 * code id, or null on failure. changePhone submits the new number with that id and the typed code,
 * then publishes the outcome through changeSuccess. It calls the same AccountApi.bindPhone
 * endpoint, using the current account id. All results are posted to LiveData from the callbacks
 * for the UI to observe.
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
import com.dordenia.common.utils.ToastUtils

class PhoneChangeViewModel : ViewModel() {
    private val smsCodeId = MutableLiveData<String>()
    private val changeSuccess = MutableLiveData<Boolean>()

    // 修改手机号
    fun changePhone(phoneNumber: String?, smsCodeId: String?, inputSmsCode: String) {
        AccountApi.bindPhone(AccountManager.getAccountId(), phoneNumber, smsCodeId, inputSmsCode, object :
            HttpCallback<JBUserCommonResult> {
            override fun onFailure(
                e: BaseHttpException,
                type: HttpExceptionType
            ) {
                // Shows the message derived from the error when there is one; otherwise it shows
                // the generic change-failed text.
                val errMsg = AccountManager.getErrorMessage(e, type)
                if (errMsg != null) {
                    ToastUtils.showCenterToast(errMsg)
                } else {
                    ToastUtils.showCenterToast("手机号修改失败")
                }
                changeSuccess.postValue(false)
            }

            override fun onSuccess(result: JBUserCommonResult) {
                // Posts true for any result delivered to onSuccess; the result's fields are not
                // read.
                changeSuccess.postValue(true)
                ToastUtils.showShortToast("手机号修改成功")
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
                // Posting null lets an observer tell a failed request from one still pending,
                // since before the first post the value is unset and observers are not called.
                smsCodeId.postValue(null)
            }

            override fun onSuccess(result: JBUserSmsCodeResult) {
                smsCodeId.postValue(result.smsCodeId)
            }

        })
    }

    /**
     * Exposed as read-only LiveData, so only this model's callbacks can change the value.
     */
    fun getChangeSuccess() = changeSuccess as LiveData<Boolean>

    fun getSmsCodeId() = smsCodeId as LiveData<String>

}
