package com.dordenia.common.http.token.objects

import com.google.gson.annotations.SerializedName

/**
 * The account server's login token (parsed by Gson). obtainedAt is set when the object is made,
 * so a parsed token counts its lifetime from the response.
 */
class AccountToken {
    @SerializedName("access_token")
    var accessToken: String? = null

    /** Lifetime in seconds; 0 or less when the server gives none. */
    @SerializedName("expires_in")
    var expiresIn: Long = 0L

    var obtainedAt: Long = System.currentTimeMillis()

    val isValid: Boolean
        get() = !accessToken.isNullOrEmpty() &&
            (expiresIn <= 0L || System.currentTimeMillis() < obtainedAt + expiresIn * 1000L)
}
