/*
 * Finishes a WeChat login with the profile response. On success it passes the profile, the token
 * and the extras captured at construction to UserCenter, then reports code 0 with no message. On
 * failure it reports code 1 with AccountManager's error message.
 */
package app.login

import android.os.Bundle
import app.account3.AccountManager
import app.network.HttpCallback
import app.usercenter3.UserCenter
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

internal class WechatTokenCallback(
    val accountToken: AccountToken, // 用于传递给用户中心
    val extras: Bundle?,
    val helper: WechatLoginHelper
) : HttpCallback<AccountProfile> {
    override fun onSuccess(profile: AccountProfile) {
        UserCenter.notifyUserLogin(profile, accountToken, extras)
        helper.callback?.onLoginResult(0)
    }

    override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
        helper.callback?.onLoginResult(1, AccountManager.getErrorMessage(e, type))
    }
}
