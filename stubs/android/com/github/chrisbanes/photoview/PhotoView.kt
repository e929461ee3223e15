// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves. Written from the
// calls this project makes: the app only sets its image and layout params, so it is a plain image view.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
