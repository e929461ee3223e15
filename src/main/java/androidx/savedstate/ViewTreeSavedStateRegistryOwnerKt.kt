package androidx.savedstate

import android.view.View

/**
 * Return the view tree's [SavedStateRegistryOwner]
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? {
    // Walks up from this view through its parents; null when none of them has an owner set.
    return ViewTreeSavedStateRegistryOwner.get(this)
}
