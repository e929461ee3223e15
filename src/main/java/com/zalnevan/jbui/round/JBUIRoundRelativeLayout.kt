/*
 * Gives a RelativeLayout the same rounded drawable support: a drawable read from XML attributes
 * receives corner, color, gradient and stroke updates through guarded setters. Radius changes
 * apply only while isRadiusAdjustBounds() is false. Gradient colors apply only while
 * gradientEnabled is true, and solid colors only while it is false. Child drawing is clipped to
 * the drawable's clip path when clipToChild is on and the path is not null.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaRelativeLayout
import ui.draw.RoundViewBinder
import app.ui.round.RoundBaseDrawable

open class JBUIRoundRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaRelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null when no drawable comes from the attributes; every method checks for that before
     * use.
     */
    private val roundHelper: RoundBaseDrawable?

    init {
        roundHelper = RoundBaseDrawable.fromAttributes(context, attrs, defStyleAttr)
        // Binding follows the assignment so the view is paired with the helper just created.
        RoundViewBinder.bind(this, roundHelper)
    }

    fun setRoundCornerRadii(ltr: Float, rtr: Float, rbr: Float, lbr: Float) {
        if (roundHelper != null && !roundHelper.isRadiusAdjustBounds()) {
            // Four radii expand to eight values, one pair per corner; for example (4, 0, 4, 0)
            // gives [4, 4, 0, 0, 4, 4, 0, 0].
            roundHelper.setCornerRadii(floatArrayOf(ltr, ltr, rtr, rtr, rbr, rbr, lbr, lbr))
        }
    }

    fun setGradientColors(startColor: Int, endColor: Int) {
        if (roundHelper != null && roundHelper.gradientEnabled) {
            roundHelper.setColors(intArrayOf(startColor, endColor))
            // Without this, the new gradient may not appear until something else triggers a
            // redraw.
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
        // Either check failing means children draw with no clipping.
        if (roundHelper == null || !roundHelper.clipToChild) {
            super.dispatchDraw(canvas)
            return
        }
        val clipPath = roundHelper.clipPath
        if (clipPath == null) {
            super.dispatchDraw(canvas)
            return
        }
        // The canvas state is saved before clipping and restored after the children draw, so the
        // clip does not carry over to later drawing.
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
        // Reuses the existing border width, falling back to 0, so only the color is replaced.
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
        // Bypasses View's own background and sets the drawable's solid color instead; this is
        // ignored while a gradient is enabled.
        setRoundBackgroundColor(color)
    }

}
