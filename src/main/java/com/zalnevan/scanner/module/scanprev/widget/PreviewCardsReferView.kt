/*
 * Draws a dim layer with rounded holes over the preview. getReferRects turns each width-to-height
 * ratio into a frame and scales the stack to fit, and onDraw cuts those frames out of the dim
 * fill, strokes their edges and, when asked, a dashed line across each middle. Both setters only
 * store and invalidate, so the frames are worked out again from the current size on every draw.
 */
package com.zalnevan.scanner.module.scanprev.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Frames over the camera preview that show where the card goes: one frame per ratio in the refer
 * params, stacked and centred, the rest dimmed; an optional dashed middle line (two-page cards).
 */
class PreviewCardsReferView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var referParams: FloatArray = floatArrayOf(1.58f)
    private var middleLineVisible = false

    private val dimPaint = Paint().apply { color = Color.argb(96, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(12f, 8f), 0f)
    }

    fun setReferParams(params: FloatArray?) {
        // Null or empty falls back to the single default ratio, so there is always at least one
        // frame.
        referParams = if (params == null || params.isEmpty()) floatArrayOf(1.58f) else params
        invalidate()
    }

    fun setMiddleLineVisible(visible: Boolean) {
        middleLineVisible = visible
        invalidate()
    }

    /**
     * The frames in view coordinates, top to bottom.
     */
    fun getReferRects(): List<RectF> {
        // Before layout the size is zero, and returning no frames makes onDraw draw nothing.
        if (width == 0 || height == 0) return emptyList()
        val frameWidth = width * 0.8f
        val gap = height * 0.04f
        // Each ratio is width over height, floored at 0.1 so a zero or negative entry cannot
        // divide by zero or give a negative height.
        val heights = referParams.map { frameWidth / it.coerceAtLeast(0.1f) }
        // Shrinks the stack, gaps included, to fit 80% of the height but never enlarges it. For
        // example, a 1000x2000 view with ratio 1.58 gives an 800x506 frame, scale 1 (1600/506 is
        // above 1), top 747 and left 100.
        val scale = ((height * 0.8f) / (heights.sum() + gap * (heights.size - 1))).coerceAtMost(1f)
        val total = heights.sum() * scale + gap * (heights.size - 1)
        var top = (height - total) / 2
        val left = (width - frameWidth * scale) / 2
        return heights.map { h ->
            val rect = RectF(left, top, left + frameWidth * scale, top + h * scale)
            top += h * scale + gap
            rect
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rects = getReferRects()
        if (rects.isEmpty()) return
        // With EVEN_ODD, points inside a frame are covered twice and stay unfilled, so only the
        // area around the frames is dimmed.
        val holes = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            rects.forEach { addRoundRect(it, 16f, 16f, Path.Direction.CW) }
        }
        canvas.drawPath(holes, dimPaint)
        rects.forEach { canvas.drawRoundRect(it, 16f, 16f, framePaint) }
        if (middleLineVisible) {
            rects.forEach { canvas.drawLine(it.left, it.centerY(), it.right, it.centerY(), linePaint) }
        }
    }
}
