package wrapper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.device.ShaderHelper
import ar.Point3D
import java.text.DecimalFormat

/**
 * One measured segment: a start point, an end point that follows the aim until it is locked, and
 * the label with its length that the text renderer draws between them.
 */
class ArWrapper(private val context: Context) {

    var firstPoint: Point3D? = null
        private set

    var secondPoint: Point3D? = null
        private set

    private var locked = false

    private var lengthText: String? = null
    private var textBitmap: Bitmap? = null
    private var textureId = -1
    private var textureDirty = false
    private var cameraPose: Triple<Float, Float, Float>? = null

    private val decimalFormat = DecimalFormat("0.00")

    /**
     * Normal of the plane the segment lies on.
     */
    val normal: Triple<Float, Float, Float>?
        get() = (firstPoint ?: secondPoint)?.normal

    /**
     * Starts the segment at the point; the end is cleared.
     */
    fun attachPoint(point: Point3D) {
        firstPoint?.detach()
        if (locked) {
            secondPoint?.detach()
        }
        point.attach()
        firstPoint = point
        secondPoint = null
        locked = false
        updateText()
    }

    /**
     * Moves the end point; a locked end is fixed, a null end clears it and unlocks the segment.
     */
    fun setPoint(point: Point3D?, locked: Boolean) {
        if (this.locked) {
            secondPoint?.detach()
        }
        if (point != null && locked) {
            point.attach()
        }
        secondPoint = point
        this.locked = point != null && locked
        updateText()
    }

    fun isLocked(): Boolean = locked

    /**
     * The start point.
     */
    fun getPoint(): Point3D? = firstPoint

    fun startPoint(): Point3D? = firstPoint

    fun endPoint(): Point3D? = secondPoint

    /**
     * Length in metres, or 0 without an end point.
     */
    fun length(): Float {
        val start = firstPoint ?: return 0f
        val end = secondPoint ?: return 0f
        return start.distanceTo(end)
    }

    /**
     * The length in centimetres as shown, e.g. "100.00cm", or null without an end point.
     */
    fun lengthText(): String? = lengthText

    fun release() {
        firstPoint?.detach()
        secondPoint?.detach()
        firstPoint = null
        secondPoint = null
        locked = false
        updateText()
    }

    fun updateCameraPose(x: Float, y: Float, z: Float) {
        cameraPose = Triple(x, y, z)
    }

    fun isTextReady(): Boolean = lengthText != null && textBitmap != null && cameraPose != null

    fun textBitmap(): Bitmap? = textBitmap

    fun textPosition(): Triple<Float, Float, Float>? {
        val start = firstPoint ?: return null
        val end = secondPoint ?: return null
        return Triple((start.x + end.x) / 2f, (start.y + end.y) / 2f, (start.z + end.z) / 2f)
    }

    fun cameraPose(): Triple<Float, Float, Float>? = cameraPose

    /**
     * Runs on the GL thread: uploads the label when it changed.
     */
    fun textureId(): Int {
        val bitmap = textBitmap
        if (textureDirty && bitmap != null) {
            textureId = ShaderHelper.instance.loadTexture(bitmap, textureId)
            textureDirty = false
        }
        return textureId
    }

    private fun updateText() {
        val text = if (firstPoint != null && secondPoint != null) {
            decimalFormat.format(length() * 100) + "cm"
        } else {
            null
        }
        if (text == lengthText) return
        lengthText = text
        textBitmap = text?.let { createTextBitmap(it) }
        textureDirty = true
    }

    private fun createTextBitmap(text: String): Bitmap {
        val density = context.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#333333")
            textSize = 16 * density
        }
        val padding = 8 * density
        val width = (paint.measureText(text) + padding * 2).toInt().coerceAtLeast(1)
        val height = (paint.fontSpacing + padding * 2).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), height / 2f, height / 2f, background)
        canvas.drawText(text, padding, padding - paint.ascent(), paint)
        return bitmap
    }
}
