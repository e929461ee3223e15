// Stand-in for UltimateBarX (com.zackratos.ultimatebarx), which no registry serves. Written from the
// calls this project makes; only those members exist.
package com.zackratos.ultimatebarx.ultimatebarx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

/**
 * Changes the status bar settings last applied to this activity and applies them again.
 */
fun FragmentActivity.getStatusBar(block: BarConfig.() -> Unit) {
    UltimateBarX.updateStatusBar(this, block)
}

/**
 * Changes the status bar settings of the fragment's host activity and applies them again. Does
 * nothing while the fragment is not attached.
 */
fun Fragment.getStatusBar(block: BarConfig.() -> Unit) {
    val activity = activity ?: return
    UltimateBarX.updateStatusBar(activity, block)
}
