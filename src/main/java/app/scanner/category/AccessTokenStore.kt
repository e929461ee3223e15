/*
 * Caches a server access token with its expiry time in PrefsStore and fetches a new one through
 * ScannerRemoteApi when the cached one is missing or expired. ensureAccessToken reads the cache
 * through getBaiAccessToken and calls fetchAccessToken only on a miss. On success,
 * fetchAccessToken writes the token and expiry keys that the getter reads later, and it reports
 * back through the nested ResultCallback as a bare success flag.
 */
package app.scanner.category

import com.zalnevan.scanner.module.remote.objects.ScannerAccessToken
import app.network.callback.ScannerRemoteApi
import app.storage.PrefsStore

object AccessTokenStore {


    const val baiTokenKey = "sp_bai_access_token_key"
    const val baiExpiredKey = "sp_bai_auth_expired_key"
    const val aliTokenKey = "sp_ali_access_token_key"
    const val aliExpiredKey = "sp_ali_auth_expired_key"

    /**
     * Removes only the two token keys and leaves both expiry keys in place.
     */
    fun clearTokens() {
        PrefsStore.remove(baiTokenKey)
        PrefsStore.remove(aliTokenKey)
    }

    fun getAliAccessToken(): String? {
        val cached = PrefsStore.getString(aliTokenKey)
        if (cached.isNullOrEmpty()) return null
        if (System.currentTimeMillis() > PrefsStore.getLong(aliExpiredKey)) return null
        return cached
    }

    fun getBaiAccessToken(): String? {
        val cached = PrefsStore.getString(baiTokenKey)
        if (cached.isNullOrEmpty()) return null
        if (System.currentTimeMillis() > PrefsStore.getLong(baiExpiredKey)) return null
        return cached
    }

    /**
     * Only the bai token is checked; a valid cached token answers true at once on the calling
     * thread, while a miss answers from inside fetchAccessToken's callback.
     */
    fun ensureAccessToken( listener: ResultCallback?=null) {
        val valid = getBaiAccessToken()
        if (valid.isNullOrEmpty()) {
            fetchAccessToken(listener)
        }else{
            listener?.onResult(true)
        }
    }

    private fun fetchAccessToken(listener: ResultCallback?) {
        // The fully qualified name selects the network callback type, which the nested
        // ResultCallback of the same simple name would otherwise shadow here.
        ScannerRemoteApi.fetchAccessToken(object : app.network.callback.ResultCallback<ScannerAccessToken> {
            override fun onSuccess(data: ScannerAccessToken) {
                // If expiresIn is 7200, the stored expiry is now + 7,200,000 - 60,000 = now + 7,140,000
                // ms.
                PrefsStore.putString(baiTokenKey, data.accessToken)
                // expires one minute before the server-side lifetime (seconds) runs out
                PrefsStore.putLong(baiExpiredKey, System.currentTimeMillis() + data.expiresIn * 1000L - 60_000L)
                listener?.onResult(true)
            }

            // The code and message are dropped; the caller sees only false and the cached values
            // are left untouched.
            override fun onFailure(code: Int, message: String?) {
                listener?.onResult(false)
            }
        })
    }

    interface ResultCallback {
        fun onResult(success: Boolean)
    }
}
