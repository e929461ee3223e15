package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName

/**
 * Result of the account edits (bind, unbind, logout, revoke, nickname); status 1 is success.
 */
class JBUserCommonResult {
    @SerializedName("status")
    var status: Int = 0

    /** The bound WeChat account's nickname (bind WeChat). */
    @SerializedName("nickname")
    var nickname: String? = null
}
