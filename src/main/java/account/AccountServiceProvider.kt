/*
 * Gives the app one shared, lazily built client for the account HTTP endpoints, created by
 * ServiceFactory.createApiService from the AccountService interface. Callers read apiService and
 * invoke endpoint methods, each of which returns an RxJava Observable of the parsed response.
 * Login and SMS calls post caller-built form field maps. Calls marked @AuthRequired carry the
 * account id as a query parameter, alongside any form or multipart body.
 */
package account

import app.auth.AuthRequired
import app.net.ServiceFactory
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

object AccountServiceProvider {
    /**
     * Volatile makes a reference written inside the lock visible to threads that read it on the
     * unlocked fast path.
     */
    @Volatile
    private var cachedService: AccountService? = null

    // Lazily created once, guarded by double-checked locking
    val apiService: AccountService
        get() {
            // The field is copied into a local so that the null check and the returned value come
            // from a single read.
            var service = cachedService
            if (service == null) {
                synchronized(this) {
                    // Re-read under the lock, because another thread may have created the service
                    // while this one waited; skipping this check could build two instances.
                    service = cachedService
                    if (service == null) {
                        service = ServiceFactory.createApiService(AccountService::class.java)
                        cachedService = service
                    }
                }
            }
            // Both branches have assigned the local by this point, so the non-null assertion
            // relies on the value cached above.
            return service!!
        }

    /**
     * Every path is an absolute URL, which Retrofit uses in place of any base URL configured on
     * the factory.
     */
    interface AccountService {
        /**
         * The keys in the field map come entirely from the caller; the interface enforces none of
         * them.
         */
        @FormUrlEncoded
        @POST("https://accounts.example/api/v2/sms/code")
        fun sendSmsCode(@FieldMap params: Map<String, String>): Observable<JBUserSmsCodeResult>

        @FormUrlEncoded
        @POST("https://accounts.example/api/v2/login/sms")
        fun loginBySms(@FieldMap params: Map<String, String>): Observable<AccountToken>

        @FormUrlEncoded
        @POST("https://accounts.example/api/v2/login/wechat")
        fun loginByWechat(@FieldMap params: Map<String, String>): Observable<AccountToken>

        /**
         * All three login variants return an AccountToken.
         */
        @FormUrlEncoded
        @POST("https://accounts.example/api/v2/login/onekey")
        fun loginByOneKey(@FieldMap params: Map<String, String>): Observable<AccountToken>

        /**
         * 根据 token 获取用户信息
         */
        @POST("https://accounts.example/api/user")
        fun fetchProfileByToken(@Header("Authorization") authorization: String?): Observable<AccountProfile>

        /**
         * 获取用户信息
         */
        @AuthRequired
        @POST("https://accounts.example/api/user")
        fun getProfile(@Query("accountId") accountId: String): Observable<AccountProfile>

        /**
         * 注销用户信息
         */
        @AuthRequired
        @POST("https://accounts.example/api/logout")
        fun logout(@Query("accountId") accountId: String): Observable<JBUserCommonResult>

        /**
         * The account id goes into the query string, while the phone-binding fields go into the
         * form-encoded body.
         */
        @AuthRequired
        @FormUrlEncoded
        @POST("https://accounts.example/api/bind/phone")
        fun bindPhone(@Query("accountId") accountId: String,
                      @FieldMap params: Map<String, String>): Observable<JBUserCommonResult>

        @AuthRequired
        @FormUrlEncoded
        @POST("https://accounts.example/api/auth/project/revoke")
        fun revokeProjectAuth(@Query("accountId") accountId: String,
                              @FieldMap params: Map<String, String>): Observable<JBUserCommonResult>

        @FormUrlEncoded
        @AuthRequired
        @POST("https://accounts.example/api/bind/wechat")
        fun bindWechat(@Query("accountId") accountId: String,
                       @FieldMap params: Map<String, String>): Observable<JBUserCommonResult>

        /**
         * Unlike bindWechat, this call sends no body, only the accountId query parameter.
         */
        @AuthRequired
        @POST("https://accounts.example/api/unbind/wechat")
        fun unbindWechat(@Query("accountId") accountId: String): Observable<JBUserCommonResult>

        /**
         * The caller must build the MultipartBody.Part itself, including its form name and file
         * name.
         */
        @Multipart
        @AuthRequired
        @POST("https://accounts.example/api/avatar")
        fun uploadAvatar(@Query("accountId") accountId: String,
                         @Part file: MultipartBody.Part): Observable<JBUserAvatarResult>

        @FormUrlEncoded
        @AuthRequired
        @POST("https://accounts.example/api/nickname")
        fun updateNickname(@Query("accountId") accountId: String,
                           @FieldMap params: Map<String, String>): Observable<JBUserCommonResult>

    }
}
