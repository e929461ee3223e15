package com.zalnevan.scanner.module.uservip.objects

/** One row of the VIP page's fixed privilege list (PrivilegeAdapter). */
class ScannerPrivilegeData {
    var title: String? = null
    var iconResId: Int = 0
    var content: String? = null
}
