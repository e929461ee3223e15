/*
 * Converts between dp, sp and pixels, reads screen, status-bar and navigation-bar sizes, measures
 * views and builds pressed-state color lists. Unit conversions round up with ceil, so a fractional
 * result becomes the next whole pixel or dp. Bar heights come from Android framework dimension
 * resources looked up by name, and the sizes that need a window come from the given Activity and
 * fall back to 0 or false when it is null.
 */
package com.dordenia.common.utils

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.annotation.ColorInt
import app.config.AppConfig
import kotlin.math.ceil

object ScreenUtils {
    private const val STATUS_BAR_HEIGHT_RESOURCE_NAME = "status_bar_height"
    private const val NAVIGATION_BAR_HEIGHT_RESOURCE_NAME = "navigation_bar_height"

    @JvmStatic
    fun getDensity(): Float {
        return AppDeviceUtils.getDensity()
    }

    @JvmStatic
    fun getScaledDensity(): Float {
        return Resources.getSystem().displayMetrics.scaledDensity
    }

    @JvmStatic
    fun dpToPx(dimension: Float): Float {
        // Rounds up, for example 10 dp at density 2.75 gives 27.5 and then 28.0.
        return ceil(dimension * getDensity())
    }

    @JvmStatic
    fun dpToPxCompat(dimension: Number): Float {
        return dpToPx(dimension.toFloat())
    }

    @JvmStatic
    fun px2dp(pixel: Int): Float {
        // For example 100 px at density 3.0 gives 33.33 and then 34.0.
        return ceil(pixel.toFloat() / getDensity())
    }

    @JvmStatic
    fun px2dpCompat(pixel: Int): Float {
        return px2dp(pixel)
    }

    @JvmStatic
    fun sp2px(sp: Float): Float {
        // In auto font mode, scaledDensity includes the user's font scale; otherwise the plain
        // density is used and the font setting is ignored, for example 14 sp with density 3.0 and
        // scaledDensity 3.3 gives 47.0 or 42.0.
        return if (AppConfig.isFontAutoMode()) {
            ceil(sp * getScaledDensity())
        } else {
            ceil(sp * getDensity())
        }
    }

    @Suppress("unused")
    @JvmStatic
    fun spToPxCompat(sp: Number): Float {
        return sp2px(sp.toFloat())
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        return AppDeviceUtils.getScreenWidth()
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        return AppDeviceUtils.getScreenHeight()
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        // Looks up the framework's own dimension resource; if the name were absent, getIdentifier
        // would return 0 and getDimensionPixelSize would throw.
        val resourceID = Resources.getSystem()
            .getIdentifier(STATUS_BAR_HEIGHT_RESOURCE_NAME, "dimen", "android")
        return Resources.getSystem().getDimensionPixelSize(resourceID)
    }

    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resourceID = Resources.getSystem()
            .getIdentifier(NAVIGATION_BAR_HEIGHT_RESOURCE_NAME, "dimen", "android")
        return Resources.getSystem().getDimensionPixelSize(resourceID)
    }

    // 2^30 - 1 is the largest size a MeasureSpec can carry
    @JvmStatic
    fun getViewMeasuredWidth(view: View): Int {
        // AT_MOST lets the view pick its own size up to the limit, like wrap_content. The call
        // overwrites the view's stored measured size, and the height helper runs its own separate
        // pass.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                (Math.pow(2.0, 30.0) - 1.0).toInt(),
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                (Math.pow(2.0, 30.0) - 1.0).toInt(),
                View.MeasureSpec.AT_MOST
            )
        )
        return view.measuredWidth
    }

    @JvmStatic
    fun getViewMeasuredHeight(view: View): Int {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                (Math.pow(2.0, 30.0) - 1.0).toInt(),
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                (Math.pow(2.0, 30.0) - 1.0).toInt(),
                View.MeasureSpec.AT_MOST
            )
        )
        return view.measuredHeight
    }

    @JvmStatic
    fun getRealScreenHeight(activity: Activity?): Int {
        activity ?: return 0
        // Real metrics include the system bars. Any exception gives 0, and if no window manager or
        // display is available the metrics stay at their default height of 0.
        return runCatching {
            val metrics = DisplayMetrics()
            activity.windowManager?.defaultDisplay?.getRealMetrics(metrics)
            metrics.heightPixels
        }.getOrNull() ?: 0
    }

    // A navigation bar is assumed when the visible app area is smaller than the real screen
    @JvmStatic
    fun hasNavigationBar(activity: Activity?): Boolean {
        activity ?: return false
        val display = activity.windowManager?.defaultDisplay ?: return false
        val point = Point()
        display.getRealSize(point)

        val decorView = activity.window?.decorView ?: return false
        val orientation = activity.resources?.configuration?.orientation
        // In landscape the bar sits at the side, so real width is compared with the content width;
        // in portrait, for example, real height 2400 against a visible bottom of 2280 gives true.
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val contentView = decorView.findViewById<View>(android.R.id.content)
            point.x != contentView!!.width
        } else {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            rect.bottom != point.y
        }
    }

    @JvmStatic
    fun createPressedColorStateList(@ColorInt normalColor: Int, @ColorInt pressColor: Int): ColorStateList {
        val colorList = intArrayOf(pressColor, normalColor)
        // ColorStateList uses the first entry whose states match, and the empty state array
        // matches every state, so the pressed entry must come first.
        val stateList = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            IntArray(0)
        )
        return ColorStateList(stateList, colorList)
    }

    @JvmStatic
    fun getDefaultColorStateList(): ColorStateList {
        // A normal color of 0 is fully transparent in ARGB, so only the pressed state shows a
        // color.
        return createPressedColorStateList(0, Color.parseColor("#0A00FF00"))
    }
}
