/*
 * Shows a bitmap scaled with CENTER_INSIDE and lets the user tap out a polygon on it, storing each
 * vertex in bitmap pixels and mapping it back to view pixels for drawing. updateScale reads the
 * scale from the image matrix and derives the centred rectangle the image occupies; addPointAt
 * uses that rectangle to convert touches, and mapX/mapY convert back. calcPoints is the polygon,
 * counted as closed once it has at least three points and its last equals its first; removedPoints
 * is the redo stack. updateScale must run again after layout or an image change, or conversions
 * use a stale scale.
 */
package com.zalnevan.scanner.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.units.DensityUtils as DensityUtil
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

open class ScannerCalculateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    /**
     * Scale factors from the image matrix; 1 means one bitmap pixel per view pixel.
     */
    private var scaleX: Float = 1f//宽度缩放比例
    private var scaleY: Float = 1f//高度缩放比例
    private var showWidth: Int = 0 //宽度
    private var showHeight: Int = 0 //高度
    /**
     * Offset of the displayed image inside the view, e.g. a 900 px wide image in a 1080 px view
     * gives 90.
     */
    private var showLeft: Int = 0 //显示的左边距
    private var showTop: Int = 0 //显示的上边距

    /**
     * Reused buffer for Matrix.getValues, so no array is allocated on each layout.
     */
    private val imageMatrixValues = FloatArray(9)//图片变换矩阵参数

    private val pointFillPaint =
        Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
        }

    private val pointCirclePaint =
        Paint().apply {
            isAntiAlias = true
            color = Color.BLUE
            strokeWidth = DensityUtil.dp(2)
            style = Paint.Style.STROKE
        }

    private val linePaint =
        Paint().apply {
            isAntiAlias = true
            color = Color.BLUE
            strokeWidth = DensityUtil.dp(2)
            style = Paint.Style.STROKE
        }

    private val maskPaint =
        Paint().apply {
            isAntiAlias = true
            color = Color.BLUE
            alpha = 25
            style = Paint.Style.FILL
        }

    private val pointRadius = DensityUtil.dp(5)
    private val calcPoints = mutableListOf<Point>() //计算点列表
    /**
     * Redo stack: the most recently undone point is restored first.
     */
    private val removedPoints = mutableListOf<Point>() //撤销点列表
    private val calcPath = Path()

    init {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Recomputes after 100 ms so the scale reflects the first layout rather than the
        // unmeasured view.
        postDelayed({
            updateScale()
            invalidate()
        }, 100)
    }

    fun setScannerCalcBitmap(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
        clearAll()
        updateScale()
        invalidate()
    }

    //重新计算图片的宽高缩放比例
    fun updateScale() {
        val drawable = drawable
        if (drawable != null) {
            // Only the scale entries are read; the offsets are recomputed by centring the scaled
            // image in the view.
            imageMatrix.getValues(imageMatrixValues)
            scaleX = imageMatrixValues[Matrix.MSCALE_X]
            scaleY = imageMatrixValues[Matrix.MSCALE_Y]

            // Example: a 2000x1000 bitmap with scale 0.5 in a 1000x800 view gives showWidth 1000,
            // showHeight 500, showLeft 0, showTop 150.
            showWidth = (drawable.intrinsicWidth * scaleX).roundToInt()
            showHeight = (drawable.intrinsicHeight * scaleY).roundToInt()

            showLeft = (width - showWidth) / 2
            showTop = (height - showHeight) / 2
        }
    }

    //大于3个点才能计算面积
    fun calcArea(): Double {
        if (calcPoints.size < 3) return 0.0
        val isClosed = isClosed()
        // Fully qualified so it does not clash with the imported android.graphics.Point.
        val list = mutableListOf<org.opencv.core.Point>()

        // A closed polygon repeats its first point at the end, so that copy is skipped to avoid
        // counting a vertex twice.
        val size = if (isClosed) calcPoints.size - 1 else calcPoints.size
        for (index in 0 until size) {
            val point = calcPoints[index]
            list.add(org.opencv.core.Point(point.x.toDouble(), point.y.toDouble()))
        }
        // With exactly three stored points the area stays 0, so a triangle gets an area only after
        // its closing point is added as a fourth; an open polygon of four or more points is
        // measured as if its last point joined the first.
        var area = 0.0
        //三个点构成一个封闭面积0
        if (calcPoints.size != 3) {
            // Shoelace formula (same result as a contour area).
            var twice = 0.0
            // Shoelace sum; the modulo pairs the last vertex with the first. Square
            // (0,0),(2,0),(2,2),(0,2): terms 0+4+4+0=8, area 4.
            for (index in list.indices) {
                val a = list[index]
                val b = list[(index + 1) % list.size]
                twice += a.x * b.y - b.x * a.y
            }
            area = kotlin.math.abs(twice) / 2.0
        }

        return area
    }
    //撤销相关操作
    fun hasCalcPoints(): Boolean = calcPoints.isNotEmpty() //是否有计算点
    fun hasRemovedPoints(): Boolean = removedPoints.isNotEmpty()
    /**
     * Ignored once the polygon is closed; any new point discards the redo history.
     */
    fun addPoint(point: Point) {
        if (isClosed()) return //封闭情况下不再增加点
        calcPoints.add(point)
        removedPoints.clear()
        //绘制新的结果
        invalidate()
    }

    /**
     * Does not invalidate; setScannerCalcBitmap does that after calling it.
     */
    fun clearAll(){
        calcPoints.clear()
        removedPoints.clear()
        calcPath.reset()
    }
    //增加一个点
    fun addPointAt(x: Float, y: Float) {
        // Taps outside the displayed image rectangle are ignored; its edges count as inside.
        if (x < showLeft || x > (showLeft + showWidth)) return
        if (y < showTop || y > (showTop + showHeight)) return
        //图像坐标映射到图片坐标
        val pointX = ((x - showLeft) / scaleX).toInt()
        val pointY = ((y - showTop) / scaleY).toInt()

        var isClosed = false
        // Closing is only offered once three vertices exist; the raw touch is compared with the
        // first vertex mapped back to view pixels.
        val first = if (calcPoints.size < 3) null else calcPoints.first()
        if (first != null && isNearPoint(first, x, y)) {
            isClosed = true
        }

        if (isClosed && first != null) {
            // A copy of the first point, so it equals the first and isClosed becomes true.
            addPoint(Point(first)) //加入一个点 形成闭合
        } else {
            addPoint(Point(pointX, pointY))
        }
    }

    //mapping x
    fun mapX(x: Int) = x * scaleX + showLeft

    //mapping y
    fun mapY(y: Int) = y * scaleY + showTop

    //mapping point x
    fun mapPointX(point: Point) = mapX(point.x)

    //mapping point y
    fun mapPointY(point: Point) = mapY(point.y)

    //传入点是否已经闭合
    fun isClosed(): Boolean {
        if (calcPoints.size < 3) return false
        //判定当前点是否是闭合
        return calcPoints.first() == calcPoints.last()
    }

    //是否接近一个点
    fun isNearPoint(point: Point, x: Float, y: Float): Boolean {
        val px = mapPointX(point)
        val py = mapPointY(point)
        var distance = sqrt((x - px).pow(2) + (y - py).pow(2))
        return distance <= DensityUtil.dp(15)
    }

    //撤销操作
    fun undo() {
        val point = calcPoints.removeLastOrNull() ?: return
        removedPoints.add(point)
        //绘制新的结果
        invalidate()
    }

    //重做操作
    fun redo() {
        // Adds directly to calcPoints, skipping addPoint, so redo neither clears the redo stack
        // nor checks for closure.
        val point = removedPoints.removeLastOrNull() ?: return
        calcPoints.add(point)
        //绘制新的结果
        invalidate()
    }

    //绘制多边形
    fun drawPolygon(canvas: Canvas) {
        if (drawable == null) return
        if (calcPoints.isEmpty()) return
        val isClosed = isClosed()
        // When closed, the duplicate last point is skipped and path.close() draws the final edge
        // instead.
        val linePoints = if (isClosed) calcPoints.size - 1 else calcPoints.size
        //绘制连接线
        calcPath.reset()
        calcPath.moveTo(mapPointX(calcPoints.first()), mapPointY(calcPoints.first()))
        for (index in 1 until linePoints) {
            calcPath.lineTo(mapPointX(calcPoints[index]), mapPointY(calcPoints[index]))
        }
        if (isClosed) {
            calcPath.close()
        }

        //绘制结果
        canvas.drawPath(calcPath, linePaint)

        if (isClosed) {
            // The translucent fill is drawn only for a closed polygon.
            canvas.drawPath(calcPath, maskPaint) //填充蒙版
        }
        //绘制每个点
        for (index in 0 until linePoints) {
            drawPointMarker(canvas, calcPoints[index])
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Layout can change the image matrix, so the mapping is refreshed.
        updateScale()
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable != null) {
            // Without a drawable nothing is drawn, not even the base image view.
            super.onDraw(canvas)
            drawPolygon(canvas)
            if (showResult) drawResult(canvas)
        }
    }

    //结果文字（保存时绘制在多边形中心）
    var showResult: Boolean = false
    /**
     * Drawn only while showResult is true and the text is non-empty.
     */
    var resultText: String? = null
    private val resultPaint =
        Paint().apply {
            isAntiAlias = true
            color = Color.RED
            textSize = DensityUtil.dp(16)
            textAlign = Paint.Align.CENTER
        }

    private fun drawResult(canvas: Canvas) {
        val text = resultText
        if (text.isNullOrEmpty() || calcPoints.isEmpty()) return
        val size = if (isClosed()) calcPoints.size - 1 else calcPoints.size
        // Label position is the average of the vertices in view pixels, excluding the closing
        // duplicate.
        val cx = (0 until size).map { mapPointX(calcPoints[it]) }.average().toFloat()
        val cy = (0 until size).map { mapPointY(calcPoints[it]) }.average().toFloat()
        canvas.drawText(text, cx, cy, resultPaint)
    }

    //第一条边的长度（图片像素）
    fun firstSideLength(): Double {
        // Measured between the first two stored points, in bitmap pixels, not view pixels.
        if (calcPoints.size < 2) return 0.0
        val a = calcPoints[0]
        val b = calcPoints[1]
        return sqrt((a.x - b.x).toDouble().pow(2) + (a.y - b.y).toDouble().pow(2))
    }

    //触摸事件捕获
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN adds a point; the event still goes to super so normal click handling
        // continues.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            addPointAt(event.x, event.y) //按下时候添加一个点
        }
        return super.onTouchEvent(event)
    }

    //绘制点标记
    fun drawPointMarker(canvas: Canvas, point: Point) {
        val pointX = mapPointX(point)
        val pointY = mapPointY(point)
        // A white disc, then a blue ring of the same radius on top.
        canvas.drawCircle(pointX, pointY, pointRadius, pointFillPaint)
        canvas.drawCircle(pointX, pointY, pointRadius, pointCirclePaint)
    }
}

/**
 * The name the area-count layout uses for this view.
 */
class ScannerCalAreaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScannerCalculateImageView(context, attrs)
