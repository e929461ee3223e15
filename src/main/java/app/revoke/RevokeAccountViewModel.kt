/*
 * Drives account revocation by SMS. requestRevokeSmsCode asks AccountApi to send a code and
 * publishes the returned id. verifyRevokeSmsCode submits the user's code through
 * AccountApi.resetPasswordBySms and publishes pass or fail. Results come from HTTP callbacks, so
 * both use postValue, which accepts calls from any thread and delivers on the main thread. If
 * several values are posted quickly, observers see only the latest.
 */
package app.revoke

import account.AccountApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.HttpCallback
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class RevokeAccountViewModel : ViewModel() {
    private val mutableSmsCodeId = MutableLiveData<String?>()
    val smsCodeId: LiveData<String?> = mutableSmsCodeId

    private val mutableVerifyResult = MutableLiveData<Boolean>()
    val verifyResult: LiveData<Boolean> = mutableVerifyResult

    fun verifyRevokeSmsCode(accountId: String?, smsCodeId: String?, inputSmsCode: String) {
        AccountApi.resetPasswordBySms(
            accountId,
            smsCodeId,
            inputSmsCode,
            object : HttpCallback<JBUserCommonResult> {
                override fun onSuccess(result: JBUserCommonResult) {
                    // Any success counts as verified without inspecting the result body, and a
                    // failure of any type posts false.
                    mutableVerifyResult.postValue(true)
                }

                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                    mutableVerifyResult.postValue(false)
                }
            },
        )
    }

    fun requestRevokeSmsCode(currentPhone: String, random: String, ticket: String) {
        AccountApi.sendSmsCode(
            currentPhone,
            random,
            ticket,
            object : HttpCallback<JBUserSmsCodeResult> {
                override fun onSuccess(result: JBUserSmsCodeResult) {
                    // The id posted here is the kind of value verifyRevokeSmsCode expects as its
                    // smsCodeId argument.
                    mutableSmsCodeId.postValue(result.smsCodeId)
                }

                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                    // Failure posts null, so observers of smsCodeId must read null as no code
                    // sent.
                    mutableSmsCodeId.postValue(null)
                }
            },
        )
    }

}
