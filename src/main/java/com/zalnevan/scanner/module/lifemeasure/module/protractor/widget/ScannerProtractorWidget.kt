package com.zalnevan.scanner.module.lifemeasure.module.protractor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A protractor over the camera image: two arms from a common centre, each dragged by touch. The
 * angle between them is reported to the listener. changeProtractor switches between the half dial
 * (0..180°, centre at the bottom) and the full dial (0..360°, centre in the middle).
 */
class ScannerProtractorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface ProtractorListener {
        fun onAngleChanged(angle: Float)
    }

    private var listener: ProtractorListener? = null

    /**
     * Arm directions in degrees, counter-clockwise from the right.
     */
    private var firstArm = 0f
    private var secondArm = 90f
    private var fullCircle = false
    private var draggingArm = 0

    private val density = resources.displayMetrics.density
    private val dialPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 1 * density
    }
    private val armPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFD400")
        strokeWidth = 3 * density
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#66FFD400")
        style = Paint.Style.FILL
    }
    private val arcRect = RectF()

    fun setProtractorListener(listener: ProtractorListener?) {
        this.listener = listener
    }

    fun isFullCircle(): Boolean = fullCircle

    /**
     * The angle between the two arms: 0..180 on the half dial, 0..360 (counter-clockwise from the
     * first arm) on the full dial.
     */
    fun getCurrentDegrees(): Float {
        return if (fullCircle) {
            normalize(secondArm - firstArm)
        } else {
            abs(secondArm - firstArm)
        }
    }

    fun getArmAngles(): Pair<Float, Float> = Pair(firstArm, secondArm)

    /**
     * Puts the arms at these directions (degrees, counter-clockwise from the right).
     */
    fun setArmAngles(first: Float, second: Float) {
        firstArm = clampArm(first)
        secondArm = clampArm(second)
        invalidate()
        listener?.onAngleChanged(getCurrentDegrees())
    }

    fun changeProtractor() {
        fullCircle = !fullCircle
        firstArm = clampArm(firstArm)
        secondArm = clampArm(secondArm)
        invalidate()
        listener?.onAngleChanged(getCurrentDegrees())
    }

    private fun normalize(angle: Float): Float {
        var value = angle % 360f
        if (value < 0f) value += 360f
        return value
    }

    private fun clampArm(angle: Float): Float {
        return if (fullCircle) normalize(angle) else angle.coerceIn(0f, 180f)
    }

    private fun centreX(): Float = width / 2f

    private fun centreY(): Float = if (fullCircle) height / 2f else height - 24 * density

    private fun radius(): Float = if (fullCircle) {
        min(width, height) / 2f - 16 * density
    } else {
        min(width / 2f, height - 24 * density) - 16 * density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = centreX()
        val cy = centreY()
        val r = radius()
        if (r <= 0f) return
        arcRect.set(cx - r, cy - r, cx + r, cy + r)
        val sweep = if (fullCircle) 360f else 180f
        canvas.drawArc(arcRect, -sweep, sweep, !fullCircle, dialPaint)
        var degree = 0
        while (degree <= sweep.toInt()) {
            if (fullCircle && degree == 360) break
            val length = when {
                degree % 10 == 0 -> 14 * density
                degree % 5 == 0 -> 10 * density
                else -> 6 * density
            }
            val rad = Math.toRadians(degree.toDouble())
            val cosValue = cos(rad).toFloat()
            val sinValue = sin(rad).toFloat()
            canvas.drawLine(cx + r * cosValue, cy - r * sinValue, cx + (r - length) * cosValue, cy - (r - length) * sinValue, tickPaint)
            degree++
        }
        val start = min(firstArm, secondArm)
        val between = if (fullCircle) normalize(secondArm - firstArm) else abs(secondArm - firstArm)
        val arcStart = if (fullCircle) firstArm else start
        canvas.drawArc(arcRect, -arcStart - between, between, true, arcPaint)
        drawArm(canvas, cx, cy, r, firstArm)
        drawArm(canvas, cx, cy, r, secondArm)
    }

    private fun drawArm(canvas: Canvas, cx: Float, cy: Float, r: Float, angle: Float) {
        val rad = Math.toRadians(angle.toDouble())
        canvas.drawLine(cx, cy, cx + r * cos(rad).toFloat(), cy - r * sin(rad).toFloat(), armPaint)
    }

    private fun angleAt(x: Float, y: Float): Float {
        return Math.toDegrees(atan2((centreY() - y).toDouble(), (x - centreX()).toDouble())).toFloat()
    }

    private fun armDistance(a: Float, b: Float): Float {
        val diff = abs(normalize(a) - normalize(b))
        return min(diff, 360f - diff)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val angle = angleAt(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggingArm = if (armDistance(angle, firstArm) <= armDistance(angle, secondArm)) 1 else 2
                moveArm(angle)
            }
            MotionEvent.ACTION_MOVE -> moveArm(angle)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> draggingArm = 0
        }
        return true
    }

    private fun moveArm(angle: Float) {
        val value = if (!fullCircle && angle < 0f) {
            // Below the half dial's base line the arm stays on the nearer end.
            if (angle < -90f) 180f else 0f
        } else {
            angle
        }
        when (draggingArm) {
            1 -> setArmAngles(value, secondArm)
            2 -> setArmAngles(firstArm, value)
        }
    }
}
