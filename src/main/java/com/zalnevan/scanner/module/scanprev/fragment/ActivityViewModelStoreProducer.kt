/*
 * Hands a fragment its host activity's view model store, so view models are shared across the
 * activity.
 */
package com.zalnevan.scanner.module.scanprev.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is unattached.
        return fragment.requireActivity().viewModelStore
    }
}
