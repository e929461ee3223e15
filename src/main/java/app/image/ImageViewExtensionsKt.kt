/*
 * Adds ImageView extension functions that forward to ImageLoader2, so callers can write
 * imageView.loadCircle(source) and similar calls; all of them keep its default crossfade.
 */
package app.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.MaskTransformation

fun ImageView.load(
    imageSource: Any?,
    placeHolder: Any? = null,
    error: Any? = null
) {
    // Builds the same request as ImageLoader2.loadDefault, with no transformation.
    ImageLoader2.loadImage(this, imageSource, placeHolder, error, trans = null)
}

/**
 * When callers omit them, radius 25 and sampling 1 go to BlurTransformation unchanged.
 */
fun ImageView.loadBlurred(
    imageSource: Any?,
    placeHolder: Any? = null,
    error: Any? = null,
    radius: Int = 25,
    sampling: Int = 1
) {
    // Goes straight to loadImage rather than ImageLoader2.loadBlurred, because that helper gives
    // no way to pass radius or sampling.
    ImageLoader2.loadImage(
        this,
        imageSource,
        placeHolder,
        error,
        trans = BlurTransformation(radius, sampling)
    )
}

fun ImageView.loadCircle(
    imageSource: Any?,
    placeHolder: Any? = null,
    error: Any? = null
) {
    ImageLoader2.loadCircle(this, imageSource, placeHolder, error)
}

fun ImageView.loadRounded(
    imageSource: Any?,
    radius: Int,
    placeHolder: Any? = null,
    error: Any? = null
) {
    ImageLoader2.loadRounded(this, imageSource, radius, placeHolder, error)
}

/**
 * maskResourceId is handed to MaskTransformation as is and is not checked here.
 */
fun ImageView.loadMask(
    imageSource: Any?,
    @DrawableRes
    maskResourceId: Int,
    placeHolder: Any? = null,
    error: Any? = null
) {
    // Builds the same request as ImageLoader2.loadMask with the same arguments.
    ImageLoader2.loadImage(
        this, imageSource, placeHolder, error,
        trans = MaskTransformation(maskResourceId)
    )
}
