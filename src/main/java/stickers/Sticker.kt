package stickers

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF

/**
 * Something drawn over a page with its own [matrix] (its own pixels to the view's).
 */
abstract class Sticker {

    val matrix: Matrix = Matrix()

    abstract fun draw(canvas: Canvas, scale: Float)

    abstract fun getWidth(): Int

    abstract fun getHeight(): Int

    open fun release() {
    }

    open fun setAlpha(alpha: Int) {
    }

    /** The four corners (lt, rt, rb, lb) in view pixels, as x, y pairs. */
    fun getMappedCorners(): FloatArray {
        val points = floatArrayOf(
            0f, 0f,
            getWidth().toFloat(), 0f,
            getWidth().toFloat(), getHeight().toFloat(),
            0f, getHeight().toFloat()
        )
        matrix.mapPoints(points)
        return points
    }

    fun getMappedCenter(): PointF {
        val point = floatArrayOf(getWidth() / 2f, getHeight() / 2f)
        matrix.mapPoints(point)
        return PointF(point[0], point[1])
    }

    /** Whether the view point ([x], [y]) falls on the sticker. */
    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] >= 0f && point[0] <= getWidth() && point[1] >= 0f && point[1] <= getHeight()
    }
}
