/*
 * Wraps a ComponentActivity as a no-argument function that supplies its ViewModelStore when
 * called.
 */
package com.zalnevan.scanner.module.detail.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ScannerTxtTransActivityViewModelStore(val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    /**
     * Reads viewModelStore anew on every call rather than caching it when the wrapper is
     * constructed.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
