package com.zalnevan.scanner.module.ucenter.objects

import com.google.gson.annotations.SerializedName

/** The device number from /api/device/info, sent as `device_no` while no account is logged in. */
class ScannerDeviceIDInfo(
    @SerializedName(value = "device_no", alternate = ["device_id"]) var deviceId: String? = null,
)
