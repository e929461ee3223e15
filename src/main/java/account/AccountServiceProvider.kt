package account

import app.auth.AuthRequired
import app.net.ServiceFactory
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import kg.z
import okhttp3.MultipartBody
import wj.d
import wj.e
import wj.i
import wj.l
import wj.o
import wj.q
import wj.t

/**
 * Holds one AccountService instance that is shared by the whole process.
 */
object AccountServiceProvider {
    /**
     * Volatile, so a thread that skips the lock still sees an instance another thread published,
     * not a stale null.
     */
    @Volatile
    private var cachedService: AccountService? = null

    // Lazily created once, guarded by double-checked locking
    val apiService: AccountService
        get() {
            // Copied into a local so the fast path reads the volatile field only once.
            var service = cachedService
            if (service == null) {
                synchronized(this) {
                    // Read again under the lock because another thread may have created the
                    // service between the first check and entering the block. Creating a second
                    // one would replace the shared instance.
                    service = cachedService
                    if (service == null) {
                        service = ServiceFactory.createApiService(AccountService::class.java)
                        cachedService = service
                    }
                }
            }
            // Never null here: every path either found a cached instance or assigned a new one.
            return service!!
        }

    /**
     * Every call marked AuthRequired takes accountId. The SMS and login calls take only a params
     * map.
     */
    interface AccountService {
        @e
        @o("https://accounts.example/api/v2/sms/code")
        fun sendSmsCode(@d params: Map<String, String>): z<JBUserSmsCodeResult>

        @e
        @o("https://accounts.example/api/v2/login/sms")
        fun loginBySms(@d params: Map<String, String>): z<AccountToken>

        @e
        @o("https://accounts.example/api/v2/login/wechat")
        fun loginByWechat(@d params: Map<String, String>): z<AccountToken>

        @e
        @o("https://accounts.example/api/v2/login/onekey")
        fun loginByOneKey(@d params: Map<String, String>): z<AccountToken>

        /**
         * 根据 token 获取用户信息
         */
        @o("https://accounts.example/api/user")
        fun fetchProfileByToken(@i("Authorization") authorization: String?): z<AccountProfile>

        /**
         * 获取用户信息
         */
        @AuthRequired
        @o("https://accounts.example/api/user")
        fun getProfile(@t("accountId") accountId: String): z<AccountProfile>

        /**
         * 注销用户信息
         */
        @AuthRequired
        @o("https://accounts.example/api/logout")
        fun logout(@t("accountId") accountId: String): z<JBUserCommonResult>

        @AuthRequired
        @e
        @o("https://accounts.example/api/bind/phone")
        fun bindPhone(@t("accountId") accountId: String,
                      @d params: Map<String, String>): z<JBUserCommonResult>

        @AuthRequired
        @e
        @o("https://accounts.example/api/auth/project/revoke")
        fun revokeProjectAuth(@t("accountId") accountId: String,
                              @d params: Map<String, String>): z<JBUserCommonResult>

        @e
        @AuthRequired
        @o("https://accounts.example/api/bind/wechat")
        fun bindWechat(@t("accountId") accountId: String,
                       @d params: Map<String, String>): z<JBUserCommonResult>

        /**
         * Takes no params map, unlike bindWechat.
         */
        @AuthRequired
        @o("https://accounts.example/api/unbind/wechat")
        fun unbindWechat(@t("accountId") accountId: String): z<JBUserCommonResult>

        @l
        @AuthRequired
        @o("https://accounts.example/api/avatar")
        fun uploadAvatar(@t("accountId") accountId: String,
                         @q file: MultipartBody.Part): z<JBUserAvatarResult>

        @e
        @AuthRequired
        @o("https://accounts.example/api/nickname")
        fun updateNickname(@t("accountId") accountId: String,
                           @d params: Map<String, String>): z<JBUserCommonResult>

    }
}
