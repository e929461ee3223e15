/*
 * Gives a TextView a rounded background drawable created from its XML attributes and passes
 * corner, color, gradient and stroke changes to it. Setters check the drawable's mode. Radii
 * change only when isRadiusAdjustBounds() is false, gradient colors only when gradientEnabled is
 * true, and solid colors only when it is false. Unlike the layouts, this view does no child
 * clipping.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaTextView
import ui.draw.RoundViewBinder
import app.ui.round.RoundBaseDrawable

open class JBUIRoundTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaTextView(context, attrs, defStyleAttr) {

    /**
     * Null if the attributes produce no drawable, which makes every setter a no-op.
     */
    private val roundHelper: RoundBaseDrawable?

    init {
        roundHelper = RoundBaseDrawable.fromAttributes(context, attrs, defStyleAttr)
        RoundViewBinder.bind(this, roundHelper)
    }

    fun setRoundCornerRadii(ltr: Float, rtr: Float, rbr: Float, lbr: Float) {
        if (roundHelper != null && !roundHelper.isRadiusAdjustBounds()) {
            // Each radius fills one x/y pair, so (2, 2, 6, 6) becomes [2, 2, 2, 2, 6, 6, 6, 6].
            roundHelper.setCornerRadii(floatArrayOf(ltr, ltr, rtr, rtr, rbr, rbr, lbr, lbr))
        }
    }

    fun setGradientColors(startColor: Int, endColor: Int) {
        if (roundHelper != null && roundHelper.gradientEnabled) {
            roundHelper.setColors(intArrayOf(startColor, endColor))
            // Redraws with the new gradient colors.
            roundHelper.invalidateSelf()
        }
    }

    fun setThreeColorGradient(startColor: Int, centerColor: Int, endColor: Int) {
        if (roundHelper != null && roundHelper.gradientEnabled) {
            roundHelper.setColors(intArrayOf(startColor, centerColor, endColor))
            roundHelper.invalidateSelf()
        }
    }

    fun setRoundBackgroundColor(color: ColorStateList?) {
        if (roundHelper != null && !roundHelper.gradientEnabled) {
            roundHelper.setColor(color)
        }
    }

    fun setRoundBackgroundColor(backgroundColor: Int) {
        if (roundHelper != null && !roundHelper.gradientEnabled) {
            roundHelper.setColor(backgroundColor)
        }
    }

    fun setRoundCornerRadius(radius: Float) {
        if (roundHelper != null && !roundHelper.isRadiusAdjustBounds()) {
            roundHelper.setCornerRadius(radius)
        }
    }

    fun setStrokeColor(color: Int) {
        // The current width is kept, or 0 with no helper, so only the color changes.
        val borderWidth = roundHelper?.borderWidth ?: 0
        roundHelper?.setStroke(borderWidth, color)
    }

    fun setRoundStroke(width: Int, color: Int) {
        roundHelper?.setStroke(width, color)
    }

    fun setRoundStrokeColors(width: Int, colors: ColorStateList?) {
        roundHelper?.setStroke(width, colors)
    }

    // 重写 setBackgroundColor 方法
    override fun setBackgroundColor(color: Int) {
        // Skips super, so the color reaches the round drawable only when no gradient is enabled.
        setRoundBackgroundColor(color)
    }

}
