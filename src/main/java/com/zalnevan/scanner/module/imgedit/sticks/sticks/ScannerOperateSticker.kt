/*
 * Draws an optional drawable under the sticker's own transform matrix and passes touch events
 * through to an optional listener. The sticker's size is the drawable's intrinsic size, or 1 by 1
 * when there is no drawable. Events reach the listener only after setEventListener has been called
 * with a non-null value.
 */
package com.zalnevan.scanner.module.imgedit.sticks.sticks

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import app.units.DensityUtils
import com.zalnevan.scanner.module.imgedit.sticks.ScannerStickerView
import stickers.Sticker
import stickers.StickerEventListener

/**
 * position defaults to 0, which equals POS_LB; it is stored as given and never checked against the
 * four constants.
 */
class ScannerOperateSticker(private val drawable: Drawable?, val position: Int = 0) : Sticker(), StickerEventListener {

    companion object {
        const val POS_LB = 0
        const val POS_LT = 1
        const val POS_RB = 2
        const val POS_RT = 3
    }

    private val visible = true
    var offsetX = 0f
    var offsetY = 0f
    private var radius = DensityUtils.toDp(10)
    /**
     * Lazy, so the bounds are taken from the intrinsic size once, on first draw, and stay fixed
     * after that.
     */
    private val boundRect by lazy {
        Rect(0, 0, getWidth(), getHeight())
    }
    private var listener: StickerEventListener? = null

    fun setEventListener(listener: StickerEventListener?) {
        this.listener = listener
    }

    fun getRadius(): Float {
        return radius
    }

    fun isVisible(): Boolean {
        return visible
    }

    /**
     * Save and restore keep the matrix from affecting whatever is drawn next; the scale argument
     * is not used.
     */
    override fun draw(canvas: Canvas, scale: Float) {
        if (!visible) {
            return
        }

        canvas.save()
        canvas.concat(matrix)
        drawable?.bounds = boundRect
        drawable?.draw(canvas)
        canvas.restore()
    }

    /**
     * The fallback of 1 keeps the size above zero when the drawable is null.
     */
    override fun getWidth(): Int {
        return drawable?.intrinsicWidth ?: 1
    }

    override fun getHeight(): Int {
        return drawable?.intrinsicHeight ?: 1
    }

    override fun release() {

    }

    /**
     * Each action handler does nothing while no listener is set.
     */
    override fun onActionDown(sticker: ScannerStickerView, event: MotionEvent) {
        listener?.onActionDown(sticker, event)
    }

    override fun onActionMove(sticker: ScannerStickerView, event: MotionEvent) {
        listener?.onActionMove(sticker, event)
    }

    override fun onActionUp(sticker: ScannerStickerView, event: MotionEvent) {
        listener?.onActionUp(sticker, event)
    }

    override fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

}
