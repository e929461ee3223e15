/*
 * Draws a translucent text watermark tiled across its bounds in rows rotated by -45 degrees.
 * setWaterMarkText and setWaterMarkStyle store the text and style and then invalidate. draw
 * reapplies these settings to the paint on every call and lays out staggered rows spanning the
 * bounds' diagonal.
 */
package app.ui.watermark

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.units.DensityUtils
import app.util.TextMetricsUtils
import com.dordenia.common.utils.ScreenUtils
import kotlin.math.sqrt

class WaterMarkDrawable : Drawable() {
    private var text: String? = null
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
    }
    private var textSize: Int = 18
    private var textColor: Int = Color.parseColor("#333333")
    /**
     * The default is 20% opacity: 255 * 20 / 100 = 51 with integer division.
     */
    private var alpha: Int = 255 * 20 / 100

    fun setWaterMarkText(waterMarkText: String?) {
        this.text = waterMarkText
        invalidateSelf()
    }

    /**
     * Text size in sp, colour and alpha (0-255); a zero keeps the default.
     */
    fun setWaterMarkStyle(size: Int, color: Int, alpha: Int) {
        // Negative sizes and alphas are ignored as well as zero.
        if (size > 0) textSize = size
        if (color != 0) textColor = color
        if (alpha > 0) this.alpha = alpha
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Read into a local so the null check smart-casts for the rest of the method.
        val text: String? = text
        if (text.isNullOrEmpty()) {
            return
        }

        // 配置画笔
        paint.color = textColor
        // textSize is passed through ScreenUtils.spToPxCompat before it is set on the paint.
        paint.textSize = ScreenUtils.spToPxCompat(textSize)
        paint.alpha = alpha
        val drawableWidth: Int = bounds.width()
        val drawableHeight: Int = bounds.height()
        val textWidth: Float = TextMetricsUtils.measureTextWidth(text, paint)
        // Falls back to DensityUtils.toDp(50) when the text measures zero width. This keeps the
        // horizontal step positive so the inner loop ends.
        val moduleWidth: Float = if (textWidth > 0f) textWidth else DensityUtils.toDp(50).toFloat()
        // Uses the diagonal of the bounds so the rotated rows cover the corners. For example,
        // 300x400 gives 500, rows step by 50, and ten rows are drawn at y = 50 through 500.
        val maxDistance: Int = sqrt(
            (drawableWidth * drawableWidth + drawableHeight * drawableHeight).toDouble(),
        ).toInt()

        // 绘制
        canvas.save()
        //  画布旋转
        canvas.rotate(-45f)
        val deltaTextY: Int = maxDistance / 10
        var textY: Int = deltaTextY
        var flag = 0
        // 行间距为 0 时不绘制，避免死循环
        while (deltaTextY > 0 && textY <= maxDistance) {
            // Marks in a row sit 1.5 text widths apart, leaving half a width of gap between them.
            val deltaTextX: Float = moduleWidth * 1.5f
            // Odd rows shift by one text width to stagger the marks. Starting at -maxDistance
            // keeps the rotated rows reaching the left side.
            var textX: Float = (if (flag % 2 == 0) 0f else moduleWidth) - maxDistance
            while (textX < drawableWidth) {
                canvas.drawText(text, textX, textY.toFloat(), paint)
                textX += deltaTextX
            }
            flag++
            textY += deltaTextY
        }
        canvas.restore()
    }

    /**
     * Ignored; the drawn alpha comes only from setWaterMarkStyle.
     */
    override fun setAlpha(alpha: Int) {
        // do-nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // do-nothing
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"),
    )
    /**
     * Reported as translucent because the text is drawn at partial alpha over an uncovered
     * background.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
