package com.zalnevan.scanner.module.ucenter.objects

import com.google.gson.annotations.SerializedName

/** The device number from /api/device/info, sent as `device_no` while no account is logged in. */
class ScannerDeviceIDInfo(
    @SerializedName("device_no") var deviceId: String? = null,
)
