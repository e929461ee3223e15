/*
 * Draws the preview bitmap turned by the page rotation and scaled to fit inside a margin of
 * touchRadius, then the quad with its fill and corner circles. A point goes from original pixels
 * to preview pixels by mBitmapScale, then to the view by mDrawMatrix; a drag goes back by
 * mInverseMatrix and the same scale. updateMatrix runs before every draw and touch, so size and
 * rotation changes need no extra call. On release of a dragged corner, the points are written into
 * the WaterMarkInfo and sent to the listener.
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
import android.view.View
import app.units.DensityUtils
import model.WaterMarkInfo
import kotlin.math.hypot

/**
 * Shows a page turned by its rotation with a four-corner crop quad on it; each corner can be
 * dragged. Points are in the upright original's pixels (lt, rt, rb, lb).
 */
class ScannerCroppedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnPointChangedListener {
        fun onPointChanged(points: List<Point>?)
    }

    private var mCropInfo: WaterMarkInfo? = null
    private var mBitmap: Bitmap? = null
    /**
     * Preview pixels per original pixel: with 0.25, an original x of 2000 becomes preview x 500.
     */
    private var mBitmapScale: Float = 1f
    /**
     * In degrees; only 90 and 270 swap the shown width and height.
     */
    private var mRotation: Int = 0
    private val mPoints: MutableList<Point> = mutableListOf()
    private var mListener: OnPointChangedListener? = null

    private val mDrawMatrix = Matrix()
    private val mInverseMatrix = Matrix()
    /**
     * Index of the corner being dragged, or -1 when none is.
     */
    private var mDragIndex = -1

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3D7BFF")
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp(2)
    }
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333D7BFF")
        style = Paint.Style.FILL
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val pointRadius = DensityUtils.dp(8)
    /**
     * Also used as the margin around the image, so corners on its edge can still be grabbed.
     */
    private val touchRadius = DensityUtils.dp(28)
    private val quadPath = Path()

    fun setOnPointChangedListener(listener: OnPointChangedListener?) {
        mListener = listener
    }

    /**
     * Shows the page and quad held by [info]; null clears the view.
     */
    fun setScannerCropWrap(info: WaterMarkInfo?) {
        mCropInfo = info
        mBitmap = info?.getPreviewBitmap()
        mBitmapScale = info?.getPreviewScale() ?: 1f
        mRotation = info?.rotation ?: 0
        mPoints.clear()
        // Points are taken as given here; a count other than four is stored but not drawn.
        info?.getPoints()?.let { mPoints.addAll(it) }
        invalidate()
    }

    fun getCropInfo(): WaterMarkInfo? = mCropInfo

    fun setPoints(points: List<Point>?) {
        mPoints.clear()
        // Any list other than exactly four clears the quad; each point is copied, so later changes
        // to the caller's objects do not move it.
        if (points != null && points.size == 4) {
            points.forEach { mPoints.add(Point(it)) }
        }
        invalidate()
    }

    fun getPoints(): List<Point> = mPoints.map { Point(it) }

    private fun updateMatrix(): Boolean {
        val bitmap = mBitmap ?: return false
        // Before layout the size is zero, and nothing can be placed.
        if (width <= 0 || height <= 0) return false
        val turned = mRotation == 90 || mRotation == 270
        val shownWidth = if (turned) bitmap.height else bitmap.width
        val shownHeight = if (turned) bitmap.width else bitmap.height
        val padding = touchRadius
        val availWidth = (width - padding * 2).coerceAtLeast(1f)
        val availHeight = (height - padding * 2).coerceAtLeast(1f)
        // For example, a 1000×2000 bitmap at 90 shows as 2000×1000; in a 1080×1920 view with an 84
        // px margin it gets min(912/2000, 1752/1000) = 0.456.
        val scale = minOf(availWidth / shownWidth, availHeight / shownHeight)
        mDrawMatrix.reset()
        // Order matters: centre the bitmap on the origin, turn it about that centre, scale it,
        // then move it to the view's centre.
        mDrawMatrix.postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
        mDrawMatrix.postRotate(mRotation.toFloat())
        mDrawMatrix.postScale(scale, scale)
        mDrawMatrix.postTranslate(width / 2f, height / 2f)
        mDrawMatrix.invert(mInverseMatrix)
        return true
    }

    /** View position of a point given in original pixels. */
    private fun toView(point: Point): FloatArray {
        val xy = floatArrayOf(point.x * mBitmapScale, point.y * mBitmapScale)
        mDrawMatrix.mapPoints(xy)
        return xy
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = mBitmap ?: return
        if (bitmap.isRecycled || !updateMatrix()) return
        canvas.drawBitmap(bitmap, mDrawMatrix, bitmapPaint)
        // The image is drawn even without four points; only the quad is skipped.
        if (mPoints.size != 4) return
        val shown = mPoints.map { toView(it) }
        quadPath.reset()
        // The path joins the corners in list order and closes back to the first.
        quadPath.moveTo(shown[0][0], shown[0][1])
        for (i in 1 until 4) {
            quadPath.lineTo(shown[i][0], shown[i][1])
        }
        quadPath.close()
        canvas.drawPath(quadPath, maskPaint)
        canvas.drawPath(quadPath, linePaint)
        for (xy in shown) {
            canvas.drawCircle(xy[0], xy[1], pointRadius, pointPaint)
            canvas.drawCircle(xy[0], xy[1], pointRadius, linePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN means this view gets no more events from that gesture.
        if (mBitmap == null || mPoints.size != 4 || !updateMatrix()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDragIndex = findNearestPoint(event.x, event.y)
                if (mDragIndex < 0) return false
                // Keeps a scrolling parent from taking over the gesture while a corner is dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (mDragIndex < 0) return false
                moveDragPoint(event.x, event.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mDragIndex < 0) return false
                // The last position is applied on release and on cancel alike.
                moveDragPoint(event.x, event.y)
                mDragIndex = -1
                parent?.requestDisallowInterceptTouchEvent(false)
                // Copies of the points go into the crop info first, then to the listener.
                mCropInfo?.setPoints(getPoints())
                mListener?.onPointChanged(getPoints())
                return true
            }
        }
        return false
    }

    private fun findNearestPoint(x: Float, y: Float): Int {
        var nearest = -1
        var nearestDistance = Float.MAX_VALUE
        mPoints.forEachIndexed { index, point ->
            val xy = toView(point)
            val distance = hypot(xy[0] - x, xy[1] - y)
            if (distance < nearestDistance) {
                nearestDistance = distance
                nearest = index
            }
        }
        // For example, a nearest corner 20 dp away is taken with the 28 dp radius; at 30 dp, none
        // is.
        return if (nearestDistance <= touchRadius) nearest else -1
    }

    private fun moveDragPoint(x: Float, y: Float) {
        val bitmap = mBitmap ?: return
        val xy = floatArrayOf(x, y)
        mInverseMatrix.mapPoints(xy)
        // Clamped to the preview bitmap, so a corner cannot be dragged off the image.
        val bx = xy[0].coerceIn(0f, bitmap.width.toFloat())
        val by = xy[1].coerceIn(0f, bitmap.height.toFloat())
        // Converts back to original pixels; toInt truncates, so 500.7 at scale 0.25 gives 2002.
        mPoints[mDragIndex] = Point((bx / mBitmapScale).toInt(), (by / mBitmapScale).toInt())
        invalidate()
    }
}
