package app.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Page transformer base: onPreTransform for every page, then the left (position < 0) or right side. */
abstract class BaseTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        onPreTransform(page, position)
        if (position < 0) onLeftTransform(page, position) else onRightTransform(page, position)
    }

    abstract fun onPreTransform(view: View, position: Float)

    abstract fun onLeftTransform(view: View, position: Float)

    abstract fun onRightTransform(view: View, position: Float)
}
