/*
 * Provides helpers for ARGB color ints: hex formatting, parsing that never throws, alpha
 * replacement and per-channel linear blending.
 */
package ui.draw

import android.graphics.Color
import kotlin.math.max
import kotlin.math.min

object ColorUtils {

    fun toHexString(color: Int): String {
        // %08X prints all four bytes as unsigned hex, so 0x80FF0000 becomes #80FF0000.
        return String.format("#%08X", color)
    }

    fun parseColorOrDefault(colorString: String?): Int {
        // Any failure, including a null or malformed string, yields Color.TRANSPARENT instead of
        // throwing.
        return try {
            Color.parseColor(colorString)
        } catch (ignore: Throwable) {
            Color.TRANSPARENT
        }
    }

    fun withAlpha(color: Int, alpha: Float, override: Boolean = true): Int {
        if (alpha < 0.0f || alpha > 1.0f) {
            return color
        }
        // With override, alpha scales 255. Otherwise it scales the existing alpha, so an existing
        // alpha of 128 at 0.5 becomes 64.
        val originAlpha = if (override) (255) else (Color.alpha(color))
        val newAlpha = (originAlpha * alpha).toInt()
        return (color and 0x00FFFFFF) or (newAlpha shl 24)
    }

    fun blendColors(startColor: Int, endColor: Int, fraction: Float): Int {
        // The fraction is clamped to 0..1. Each channel truncates toward the start color, so red 0
        // to 255 at 0.5 gives 127.
        val startRatio = max(0f, min(fraction, 1f))
        val startAlpha = Color.alpha(startColor)
        val newAlpha = startAlpha + ((Color.alpha(endColor) - startAlpha) * startRatio).toInt()
        val startRed = Color.red(startColor)
        val newRed = startRed + ((Color.red(endColor) - startRed) * startRatio).toInt()
        val startGreen = Color.green(startColor)
        val newGreen = startGreen + ((Color.green(endColor) - startGreen) * startRatio).toInt()
        val startBlue = Color.blue(startColor)
        val newBlue = startBlue + ((Color.blue(endColor) - startBlue) * startRatio).toInt()
        return Color.argb(newAlpha, newRed, newGreen, newBlue)
    }
}
