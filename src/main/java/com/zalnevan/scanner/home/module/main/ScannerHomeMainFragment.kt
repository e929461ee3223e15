package com.zalnevan.scanner.home.module.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.scanner.home.ScannerTabBaseFragment
import scanner.binding.HomeMainBinding

/**
 * 首页 tab.
 */
class ScannerHomeMainFragment : ScannerTabBaseFragment<HomeMainBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeMainBinding =
        HomeMainBinding.inflate(inflater, parent, attachToParent)

    override fun provideStatusBarView(): View = binding.statusViewHolder

    override fun isStatusBarDarkMode(): Boolean = true

    override fun onViewInitialized(view: View) {
    }
}
