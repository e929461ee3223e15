/*
 * Supplies the host activity's default view model factory as a zero-argument function.
 */
package com.zalnevan.scanner.module.detail.smartscan.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 提供Fragment所在Activity的默认ViewModelProvider.Factory
 */
class ActivityViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    /**
     * Resolved on each call; requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
