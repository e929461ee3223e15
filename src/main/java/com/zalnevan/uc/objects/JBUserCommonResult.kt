package com.zalnevan.uc.objects

/**
 * Result of the account edits (bind, unbind, logout, revoke, nickname); status 1 is success.
 */
class JBUserCommonResult {
    var status: Int = 0

    /** The bound WeChat account's nickname (bind WeChat). */
    var nickname: String? = null
}
