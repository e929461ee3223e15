package com.zalnevan.scanner.home.module.file

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.scanner.home.ScannerTabBaseFragment
import scanner.binding.HomeFileBinding

/**
 * 文件 tab.
 */
class ScannerHomeFileFragment : ScannerTabBaseFragment<HomeFileBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeFileBinding =
        HomeFileBinding.inflate(inflater, parent, attachToParent)

    override fun provideStatusBarView(): View = binding.fileStatusHolder

    override fun isStatusBarDarkMode(): Boolean = true

    override fun onViewInitialized(view: View) {
    }
}
