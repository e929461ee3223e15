package com.zalnevan.scanner.module.basetool.objects

import com.zalnevan.scanner.R

/**
 * The life measuring tools, with their list title, description and icon.
 */
enum class ScannerLifeMeasure(val title: String, val detail: String, val iconRes: Int) {
    PROTRACTOR("量角器", "用相机测量物体的角度", R.mipmap.scanner_func_protractor),
    STRAIGHTEDGE("直尺", "用屏幕测量物体的长度", R.mipmap.scanner_func_straightedge),
    GRADIENTER("水平仪", "检测物体表面是否水平", R.mipmap.scanner_func_gradienter),
    COMPASS("指南针", "查看方向、经纬度、海拔与气压", R.mipmap.scanner_func_compass)
}
