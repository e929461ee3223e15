// Stand-in for UltimateBarX (com.zackratos.ultimatebarx), which no registry serves. Written from the
// calls this project makes; only those members exist.
package com.zackratos.ultimatebarx.ultimatebarx.java

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.BarConfig
import java.util.WeakHashMap

object UltimateBarX {
    private val statusBarConfigs = WeakHashMap<Activity, BarConfig>()
    private val paddedViews = WeakHashMap<View, Boolean>()

    @JvmStatic
    fun statusBar(activity: FragmentActivity): Builder = Builder(activity, true)

    /**
     * Acts on the host activity's window; an unattached fragment gets a builder that does nothing.
     */
    @JvmStatic
    fun statusBar(fragment: Fragment): Builder = Builder(fragment.activity, true)

    @JvmStatic
    fun navigationBar(activity: FragmentActivity): Builder = Builder(activity, false)

    @JvmStatic
    fun navigationBar(fragment: Fragment): Builder = Builder(fragment.activity, false)

    /**
     * Adds the status bar height to the view's top padding (and to a fixed height), once per view,
     * so a header under a transparent status bar keeps its content below it.
     */
    @JvmStatic
    fun addStatusBarTopPadding(view: View?) {
        view ?: return
        if (paddedViews.containsKey(view)) return
        paddedViews[view] = true
        val statusBarHeight = getStatusBarHeight(view.resources)
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
        val params = view.layoutParams
        if (params != null && params.height > 0) {
            params.height += statusBarHeight
            view.layoutParams = params
        }
    }

    internal fun updateStatusBar(activity: FragmentActivity, block: BarConfig.() -> Unit) {
        val config = statusBarConfigs.getOrPut(activity) { BarConfig() }
        config.block()
        applyStatusBar(activity, config)
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun getStatusBarHeight(resources: Resources): Int {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }

    @Suppress("DEPRECATION")
    private fun applyStatusBar(activity: Activity, config: BarConfig) {
        val window = activity.window ?: return
        val decorView = window.decorView
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = if (config.transparent) {
            decorView.systemUiVisibility or layoutFlags
        } else {
            decorView.systemUiVisibility and layoutFlags.inv()
        }
        window.statusBarColor = if (config.transparent) Color.TRANSPARENT else config.color
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = config.light
    }

    private fun applyNavigationBar(activity: Activity, config: BarConfig) {
        val window = activity.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = if (config.transparent) Color.TRANSPARENT else config.color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = config.light
    }

    /**
     * Collects settings for one bar; apply() applies them to the activity's window (a status bar
     * config is kept for later getStatusBar changes).
     */
    class Builder internal constructor(
        private val activity: FragmentActivity?,
        private val isStatusBar: Boolean
    ) {
        private val config = BarConfig()

        fun transparent(): Builder {
            config.transparent = true
            return this
        }

        fun color(@ColorInt color: Int): Builder {
            config.transparent = false
            config.color = color
            return this
        }

        fun light(light: Boolean): Builder {
            config.light = light
            return this
        }

        fun apply() {
            val activity = activity ?: return
            if (isStatusBar) {
                statusBarConfigs[activity] = config
                applyStatusBar(activity, config)
            } else {
                applyNavigationBar(activity, config)
            }
        }
    }
}
