package com.zalnevan.statistic.http.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/stat/device/register: the statistics device id given to this device.
 */
class RegisterDeviceResult(
    @SerializedName("device_id") var deviceId: String? = null,
)
