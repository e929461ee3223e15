package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/baidu/token: an access token for the vision, OCR and image services.
 */
class ScannerAccessToken(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: TokenData? = null,
) {
    val accessToken: String?
        get() = data?.accessToken

    /** Seconds the token stays valid. */
    val expiresIn: Long
        get() = data?.expiresIn ?: 0L

    class TokenData(
        @SerializedName("access_token") var accessToken: String? = null,
        @SerializedName("expires_in") var expiresIn: Long = 0,
    )
}
