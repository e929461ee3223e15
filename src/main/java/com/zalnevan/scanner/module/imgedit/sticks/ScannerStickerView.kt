/*
 * Shows one page image scaled to fit and centred in the view, with signature stickers drawn over
 * it, and lets the user select, drag, pinch-resize and delete them. Each sticker's matrix is kept
 * in view pixels, while placements going in through setPage or addSign, and out through
 * getPlacedSigns, are in the page file's full-size pixels. The two are linked by pageToViewMatrix,
 * which is rebuilt by updatePageMatrix on every draw. Signs given before the view has a size or a
 * page wait in mPending, and the first successful updatePageMatrix turns them into stickers.
 */
package com.zalnevan.scanner.module.imgedit.sticks

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.units.DensityUtils
import com.zalnevan.scanner.module.imgedit.sticks.sticks.ScannerOperateSticker
import signs.SignFileWrapper
import stickers.SignSticker
import stickers.Sticker
import stickers.StickerEventListener
import kotlin.math.hypot

/**
 * A page with signatures over it: a signature is moved by dragging it, resized with two fingers
 * or its lower-right handle, and removed with its upper-left handle.
 */
class ScannerStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnStickerChangedListener {
        fun onStickerChanged(view: ScannerStickerView)
    }

    /**
     * mPageScale is the decoded width divided by the file's real width, so a file decoded at half
     * size gives 0.5.
     */
    private var mPageBitmap: Bitmap? = null
    private var mPageScale: Float = 1f
    private val mPageMatrix = Matrix()
    private val mPagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * List order is drawing order, so the last sticker is drawn on top and is the first hit by a
     * touch.
     */
    private val mStickers: MutableList<SignSticker> = mutableListOf()
    private var mCurrent: SignSticker? = null
    /**
     * Placements in full-size page pixels, waiting until the page can be laid out. restorePending
     * consumes them once and sets this back to null.
     */
    private var mPending: List<SignFileWrapper.PlacedSign>? = null
    private var mListener: OnStickerChangedListener? = null

    private val mFramePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3D7BFF")
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp(1.5f)
    }

    private val mDeleteHandle = ScannerOperateSticker(handleDrawable(Color.parseColor("#FF4D4F")), ScannerOperateSticker.POS_LT)
    private val mZoomHandle = ScannerOperateSticker(handleDrawable(Color.parseColor("#3D7BFF")), ScannerOperateSticker.POS_RB)
    private var mActiveHandle: ScannerOperateSticker? = null

    /**
     * Position of the previous touch event; a drag moves the sticker by the difference from it.
     */
    private var mLastX = 0f
    private var mLastY = 0f
    /**
     * Finger spacing at the last pinch step; 0 means no pinch is running.
     */
    private var mPinchDistance = 0f
    private var mDragging = false

    /**
     * The handles only forward events back into this view, so the selection logic stays here.
     */
    init {
        mDeleteHandle.setEventListener(object : StickerEventListener {
            override fun onActionDown(sticker: ScannerStickerView, event: MotionEvent) {}

            override fun onActionMove(sticker: ScannerStickerView, event: MotionEvent) {}

            override fun onActionUp(sticker: ScannerStickerView, event: MotionEvent) {
                sticker.removeCurrentSticker()
            }
        })
        mZoomHandle.setEventListener(object : StickerEventListener {
            override fun onActionDown(sticker: ScannerStickerView, event: MotionEvent) {}

            override fun onActionMove(sticker: ScannerStickerView, event: MotionEvent) {
                sticker.zoomCurrentTo(event.x, event.y)
            }

            override fun onActionUp(sticker: ScannerStickerView, event: MotionEvent) {
                sticker.notifyChanged()
            }
        })
    }

    /**
     * Builds a 22dp filled circle, used as the handle's hit area and its drawing.
     */
    private fun handleDrawable(color: Int): GradientDrawable {
        val size = DensityUtils.dp(22).toInt()
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setSize(size, size)
        }
    }

    fun setOnStickerChangedListener(listener: OnStickerChangedListener?) {
        mListener = listener
    }

    /**
     * Shows the page at [path] (scaled down for the screen) with the [signs] placed on it.
     */
    fun setPage(path: String?, signs: List<SignFileWrapper.PlacedSign>?) {
        // Passing false here clears the old stickers without firing the change listener.
        clearStickers(false)
        mPageBitmap = null
        mPageScale = 1f
        if (!path.isNullOrEmpty()) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            var sample = 1
            // The sample size doubles while halving once more still leaves a side of at least
            // MAX_PAGE_SIZE. For a 4000px-wide file: 4000/2=2000 is still at least 1600, so sample
            // becomes 2; 4000/4=1000 is below 1600, so decoding stops at sample 2, about 2000px
            // wide.
            while (bounds.outWidth / (sample * 2) >= MAX_PAGE_SIZE || bounds.outHeight / (sample * 2) >= MAX_PAGE_SIZE) {
                sample *= 2
            }
            val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            // If decoding fails, no page is kept, and onDraw then draws nothing.
            if (bitmap != null && bounds.outWidth > 0) {
                mPageBitmap = bitmap
                mPageScale = bitmap.width.toFloat() / bounds.outWidth
            }
        }
        mPending = signs
        invalidate()
    }

    /**
     * Returns false while there is no page or the view has no size yet. Example: a 1000x800 view
     * and a 2000x1000 bitmap give scale min(0.5, 0.8) = 0.5, a 1000x500 page, and a vertical
     * offset of 150.
     */
    private fun updatePageMatrix(): Boolean {
        val page = mPageBitmap ?: return false
        if (width <= 0 || height <= 0) return false
        val scale = minOf(width.toFloat() / page.width, height.toFloat() / page.height)
        mPageMatrix.reset()
        mPageMatrix.postScale(scale, scale)
        mPageMatrix.postTranslate((width - page.width * scale) / 2f, (height - page.height * scale) / 2f)
        restorePending()
        return true
    }

    /** View pixels per page-image pixel. */
    private fun pageToViewMatrix(): Matrix {
        // The scale goes first because the placed matrices are in full-size pixels; mPageScale
        // brings them to decoded-bitmap pixels before the fit-to-view transform is applied.
        val matrix = Matrix()
        matrix.setScale(mPageScale, mPageScale)
        matrix.postConcat(mPageMatrix)
        return matrix
    }

    private fun restorePending() {
        val pending = mPending ?: return
        mPending = null
        val toView = pageToViewMatrix()
        for (sign in pending) {
            // A sign whose file cannot be decoded is skipped and is not kept.
            val bitmap = BitmapFactory.decodeFile(sign.path) ?: continue
            val sticker = SignSticker(sign.path, bitmap)
            sticker.matrix.set(sign.matrix)
            sticker.matrix.postConcat(toView)
            mStickers.add(sticker)
        }
    }

    /**
     * Puts the signature at [path] in the middle of the page, a third of the page wide.
     */
    fun addSign(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val bitmap = BitmapFactory.decodeFile(path) ?: return false
        // When the page cannot be laid out yet, the sign is queued in full-size page pixels
        // instead of view pixels. Dividing by mPageScale undoes the decode sampling. With no page
        // at all, the placement stays identity.
        if (!updatePageMatrix()) {
            val placed = Matrix()
            mPageBitmap?.let { page ->
                val pageWidth = page.width / mPageScale
                val pageHeight = page.height / mPageScale
                val placedScale = (pageWidth / 3f) / bitmap.width
                placed.postScale(placedScale, placedScale)
                placed.postTranslate(
                    (pageWidth - bitmap.width * placedScale) / 2f,
                    (pageHeight - bitmap.height * placedScale) / 2f
                )
            }
            mPending = (mPending ?: emptyList()) + SignFileWrapper.PlacedSign(path, placed)
            return true
        }
        val page = mPageBitmap ?: return false
        val pageRect = floatArrayOf(0f, 0f, page.width.toFloat(), page.height.toFloat())
        mPageMatrix.mapPoints(pageRect)
        val shownWidth = pageRect[2] - pageRect[0]
        // Example: a page shown 1000px wide and a 500px-wide signature give scale 1000/3/500 ≈
        // 0.67. It is centred on the view, which is also the page's centre, because the page is
        // centred.
        val scale = (shownWidth / 3f) / bitmap.width
        val sticker = SignSticker(path, bitmap)
        sticker.matrix.postScale(scale, scale)
        sticker.matrix.postTranslate(
            (width - bitmap.width * scale) / 2f,
            (height - bitmap.height * scale) / 2f
        )
        mStickers.add(sticker)
        mCurrent = sticker
        invalidate()
        notifyChanged()
        return true
    }

    fun removeCurrentSticker() {
        val current = mCurrent ?: return
        // The removed sticker's resources are released, so it must not be used afterwards.
        mStickers.remove(current)
        current.release()
        mCurrent = null
        invalidate()
        notifyChanged()
    }

    fun clearStickers(notify: Boolean = true) {
        mStickers.forEach { it.release() }
        mStickers.clear()
        mCurrent = null
        mPending = null
        invalidate()
        if (notify) notifyChanged()
    }

    fun getStickers(): List<Sticker> = mStickers.toList()

    /**
     * Each signature with its matrix from the signature's pixels to the page image's pixels.
     */
    fun getPlacedSigns(): List<SignFileWrapper.PlacedSign> {
        // Before layout, nothing has been mapped to the view, so the queued placements are already
        // in page pixels and are returned as they are.
        if (!updatePageMatrix()) return mPending ?: emptyList()
        val toPage = Matrix()
        pageToViewMatrix().invert(toPage)
        return mStickers.map {
            val matrix = Matrix(it.matrix)
            matrix.postConcat(toPage)
            SignFileWrapper.PlacedSign(it.path, matrix)
        }
    }

    fun notifyChanged() {
        mListener?.onStickerChanged(this)
    }

    fun zoomCurrentTo(x: Float, y: Float) {
        val current = mCurrent ?: return
        // The zoom handle sits on corner pair 4/5, so the sticker is scaled by the ratio of the
        // finger's distance from the centre to that corner's distance. Example: 100px before and
        // 150px now give a factor of 1.5 about the centre.
        val center = current.getMappedCenter()
        val corners = current.getMappedCorners()
        val oldDistance = hypot(corners[4] - center.x, corners[5] - center.y)
        val newDistance = hypot(x - center.x, y - center.y)
        // A finger closer than MIN_HANDLE_DISTANCE to the centre is ignored, so the sticker cannot
        // collapse or flip.
        if (oldDistance <= 0f || newDistance <= MIN_HANDLE_DISTANCE) return
        val factor = newDistance / oldDistance
        current.matrix.postScale(factor, factor, center.x, center.y)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val page = mPageBitmap ?: return
        // The layout is recomputed on every draw, which is also the point where queued signs
        // become stickers once the view has a size.
        if (!updatePageMatrix()) return
        canvas.drawBitmap(page, mPageMatrix, mPagePaint)
        for (sticker in mStickers) {
            sticker.draw(canvas, 1f)
        }
        val current = mCurrent ?: return
        val corners = current.getMappedCorners()
        // Each edge runs from corner i to the next, and the last one wraps back to corner 0, which
        // closes the frame.
        for (i in 0 until 4) {
            val j = (i + 1) % 4
            canvas.drawLine(corners[i * 2], corners[i * 2 + 1], corners[j * 2], corners[j * 2 + 1], mFramePaint)
        }
        // Handles are repositioned only here, so touch hit-tests use their positions from the last
        // draw.
        placeHandle(mDeleteHandle, corners[0], corners[1])
        placeHandle(mZoomHandle, corners[4], corners[5])
        mDeleteHandle.draw(canvas, 1f)
        mZoomHandle.draw(canvas, 1f)
    }

    private fun placeHandle(handle: ScannerOperateSticker, x: Float, y: Float) {
        handle.matrix.reset()
        handle.matrix.postTranslate(x - handle.getWidth() / 2f, y - handle.getHeight() / 2f)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = event.x
                mLastY = event.y
                mActiveHandle = null
                mDragging = false
                if (mCurrent != null) {
                    // Handles are only live while a sticker is selected. If both contain the
                    // point, the delete handle wins.
                    mActiveHandle = listOf(mDeleteHandle, mZoomHandle).firstOrNull { it.contains(event.x, event.y) }
                }
                mActiveHandle?.let {
                    it.onActionDown(this, event)
                    return true
                }
                // Touching empty space clears the selection and returns false, so the parent
                // receives the gesture. A hit keeps the parent from intercepting the drag.
                val touched = mStickers.lastOrNull { it.contains(event.x, event.y) }
                mCurrent = touched
                mDragging = touched != null
                invalidate()
                if (touched != null) parent?.requestDisallowInterceptTouchEvent(true)
                return touched != null
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount >= 2) {
                    mPinchDistance = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
                }
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The lifted pointer's index tells which one remains. Taking its position avoids a
                // jump on the next drag step, and clearing the spacing stops scaling until a new
                // second finger lands.
                val remaining = if (event.actionIndex == 0) 1 else 0
                mLastX = event.getX(remaining)
                mLastY = event.getY(remaining)
                mPinchDistance = 0f
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                mActiveHandle?.let {
                    it.onActionMove(this, event)
                    return true
                }
                val current = mCurrent ?: return false
                // A pinch scales by the change in finger spacing about the sticker's centre.
                // Otherwise a drag moves the sticker by pointer 0's movement.
                if (event.pointerCount >= 2 && mPinchDistance > 0f) {
                    val distance = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
                    val center = current.getMappedCenter()
                    current.matrix.postScale(distance / mPinchDistance, distance / mPinchDistance, center.x, center.y)
                    mPinchDistance = distance
                } else if (mDragging) {
                    current.matrix.postTranslate(event.x - mLastX, event.y - mLastY)
                }
                mLastX = event.x
                mLastY = event.y
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val handle = mActiveHandle
                mActiveHandle = null
                mPinchDistance = 0f
                parent?.requestDisallowInterceptTouchEvent(false)
                if (handle != null) {
                    // A cancelled gesture never deletes a sticker, but the zoom handle still
                    // reports its change.
                    if (handle !== mDeleteHandle || event.actionMasked == MotionEvent.ACTION_UP) {
                        handle.onActionUp(this, event)
                    }
                    return true
                }
                // A change is reported once, at the end of a drag. A plain tap on a sticker also
                // counts, because mDragging is set on touch down.
                if (mDragging) {
                    mDragging = false
                    notifyChanged()
                    return true
                }
                return false
            }
        }
        return false
    }

    companion object {
        /**
         * Limit, in pixels, used by the sample-size loop when decoding the page.
         */
        private const val MAX_PAGE_SIZE = 1600
        private val MIN_HANDLE_DISTANCE = DensityUtils.dp(12)
    }
}
