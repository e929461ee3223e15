/*
 * Wraps a ComponentActivity as a zero-argument function whose result is that activity's
 * ViewModelStore.
 */
package com.zalnevan.scanner.module.imgedit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/** Supplies the activity's [ViewModelStore] to the `viewModels()` delegate. */
class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Reads the store on every call instead of caching it when the provider is built.
     */
    override fun invoke(): ViewModelStore  = activity.viewModelStore
}
