/*
 * A ConstraintLayout that builds a RoundBaseDrawable from its XML attributes and passes it to
 * RoundViewBinder when constructed. Its public setters forward corner, color, stroke and gradient
 * changes to that drawable, and do nothing when it is null. dispatchDraw can clip the children to
 * the drawable's path.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import app.ui.round.RoundBaseDrawable
import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout
import ui.draw.RoundViewBinder

open class JBUIRoundConstraintLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : JBUIAlphaConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Declared before the init block, so it is already built when bind reads it.
     */
    @JvmField
    var roundDrawable: RoundBaseDrawable? = RoundBaseDrawable.fromAttributes(context, attrs, defStyleAttr)

    init {
        RoundViewBinder.bind(this, roundDrawable)
    }

    /**
     * Public Api
     */

    fun setRoundCornerRadii(ltr: Float, rtr: Float, rbr: Float, lbr: Float) {
        roundDrawable?.let {
            if (!it.isRadiusAdjustBounds()) {
                // Each argument is repeated as the value pair for one corner, in argument order.
                // The radii are ignored while isRadiusAdjustBounds is true.
                it.setCornerRadii(floatArrayOf(ltr, ltr, rtr, rtr, rbr, rbr, lbr, lbr))
            }
        }
    }

    fun setRoundBackgroundColor(color: Int) {
        roundDrawable?.let {
            // A solid color applies only while the gradient is off; the gradient setters below
            // need it on.
            if (!it.gradientEnabled) {
                it.setColor(color)
            }
        }
    }

    /**
     * super is not called, so this only updates the drawable's color, and does nothing while the
     * gradient is on.
     */
    override fun setBackgroundColor(color: Int) {
        setRoundBackgroundColor(color)
    }

    fun setRoundBackgroundColor(stateColors: ColorStateList?) {
        roundDrawable?.let {
            if (!it.gradientEnabled) {
                it.setColor(stateColors)
            }
        }
    }

    fun setRoundCornerRadius(radius: Float) {
        roundDrawable?.let {
            if (!it.isRadiusAdjustBounds()) {
                it.setCornerRadius(radius)
            }
        }
    }

    fun setStrokeColor(color: Int) {
        // Keeps the current border width and changes only the color.
        val width = roundDrawable?.borderWidth ?: 0
        roundDrawable?.setStroke(width, color)
    }

    fun setStroke(width: Int, color: Int) {
        roundDrawable?.setStroke(width, color)
    }

    fun setStrokeStateColors(width: Int, stateColors: ColorStateList?) {
        roundDrawable?.setStroke(width, stateColors)
    }

    fun setStartEndGradient(startColor: Int, endColor: Int) {
        roundDrawable?.let {
            if (it.gradientEnabled) {
                it.setColors(intArrayOf(startColor, endColor))
                // Requests a redraw so the new gradient colors show.
                it.invalidateSelf()
            }
        }
    }

    fun setStartCenterEndGradient(startColor: Int, centerColor: Int, endColor: Int) {
        roundDrawable?.let {
            if (it.gradientEnabled) {
                it.setColors(intArrayOf(startColor, centerColor, endColor))
                it.invalidateSelf()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        // Clipping needs a drawable with clipToChild set and a non-null clipPath. In every other
        // case the children draw unclipped.
        if (roundDrawable == null || !roundDrawable!!.clipToChild) {
            super.dispatchDraw(canvas)
            return
        }
        val path = roundDrawable?.clipPath
        if (path == null) {
            super.dispatchDraw(canvas)
            return
        }
        // save and restore limit the clip to the children's drawing, leaving later drawing on this
        // canvas unclipped.
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

}
