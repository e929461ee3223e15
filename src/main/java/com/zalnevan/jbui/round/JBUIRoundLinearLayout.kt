/*
 * Gives a LinearLayout a rounded background drawable built from its XML attributes and forwards
 * corner, color, gradient and stroke changes to it. Each setter checks the drawable's mode first.
 * Radius setters act only when isRadiusAdjustBounds() is false, gradient setters only when
 * gradientEnabled is true, and solid-color setters only when it is false; calls made in the other
 * mode are dropped silently. With clipToChild set and a clip path present, children are drawn
 * inside that path.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout
import ui.draw.RoundViewBinder
import app.ui.round.RoundBaseDrawable

open class JBUIRoundLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null when fromAttributes yields no drawable, in which case every setter below does nothing.
     */
    private val roundHelper: RoundBaseDrawable?

    init {
        roundHelper = RoundBaseDrawable.fromAttributes(context, attrs, defStyleAttr)
        // Runs after the field is assigned, so the binder receives the helper built just above,
        // which may be null.
        RoundViewBinder.bind(this, roundHelper)
    }

    fun setRoundCornerRadii(ltr: Float, rtr: Float, rbr: Float, lbr: Float) {
        if (roundHelper != null && !roundHelper.isRadiusAdjustBounds()) {
            // Each corner value is written twice, as an x/y pair, so (8, 8, 0, 0) becomes [8, 8,
            // 8, 8, 0, 0, 0, 0].
            roundHelper.setCornerRadii(floatArrayOf(ltr, ltr, rtr, rtr, rbr, rbr, lbr, lbr))
        }
    }

    fun setGradientColors(startColor: Int, endColor: Int) {
        if (roundHelper != null && roundHelper.gradientEnabled) {
            roundHelper.setColors(intArrayOf(startColor, endColor))
            // Requests a redraw so the new colors show at once.
            roundHelper.invalidateSelf()
        }
    }

    fun setThreeColorGradient(startColor: Int, centerColor: Int, endColor: Int) {
        if (roundHelper != null && roundHelper.gradientEnabled) {
            roundHelper.setColors(intArrayOf(startColor, centerColor, endColor))
            roundHelper.invalidateSelf()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        if (roundHelper == null || !roundHelper.clipToChild) {
            super.dispatchDraw(canvas)
            return
        }
        val clipPath = roundHelper.clipPath
        if (clipPath == null) {
            super.dispatchDraw(canvas)
            return
        }
        // save and restore limit the clip to the children's pass, so anything drawn after
        // dispatchDraw is not cut to the path.
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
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
        // Keeps the current border width, or 0 with no helper, so only the stroke color changes.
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
        // Does not call super: the color goes to the round drawable, and with gradientEnabled true
        // the call has no effect.
        setRoundBackgroundColor(color)
    }

}
