/*
 * Supplies the activity's ViewModelStore as a function value, reading it from the activity each
 * time it is invoked.
 */
package com.zalnevan.scanner.module.detail.recognize

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class RecognizedDetailViewModelStore(
        private val activity: ComponentActivity): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
