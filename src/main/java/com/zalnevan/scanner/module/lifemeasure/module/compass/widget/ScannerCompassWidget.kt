/*
 * Draws a compass dial that turns with a heading, and prints that heading as a degree number at
 * the centre. setDirection normalises the heading, formats the text, may start a fade that
 * switches between full-compass and text-only mode, and then asks for a redraw. onDraw paints the
 * text, and in compass mode it also paints a fixed pointer plus the rotated dial and two arcs.
 * Each fade changes isPortrait only at its midpoint, where the view's alpha is 0. The listener is
 * told of each switch.
 */
package com.zalnevan.scanner.module.lifemeasure.module.compass.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.resource.ResourceUtils
import app.units.DensityUtils
import app.util.TextMetricsUtils
import com.zalnevan.scanner.R
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.roundToInt

class ScannerCompassWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //圆圈的起始绘制角度
    private val startAngle = -90f
    /**
     * Always kept in [0, 360) by setDirection; it is the angle by which onDraw rotates the canvas.
     */
    var currentDirection = 0f
        private set

    private var outerCircleRadius = DensityUtils.toDp(140).toFloat()
    private var innerCircleRadius = outerCircleRadius - DensityUtils.toDp(12).toFloat()

    //指南针指针图标大小
    private var compassPointerSize = DensityUtils.toDp(16).toFloat()

    /**
     * 罗盘的总大小
     */
    private var viewWidth = 2 * (outerCircleRadius + compassPointerSize)
    /**
     * Default size used by onMeasure when the parent does not fix an exact size: the outer ring
     * plus room for the pointer on each side.
     */
    private var viewHeight = viewWidth
    private val compassDrawable: Drawable? = ResourceUtils.getDrawable(R.mipmap.compass_v)
    private val compassPointer: Drawable? = ResourceUtils.getDrawable(R.mipmap.compass_pointer)

    /**
     * 圆圈背景的颜色
     */
    private val circleBgPaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        color = Color.parseColor("#66FFFFFF")
        strokeWidth = DensityUtils.toDp(2.5)
        style = Paint.Style.STROKE
    }

    private val circleFgPaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        color = Color.parseColor("#CCFF0000")
        strokeWidth = DensityUtils.toDp(2.5)
        style = Paint.Style.STROKE
    }
    private val degreesPaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        color = Color.WHITE
        textSize = DensityUtils.toDp(50)
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    // 动画执行的时间
    private val animationDuration = 300L

    // 是否处于竖屏状态（竖屏时不绘制罗盘）
    private var isPortrait = false
    // 修改指南针显示状态的属性动画
    private val changeAnimator1 = ValueAnimator.ofFloat(-1f, 0f, 1f).apply {
        duration = animationDuration
        addUpdateListener { animator: ValueAnimator ->
            val value = animator.animatedValue
            if (value is Float) {
                if (value >= 0 && isPortrait) {
                    isPortrait = false
                }
                alpha = abs(value)
            }
        }
    }

    /**
     * Mirror of changeAnimator1, switching into text-only mode at the midpoint instead.
     */
    private val changeAnimator2 = ValueAnimator.ofFloat(-1f, 0f, 1f).apply {
        duration = animationDuration
        addUpdateListener { animator: ValueAnimator ->
            val value = animator.animatedValue
            if (value is Float) {
                if (value >= 0 && !isPortrait) {
                    isPortrait = true
                }
                alpha = abs(value)
            }
        }
    }

    private var drawDegreePosY = 0f

    /**
     * 绘制的过程中复用
     */
    private val outerRectF = RectF()
    private var degreeText: String? = null

    init {
        compassDrawable?.let {
            it.isFilterBitmap = true
            if (it is BitmapDrawable) {
                it.setAntiAlias(true)
            }
            // onDraw sets new bounds on both drawables each frame, so these intrinsic bounds apply
            // only until the first draw.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }

        compassPointer?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
    }

    /**
     *角度变化
     */
    private fun updateForDirection(angle: Float) {
        //动画时候不处理
        if (changeAnimator1.isRunning || changeAnimator2.isRunning) {
            // Ignoring updates during a fade keeps a second switch from starting before the first
            // finishes.
            return
        }
        val absAngle = abs(angle)
        // Angles within 45° of 0 or 180 mean compass mode, and those from 45° to 135° mean
        // text-only mode, e.g. delta 100 → text-only. The listener is called only when the mode
        // actually changes.
        if (absAngle < 45 || absAngle > 135) {
            if (isPortrait) {
                changeAnimator1.start()
                listener?.onMaskVisibilityChanged(true)
            }
        } else {
            if (!isPortrait) {
                changeAnimator2.start()
                listener?.onMaskVisibilityChanged(false)
            }
        }
    }

    /**
     * 格式化角度数返回
     */
    private fun formatDegree(rotation: Float): String {
        var number = rotation.roundToInt()
        // A reading of 359.6 rounds to 360, and this shows it as 0°.
        if (number == 360) {
            number = 0
        }

        return "$number°"
    }

    private fun requireSize(spec: Int, default: Int): Int {
        return when (MeasureSpec.getMode(spec)) {
            // Only an exact spec is honoured; any other mode gets the default size.
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> default
            else -> MeasureSpec.getSize(spec)
        }
    }

    fun isPortraitMode(): Boolean {
        return isPortrait
    }

    fun setDirection(dir: Float, delta: Float) {
        var newDir = dir
        while (newDir < 0) {
            newDir += 360
        }
        while (newDir >= 360) {
            newDir -= 360
        }
        currentDirection = newDir
        // The text shows the reverse of dir, e.g. dir 90 → (720 − 90) % 360 = 270 → "270°". Unlike
        // currentDirection, it uses the raw dir, not newDir.
        degreeText = formatDegree((720 + dir * -1f) % 360)
        // The mode is chosen from delta, not from the heading.
        updateForDirection(delta)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (null == canvas) {
            return
        }

        val centerX = measuredWidth / 2f
        val centerY = measuredHeight / 2f
        val outerRadius = outerCircleRadius

        //绘制角度
        degreeText?.let {
            // The degree text is drawn in both modes; only the pointer, dial and arcs depend on
            // isPortrait.
            canvas.drawText(
                it, centerX, drawDegreePosY, degreesPaint
            )
        }

        if (!isPortrait) {
            //绘制指针
            compassPointer?.let {
                // The pointer is drawn before the rotation, so it stays fixed at the top centre.
                val left = (centerX - compassPointerSize / 2).toInt()
                it.setBounds(
                    left, 0, left + compassPointerSize.toInt(), compassPointerSize.toInt()
                )
                it.draw(canvas)
            }

            // Everything drawn after this turns by the heading around the view centre.
            canvas.rotate(currentDirection, centerX, centerY)

            //绘制罗盘
            compassDrawable?.let { drawable ->
                val size = (innerCircleRadius * 2).toInt()
                val left = (measuredWidth - size) / 2
                val top = (measuredHeight - size) / 2
                drawable.setBounds(left, top, left + size, top + size)
                drawable.draw(canvas)
            }

            outerRectF.set(
                centerX - outerRadius,
                centerY - outerRadius,
                centerX + outerRadius,
                centerY + outerRadius
            )

            //绘制圆圈
            val sweepAngle =
                if (currentDirection > 180f) -currentDirection else 360 - currentDirection
            // Because of the rotation, startAngle −90 lands on the dial's own top. The two sweeps
            // always add up to a full 360° circle.
            canvas.drawArc(outerRectF, startAngle, sweepAngle, false, circleBgPaint)

            val fgSweepAngle =
                if (currentDirection > 180f) 360 - currentDirection else -currentDirection

            canvas.drawArc(outerRectF, startAngle, fgSweepAngle, false, circleFgPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            requireSize(widthMeasureSpec, viewWidth.toInt()),
            requireSize(heightMeasureSpec, viewHeight.toInt()),
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The baseline is worked out once per size change from half the height, so onDraw does no
        // text-metrics work each frame.
        drawDegreePosY = TextMetricsUtils.baselineToCenterY(
            h / 2f, degreesPaint
        )
    }


    interface CompassListener {
        //显示和隐藏指南针的提示
        fun onMaskVisibilityChanged(isShow: Boolean)
    }

    private var listener: CompassListener? = null

    /**
     * Passing null stops the mode-change callbacks.
     */
    fun setCompassListener(listener: CompassListener?) {
        this.listener = listener
    }
}
