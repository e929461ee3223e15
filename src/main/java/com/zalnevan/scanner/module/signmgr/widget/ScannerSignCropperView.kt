/*
 * Shows one bitmap fitted into the view and a crop rectangle over it. The rectangle is stored in
 * bitmap pixels, and mDrawMatrix maps it to screen pixels for drawing and hit testing.
 * updateMatrix recomputes the scale and offsets on every draw and touch, so a turn or size change
 * needs no extra call. A touch down picks edges or the whole rectangle into mDragEdges. Move and
 * up events convert the finger delta back to bitmap pixels and clamp the rectangle to the picture.
 * Turning replaces the bitmap with a rotated copy and resets the rectangle to the whole picture.
 */
package com.zalnevan.scanner.module.signmgr.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.units.DensityUtils
import kotlin.math.abs

/**
 * A picture with a rectangle to cut: the rectangle's corners and edges are dragged, the picture
 * can be turned in quarter turns.
 */
class ScannerSignCropperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The picture as currently turned; every turn replaces it with a new bitmap.
     */
    private var mBitmap: Bitmap? = null
    /** The crop rectangle in the turned picture's pixels. */
    private val mCropRect = RectF()
    /**
     * Maps bitmap pixels to view pixels: a uniform scale, then a centring translation.
     */
    private val mDrawMatrix = Matrix()
    /**
     * View pixels per bitmap pixel; touch deltas are divided by it to get bitmap pixels.
     */
    private var mScale = 1f
    private var mOffsetX = 0f
    private var mOffsetY = 0f
    /**
     * Bit set of EDGE_* flags for the gesture in progress; 0 means the view is not dragging.
     */
    private var mDragEdges = 0
    /**
     * Last pointer position in view pixels; each move uses only the delta from it.
     */
    private var mLastX = 0f
    private var mLastY = 0f

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Translucent black laid over the picture outside the rectangle.
     */
    private val maskPaint = Paint().apply { color = Color.parseColor("#88000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp(2)
    }
    /**
     * Distance in view pixels within which a touch grabs an edge; it is also the padding around
     * the picture and the smallest rectangle side on screen.
     */
    private val touchSlop = DensityUtils.dp(24)

    /**
     * A null bitmap clears the picture; selectAll then leaves the rectangle as it was.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        mBitmap = bitmap
        selectAll()
    }

    fun getBitmap(): Bitmap? = mBitmap

    fun selectAll() {
        val bitmap = mBitmap ?: return
        // Covers the whole picture in bitmap pixels, for example 0,0 to 2000,1000.
        mCropRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        invalidate()
    }

    /**
     * Each coordinate is clamped into the picture's bounds on its own.
     */
    fun setCropRect(rect: RectF) {
        val bitmap = mBitmap ?: return
        mCropRect.set(
            rect.left.coerceIn(0f, bitmap.width.toFloat()),
            rect.top.coerceIn(0f, bitmap.height.toFloat()),
            rect.right.coerceIn(0f, bitmap.width.toFloat()),
            rect.bottom.coerceIn(0f, bitmap.height.toFloat())
        )
        invalidate()
    }

    /**
     * Returns a copy, so callers cannot change the view's rectangle through it.
     */
    fun getCropRect(): RectF = RectF(mCropRect)

    fun turnLeft() = turn(-90f)

    fun turnRight() = turn(90f)

    private fun turn(degrees: Float) {
        val bitmap = mBitmap ?: return
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // Rotating by a quarter turn swaps width and height; filtering is on.
        mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The old rectangle no longer fits the turned picture, so it is reset.
        selectAll()
    }

    /** The picture inside the rectangle; null when the rectangle is empty. */
    fun getCroppedBitmap(): Bitmap? {
        val bitmap = mBitmap ?: return null
        // Coordinates are truncated to ints. The right and bottom edges are forced at least one
        // pixel past left and top, so createBitmap always gets a region of 1 pixel or more inside
        // the picture.
        val left = mCropRect.left.toInt().coerceIn(0, bitmap.width - 1)
        val top = mCropRect.top.toInt().coerceIn(0, bitmap.height - 1)
        val right = mCropRect.right.toInt().coerceIn(left + 1, bitmap.width)
        val bottom = mCropRect.bottom.toInt().coerceIn(top + 1, bitmap.height)
        // Emptiness is judged on the float rectangle, so a rectangle under one pixel still returns
        // null.
        if (mCropRect.width() < 1f || mCropRect.height() < 1f) return null
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }

    /**
     * Returns false when there is no picture or the view has no size yet; callers then skip
     * drawing or handling touches.
     */
    private fun updateMatrix(): Boolean {
        val bitmap = mBitmap ?: return false
        if (width <= 0 || height <= 0) return false
        val padding = touchSlop
        // Fits the picture inside the view minus the slop on each side. For example, a 1080x1920
        // view, a 2000x1000 picture and a 72 px slop give min(936/2000, 1776/1000) = 0.468, with
        // offsets 72 and 726.
        mScale = minOf((width - padding * 2) / bitmap.width, (height - padding * 2) / bitmap.height)
        mOffsetX = (width - bitmap.width * mScale) / 2f
        mOffsetY = (height - bitmap.height * mScale) / 2f
        mDrawMatrix.setScale(mScale, mScale)
        mDrawMatrix.postTranslate(mOffsetX, mOffsetY)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = mBitmap ?: return
        // The matrix is refreshed before each draw, so it always matches the current bitmap and
        // view size.
        if (!updateMatrix()) return
        canvas.drawBitmap(bitmap, mDrawMatrix, bitmapPaint)
        val shown = RectF(mCropRect)
        mDrawMatrix.mapRect(shown)
        val image = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        mDrawMatrix.mapRect(image)
        // Four non-overlapping bands: full-width strips above and below, then side strips only
        // between top and bottom. Overlap would darken corners twice.
        canvas.drawRect(image.left, image.top, image.right, shown.top, maskPaint)
        canvas.drawRect(image.left, shown.bottom, image.right, image.bottom, maskPaint)
        canvas.drawRect(image.left, shown.top, shown.left, shown.bottom, maskPaint)
        canvas.drawRect(shown.right, shown.top, image.right, shown.bottom, maskPaint)
        // The frame is drawn last so it sits on top of the mask.
        canvas.drawRect(shown, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // No picture or no layout means the touch is not consumed, so the parent receives it.
        val bitmap = mBitmap ?: return false
        if (!updateMatrix()) return false
        val shown = RectF(mCropRect)
        mDrawMatrix.mapRect(shown)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDragEdges = 0
                // Each edge test compares one coordinate with the screen edge line. A touch near
                // both the left and top lines sets both flags and drags that corner.
                if (abs(event.x - shown.left) < touchSlop) mDragEdges = mDragEdges or EDGE_LEFT
                if (abs(event.x - shown.right) < touchSlop) mDragEdges = mDragEdges or EDGE_RIGHT
                if (abs(event.y - shown.top) < touchSlop) mDragEdges = mDragEdges or EDGE_TOP
                if (abs(event.y - shown.bottom) < touchSlop) mDragEdges = mDragEdges or EDGE_BOTTOM
                // A touch inside the rectangle but away from every edge moves the whole rectangle.
                if (mDragEdges == 0 && shown.contains(event.x, event.y)) mDragEdges = EDGE_ALL
                mLastX = event.x
                mLastY = event.y
                // Returning true only when something was grabbed makes the following move and up
                // events come to this view.
                return mDragEdges != 0
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                if (mDragEdges == 0) return false
                // The delta is converted to bitmap pixels. At scale 0.5, a 30 px finger move
                // becomes 60.
                val dx = (event.x - mLastX) / mScale
                val dy = (event.y - mLastY) / mScale
                mLastX = event.x
                mLastY = event.y
                val rect = RectF(mCropRect)
                if (mDragEdges == EDGE_ALL) {
                    // Moving keeps the size; the shift is clamped so the rectangle stays inside.
                    // For example, with left at 10, a shift of -40 becomes -10.
                    rect.offset(
                        dx.coerceIn(-rect.left, bitmap.width - rect.right),
                        dy.coerceIn(-rect.top, bitmap.height - rect.bottom)
                    )
                } else {
                    // A minimum side of touchSlop on screen, expressed in bitmap pixels, so
                    // opposite edges cannot cross or collapse.
                    val minSize = touchSlop / mScale
                    // Left is clamped before right is moved, and right is then clamped against the
                    // updated left; top and bottom follow the same order.
                    if (mDragEdges and EDGE_LEFT != 0) rect.left = (rect.left + dx).coerceIn(0f, rect.right - minSize)
                    if (mDragEdges and EDGE_RIGHT != 0) rect.right = (rect.right + dx).coerceIn(rect.left + minSize, bitmap.width.toFloat())
                    if (mDragEdges and EDGE_TOP != 0) rect.top = (rect.top + dy).coerceIn(0f, rect.bottom - minSize)
                    if (mDragEdges and EDGE_BOTTOM != 0) rect.bottom = (rect.bottom + dy).coerceIn(rect.top + minSize, bitmap.height.toFloat())
                }
                mCropRect.set(rect)
                // The up event still applies its last delta before the drag ends.
                if (event.actionMasked == MotionEvent.ACTION_UP) mDragEdges = 0
                invalidate()
                return true
            }
            // A cancelled gesture drops the drag without changing the rectangle.
            MotionEvent.ACTION_CANCEL -> mDragEdges = 0
        }
        return false
    }

    companion object {
        /**
         * Single bits, so a corner is two flags ORed together; EDGE_ALL is only ever set on its
         * own.
         */
        private const val EDGE_LEFT = 1
        private const val EDGE_TOP = 2
        private const val EDGE_RIGHT = 4
        private const val EDGE_BOTTOM = 8
        private const val EDGE_ALL = 16
    }
}
