package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/upload/token: a signed slot to PUT one file to, at host/objectKey.
 */
class ScannerFileUploadToken(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: TokenData? = null,
) {
    val host: String? get() = data?.host
    val objectKey: String? get() = data?.objectKey
    val authorization: String? get() = data?.authorization
    val securityToken: String? get() = data?.securityToken
    val date: String? get() = data?.date
    /** Where the file can be read once uploaded. */
    val url: String? get() = data?.url ?: if (data?.host != null) "${data?.host}/${data?.objectKey}" else null

    class TokenData(
        @SerializedName("host") var host: String? = null,
        @SerializedName("object_key") var objectKey: String? = null,
        @SerializedName("authorization") var authorization: String? = null,
        @SerializedName("security_token") var securityToken: String? = null,
        @SerializedName("date") var date: String? = null,
        @SerializedName("expire_time") var expireTime: Long = 0,
        @SerializedName("url") var url: String? = null,
    )
}
