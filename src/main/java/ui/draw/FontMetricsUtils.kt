/*
 * Converts between a text baseline and top, center or bottom y positions using the paint's ascent,
 * which lies above the baseline, and its descent.
 */
package ui.draw

import android.graphics.Paint
import kotlin.math.abs

object FontMetricsUtils {

    fun getTextHeight(fontPaint: Paint): Float {
        return abs(fontPaint.ascent() - fontPaint.descent())
    }

    fun topToBaseline(topY: Float, fontPaint: Paint): Float {
        return topY + abs(fontPaint.ascent())
    }

    fun centerYToBaseline(centerY: Float, fontPaint: Paint): Float {
        val fontHeight = abs(fontPaint.ascent() - fontPaint.descent())
        // With ascent -30 and descent 10, the height is 40, so center 100 maps to baseline 100 -
        // 20 + 30 = 110.
        return centerY - fontHeight / 2 + abs(fontPaint.ascent())
    }

    fun baselineToCenterY(fontY: Float, fontPaint: Paint): Float {
        val fontHeight = abs(fontPaint.ascent() - fontPaint.descent())
        return fontY + fontHeight / 2 - abs(fontPaint.ascent())
    }

    fun bottomToBaseline(bottomY: Float, fontPaint: Paint): Float {
        return bottomY - abs(fontPaint.descent())
    }

    fun measureTextWidth(fontText: String?, paint: Paint?): Float {
        // Returns 0 for a null paint or for null or empty text.
        return paint?.takeIf { !fontText.isNullOrEmpty() }?.measureText(fontText?: "") ?: 0f
    }
}
