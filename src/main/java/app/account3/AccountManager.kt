/*
 * Keeps the current account id in preferences and runs account actions against it. Login state is
 * worked out on each call from that id and the token stored for it, and the cached profile is read
 * only when that check passes. Unbind, logout, profile fetch and bind send the id to the account
 * API and report results through callbacks, mostly as toasts gated by a showToast flag. Failed
 * unbind and bind calls first ask getErrorMessage for a specific text and fall back to a generic
 * one.
 */
package app.account3

import account.AccountApi
import app.network.HttpCallback
import app.storage.PrefsStore
import app.usercenter3.ProfileListener
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ToastUtils
import storage.ProfileManager as AccountProfileStore
import auth.TokenManager as TokenStore

object AccountManager {
    /**
     * Preference key for the active account id; inside this object only getAccountId and
     * setAccountId read or write it.
     */
    const val CURRENT_ACCOUNT_ID_KEY = "jb_user_center_current_account_id"

    fun getAccountId() = PrefsStore.getString(CURRENT_ACCOUNT_ID_KEY)

    fun setAccountId(accountId: String?) {
        // A null or empty id removes the key instead of storing a blank value; clearAccountId
        // relies on this to log the id out of preferences.
        if (accountId.isNullOrEmpty()) {
            PrefsStore.remove(CURRENT_ACCOUNT_ID_KEY)
        } else {
            PrefsStore.putString(CURRENT_ACCOUNT_ID_KEY, accountId)
        }
    }

    fun clearAccountId() = setAccountId(null)

    /**
     * Returns true only when the stored id is non-empty and a token exists for that id whose
     * isValid is true, so a missing token or one that is no longer valid both give false even with
     * an id still saved.
     */
    fun isLoggedIn() : Boolean {
        val accountId = getAccountId()
        if (accountId.isNullOrEmpty()) {
            return false
        }
        val tokenInfo = TokenStore.getToken(accountId)
        if (tokenInfo == null || !tokenInfo.isValid) {
            return false
        }
        return true
    }

    fun getAccountProfile(): AccountProfile? {
        // Returns null whenever the login check fails, so callers never read a profile for an id
        // without a valid token.
        return if (isLoggedIn()) AccountProfileStore.getProfile(getAccountId())
        else null
    }

    /**
     * The checks run in order: login, then a bound WeChat state, then the request. Each early exit
     * shows its own toast when showToast is true and sends nothing.
     */
    fun unbindWechat(showToast: Boolean = true) {
        if (!isLoggedIn()) {
            if (showToast) {
                ToastUtils.showCenterToast("当前未登录")
            }
            return
        }
        val profile = getAccountProfile()
        // Only a wechatBindState of 1 counts as bound; a null profile is treated the same as
        // unbound.
        if (profile == null || profile.wechatBindState != 1) {
            if (showToast) {
                ToastUtils.showCenterToast("当前未绑定微信")
            }
            return
        }

        val accountId = getAccountId()
        AccountApi.unbindWechat(accountId, object : HttpCallback<JBUserCommonResult> {
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                if (showToast) {
                    val message = getErrorMessage(e, type)
                    if (message != null) {
                        ToastUtils.showCenterToast(message)
                    } else {
                        ToastUtils.showShortToast("微信解绑失败")
                    }
                }
            }
            override fun onSuccess(result: JBUserCommonResult) {
                if (showToast) {
                    ToastUtils.showCenterToast("微信解绑成功")
                }
            }
        })
    }

    /**
     * Reads only the cached profile. When it is missing or its bind state is not 1, this starts a
     * WeChat auth request tagged jb_state_wechat_bind; when already bound, it only shows a toast.
     */
    fun refreshWechatBindState(showToast: Boolean = true) {
        if (!isLoggedIn()) {
            if (showToast) {
                ToastUtils.showCenterToast("当前未登录")
            }
            return
        }

        val accountProfile = getAccountProfile()
        if (accountProfile == null || accountProfile.wechatBindState != 1) {
            WechatLoginManager.requestAuth("jb_state_wechat_bind")
        } else if (showToast) {
            ToastUtils.showCenterToast("当前已绑定微信")
        }
    }

    fun logout(showToast: Boolean = true) {
        if (!isLoggedIn()) {
            if (showToast) {
                ToastUtils.showCenterToast("当前未登录")
            }
            return
        }
        // On failure this shows a fixed message and does not consult getErrorMessage, unlike
        // unbindWechat and bindWechat.
        AccountApi.logout(getAccountId(), object : HttpCallback<JBUserCommonResult> {
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                if (showToast) {
                    ToastUtils.showShortToast("退出登录失败")
                }
            }
            override fun onSuccess(result: JBUserCommonResult) {
                if (showToast) {
                    ToastUtils.showCenterToast("退出登录成功")
                }
            }
        })
    }

    /**
     * Sends the stored id without a login check; results go straight to the listener, and a null
     * listener drops them.
     */
    fun fetchAccountProfile(callback: ProfileListener?) {
        AccountApi.fetchProfile(getAccountId(), object : HttpCallback<AccountProfile> {
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                callback?.onError(e, type)
            }
            override fun onSuccess(result: AccountProfile) {
                callback?.onProfileLoaded(result)
            }
        })
    }

    /**
     * Takes a WeChat auth code and binds it to the current id; the toasts here always show because
     * there is no showToast flag.
     */
    fun bindWechat(code: String?) {
        AccountApi.bindWechat(getAccountId(), code, object : HttpCallback<JBUserCommonResult> {
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                val message = getErrorMessage(e, type)
                if (message != null) {
                    ToastUtils.showCenterToast(message)
                } else {
                    ToastUtils.showShortToast("微信绑定失败")
                }
            }
            override fun onSuccess(result: JBUserCommonResult) {
                ToastUtils.showCenterToast("微信绑定成功")
            }
        })
    }

    /**
     * Returns null for any case not listed, which callers treat as a cue for their generic failure
     * toast; for example, internal code 10004 or HTTP 500 both fall through to null.
     */
    fun getErrorMessage(e: BaseHttpException, type: HttpExceptionType): String? {
        // 请求过于频繁
        if (type == HttpExceptionType.EX_STD_HTTP_TYPE) {
            // 429 is matched only for standard HTTP errors; an internal error carrying the same
            // number does not match here.
            if (e.code == 429) {
                return "操作过于频繁，请稍后再试"
            }
        }

        if (type == HttpExceptionType.EX_INTERNAL_TYPE) {
            when (e.code) {
                // 内部异常
                10001 -> return "验证失败，请重新验证"
                10002 -> return "短信验证码错误"
                10003 -> return "手机号已被注册"
                10005 -> return "账号或密码错误"
                10006 -> return "微信登录已过期，请重新登录"
                10007 -> return "该微信账号已被绑定"
                10010 -> return "该昵称存在敏感词，请重新设置"
                10011 -> return "该帐号登录设备数量达到上限"
            }
        }
        return null
    }
}
