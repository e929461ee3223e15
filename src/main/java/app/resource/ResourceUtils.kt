package app.resource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.config.AppConfig

/**
 * Resource look-ups through the application context. Getters return null (or an empty string
 * or transparent colour) instead of throwing when the id is unknown.
 */
object ResourceUtils {

    @JvmStatic
    fun getString(@StringRes resId: Int): String = getStringOrNull(resId) ?: ""

    @JvmStatic
    fun getString2(@StringRes resId: Int): String? = getStringOrNull(resId)

    @JvmStatic
    fun getStringOrNull(@StringRes resId: Int): String? {
        return runCatching { AppConfig.getAppContext().getString(resId) }.getOrNull()
    }

    /**
     * An unknown id gives Color.TRANSPARENT.
     */
    @JvmStatic
    fun getColor2(@ColorRes resId: Int): Int {
        return runCatching { ContextCompat.getColor(AppConfig.getAppContext(), resId) }.getOrDefault(Color.TRANSPARENT)
    }

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return runCatching { ContextCompat.getDrawable(AppConfig.getAppContext(), resId) }.getOrNull()
    }

    @JvmStatic
    fun getBitmap(@DrawableRes resId: Int): Bitmap? {
        return runCatching { BitmapFactory.decodeResource(AppConfig.getAppContext().resources, resId) }.getOrNull()
    }
}
