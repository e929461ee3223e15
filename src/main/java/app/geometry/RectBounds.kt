/*
 * Computes the bounding box of a flat x,y point array into a caller-supplied RectF.
 */
package app.geometry

import android.graphics.RectF

/**
 * 几何包围盒（RectF）工具。
 */
object RectBounds {

    /**
     * 把点序列 [array]（x0,y0,x1,y1,...）的包围盒写入 [rect]。
     * 坐标按 0.1 量化。
     */
    fun unionPoints(rect: RectF, array: FloatArray) {
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        fun roundTo01(v: Float): Float {
            val s = 10f
            // rint rounds half to even: 0.25 becomes 2.5, then 2.0, then 0.2.
            val r = (Math.rint((v * s).toDouble())).toFloat() / s
            return r
        }
        for (i in 1 until array.size step 2) {
            val px = roundTo01(array[i - 1])
            val py = roundTo01(array[i])
            rect.left = if (px < rect.left) px else rect.left
            rect.top = if (py < rect.top) py else rect.top
            rect.right = if (px > rect.right) px else rect.right
            rect.bottom = if (py > rect.bottom) py else rect.bottom
        }
        // With no full pair the infinities stay inverted, and sort swaps them into -inf to +inf.
        rect.sort()
    }
}
