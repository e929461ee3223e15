package com.zalnevan.scanner.module.lifemeasure.module.gradienter.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zalnevan.scanner.R
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The spirit level. Lying: a bubble in a circle, off the centre towards the higher side by the tilt
 * (full offset at MAX_ANGLE degrees). Upright: a bubble on a line, off by the roll. The images turn
 * to their second look when level (within LEVEL_ANGLE degrees).
 */
class ScannerGradienterWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_ANGLE = 30f
        const val LEVEL_ANGLE = 1f
    }

    private var lying = true
    private var angleX = 0f
    private var angleY = 0f

    /**
     * Bubble offset from the centre, -1..1 of the free radius; y is down.
     */
    var bubbleX = 0f
        private set
    var bubbleY = 0f
        private set

    private val circleLying1 = drawable(R.mipmap.gradienter_circle_lying1)
    private val circleLying2 = drawable(R.mipmap.gradienter_circle_lying2)
    private val pointerLying1 = drawable(R.mipmap.gradienter_pointer_lying1)
    private val pointerLying2 = drawable(R.mipmap.gradienter_pointer_lying2)
    private val circlePortrait1 = drawable(R.mipmap.gradienter_circle_portrait1)
    private val circlePortrait2 = drawable(R.mipmap.gradienter_circle_portrait2)
    private val pointerPortrait1 = drawable(R.mipmap.gradienter_pointer_portrait1)
    private val pointerPortrait2 = drawable(R.mipmap.gradienter_pointer_portrait2)

    private fun drawable(resId: Int): Drawable? = runCatching { ContextCompat.getDrawable(context, resId) }.getOrNull()

    fun isLying(): Boolean = lying

    fun isLevel(): Boolean = if (lying) {
        abs(angleX) < LEVEL_ANGLE && abs(angleY) < LEVEL_ANGLE
    } else {
        abs(angleX) < LEVEL_ANGLE
    }

    fun isBubbleCentred(): Boolean = isLevel()

    /**
     * Lying: angleX tilts about the phone's long axis (right side up positive), angleY about its
     * short axis (top up positive). Upright: angleX is the roll, angleY is not used.
     */
    fun setAngles(angleX: Float, angleY: Float, lying: Boolean) {
        this.lying = lying
        this.angleX = angleX
        this.angleY = if (lying) angleY else 0f
        var x = (angleX / MAX_ANGLE).coerceIn(-1f, 1f)
        var y = if (lying) (-this.angleY / MAX_ANGLE).coerceIn(-1f, 1f) else 0f
        val length = sqrt(x * x + y * y)
        if (length > 1f) {
            x /= length
            y /= length
        }
        bubbleX = x
        bubbleY = y
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val level = isLevel()
        val cx = width / 2f
        val cy = height / 2f
        if (lying) {
            val size = min(width, height)
            val circle = if (level) circleLying2 else circleLying1
            circle?.setBounds((cx - size / 2f).toInt(), (cy - size / 2f).toInt(), (cx + size / 2f).toInt(), (cy + size / 2f).toInt())
            circle?.draw(canvas)
            val bubble = size / 5f
            val free = size / 2f - bubble / 2f
            val bx = cx + bubbleX * free
            val by = cy + bubbleY * free
            val pointer = if (level) pointerLying2 else pointerLying1
            pointer?.setBounds((bx - bubble / 2).toInt(), (by - bubble / 2).toInt(), (bx + bubble / 2).toInt(), (by + bubble / 2).toInt())
            pointer?.draw(canvas)
        } else {
            val barHeight = height / 4f
            val circle = if (level) circlePortrait2 else circlePortrait1
            circle?.setBounds(0, (cy - barHeight / 2).toInt(), width, (cy + barHeight / 2).toInt())
            circle?.draw(canvas)
            val bubble = barHeight
            val free = width / 2f - bubble / 2f
            val bx = cx + bubbleX * free
            val pointer = if (level) pointerPortrait2 else pointerPortrait1
            pointer?.setBounds((bx - bubble / 2).toInt(), (cy - bubble / 2).toInt(), (bx + bubble / 2).toInt(), (cy + bubble / 2).toInt())
            pointer?.draw(canvas)
        }
    }
}
