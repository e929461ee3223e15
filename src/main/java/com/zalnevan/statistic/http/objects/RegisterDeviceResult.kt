package com.zalnevan.statistic.http.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/stat/device/register: the statistics device id given to this device.
 */
class RegisterDeviceResult(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: RegisterDeviceData? = null,
) {
    val deviceId: String?
        get() = data?.deviceId

    class RegisterDeviceData(
        @SerializedName("device_id") var deviceId: String? = null,
    )
}
