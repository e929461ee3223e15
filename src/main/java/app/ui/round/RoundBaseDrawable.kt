/*
 * Builds a GradientDrawable background from the JBUIRoundBaseView styled attributes and keeps a
 * rounded clip path that matches its shape. fromAttributes reads colours, gradient, stroke and
 * radii from XML. It then picks per-corner radii, one fixed radius, or a radius derived from the
 * bounds. Each bounds change recomputes the radius when radiusAdjustBounds is on and rebuilds
 * clipPath inset by the border width, so clipPath follows the latest bounds.
 */
package app.ui.round

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.util.AttributeSet
import com.zalnevan.jbui.R
import kotlin.math.min

class RoundBaseDrawable : GradientDrawable() {
    /**
     * Uniform radius. It stays null until fromAttributes sets it, or until onBoundsChange derives
     * it while radiusAdjustBounds is on.
     */
    private var cornerRadius: Float? = null
    /**
     * Per-corner radii as x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
     * When present they take precedence over cornerRadius for the clip path.
     */
    private var cornerRadii: FloatArray? = null
    var borderWidth: Int = 0
        private set
    /**
     * When true, every bounds change overwrites cornerRadius with half the shorter side, giving a
     * pill or circle shape.
     */
    private var radiusAdjustBounds: Boolean = true
    var gradientEnabled: Boolean = false
        private set
    var clipToChild: Boolean = true
        private set
    /**
     * Only rebuilt in onBoundsChange. It is null when no positive radius applies, so changing the
     * radius settings alone leaves it as it was until the next bounds change.
     */
    var clipPath: Path? = null
        private set

    fun setRadiusAdjustBounds(radiusAdjustBounds: Boolean) {
        this.radiusAdjustBounds = radiusAdjustBounds
        invalidateSelf()
    }

    fun isRadiusAdjustBounds(): Boolean {
        return radiusAdjustBounds
    }

    /**
     * 在background bound更新时重新调整cornerRadius和cornerRadii
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        if (radiusAdjustBounds && bounds != null) {
            // For example, 200x80 bounds give a radius of 40, so the short ends become full
            // semicircles.
            cornerRadius = min(bounds.width(), bounds.height()) / 2f
            setCornerRadius(cornerRadius!!)
        }
        val radius: FloatArray? = if (radiusAdjustBounds) {
            val radius = cornerRadius ?: 0f
            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        } else {
            // Per-corner radii are copied into a new array. Without them, a positive uniform
            // radius is expanded to all eight values. Otherwise no path is built.
            cornerRadii?.let { FloatArray(it.size) { i -> it[i] } } ?: run {
                val radius = cornerRadius
                if (radius != null && radius > 0f) {
                    floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                } else {
                    null
                }
            }
        }
        // With a 2px border on 200x80 bounds, the clip rect becomes 196x76, so the clip stays
        // inside the stroke.
        val rect = RectF(getBounds())
        if (borderWidth > 0) {
            rect.left += borderWidth.toFloat()
            rect.right -= borderWidth.toFloat()
            rect.top += borderWidth.toFloat()
            rect.bottom -= borderWidth.toFloat()
        }
        clipPath = radius?.let {
            Path().apply {
                addRoundRect(rect, it, Path.Direction.CW)
            }
        }
    }

    companion object {
        /**
         * Returns null when context is null or when reading attributes or configuring the drawable
         * throws. Callers must handle a missing drawable.
         */
        fun fromAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0): RoundBaseDrawable? {
            context ?: return null
            try {
                val typedArray: TypedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.JBUIRoundBaseView, defStyleAttr, 0,
                )

                val backgroundTintList: ColorStateList? = typedArray.getColorStateList(
                    R.styleable.JBUIRoundBaseView_jbui_backgroundColor
                )
                val borderColor: ColorStateList? =
                    typedArray.getColorStateList(R.styleable.JBUIRoundBaseView_jbui_borderColor)
                val strokeWidth: Int =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_borderWidth, 0)
                var radiusAdjustBounds =
                    typedArray.getBoolean(R.styleable.JBUIRoundBaseView_jbui_isRadiusAdjustBounds, false)
                val radius: Int =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radius, 0)
                val radiusTopLeft: Int =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusTopLeft, 0)
                val radiusTopRight: Int =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusTopRight, 0)
                val radiusBottomLeft: Int =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusBottomLeft, 0)
                val radiusBottomRight: Int =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusBottomRight, 0)
                val gradientEnable: Boolean = typedArray.getBoolean(R.styleable.JBUIRoundBaseView_jbui_gradient_enable, false)
                val clipToChild: Boolean = typedArray.getBoolean(R.styleable.JBUIRoundBaseView_jbui_clip_to_child, true)
                val startColor: Int = typedArray.getColor(R.styleable.JBUIRoundBaseView_jbui_gradient_startColor, 0)
                val isPresentCenterColor: Boolean = typedArray.hasValue(R.styleable.JBUIRoundBaseView_jbui_gradient_centerColor)
                val centerColor: Int = typedArray.getColor(R.styleable.JBUIRoundBaseView_jbui_gradient_centerColor, 0)
                val endColor: Int = typedArray.getColor(R.styleable.JBUIRoundBaseView_jbui_gradient_endColor, 0)
                val angle: Int = typedArray.getInt(R.styleable.JBUIRoundBaseView_jbui_gradient_angle, 0)
                val shape: Int = typedArray.getInt(R.styleable.JBUIRoundBaseView_jbui_gradient_shape, 0)
                // All values are read before recycling, because the TypedArray must not be used
                // afterwards.
                typedArray.recycle()

                val drawable = RoundBaseDrawable().apply {
                    this.gradientEnabled = gradientEnable
                    this.clipToChild = clipToChild
                }
                // With a gradient, the background colour is ignored. A centre colour is included
                // only if the attribute is present, because its default of 0 could not be told
                // apart from transparent.
                if (gradientEnable) {
                    val colors = if (isPresentCenterColor) {
                        intArrayOf(startColor, centerColor, endColor)
                    } else {
                        intArrayOf(startColor, endColor)
                    }
                    drawable.colors = colors
                    drawable.orientation = angle.toOrientation()
                } else {
                    drawable.setColor(backgroundTintList)
                }
                drawable.shape = shape
                // Stored separately from setStroke so that onBoundsChange can inset the clip rect
                // by the same width.
                drawable.borderWidth = strokeWidth
                drawable.setStroke(strokeWidth, borderColor)
                // Any positive corner value switches to per-corner mode. Corners left unset stay
                // at 0, and the single radius attribute is ignored.
                if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
                    drawable.cornerRadii = floatArrayOf(
                        radiusTopLeft.toFloat(),
                        radiusTopLeft.toFloat(),
                        radiusTopRight.toFloat(),
                        radiusTopRight.toFloat(),
                        radiusBottomRight.toFloat(),
                        radiusBottomRight.toFloat(),
                        radiusBottomLeft.toFloat(),
                        radiusBottomLeft.toFloat(),
                    )
                    drawable.setCornerRadii(drawable.cornerRadii)
                    // Explicit radii disable bounds-derived rounding, even if isRadiusAdjustBounds
                    // was set in XML.
                    radiusAdjustBounds = false
                } else {
                    drawable.cornerRadius = radius.toFloat()
                    drawable.setCornerRadius(radius.toFloat())
                    // A radius of 0 keeps the XML flag, so only then can the bounds decide the
                    // radius.
                    if (radius > 0) {
                        radiusAdjustBounds = false
                    }
                }
                drawable.radiusAdjustBounds = radiusAdjustBounds

                return drawable
            } catch (e: Throwable) {
                return null
            }
        }

        private fun Int.toOrientation(): Orientation {
            // Normalises negative and large angles into 0..359. For example, -45 becomes 315
            // (TL_BR) and 405 becomes 45 (BL_TR). Values that are not multiples of 45 fall back to
            // LEFT_RIGHT.
            val angle: Int = ((this % 360) + 360) % 360
            return when (angle) {
                0 -> Orientation.LEFT_RIGHT
                45 -> Orientation.BL_TR
                90 -> Orientation.BOTTOM_TOP
                135 -> Orientation.BR_TL
                180 -> Orientation.RIGHT_LEFT
                225 -> Orientation.TR_BL
                270 -> Orientation.TOP_BOTTOM
                315 -> Orientation.TL_BR
                else -> Orientation.LEFT_RIGHT
            }
        }
    }
}
