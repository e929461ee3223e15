package auth

import app.storage.PrefsStore
import com.dordenia.common.http.token.objects.AccountToken
import json.JsonHelper

/**
 * Login tokens by account id, saved as JSON in the preferences, and the Authorization header
 * value made from a token.
 */
object TokenManager {
    private const val KEY_PREFIX = "jb_user_center_token_"

    fun saveToken(accountId: String?, token: AccountToken?) {
        if (accountId.isNullOrEmpty()) {
            return
        }
        if (token == null) {
            removeToken(accountId)
            return
        }
        PrefsStore.putString(KEY_PREFIX + accountId, JsonHelper.gson().toJson(token))
    }

    fun getToken(accountId: String?): AccountToken? {
        if (accountId.isNullOrEmpty()) {
            return null
        }
        val json = PrefsStore.getString(KEY_PREFIX + accountId)
        if (json.isNullOrEmpty()) {
            return null
        }
        return runCatching { JsonHelper.gson().fromJson(json, AccountToken::class.java) }.getOrNull()
    }

    fun removeToken(accountId: String?) {
        if (!accountId.isNullOrEmpty()) {
            PrefsStore.remove(KEY_PREFIX + accountId)
        }
    }

    /**
     * The Authorization header value for the token, or null when it has no access token.
     */
    fun createAuthParams(token: AccountToken?): String? {
        val accessToken = token?.accessToken
        return if (accessToken.isNullOrEmpty()) null else "Bearer $accessToken"
    }
}
