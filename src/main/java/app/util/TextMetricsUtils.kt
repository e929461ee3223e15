package app.util

import android.graphics.Paint
import kotlin.math.abs

/**
 * 该类提供处理文本度量的方法，主要用于Canvas绘制文本时计算布局：
 * 1. 测量文本宽度
 * 2. 调整文本垂直位置
 * 3. 获取文本高度
 */
object TextMetricsUtils {
    /**
     * 测量文本在指定Paint上的宽度
     * @param text 要测量的文本
     * @param paint 用于测量的Paint对象
     * @return 文本宽度（像素）
     */
    fun measureTextWidth(text: String?, paint: Paint?): Float {
        // A null paint or null/empty text measures as 0.
        return if (paint == null || text.isNullOrEmpty()) 0f else paint.measureText(text)
    }

    /**
     * 获取Paint的文本高度
     * @param fontPaint Paint对象
     * @return 文本高度（像素）
     */
    fun getTextHeight(fontPaint: Paint): Float {
        // ascent is negative and descent positive, so ascent −30 and descent 8 give a height of
        // 38.
        return abs(fontPaint.ascent() - fontPaint.descent())
    }
    
    /**
     * 将Y坐标从基线位置调整到中心点
     * @param y 基线Y坐标
     * @param fontPaint Paint对象
     * @return 调整后的中心Y坐标
     */
    fun baselineToCenterY(y: Float, fontPaint: Paint): Float {
        // With ascent −30 and descent 8, this gives y + 19 − 30, so the center lies 11 above the
        // baseline.
        return y + abs(fontPaint.ascent() - fontPaint.descent()) / 2f - abs(fontPaint.ascent())
    }

    /**
     * 将Y坐标从中心点调整到基线位置，用于Canvas.drawText方法，与baselineToCenterY互为反操作
     * @param y 中心Y坐标
     * @param fontPaint Paint对象
     * @return 调整后的基线Y坐标
     */
    fun centerYToBaseline(y: Float, fontPaint: Paint): Float {
        // The exact inverse of baselineToCenterY: center + 11 with the same metrics.
        return y - abs(fontPaint.ascent() - fontPaint.descent()) / 2f + abs(fontPaint.ascent())
    }
    
    /**
     * 将Y坐标从顶部调整到基线位置
     * @param y 顶部Y坐标
     * @param fontPaint Paint对象
     * @return 调整后的基线Y坐标
     */
    fun topYToBaseline(y: Float, fontPaint: Paint): Float {
        // The baseline sits |ascent| below the top.
        return y + abs(fontPaint.ascent())
    }
    
    /**
     * 将Y坐标从底部调整到基线位置
     * @param y 底部Y坐标
     * @param fontPaint Paint对象
     * @return 调整后的基线Y坐标
     */
    fun bottomYToBaseline(y: Float, fontPaint: Paint): Float {
        return y - abs(fontPaint.descent())
    }
}
