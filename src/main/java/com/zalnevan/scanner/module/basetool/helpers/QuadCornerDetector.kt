/*
 * Finds the four corners of a document in an image. DocumentDetector returns a flat coordinate
 * array, which is paired into points and then ordered by selectExtremePoints as top-left,
 * top-right, bottom-right and bottom-left. The path variant first loads a scaled bitmap and
 * divides the coordinates by its scale. Any exception, or fewer than eight values, yields null.
 */
package com.zalnevan.scanner.module.basetool.helpers

import android.graphics.Bitmap
import android.graphics.Point
import app.scan.detect.DocumentDetector
import com.zalnevan.scanner.home.helper.ImageBitmapHelper

object QuadCornerDetector {

    fun detectCorners(bitmap: Bitmap?): List<Point>? {
        if(null == bitmap) return null

        try {
            val corners = DocumentDetector.detectCorners(bitmap)
            if(null == corners || corners.size < 8) {
                return null
            }

            // corners一维数组，1/3/5/7是y值，0/2/4/6是x值
            val points = mutableListOf<Point>()
            var i = 0
            // 取偶数位点即x,y成对出现得到顶角点
            while (i < corners.size) {
                points.add(Point(corners[i], corners[i + 1]))
                i += 2
            }
            // The detector's points are reordered, so callers get four points in a fixed order.
            return selectExtremePoints(points)
        } catch (e: Throwable) {
            // ignore
        }
        return null
    }

    fun detectCornersFromPath(path: String?): MutableList<Point>? {
        if (path.isNullOrEmpty()) {
            return null
        }

        try {
            // first holds the scale factor and second the bitmap, which may be null.
            val pair = ImageBitmapHelper.loadScaledBitmap(path)
            val scale = pair.first.toFloat()
            val bitmap = pair.second
            if (bitmap == null) {
                return null
            }

            val corners = DocumentDetector.detectCorners(bitmap)
            // The bitmap is recycled right after detection because only the int corner values are
            // used from here on.
            bitmap.recycle()

            if (corners == null || corners.size < 8) {
                return null
            }

            val points = mutableListOf<Point>()
            var i = 0
            while (i < corners.size) {
                // Dividing by the scale maps each point back to the source image. With a scale of
                // 0.5, a detected x of 200 becomes 400, and any fraction is truncated.
                val x = (corners[i] / scale).toInt()
                val y = (corners[i + 1] / scale).toInt()
                points.add(Point(x, y))
                i += 2
            }

            return selectExtremePoints(points).toMutableList()
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Picks each corner by an extreme sum or difference. x+y is smallest at top-left and largest
     * at bottom-right, and y-x is smallest at top-right and largest at bottom-left. For (10,10),
     * (100,12), (98,90) and (8,88), the sums 20, 112, 188, 96 and the differences 0, -88, -8, 80
     * give exactly that order. An empty list yields four (0,0) points.
     */
    fun selectExtremePoints(points: List<Point>): List<Point> {
        //[左上，右上，右下，左下]
        // 左上：左上角点 → 所有顶角点中 x轴最小 + y轴最小
        // 右上：右上角点 → 所有顶角点中 x轴最大 + y轴最小
        // 右下：右下角点 → 所有顶角点中 x轴最大 + y轴最大
        // 左下：左下角点 → 所有顶角点中 x轴最小 + y轴最大

        val upLeftPoint = points.minByOrNull { it.x + it.y } ?: Point()
        val upRightPoint = points.minByOrNull { it.y - it.x } ?: Point()
        val downRightPoint = points.maxByOrNull { it.x + it.y } ?: Point()
        val downLeftPoint = points.maxByOrNull { it.y - it.x } ?: Point()

        return listOf(upLeftPoint, upRightPoint, downRightPoint, downLeftPoint)
    }

}
