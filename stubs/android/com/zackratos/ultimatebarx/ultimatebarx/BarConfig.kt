// Stand-in for UltimateBarX (com.zackratos.ultimatebarx), which no registry serves. Written from the
// calls this project makes; only those members exist.
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * The state of one system bar: transparent (drawn over by the content), its colour when not
 * transparent, and light = dark icons for a light background.
 */
class BarConfig {
    var transparent: Boolean = false

    @ColorInt
    var color: Int = Color.BLACK

    var light: Boolean = false
}
