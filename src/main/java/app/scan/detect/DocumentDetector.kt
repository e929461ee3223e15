/*
 * Finds the four corners of a document in a bitmap through OpenCV and rejects results whose
 * enclosed area is too small.
 */
package app.scan.detect

import android.graphics.Bitmap
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc
import org.opencv.jinbing.ImageProcessMgr

object DocumentDetector {

    /**
     * 计算轮廓面积
     * @param points 长度为 8
     */
    fun contourArea(points: IntArray): Double {
        // Points are read as x,y pairs in order. For (0,0),(10,0),(10,10),(0,10) the area is 100,
        // and an order whose edges cross gives a smaller value.
        return try {
            if (points.size != 8) return 0.0
            val pointList: MutableList<Point> = ArrayList()
            for (i in 0 until 4) {
                val x = points[i * 2].toDouble()
                val y = points[i * 2 + 1].toDouble()
                pointList.add(Point(x, y))
            }
            val area = MatOfPoint()
            area.fromList(pointList)
            Imgproc.contourArea(area)
        } catch (e: Throwable) {
            0.0
        }
    }

    /**
     * 检测图片的角点，面积过小时返回 null
     */
    fun detectCorners(bitmap: Bitmap?): IntArray? {
        if (bitmap == null) return null
        val src = Mat()
        Utils.bitmapToMat(bitmap, src)
        //转换成三通道图
        val srcColorMat = Mat()
        Imgproc.cvtColor(src, srcColorMat, Imgproc.COLOR_BGR2RGB)
        src.release()
        //获取角点
        val points: IntArray = ImageProcessMgr.c(srcColorMat)
        srcColorMat.release()
        // A points array whose length is not eight, or a failed area computation, scores 0.0 and
        // so returns null.
        return if (contourArea(points) < 50) null else points
    }
}
