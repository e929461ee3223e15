/*
 * Shows a scan image scaled to fit inside the view and draws numbered markers over it, one per
 * item in a ScannerScanCountResult; taps on the image add or remove markers. Item positions are
 * stored in original-image coordinates. currentOriScale maps them to the loaded bitmap, and
 * scaleX/scaleY with showLeft/showTop map that bitmap into the view; togglePoint runs the same
 * chain in reverse. updateImageLayout must run after both the drawable and the view size are
 * known, which is why onSizeChanged, setCountPointResult and the bitmap loader all call it. Every
 * add or remove notifies the listener.
 */
package com.zalnevan.scanner.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.units.DensityUtils
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.module.remote.objects.ScannerCountPosition
import com.zalnevan.scanner.module.remote.objects.ScannerScanCountItem
import com.zalnevan.scanner.module.remote.objects.ScannerScanCountResult
import ext.TaskRunner
import ui.draw.FontMetricsUtils
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class ScannerCounterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    interface CounterPointChangedListener {
        fun onCounterPointChanged()
    }

    private var counterPointChangedListener: CounterPointChangedListener? = null
    private var countPointResult: ScannerScanCountResult? = null
    private var showWidth = 0
    private var showHeight = 0
    private var showLeft = 0
    private var showTop = 0

    /**
     * Stays 0 until setImageBitmapPath delivers a result, so marker mapping depends on a bitmap
     * having been loaded through that method.
     */
    private var currentOriScale = 0.0f // 与原图的缩放比
    private var touchDownX = 0f
    private var touchDownY = 0f
    private val pointRadius = DensityUtils.toDp(10)

    /**
     * One uniform factor from loaded-bitmap pixels to view pixels, kept in both fields.
     */
    private var scaleX  = 1.0f
    private var scaleY  = 1.0f

    private val pointUserAddPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FC4F41")
        style = Paint.Style.FILL
    }

    private val pointSmartPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#227CFE")
        style = Paint.Style.FILL
    }

    private val pointNumberPaint = Paint().apply {
        isAntiAlias = true
        color = Color.YELLOW
        textSize = DensityUtils.toSp(8)
        textAlign = Paint.Align.CENTER
    }


    init {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private fun getCurrentBitmap(): Bitmap? {
        val drawable = drawable
        return if (drawable != null && drawable is BitmapDrawable) {
            drawable.bitmap
        } else null
    }

    /**
     * Recomputes the displayed rectangle using the same rule as CENTER_INSIDE, so markers line up
     * with what ImageView draws. It returns early when the view is unsized or has no drawable.
     */
    fun updateImageLayout() {
        if (width <= 0 || height <= 0) return
        val drawable = drawable ?: return

        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        // Shrinks only, never enlarges. Example: drawable 2000x1000 in a 1000x800 view gives
        // min(0.5, 0.8) = 0.5, a 1000x500 image, showLeft 0 and showTop 150.
        if (drawableWidth > this.width || drawableHeight > this.height) {
            val scaleX = width.toFloat() / drawableWidth
            val scaleY = height.toFloat() / drawableHeight
            this.scaleX  = min(scaleX, scaleY)
            this.scaleY  = this.scaleX
        } else {
            this.scaleX = 1.0f
            this.scaleY = 1.0f
        }

        showWidth = (drawable.intrinsicWidth * this.scaleX).roundToInt()
        showHeight = (drawable.intrinsicHeight * scaleY).roundToInt()
        showLeft = (width - showWidth) / 2
        showTop = (height - showHeight) / 2
    }

    // 视图坐标系下 view -> 显示图片 -> 原图
    // view -> image
    // scale -> originBitmap

    fun togglePoint(x: Float, y: Float) {
        // With no result attached, taps do nothing and the listener is not called.
        countPointResult ?: return

        // A null list is replaced by a new one stored back on the result, so added points persist
        // in the caller's object.
        val itemList = countPointResult?.result ?: mutableListOf<ScannerScanCountItem>().also {
            countPointResult?.result = it
        }

        // 找到点击的项
        var hitItem: ScannerScanCountItem? = null
        // The first item in list order within the hit radius wins, even if several markers
        // overlap.
        for (item in itemList) {
            if (isItemHit(item, x, y)) {
                hitItem = item
                break
            }
        }

        if (hitItem == null) {
            // 点1个
            itemList.add(ScannerScanCountItem().also {
                it.setType(1)
                it.position = ScannerCountPosition().also { position ->
                    position.top = ((y - showTop) / scaleY / currentOriScale).toInt() - DensityUtils.toDp(5).toInt()
                    position.left = ((x - showLeft) / scaleX / currentOriScale).toInt() - DensityUtils.toDp(5).toInt()
                    position.width = DensityUtils.toDp(10).toInt()
                    position.height = DensityUtils.toDp(10).toInt()
                }
            })
        } else {
            // 取消这个点
            itemList.remove(hitItem)
        }
        // Fires after both an add and a remove.
        counterPointChangedListener?.onCounterPointChanged()
    }

    fun drawPoints(canvas: Canvas) {
        if (countPointResult != null) {
            val itemList = countPointResult?.result
            if (!itemList.isNullOrEmpty()) {
                // Labels are 1-based list positions, so removing a point renumbers every point
                // after it.
                for (i in 0 until itemList.size) {
                    val item = itemList[i]
                    drawPoint(canvas, item, (i + 1).toString())
                }
            }
        }
    }

    fun drawPoint(canvas: Canvas, item: ScannerScanCountItem, text: String?) {
        val position = item.position ?: return
        val viewX = pointToViewX(position)
        val viewY = pointToViewY(position)
        // The fill colour is chosen by item.isUserAdd(); the number is drawn on top in yellow.
        val circlePaint = if (item.isUserAdd()) pointUserAddPaint else pointSmartPaint
        // 绘制圆
        canvas.drawCircle(viewX, viewY, pointRadius, circlePaint)
        // 绘制文字
        text?.takeIf { it.isNotEmpty() }?.let {
            // drawText takes a baseline, so the centre y is converted to make the text sit
            // vertically centred in the circle.
            val drawTextY = FontMetricsUtils.baselineToCenterY(viewY, pointNumberPaint)
            canvas.drawText(it, viewX, drawTextY, pointNumberPaint)
        }

    }

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Int {
        return sqrt((x2 - x1).pow(2) + (y2 - y1).pow(2)).toInt()
    }

    /**
     * 坐标系转换
     */

    fun imageToViewX(x: Int): Float {
        return x * scaleX + showLeft
    }

    fun imageToViewY(y: Int): Float {
        return y * scaleY + showTop
    }

    fun pointToViewX(point: ScannerCountPosition): Float {
        // Takes the box centre in original-image units, scales it into loaded-bitmap pixels, then
        // passes it through imageToViewX.
        val xWithOriBitmap = (point.left + point.width / 2) * currentOriScale
        return imageToViewX(xWithOriBitmap.toInt())
    }

    fun pointToViewY(point: ScannerCountPosition): Float {
        val yWithOriBitmap = (point.top + point.height / 2) * currentOriScale
        return imageToViewY(yWithOriBitmap.toInt())
    }

    fun isItemHit(item: ScannerScanCountItem, x: Float, y: Float): Boolean {
        val position = item.position ?: return false
        // The 15dp hit radius is larger than the 10dp drawn radius, so taps just outside a circle
        // still count.
        val checkRadius = DensityUtils.toDp(15)
        val d = sqrt((x - pointToViewX(position)).pow(2) + (y - pointToViewY(position)).pow(2))
        return d <= checkRadius

    }

    /**
     * 绘制
     */

    override fun onDraw(canvas: Canvas) {
        // Skips drawing entirely, including the image, when there is no usable bitmap; a recycled
        // bitmap cannot be drawn on a Canvas.
        if (canvas == null || drawable == null || width <= 0 || height <= 0) return
        val currentBitmap = getCurrentBitmap() ?: return
        if (currentBitmap.isRecycled) return
        super.onDraw(canvas)
        drawPoints(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val currentBitmap = getCurrentBitmap()
        if (currentBitmap == null) return
        if (measuredWidth > 0 && currentBitmap.width > 0) {
            // Fits the height to the bitmap's aspect ratio at the measured width, capped at the
            // measured height minus 15 + 15 + 32 dp. Example: width 1080 with a 1000x2000 bitmap
            // asks for 2160 before the cap.
            val measureHeight = measuredWidth * currentBitmap.height / currentBitmap.width
            val maxHeight = measuredHeight - DensityUtils.toDp(15 + 15 + 32).toInt()
            setMeasuredDimension(measuredWidth, min(measureHeight, maxHeight))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The display rectangle depends on the view size, so it is rebuilt here.
        updateImageLayout()
        invalidate()
    }

    /**
     * Maximum finger travel between down and up for the gesture to count as a tap.
     */
    private val maxDistance  = DensityUtils.toDp(5)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                // Stops the parent from intercepting the gesture. This is released on up or
                // cancel.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y
                val distance = distance(touchDownX, touchDownY, upX, upY)
                // A tap counts only if the finger moved at most maxDistance and lifted inside the
                // displayed image rectangle. distance() truncates to whole pixels.
                if (distance <= maxDistance && upX >= showLeft && upX <= showLeft + showWidth && upY >= showTop && upY <= showTop + showHeight) {
                    togglePoint(upX, upY)
                    invalidate()
                }
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Always consumes the event so that the matching up arrives after a down.
        return true
    }

    fun setCounterPointChangedListener(listener: CounterPointChangedListener?) {
        this.counterPointChangedListener = listener
    }

    fun setCountPointResult(countResult: ScannerScanCountResult?) {
        // Keeps a reference rather than a copy, so togglePoint edits this same object.
        this.countPointResult = countResult
        updateImageLayout()
        invalidate()
    }


    fun setImageBitmapPath(path: String?) {
        // Decoding runs through TaskRunner.runAsync. A null result leaves the current image and
        // scale unchanged.
        TaskRunner.runAsync({ ImageBitmapHelper.loadScaledBitmap(path) }) { result ->
            result?.let {
                currentOriScale = it.first
                setImageBitmap(it.second)
                // Runs after setImageBitmap because it reads the new drawable's intrinsic size.
                updateImageLayout()
            }
        }
    }
}
