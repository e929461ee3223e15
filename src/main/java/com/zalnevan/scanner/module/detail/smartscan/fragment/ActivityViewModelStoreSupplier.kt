/*
 * Supplies the host activity's view model store as a zero-argument function, so view models are
 * shared with that activity.
 */
package com.zalnevan.scanner.module.detail.smartscan.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 提供Fragment所在Activity的ViewModelStore
 */
class ActivityViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {

    /**
     * Looked up on each call; throws while the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
