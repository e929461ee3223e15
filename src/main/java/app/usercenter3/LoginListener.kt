/*
 * Callbacks for account login, logout and account-clearing events; every method has an empty
 * default body, so implementers override only what they need.
 */
package app.usercenter3

import android.os.Bundle
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

/**
 * 登录/登出等用户账户事件监听器
 */
interface LoginListener {

    /**
     * 用户成功登录
     */
    fun onUserLogin(accountProfile: AccountProfile, token: AccountToken, loginExtra: Bundle? = null) {

    }

    /**
     * 用户退出登录(含401自动退出登录)
     */
    fun onUserLogout() {

    }

    fun onAccountCleared() {

    }
}
