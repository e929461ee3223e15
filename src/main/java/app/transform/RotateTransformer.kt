/*
 * Tilts a view about its bottom centre by maxRotation degrees per unit of position. Both sides use
 * the same formula.
 */
package app.transform

import android.view.View

class RotateTransformer(
    mMaxRotation: Float = 15f
) : BaseTransformer() {

    private var maxRotation: Float = mMaxRotation

    override fun onPreTransform(view: View, position: Float) {
        val width = view.measuredWidth
        val height = view.measuredHeight

        view.pivotX = 0.5f * width
        view.pivotY = height.toFloat()
        view.rotation = 0f
    }

    override fun onLeftTransform(view: View, position: Float) {
        // With the default of 15, a position of -0.5 gives -7.5 degrees.
        val rotation = maxRotation * position
        view.pivotX = 0.5f * view.measuredWidth
        view.pivotY = view.measuredHeight.toFloat()
        view.rotation = rotation
    }

    override fun onRightTransform(view: View, position: Float) {
        onLeftTransform(view, position)
    }

    fun setMaxRotation(maxRotation: Float) {
        // Values outside 0 to 40 are ignored, but the constructor value is not checked.
        if (0 <= maxRotation && maxRotation <= 40) {
            this.maxRotation = maxRotation
        }
    }

}
