package account

import auth.TokenManager
import app.network.HttpCallback
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.net.BaseObserver
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import storage.ProfileManager
import app.usercenter3.UserCenter

/**
 * account api接口类，包含用户的所有请求信息
 */
object AccountApi {

    // fetchProfile -- 获取用户信息，异步过程需要处理
    fun fetchProfile(userId: String?, listener: HttpCallback<AccountProfile>? = null) {
        // A null or empty userId never reaches the network. The listener gets a -1 internal-type
        // exception at once, on the caller's thread, and the method returns. If the listener is
        // null, the failure is dropped silently.
        if (userId.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "account id is null"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // Every request in this object follows the same shape. The Rx chain runs the call on the
        // io scheduler and delivers onNext or onHttpError to the subscriber on the Android main
        // thread, so listener callbacks from a completed request arrive on the main thread.
        val baseObserver = FetchProfileSubscriber(listener)
        AccountServiceProvider.apiService
            .getProfile(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    /**
     * FetchProfileSubscriber的原理：
     *  1. 在FetchProfileSubscriber的例子中，实现了BaseObserver<AccountProfile>类。
     */
    class FetchProfileSubscriber(private val listener: HttpCallback<AccountProfile>?) : BaseObserver<AccountProfile>() {

        /**
         * This subscriber, unlike LoginWithTokenSubscriber, reports the error to
         * UserCenter.onHttpError before telling the listener.
         */
        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            UserCenter.onHttpError(ex, type)
            listener?.onFailure(ex, type)
        }

        /**
         * The profile is stored under the userId carried in the response, not the requested id,
         * and before onSuccess. A listener can therefore read it back from ProfileManager inside
         * its callback.
         */
        override fun onNext(result: AccountProfile) {
            ProfileManager.saveProfile(result.userId, result)
            listener?.onSuccess(result)
        }
    }

    // 用token获取用户信息
    fun loginWithToken(token: AccountToken, listener: HttpCallback<AccountProfile>?) {
        // The token is not persisted yet. It travels inside the subscriber and is saved only if
        // the server returns a profile for it, so an error leaves no token stored.
        val baseObserver = LoginWithTokenSubscriber(token, listener)
        AccountServiceProvider.apiService
            .fetchProfileByToken(TokenManager.createAuthParams(token))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    /**
     * 获取到用户accountProfile后，保存用户的accountToken和accountProfile
     */
    class LoginWithTokenSubscriber(
        private val accountToken: AccountToken,
        private val listener: HttpCallback<AccountProfile>?
    ) : BaseObserver<AccountProfile>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: AccountProfile) {
            // Token and profile are both keyed by result.userId from the server, and both are
            // saved before onSuccess. Of the subscribers here, only this one saves an
            // AccountToken.
            TokenManager.saveToken(result.userId, accountToken)
            ProfileManager.saveProfile(result.userId, result)
            listener?.onSuccess(result)
        }
    }

    // loginByOneKeyToken
    fun loginWithOneKeyToken(oneKeyToken: String?, listener: HttpCallback<AccountToken>?) {
        // An empty or null one-key token is rejected locally with a -1 internal-type failure
        // instead of being sent.
        if (oneKeyToken.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val baseObserver = LoginByOneKeySubscriber(listener)
        // The one-key token is the only request field and is sent under the key "token".
        val params = mutableMapOf(
            "token" to oneKeyToken
        )
        AccountServiceProvider.apiService
            .loginByOneKey(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    /**
     * This subscriber passes the AccountToken straight to the listener and stores nothing.
     * Persisting it is left to the caller, for example through loginWithToken.
     */
    class LoginByOneKeySubscriber(
        private val listener: HttpCallback<AccountToken>?
    ) : BaseObserver<AccountToken>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: AccountToken) {
            listener?.onSuccess(result)
        }
    }

    fun loginBySmsCode(
        smsCodeId: String?,
        inputSmsCode: String?,
        listener: HttpCallback<AccountToken>?
    ) {
        // Both the code id and the code the user typed must be non-empty. If either is missing, no
        // request is made.
        if (smsCodeId.isNullOrEmpty() || inputSmsCode.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val baseObserver = LoginBySmsSubscriber(listener)
        // The id and the typed code are sent together under sms_code_id and sms_code. The same two
        // keys are used by bindPhone and resetPasswordBySms.
        val params = mutableMapOf(
            "sms_code_id" to smsCodeId,
            "sms_code" to inputSmsCode
        )
        AccountServiceProvider.apiService
            .loginBySms(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    /**
     * Like LoginByOneKeySubscriber, this subscriber forwards the token without saving it.
     */
    class LoginBySmsSubscriber(
        private val listener: HttpCallback<AccountToken>?
    ) : BaseObserver<AccountToken>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: AccountToken) {
            listener?.onSuccess(result)
        }
    }

    // bindPhoneNumber
    fun bindPhone(
        userId: String?,
        phoneNumber: String?,
        smsCodeId: String?,
        inputSmsCode: String?,
        listener: HttpCallback<JBUserCommonResult>?
    ) {
        // All four values must be non-empty. phoneNumber is not part of the request body; it is
        // only used afterwards to patch the local profile.
        if (userId.isNullOrEmpty() || phoneNumber.isNullOrEmpty() || smsCodeId.isNullOrEmpty()
            || inputSmsCode.isNullOrEmpty()
        ) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        // userId and phoneNumber are handed to the subscriber so it can update the cached profile
        // once the server confirms.
        val baseObserver = BindPhoneSubscriber(userId, phoneNumber, listener)
        val params = mutableMapOf(
            "sms_code_id" to smsCodeId,
            "sms_code" to inputSmsCode
        )
        AccountServiceProvider.apiService
            .bindPhone(userId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    class BindPhoneSubscriber(
        private val userId: String,
        private val phoneNumber: String,
        private val listener: HttpCallback<JBUserCommonResult>?
    ) : BaseObserver<JBUserCommonResult>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: JBUserCommonResult) {
            // A status of 1 counts as success. Any other status becomes a -1 internal-type
            // failure, even though the HTTP call itself succeeded. For example, a status of 0
            // reaches the listener as onFailure with "modify failed".
            if (result.status == 1) {
                // If no profile is cached for userId, the phone assignment is skipped and null is
                // passed on to UserCenter.notifyProfileUpdate.
                val profile = ProfileManager.getProfile(userId)
                profile?.phone = phoneNumber
                UserCenter.notifyProfileUpdate(profile)
                listener?.onSuccess(result)
            } else {
                val ex = BaseHttpException(-1, "modify failed")
                listener?.onFailure(ex, HttpExceptionType.EX_INTERNAL_TYPE)
            }
        }
    }

    // bindWeChat
    fun bindWechat(userId: String?, wechatCode: String?, listener: HttpCallback<JBUserCommonResult>?) {
        // Both the user id and the code from the WeChat authorisation must be present.
        if (userId.isNullOrEmpty() || wechatCode.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val baseObserver = BindWechatSubscriber(userId, listener)
        // The code is sent under the key "code", the same key loginByWechat uses.
        val params = mutableMapOf(
            "code" to wechatCode
        )
        AccountServiceProvider.apiService
            .bindWechat(userId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    class BindWechatSubscriber(
        private val userId: String,
        private val listener: HttpCallback<JBUserCommonResult>?
    ) : BaseObserver<JBUserCommonResult>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: JBUserCommonResult) {
            // On status 1, the cached profile takes the nickname returned by the server and a
            // wechatBindState of 1. UserCenter.notifyProfileRefresh is then called, with null if
            // nothing is cached.
            if (result.status == 1) {
                val profile = ProfileManager.getProfile(userId)
                profile?.nickname = result.nickname
                profile?.wechatBindState = 1
                UserCenter.notifyProfileRefresh(profile)
                listener?.onSuccess(result)
            } else {
                // Any status other than 1 is reported as a -1 internal-type failure.
                val ex = BaseHttpException(-1, "unbind failed")
                listener?.onFailure(ex, HttpExceptionType.EX_INTERNAL_TYPE)
            }
        }
    }

    // unbindWeChat
    fun unbindWechat(userId: String?, listener: HttpCallback<JBUserCommonResult>?) {
        // Only the user id is needed. The request carries no body map.
        if (userId.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val baseObserver = UnbindWechatSubscriber(userId, listener)
        AccountServiceProvider.apiService
            .unbindWechat(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    class UnbindWechatSubscriber(
        private val userId: String,
        private val listener: HttpCallback<JBUserCommonResult>?
    ) : BaseObserver<JBUserCommonResult>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: JBUserCommonResult) {
            // On status 1, the profile's nickname is cleared to null and wechatBindState is reset
            // to 0. This mirrors what BindWechatSubscriber sets, but here the change is announced
            // with UserCenter.notifyProfileSynced.
            if (result.status == 1) {
                val profile = ProfileManager.getProfile(userId)
                profile?.nickname = null
                profile?.wechatBindState = 0
                UserCenter.notifyProfileSynced(profile)
                listener?.onSuccess(result)
            } else {
                val ex = BaseHttpException(-1, "unbind failed")
                listener?.onFailure(ex, HttpExceptionType.EX_INTERNAL_TYPE)
            }
        }
    }

    // logout
    fun logout(userId: String?, listener: HttpCallback<JBUserCommonResult>?) {
        // An empty userId fails locally, so no logout request or logout notification happens.
        if (userId.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val baseObserver = LogoutSubscriber(listener)
        AccountServiceProvider.apiService
            .logout(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    class LogoutSubscriber(
        private val listener: HttpCallback<JBUserCommonResult>?
    ) : BaseObserver<JBUserCommonResult>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: JBUserCommonResult) {
            // UserCenter.notifyUserLogout runs only when the server returns status 1. After an
            // HTTP error or any other status, no logout is signalled and the listener gets
            // onFailure.
            if (result.status == 1) {
                UserCenter.notifyUserLogout()
                listener?.onSuccess(result)
            } else {
                listener?.onFailure(
                    BaseHttpException(-1, "failed"), HttpExceptionType.EX_INTERNAL_TYPE)
            }
        }
    }

    // resetPassword
    fun resetPasswordBySms(
        userId: String?,
        smsCodeId: String?,
        inputSmsCode: String?,
        listener: HttpCallback<JBUserCommonResult>?
    ) {
        // userId, the code id and the typed code must all be non-empty.
        if (userId.isNullOrEmpty() || smsCodeId.isNullOrEmpty() || inputSmsCode.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        val baseObserver = ResetPasswordSubscriber(listener)
        val params = mutableMapOf(
            "sms_code_id" to smsCodeId,
            "sms_code" to inputSmsCode
        )
        // The userId and the two SMS fields are sent through apiService.revokeProjectAuth.
        AccountServiceProvider.apiService
            .revokeProjectAuth(userId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    class ResetPasswordSubscriber(
        private val listener: HttpCallback<JBUserCommonResult>?
    ) : BaseObserver<JBUserCommonResult>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: JBUserCommonResult) {
            // On status 1, UserCenter.notifyAccountClear is called before the listener hears of
            // success.
            if (result.status == 1) {
                UserCenter.notifyAccountClear()
                listener?.onSuccess(result)
            } else {
                listener?.onFailure(
                    BaseHttpException(-1, "failed"), HttpExceptionType.EX_INTERNAL_TYPE)
            }
        }
    }

    // sendSmsCode
    fun sendSmsCode(
        phoneNumber: String?,
        random: String?,
        ticket: String?,
        listener: HttpCallback<JBUserSmsCodeResult>?
    ) {
        // The phone number and both captcha values are required. If any is missing, no SMS is
        // requested.
        if (phoneNumber.isNullOrEmpty() || random.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val baseObserver = SendSmsCodeSubscriber(listener)
        // random is sent as captcha_id and ticket as captcha_verify_code, next to phone_number.
        val params = mutableMapOf(
            "phone_number" to phoneNumber,
            "captcha_id" to random,
            "captcha_verify_code" to ticket
        )
        AccountServiceProvider.apiService
            .sendSmsCode(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    /**
     * The result is passed through unchanged. Nothing from it is stored in this object, so the
     * caller keeps whatever it needs for a later loginBySmsCode or bindPhone.
     */
    class SendSmsCodeSubscriber(
        private val listener: HttpCallback<JBUserSmsCodeResult>?
    ) : BaseObserver<JBUserSmsCodeResult>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: JBUserSmsCodeResult) {
            listener?.onSuccess(result)
        }
    }

    /**
     * An empty WeChat code is rejected locally before any request is made.
     */
    fun loginByWechat(wechatCode: String?, listener: HttpCallback<AccountToken>?) {
        if (wechatCode.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val baseObserver = LoginByWechatSubscriber(listener)
        val params = mutableMapOf(
            "code" to wechatCode
        )
        AccountServiceProvider.apiService
            .loginByWechat(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    /**
     * As with the other login subscribers that return a token, nothing is saved here.
     */
    class LoginByWechatSubscriber(
        private val listener: HttpCallback<AccountToken>?
    ) : BaseObserver<AccountToken>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: AccountToken) {
            listener?.onSuccess(result)
        }
    }
    fun uploadAvatar(
        userId: String?,
        avatarFile: File?,
        listener: HttpCallback<JBUserAvatarResult>?
    ) {
        // The file must be non-null and must exist when this check runs. OkHttp reads the file
        // body only when the request is written, so a file removed afterwards fails during the
        // upload instead.
        if (userId.isNullOrEmpty() || avatarFile == null || !avatarFile.exists()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val baseObserver = UploadAvatarSubscriber(userId, listener)
        // The try covers building the multipart body and subscribing. Anything thrown
        // synchronously there reaches the listener as a -1 internal-type failure. Errors during
        // the request itself arrive through UploadAvatarSubscriber.onHttpError.
        try {
            val body = avatarFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The file is sent as form field "avatar", with the file's own name as the filename.
            val part = MultipartBody.Part.createFormData("avatar", avatarFile.name, body)
            AccountServiceProvider.apiService
                .uploadAvatar(userId, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver)
        } catch (throwable: Throwable) {
            listener?.onFailure(BaseHttpException(-1, throwable.message),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
        }
    }

    class UploadAvatarSubscriber(
        private val userId: String,
        private val listener: HttpCallback<JBUserAvatarResult>?
    ) : BaseObserver<JBUserAvatarResult>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            // Upload errors are reported to UserCenter.onHttpError as well as to the listener.
            UserCenter.onHttpError(ex, type)
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: JBUserAvatarResult) {
            // There is no status check here. Any delivered result is applied, and its avatarUrl
            // overwrites the cached profile's avatarUrl.
            val profile = ProfileManager.getProfile(userId)
            profile?.avatarUrl = result.avatarUrl

            // UserCenter.notifyProfileEdited is called even when no profile is cached, in which
            // case it receives null.
            UserCenter.notifyProfileEdited(profile)
            listener?.onSuccess(result)
        }
    }
    fun updateNickname(
        userId: String?,
        userName: String?,
        listener: HttpCallback<JBUserCommonResult>?
    ) {
        // Both the user id and the new name must be non-empty.
        if (userId.isNullOrEmpty() || userName.isNullOrEmpty()) {
            listener?.onFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val baseObserver = UpdateNicknameSubscriber(userId, userName, listener)
        // The new name is sent under the key "nickname".
        val params = mutableMapOf(
            "nickname" to userName
        )
        AccountServiceProvider.apiService
            .updateNickname(userId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    class UpdateNicknameSubscriber(
        private val userId: String,
        private val nickname: String,
        private val listener: HttpCallback<JBUserCommonResult>?
    ) : BaseObserver<JBUserCommonResult>() {

        override fun onHttpError(ex: BaseHttpException, type: HttpExceptionType) {
            UserCenter.onHttpError(ex, type)
            listener?.onFailure(ex, type)
        }

        override fun onNext(result: JBUserCommonResult) {
            // On status 1, the cached profile takes the name that was requested, not one read from
            // the result. Other statuses give a "modify failed" internal-type failure, and the
            // cache is left unchanged.
            if (result.status == 1) {
                val profile = ProfileManager.getProfile(userId)
                profile?.nickname = nickname

                UserCenter.notifyProfileEdited(profile)
                listener?.onSuccess(result)
            } else {
                val ex = BaseHttpException(-1, "modify failed")
                listener?.onFailure(ex, HttpExceptionType.EX_INTERNAL_TYPE)
            }
        }
    }
}
