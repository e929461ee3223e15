/*
 * Supplies the activity's default ViewModelProvider.Factory as a function value, reading it from
 * the activity on every invoke.
 */
package com.zalnevan.scanner.module.detail.recognize

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class RecognizedDetailDefaultFactory(
    private val activity: ComponentActivity): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
