package com.zalnevan.scanner.home.module.tool

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.scanner.home.ScannerTabBaseFragment
import scanner.binding.HomeToolBinding

/**
 * 工具 tab.
 */
class ScannerHomeToolFragment : ScannerTabBaseFragment<HomeToolBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeToolBinding =
        HomeToolBinding.inflate(inflater, parent, attachToParent)

    override fun provideStatusBarView(): View = binding.toolStatusViewHolder

    override fun isStatusBarDarkMode(): Boolean = true

    override fun onViewInitialized(view: View) {
    }
}
