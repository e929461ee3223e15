package com.zalnevan.scanner.module.upgrade.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of the upgrade check: whether a newer package exists, its version, notes and where to
 * download it.
 */
class AppUpgradeResponse(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: AppUpgradeInfo? = null,
) {
    val hasUpdate: Boolean get() = data?.hasUpdate ?: false
    val versionCode: Long get() = data?.versionCode ?: 0L
    val versionName: String? get() = data?.versionName
    val description: String? get() = data?.description
    val isForceUpdate: Boolean get() = data?.isForceUpdate ?: false
    val downloadUrl: String? get() = data?.downloadUrl
    val size: Long get() = data?.size ?: 0L

    class AppUpgradeInfo(
        @SerializedName("has_update") var hasUpdate: Boolean = false,
        @SerializedName("version_code") var versionCode: Long = 0L,
        @SerializedName("version_name") var versionName: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("is_force_update") var isForceUpdate: Boolean = false,
        @SerializedName("download_url") var downloadUrl: String? = null,
        @SerializedName("md5") var md5: String? = null,
        @SerializedName("size") var size: Long = 0L,
    )
}
