package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/upload/token: a signed slot to PUT one file to, at host/objectKey.
 */
class ScannerFileUploadToken(
    @SerializedName("host") var host: String? = null,
    @SerializedName("object_key") var objectKey: String? = null,
    @SerializedName("authorization") var authorization: String? = null,
    @SerializedName("security_token") var securityToken: String? = null,
    @SerializedName("date") var date: String? = null,
    @SerializedName("expire_time") var expireTime: Long = 0,
    @SerializedName("url") private var fileUrl: String? = null,
) {
    /** Where the file can be read once uploaded. */
    val url: String? get() = fileUrl ?: if (host != null) "$host/$objectKey" else null
}
