package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName

/**
 * Result of an SMS code request: the id the code is later checked against.
 */
class JBUserSmsCodeResult {
    @SerializedName("sms_code_id")
    var smsCodeId: String? = null
}
