/*
 * Loads images into an ImageView through Glide, with loadImage as the single path that every other
 * load method uses after choosing a bitmap transformation. loadImage turns the placeholder and
 * error arguments into RequestOptions and adds disk caching and a file-change signature. It then
 * starts the request, with a crossfade unless anim is false. The object keeps no state beyond two
 * transparent drawables, and clearMemory and trimMemory pass memory pressure on to Glide's shared
 * instance.
 */
package app.image

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.MaskTransformation

object ImageLoader2 {
    @JvmField
    val placeholderDrawable: ColorDrawable = ColorDrawable(Color.TRANSPARENT)
    /**
     * Shown when the source is null or when building the request throws.
     */
    @JvmField
    val emptyDrawable: ColorDrawable = ColorDrawable(Color.TRANSPARENT)

    /**
     * holder and error take effect only as an Int resource ID or a Drawable, and any other type is
     * ignored without error. anim defaults to true, so every wrapper below gets a crossfade.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadImage(
        imageView: ImageView,
        imageSource: Any?,
        holder: Any?,
        error: Any?,
        anim: Boolean = true,
        trans: Transformation<Bitmap>? = null
    ) {
        // A null source starts no Glide request at all, and the view is given emptyDrawable
        // directly.
        if (imageSource == null) {
            imageView.setImageDrawable(emptyDrawable)
            return
        }

        try {
            // The return values of the option calls below are discarded, so they rely on
            // RequestOptions changing itself; the CheckResult suppression covers this.
            val options = RequestOptions()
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
                options.transform(it)
            }
            // RESOURCE stores only the decoded, transformed result on disk, so the same source
            // with a different transformation is cached under a separate entry.
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)

            // Local files are keyed by path and modification time so changed files are reloaded
            if (imageSource is String) {
                // Only a String that names an existing regular file gets a signature, while URLs,
                // other strings and non-String sources keep Glide's default key. For example, path
                // a.jpg last modified at 1234 gives the key a.jpg_1234.
                val f = File(imageSource)
                if (f.exists() && f.isFile) {
                    val key = imageSource + "_" + f.lastModified()
                    options.signature(ObjectKey(key))
                }
            }

            Glide.with(imageView)
                .load(imageSource)
                .apply(options)
                .apply {
                    if (anim) {
                        transition(DrawableTransitionOptions.withCrossFade())
                    }
                }
                .into(imageView)
        } catch (e: Throwable) {
            // Only exceptions thrown while the request is being built land here; a load that fails
            // later is handled by Glide with the error option.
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
        // Passes no transformation and leaves anim at its default, so this is a plain crossfaded
        // load.
        loadImage(imageView, imageSource, placeHolder, error, trans = null)
    }

    @JvmStatic
    fun loadBlurred(
        imageView: ImageView,
        imageSource: Any?,
        placeHolder: Any? = null,
        error: Any? = null,
    ) {
        // Uses BlurTransformation's own default settings, unlike the ImageView extension, which
        // passes an explicit radius and sampling.
        loadImage(
            imageView,
            imageSource,
            placeHolder,
            error,
            trans = BlurTransformation()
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
            trans = CircleCrop()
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
            trans = RoundedCorners(radius)
        )
    }

    @JvmStatic
    fun loadMask(
        imageView: ImageView,
        imageSource: Any?,
        @DrawableRes maskResourceId: Int,
        placeHolder: Any? = null,
        error: Any? = null,
    ) {
        loadImage(
            imageView,
            imageSource,
            placeHolder,
            error,
            trans = MaskTransformation(maskResourceId)
        )
    }

    /**
     * A null context does nothing, and runCatching swallows any exception, including Glide's
     * refusal when it is called off the main thread.
     */
    fun clearMemory(context: Context?) {
        context?.runCatching {
            Glide.get(context).clearMemory()
        }
    }

    /**
     * Handles null and exceptions the same way as clearMemory; level is passed as a
     * ComponentCallbacks2 trim level.
     */
    fun trimMemory(context: Context?, level: Int) {
        context?.runCatching {
            // TRIM_MEMORY_UI_HIDDEN takes the same call as clearMemory, and every other level is
            // forwarded unchanged to trimMemory.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                Glide.get(context).clearMemory()
            } else {
                Glide.get(context).trimMemory(level)
            }
        }
    }
}
