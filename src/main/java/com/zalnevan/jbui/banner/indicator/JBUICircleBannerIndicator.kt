/*
 * Draws a horizontal row of filled circles, one per entry in mIndicatorConfig.count. The circle at
 * mCurrentPosition uses the selected width and color, and the others use the normal ones.
 * onMeasure sets the view to exactly the row's width and its tallest circle, so onDraw's
 * left-to-right layout fits.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import kotlin.math.max

class JBUICircleBannerIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : JBUIBannerIndicator(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) return
        // With zero or one entry nothing is drawn, matching onMeasure, which then measures
        // normally.
        if (mIndicatorConfig.count <= 1) return
        var offsetX = 0f
        val offsetY = height.toFloat() / 2
        for (index in 0 until mIndicatorConfig.count) {
            val width: Float
            val color: Int
            if (index == mCurrentPosition) {
                width = mIndicatorConfig.selectedWidth
                color = mIndicatorConfig.selectedColor
            } else {
                width = mIndicatorConfig.normalWidth
                color = mIndicatorConfig.normalColor
            }
            mIndicatorPaint.color = color
            val radius = width / 2
            // The width is the circle's diameter; after drawing, offsetX moves past it plus the
            // spacing.
            canvas.drawCircle(offsetX + radius, offsetY, radius, mIndicatorPaint)
            offsetX += width + mIndicatorConfig.spacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mIndicatorConfig.count <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val selectedTotal = mIndicatorConfig.selectedWidth
            // Example: count 3, selectedWidth 10, normalWidth 6 and spacing 4 give 10 + 12 + 8 =
            // 30 wide, 10 tall.
            val normalTotal = (mIndicatorConfig.count - 1) * mIndicatorConfig.normalWidth
            val measureWidth = selectedTotal + normalTotal + (mIndicatorConfig.count - 1) * mIndicatorConfig.spacing
            val measureHeight = max(mIndicatorConfig.normalWidth, mIndicatorConfig.selectedWidth)
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(measureWidth.toInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measureHeight.toInt(), MeasureSpec.EXACTLY)
            )
        }
    }
}
