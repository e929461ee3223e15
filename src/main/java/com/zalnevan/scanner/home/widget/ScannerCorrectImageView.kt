/*
 * Shows a scanned paper image, draws a tick bitmap for each correct item and a red oval for each
 * wrong item, and reports taps that land on a wrong item. Item corners are given in source-image
 * coordinates. They are mapped to view pixels by multiplying by curOriScale (set when the bitmap
 * loads) and then by the fit scale from updateImageLayout, and finally offsetting by the centring
 * margins. A tap runs the same mapping in reverse before a polygon hit test. updateImageLayout
 * needs both a drawable and a non-zero size, so it runs after a bitmap loads and again on every
 * size change.
 */
package com.zalnevan.scanner.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.resource.ResourceUtils
import app.units.DensityUtils
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.module.remote.objects.PaperCorrectInfo
import ext.TaskRunner
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class ScannerCorrectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    // 当前缩小的倍数
    private var curOriScale = 0f
    // 预览区域的宽度
    private var showWidth = 0
    // 预览区域的高度
    private var showHeight = 0
    // 预览区域的左边
    private var showLeft = 0
    // 预览区域的顶边
    private var showTop = 0
    /**
     * Where the current gesture started; ACTION_UP compares against this point to tell a tap from
     * a drag.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    private val rightBitmap =
        ResourceUtils.getBitmap(R.mipmap.paper_correct_right_image)

    private val rightBitmapWidth: Int = rightBitmap?.width ?: DensityUtils.toDp(12.3).toInt()
    private val rightBitmapHeight: Int = rightBitmap?.height ?: DensityUtils.toDp(11.7).toInt()

    /**
     * Items are stored as passed in, and each one needs exactly four corner points to be drawn or
     * hit.
     */
    private var rightData: List<PaperCorrectInfo> = ArrayList()

    private var wrongData: List<PaperCorrectInfo> = ArrayList()

    private val rightRect = RectF()

    private val wrongRect = RectF()

    private var paperCorrectListener: PaperCorrectListener? = null
    /**
     * Fit scale of the image inside the view; it is at most 1, and both values are always set
     * equal.
     */
    private var scaleX = 1.0f
    private var scaleY = 1.0f

    private val mainPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#EE2717")
        strokeWidth = DensityUtils.toDp(1.5).toFloat()
        style = Paint.Style.STROKE
    }

    init {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    // 点击判定的最大移动距离
    private val maxDistance: Float = DensityUtils.intToDp(5)

    /**
     * Repeats CENTER_INSIDE placement so overlays line up with the image. For example, a 1000x800
     * view with a 2000x1000 drawable gives scale min(0.5, 0.8) = 0.5, a 1000x500 shown area,
     * showLeft 0 and showTop 150.
     */
    private fun updateImageLayout() {
        if (width <= 0 || height <= 0) {
            return
        }

        drawable?.let {

            val drawableWidth = it.intrinsicWidth
            val drawableHeight = it.intrinsicHeight

            // Images that already fit are never enlarged, which matches CENTER_INSIDE.
            if (drawableWidth > width || drawableHeight > height) {
                // 按比例缩放
                val scale = min(
                    width / drawableWidth.toFloat(),
                    height / drawableHeight.toFloat()
                )
                scaleX = scale
                scaleY = scale
            } else {
                scaleX = 1.0f
                scaleY = 1.0f
            }

            showWidth = (drawableWidth * scaleX).roundToInt()
            showHeight = (drawableHeight * scaleY).roundToInt()
            showLeft = (width - showWidth) / 2
            showTop = (height - showHeight) / 2
        }
    }

    /**
     * item clicked
     */
    private fun dispatchItemClick(x: Float, y: Float) {
        // Only wrong items are clickable. The first polygon in list order that contains the point
        // wins, and its list index is reported.
        if (wrongData.isEmpty()) {
            return
        }
        var wrongItemIndex = -1
        var wrongItem: PaperCorrectInfo? = null
        for ((index, item) in wrongData.withIndex()) {
            if (containsPoint(item, x, y)) {
                wrongItemIndex = index
                wrongItem = item
                break
            }
        }
        if (wrongItem != null) {
            paperCorrectListener?.onCorrectItemClick(wrongItemIndex, wrongItem!!)
        }
    }

    /**
     * draw right list
     */
    private fun drawRightItems(canvas: Canvas) {
        rightData.forEach {
            drawItem(canvas, it, false)
        }
    }

    /**
     * draw wrong list
     */
    private fun drawWrongItems(canvas: Canvas) {
        wrongData.forEach {
            drawItem(canvas, it, true)
        }
    }

    /**
     * draw
     */
    private fun drawItem(
        canvas: Canvas,
        item: PaperCorrectInfo,
        isWrong: Boolean
    ) {
        // Ticks are skipped when the bitmap resource failed to load; ovals need no resource.
        if (!isWrong) {
            if (rightBitmap != null && mapRightRect(item)) {
                canvas.drawBitmap(rightBitmap!!, null, rightRect, mainPaint)
            }
        } else {
            if (mapWrongRect(item)) {
                canvas.drawOval(wrongRect, mainPaint)
            }
        }
    }

    /**
     * 映射右边圈圈的位置
     */
    private fun mapRightRect(info: PaperCorrectInfo): Boolean {
        val list = info.list ?: return false
        if (list.size != 4) {
            return false
        }
        // Uses the midpoint of the edge from point 1 to point 2. With (100,20) and (100,60) the
        // midpoint is (100,40), and the tick's left edge sits there, vertically centred on it.
        val w = (list[1].x + list[2].x) / 2
        val h = (list[1].y + list[2].y) / 2
        val x = mapX(w)
        val y = mapY(h)
        rightRect.left = x
        rightRect.top = y - rightBitmapHeight / 2
        rightRect.right = x + rightBitmapWidth
        rightRect.bottom = y + rightBitmapHeight / 2
        return true
    }

    /**
     * 映射错误的位置框的位置
     */
    private fun mapWrongRect(info: PaperCorrectInfo): Boolean {
        val list = info.list ?: return false
        if (list.size != 4) {
            return false
        }
        // Builds the axis-aligned bounding box of the quadrilateral. Points 0 and 3 are treated as
        // the left side, 0 and 1 as the top, 1 and 2 as the right and 2 and 3 as the bottom.
        wrongRect.left = mapX(min(list[0].x, list[3].x))
        wrongRect.top = mapY(min(list[0].y, list[1].y))
        wrongRect.right = mapX(max(list[1].x, list[2].x))
        wrongRect.bottom = mapY(max(list[2].y, list[3].y))
        return true
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Int {
        // Truncates to Int, so a move of 5.9 counts as 5 when compared with maxDistance.
        return sqrt((x2 - x1).pow(2) + (y2 - y1).pow(2)).toFloat().toInt()
    }

    /**
     * Maps a source-image coordinate to view pixels; containsPoint applies the inverse.
     */
    private fun mapX(x: Int): Float {
        return x * scaleX * curOriScale + showLeft
    }

    private fun scaleXOf(point: Point): Float {
        return point.x * scaleX * curOriScale
    }

    private fun mapY(y: Int): Float {
        return y * scaleY * curOriScale + showTop
    }

    private fun scaleYOf(point: Point): Float {
        return point.y * scaleY * curOriScale
    }

    private fun getCurrentBitmap(): Bitmap? {
        return when (val currentDrawable = drawable) {
            is BitmapDrawable -> currentDrawable.bitmap
            else -> null
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A drawable that is not a BitmapDrawable, or a recycled bitmap, draws nothing at all, not
        // even the image.
        if (canvas == null || drawable == null || width <= 0 || height <= 0) {
            return
        }
        val bitmap = getCurrentBitmap() ?: return
        if (bitmap.isRecycled) {
            return
        }
        // The image is drawn first and the overlays after it. Wrong ovals come last, so they cover
        // any tick at the same spot.
        super.onDraw(canvas)
        drawRightItems(canvas)
        drawWrongItems(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val bitmap = getCurrentBitmap() ?: return
        if (measuredWidth > 0 && bitmap.width > 0) {
            // Sets the height from the bitmap's aspect ratio using integer math, multiplying
            // first. For example, width 1080 with a 2000x1500 bitmap gives 1080*1500/2000 = 810.
            val desHeight = measuredWidth * bitmap.height / bitmap.width
            setMeasuredDimension(measuredWidth, desHeight)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shown area depends on the view size, so it is recomputed here before redrawing.
        updateImageLayout()
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                // Stops an enclosing scrolling parent from taking the gesture. It is released
                // again on UP or CANCEL.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y
                val distance = distance(touchDownX, touchDownY, upX, upY)
                // Only a near-stationary press counts as a tap; drags are ignored.
                if (distance <= maxDistance) {
                    // A tap on the letterbox margin outside the shown image is ignored.
                    if (upX < showLeft || upX > showLeft + showWidth || upY < showTop || upY > showTop + showHeight) {
                        // 超出范围，认为事件不成立
                    } else {
                        dispatchItemClick(upX, upY)
                        invalidate()
                    }
                }
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Always consumes the event, so this view keeps receiving the rest of the gesture after
        // DOWN.
        return true
    }

    // ray casting: an odd number of edge crossings means the point is inside
    private fun containsPoint(
        item: PaperCorrectInfo,
        x: Float,
        y: Float
    ): Boolean {
        val list = item.list ?: return false
        if (list.size != 4) {
            return false
        }
        // 把点击的坐标缩放成图片存在的大小
        val touchX = ((x - showLeft) / scaleX) / curOriScale
        val touchY = ((y - showTop) / scaleY) / curOriScale
        var count = 0
        list.forEachIndexed { i, vi ->
            val vj = list[(i + 1) % list.size]
            // Horizontal edges cannot cross a horizontal ray, and skipping them also avoids a
            // division by zero below.
            if (vi.y == vj.y) return@forEachIndexed
            if (touchY < min(vi.y, vj.y)) return@forEachIndexed
            // The half-open range [min, max) counts a shared vertex for only one of its two edges,
            // so a ray through a corner is not counted twice.
            if (touchY >= max(vi.y, vj.y)) return@forEachIndexed
            // 从[x1, y1]开始，根据斜率计算与点击点的Y值所在点的X值
            val intersectX = (touchY - vi.y) * (vj.x - vi.x) / (vj.y - vi.y) + vi.x
            if (intersectX > touchX) {
                count++
            }
        }
        return count % 2 == 1
    }

    /**
     * set corrct data
     */
    fun setPaperCorrectData(
        right: List<PaperCorrectInfo>,
        wrong: List<PaperCorrectInfo>
    ) {
        // Replaces both lists and redraws; the lists are kept by reference, not copied.
        rightData = right
        wrongData = wrong
        invalidate()
    }

    fun setImageBitmapPath(path: String?) {
        TaskRunner.runAsync({
            ImageBitmapHelper.loadScaledBitmap(path)
        }) { pair ->
            if (pair != null) {
                // The first value of the loaded pair becomes the factor applied to every item
                // coordinate before the fit scale.
                curOriScale = pair.first
                setImageBitmap(pair.second)
                // Must run after setImageBitmap so the new drawable's size is used. It does
                // nothing if the view has not been laid out yet, and onSizeChanged covers that
                // case later.
                updateImageLayout()
            }
        }
    }

    fun setPaperCorrectListener(listener: PaperCorrectListener?) {
        paperCorrectListener = listener
    }

    interface PaperCorrectListener {
        fun onCorrectItemClick(position: Int, item: PaperCorrectInfo)
    }
}
