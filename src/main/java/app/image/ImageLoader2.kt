package app.image

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import cg.a_2
import cg.b_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.bumptech.glide.load.resource.bitmap.n_2
import com.bumptech.glide.request.RequestOptions
import e.u_2
import java.io.File
import x4.h_2

object ImageLoader2 {
    @JvmField
    val placeholderDrawable: ColorDrawable = ColorDrawable(Color.TRANSPARENT)
    /**
     * Shown for a null source and whenever building the request throws, so the view looks empty
     * instead of keeping the old image.
     */
    @JvmField
    val emptyDrawable: ColorDrawable = ColorDrawable(Color.TRANSPARENT)

    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadImage(
        imageView: ImageView,
        imageSource: Any?,
        holder: Any?,
        error: Any?,
        anim: Boolean = true,
        trans: h_2<Bitmap>? = null
    ) {
        // A null source issues no request and only swaps in the empty drawable.
        if (imageSource == null) {
            imageView.setImageDrawable(emptyDrawable)
            return
        }

        try {
            val options = RequestOptions()
            // Only Int and Drawable placeholders are applied, and any other type is ignored
            // without error.
            if (holder != null) {
                when (holder) {
                    is Int -> {
                        options.placeholder(holder);
                    }

                    is Drawable -> {
                        options.placeholder(holder);
                    }
                }
            }
            // Error values follow the same rule: an Int or a Drawable is applied, and anything
            // else is ignored.
            if (error != null) {
                when (error) {
                    is Int -> {
                        options.error(error);
                    }

                    is Drawable -> {
                        options.error(error);
                    }
                }
            }
            trans?.let {
                options.T0(it)
            }
            options.s(com.bumptech.glide.load.engine.h_2.e)

            // Local files are keyed by path and modification time so changed files are reloaded
            if (imageSource is String) {
                val f = File(imageSource)
                if (f.exists() && f.isFile) {
                    // For example, path "/img/a.png" modified at 1234 gives the key
                    // "/img/a.png_1234". Strings that are not existing files, such as URLs, keep
                    // the default key.
                    val key = imageSource + "_" + f.lastModified()
                    options.L0(p5.e_2(key))
                }
            }

            Glide.with(imageView)
                .load(imageSource)
                .apply(options)
                .apply {
                    // The wrapper methods in this object never pass anim, so for them it is always
                    // true.
                    if (anim) {
                        N1(g5.c_2.n())
                    }
                }
                .into(imageView)
        } catch (e: Throwable) {
            // This catches only failures thrown while building and starting the request.
            imageView.setImageDrawable(emptyDrawable)
        }
    }

    @JvmStatic
    fun loadDefault(
        imageView: ImageView,
        imageSource: Any?,
        placeHolder: Any? = null,
        error: Any? = null,
    ) {
        loadImage(imageView, imageSource, placeHolder, error, trans = null)
    }

    @JvmStatic
    fun loadBlurred(
        imageView: ImageView,
        imageSource: Any?,
        placeHolder: Any? = null,
        error: Any? = null,
    ) {
        loadImage(
            imageView,
            imageSource,
            placeHolder,
            error,
            trans = a_2()
        )
    }

    @JvmStatic
    fun loadCircle(
        imageView: ImageView,
        imageSource: Any?,
        placeHolder: Any? = null,
        error: Any? = null,
    ) {
        loadImage(
            imageView,
            imageSource,
            placeHolder,
            error,
            trans = n_2()
        )
    }

    @JvmStatic
    fun loadRounded(
        imageView: ImageView,
        imageSource: Any?,
        radius: Int,
        placeHolder: Any? = null,
        error: Any? = null,
    ) {
        loadImage(
            imageView,
            imageSource,
            placeHolder,
            error,
            trans = b0_2(radius)
        )
    }

    @JvmStatic
    fun loadMask(
        imageView: ImageView,
        imageSource: Any?,
        @u_2 maskResourceId: Int,
        placeHolder: Any? = null,
        error: Any? = null,
    ) {
        loadImage(
            imageView,
            imageSource,
            placeHolder,
            error,
            trans = b_2(maskResourceId)
        )
    }

    fun clearMemory(context: Context?) {
        // A null context does nothing, and runCatching swallows any failure.
        context?.runCatching {
            Glide.e(context).c()
        }
    }

    fun trimMemory(context: Context?, level: Int) {
        context?.runCatching {
            // TRIM_MEMORY_UI_HIDDEN takes the same call as clearMemory, and every other level is
            // forwarded unchanged to z.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                Glide.e(context).c()
            } else {
                Glide.e(context).z(level)
            }
        }
    }
}
