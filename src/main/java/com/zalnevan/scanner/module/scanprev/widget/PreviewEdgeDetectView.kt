/*
 * Draws a yellow four-sided outline whose corners glide from their last drawn positions to newly
 * supplied ones. setPointArray orders eight floats into four corners in targetPoints and calls
 * startAnimation, which copies currentPoints into previousPoints and restarts a 100 ms linear
 * animator. Each animation frame interpolates currentPoints between previousPoints and
 * targetPoints and requests a redraw. onDraw then scales those fractional coordinates by the
 * view's width and height.
 */
package com.zalnevan.scanner.module.scanprev.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.units.DensityUtils
import kotlin.jvm.JvmOverloads

class PreviewEdgeDetectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener,
    Animator.AnimatorListener {

    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = Color.YELLOW
        strokeWidth = DensityUtils.toDp(1)
    }

    /**
     * Four preallocated points updated in place, so frames allocate nothing; all start at (0,0),
     * so the first outline grows out of the view's top-left corner.
     */
    private val previousPoints = arrayListOf<PointF>(PointF(), PointF(), PointF(), PointF())
    private val currentPoints = arrayListOf<PointF>(PointF(), PointF(), PointF(), PointF())

    /**
     * Empty until the first setPointArray call; until then onAnimationUpdate skips, because its
     * size differs from previousPoints.
     */
    private val targetPoints = mutableListOf<PointF>()

    private val animator = ValueAnimator.ofFloat(0F, 1F).apply {
        duration = 100
        interpolator = LinearInterpolator()
        addUpdateListener(this@PreviewEdgeDetectView)
        addListener(this@PreviewEdgeDetectView)
    }

    // Restarts the transition from the currently drawn points towards the target points.
    private fun startAnimation() {
        // Values are copied rather than the objects shared, since currentPoints is overwritten
        // every frame; a restart mid-transition therefore continues from wherever the outline had
        // reached.
        previousPoints.indices.forEach {
            previousPoints[it].x = currentPoints[it].x
            previousPoints[it].y = currentPoints[it].y
        }
        // Cancelling first makes start run again from fraction 0 instead of being ignored while
        // already running.
        animator.cancel()
        animator.start()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation?.animatedValue
        if (progress is Float) {
            if (previousPoints.size != targetPoints.size) {
                return
            }
            // Linear blend; for example, previous x 0.2, target x 0.6 and progress 0.5 give 0.2 +
            // 0.4 * 0.5 = 0.4.
            previousPoints.indices.forEach { i ->
                currentPoints[i].x =
                    previousPoints[i].x + (targetPoints[i].x - previousPoints[i].x) * progress
                currentPoints[i].y =
                    previousPoints[i].y + (targetPoints[i].y - previousPoints[i].y) * progress
            }
            invalidate()
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null || previousPoints.isNullOrEmpty()) {
            return
        }
        if (this.currentPoints.size != 4) {
            return
        }
        // Points are fractions of the view size, so x 0.25 in a 400 px wide view lands at 100 px;
        // the four lines run 0→1→2→3→0 to close the shape.
        canvas.drawLine(
            width * currentPoints[0].x,
            height * currentPoints[0].y,
            width * currentPoints[1].x,
            height * currentPoints[1].y,
            linePaint
        )
        canvas.drawLine(
            width * currentPoints[1].x,
            height * currentPoints[1].y,
            width * currentPoints[2].x,
            height * currentPoints[2].y,
            linePaint
        )
        canvas.drawLine(
            width * currentPoints[2].x,
            height * currentPoints[2].y,
            width * currentPoints[3].x,
            height * currentPoints[3].y,
            linePaint
        )

        canvas.drawLine(
            width * currentPoints[3].x,
            height * currentPoints[3].y,
            width * currentPoints[0].x,
            height * currentPoints[0].y,
            linePaint
        )
    }

    /**
     * Reads the first eight values as x,y pairs and ignores any further ones; null or shorter
     * input leaves the outline unchanged.
     */
    fun setPointArray(points: FloatArray?) {
        if (points == null || points.size < 8) {
            return
        }
        val pointList =
            listOf(
                PointF(points[0], points[1]),
                PointF(points[2], points[3]),
                PointF(points[4], points[5]),
                PointF(points[6], points[7])
            )
        // Order the corners: top-left, top-right, bottom-right, bottom-left.
        val p0 = pointList.minByOrNull { it.x + it.y } ?: PointF()
        // Example: for (0.1,0.1), (0.9,0.2), (0.8,0.9), (0.2,0.8), x+y picks (0.1,0.1) as the
        // minimum and (0.8,0.9) as the maximum, and y−x picks (0.9,0.2) as the minimum and
        // (0.2,0.8) as the maximum.
        val p1 = pointList.minByOrNull { it.y - it.x } ?: PointF()
        val p2 = pointList.maxByOrNull { it.x + it.y } ?: PointF()
        val p3 = pointList.maxByOrNull { it.y - it.x } ?: PointF()
        targetPoints.clear()
        targetPoints.add(p0)
        targetPoints.add(p1)
        targetPoints.add(p2)
        targetPoints.add(p3)
        invalidate()
        startAnimation()
    }

}
