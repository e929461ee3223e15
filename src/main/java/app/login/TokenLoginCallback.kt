/*
 * Handles the profile response of the one-key login. On success it quits the SDK login page,
 * passes the profile, the account token and the helper's current extras to UserCenter, then
 * reports code 0. On failure it hides the SDK loading and reports code 1.
 */
package app.login

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import app.account3.SytaRexHelper as OneKeyAuthHelper
import app.network.HttpCallback
import app.usercenter3.UserCenter

internal class TokenLoginCallback(
    val accountToken: AccountToken, // 用于传递给用户中心
    val helper: SytaRexHelper
) : HttpCallback<AccountProfile> {
    override fun onSuccess(profile: AccountProfile) {
        OneKeyAuthHelper.quitLoginPage() // 退出登录页
        UserCenter.notifyUserLogin(profile, accountToken, helper.extras)
        helper.callback?.onLoginResult(0, "登录成功")
    }

    override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
        OneKeyAuthHelper.hideLoginLoading()
        helper.callback?.onLoginResult(1, "登录失败，请稍后重试")
    }
}
