package app.image

import android.widget.ImageView
import cg.a_2
import cg.b_2
import e.u_2

/**
 * No transformation is applied, and a null imageSource shows a transparent drawable.
 */
fun ImageView.load(
    imageSource: Any?,
    placeHolder: Any? = null,
    error: Any? = null
) {
    ImageLoader2.loadImage(this, imageSource, placeHolder, error, trans = null)
}

/**
 * When callers omit them, radius 25 and sampling 1 go to a_2 unchanged.
 */
fun ImageView.loadBlurred(
    imageSource: Any?,
    placeHolder: Any? = null,
    error: Any? = null,
    radius: Int = 25,
    sampling: Int = 1
) {
    ImageLoader2.loadImage(
        this,
        imageSource,
        placeHolder,
        error,
        trans = a_2(radius, sampling)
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
 * maskResourceId is handed to b_2 as is and is not checked here.
 */
fun ImageView.loadMask(
    imageSource: Any?,
    @u_2
    maskResourceId: Int,
    placeHolder: Any? = null,
    error: Any? = null
) {
    ImageLoader2.loadImage(
        this, imageSource, placeHolder, error,
        trans = b_2(maskResourceId)
    )
}
