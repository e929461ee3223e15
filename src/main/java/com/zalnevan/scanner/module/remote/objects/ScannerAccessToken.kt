package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/baidu/token: an access token for the vision, OCR and image services.
 */
class ScannerAccessToken(
    @SerializedName("access_token") var accessToken: String? = null,
    /** Seconds the token stays valid. */
    @SerializedName("expires_in") var expiresIn: Long = 0,
)
