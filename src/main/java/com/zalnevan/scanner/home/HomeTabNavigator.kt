package com.zalnevan.scanner.home

import android.os.Bundle
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes

interface HomeTabNavigator {

    /**
     * 打开对应功能
     *
     * @param func 功能
     * @param from 来源
     */
    fun openFunction(func: Int?, from: ScannerHomeTabTypes)

    /**
     * 切换 TAB 页面
     *
     * @param type 类型
     * @param args 参数
     */
    fun changeTabFragment(type: ScannerHomeTabTypes, args: Bundle? = null)

}
