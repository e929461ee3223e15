package com.zalnevan.scanner.module.uservip.objects

/** One built-in user testimonial on the VIP page (UserPraiseAdapter). */
class ScannerUserPraiseData {
    var nickname: String? = null
    var avatarResId: Int = 0
    var profession: String? = null
    var content: String? = null
}
