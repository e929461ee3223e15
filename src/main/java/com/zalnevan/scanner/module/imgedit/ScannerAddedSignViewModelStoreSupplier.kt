/*
 * Wraps a ComponentActivity as a zero-argument function that returns that activity's
 * ViewModelStore.
 */
package com.zalnevan.scanner.module.imgedit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's [ViewModelStore] to the `viewModels` delegate.
 */
class ScannerAddedSignViewModelStoreSupplier(@JvmField val thisViewModels: ComponentActivity) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The store is read on every call and not cached here, so each call returns whatever store
        // the activity holds at that moment.
        return thisViewModels.viewModelStore
    }
}
