/*
 * Draws a signature bitmap through the inherited matrix with an antialiased, filtered paint whose
 * alpha setAlpha controls.
 */
package stickers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/**
 * A signature picture (the file at [path]) placed on a page.
 */
class SignSticker(val path: String, private var bitmap: Bitmap?) : Sticker() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas, scale: Float) {
        val shown = bitmap ?: return
        if (shown.isRecycled) return
        canvas.drawBitmap(shown, matrix, paint)
    }

    /**
     * Without a bitmap the size is 1, so mapped corners and hit tests still have an area.
     */
    override fun getWidth(): Int = bitmap?.width ?: 1

    override fun getHeight(): Int = bitmap?.height ?: 1

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    /**
     * Only drops the reference without recycling; afterwards draw does nothing and the size falls
     * back to 1x1.
     */
    override fun release() {
        bitmap = null
    }
}
