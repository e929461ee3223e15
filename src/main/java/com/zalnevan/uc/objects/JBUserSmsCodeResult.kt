package com.zalnevan.uc.objects

/**
 * Result of an SMS code request: the id the code is later checked against.
 */
class JBUserSmsCodeResult {
    var smsCodeId: String? = null
}
