/*
 * Turns a view about its Y axis by 180 degrees per unit of position and shifts it by its width
 * times -position.
 */
package app.transform

import android.view.View

class FlipTransformer : BaseTransformer() {

    private val flipAngle = 180f

    override fun onPreTransform(view: View, position: Float) {
    }

    override fun onLeftTransform(view: View, position: Float) {
        view.translationX = view.width * -position
        view.rotationY = flipAngle * (position)

        // For example, -0.25 gives -45 degrees and stays visible, while -0.6 gives -108 degrees
        // and is hidden.
        view.visibility = if (position > -0.5f) View.VISIBLE else View.INVISIBLE
    }

    override fun onRightTransform(view: View, position: Float) {
        view.translationX = view.width * -position
        view.rotationY = flipAngle * (position)

        view.visibility = if (position < 0.5f) View.VISIBLE else View.INVISIBLE
    }

}
