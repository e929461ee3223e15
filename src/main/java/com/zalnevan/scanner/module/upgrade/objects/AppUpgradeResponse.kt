package com.zalnevan.scanner.module.upgrade.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of the upgrade check: whether a newer package exists, its version, notes and where to
 * download it.
 */
class AppUpgradeResponse(
    @SerializedName("has_update") var hasUpdate: Boolean = false,
    @SerializedName("version_code") var versionCode: Long = 0L,
    @SerializedName("version_name") var versionName: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("is_force_update") var isForceUpdate: Boolean = false,
    @SerializedName("download_url") var downloadUrl: String? = null,
    @SerializedName("md5") var md5: String? = null,
    @SerializedName("size") var size: Long = 0L,
)
