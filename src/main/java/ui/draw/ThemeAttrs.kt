/*
 * Reads values from the current theme for an attribute id and returns a caller-supplied default,
 * or null, when the context or theme is missing or the attribute does not resolve. Every lookup
 * writes into one shared TypedValue and reads its type, data, resourceId or string right after
 * resolving. The colour and drawable resolvers recurse when the result is itself an attribute
 * reference. resolveIntFromTheme follows such references, but resolveRawIntFromContext returns the
 * data unchanged.
 */
package ui.draw

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

object ThemeAttrs {

    /**
     * Every call overwrites this value, so each method reads the fields it needs before any
     * recursive call replaces them.
     */
    private val tempValue = TypedValue()

    @JvmStatic
    fun resolveBoolean(context: Context?, attr: Int, defaultValue: Boolean = false): Boolean {
        val theme = context?.theme ?: return defaultValue
        return if (theme.resolveAttribute(attr, tempValue, true)) {
            // Any nonzero data counts as true.
            tempValue.data != 0
        } else {
            defaultValue
        }
    }

    @JvmStatic
    fun resolveColorStateList(context: Context?, attr: Int): ColorStateList? {
        val theme = context?.theme ?: return null
        if (attr == 0 || !theme.resolveAttribute(attr, tempValue, true)) return null

        return when (tempValue.type) {
            in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> ColorStateList.valueOf(tempValue.data)
            // For an attribute reference, data holds another attribute id, which is resolved again
            // from the top.
            TypedValue.TYPE_ATTRIBUTE -> resolveColorStateList(context, tempValue.data)
            else -> {
                val resId = tempValue.resourceId
                // Otherwise the result must point at a colour resource, and a zero id means there
                // is none.
                if (resId == 0) null else ContextCompat.getColorStateList(context, resId)
            }
        }
    }

    @JvmStatic
    fun resolveIntFromTheme(theme: Resources.Theme?, attr: Int, defaultValue: Int = 0): Int {
        if (theme == null) return defaultValue
        return if (theme.resolveAttribute(attr, tempValue, true)) {
            if (tempValue.type == TypedValue.TYPE_ATTRIBUTE) {
                // The nested attribute id in data is resolved with the same default, so a chain of
                // references ends at a concrete int or at the default.
                resolveIntFromTheme(theme, tempValue.data, defaultValue)
            } else {
                tempValue.data
            }
        } else {
            defaultValue
        }
    }

    @JvmStatic
    fun resolveIntFromContext(context: Context?, attr: Int, defaultValue: Int = 0): Int {
        return resolveIntFromTheme(context?.theme, attr, defaultValue)
    }

    @JvmStatic
    fun resolveDimensionPixelSize(context: Context?, attr: Int, defaultValue: Int = 0): Int {
        val theme = context?.theme ?: return defaultValue
        if (!theme.resolveAttribute(attr, tempValue, true)) return defaultValue
        // The data holds a complex dimension that is converted using display density: 8dp at
        // density 2.0 gives 16 pixels.
        return TypedValue.complexToDimensionPixelSize(tempValue.data, context.resources.displayMetrics)
    }

    @JvmStatic
    fun resolveDrawable(context: Context?, attr: Int): Drawable? {
        val theme = context?.theme ?: return null
        if (attr == 0 || !theme.resolveAttribute(attr, tempValue, true)) return null

        return when (tempValue.type) {
            in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> ColorDrawable(tempValue.data)
            TypedValue.TYPE_ATTRIBUTE -> resolveDrawable(context, tempValue.data)
            else -> {
                val resId = tempValue.resourceId
                if (resId == 0) {
                    null
                } else {
                    // Any exception from loading is caught, and the method returns null.
                    runCatching { AppCompatResources.getDrawable(context, resId) }.getOrNull()
                }
            }
        }
    }

    @JvmStatic
    fun loadDrawableFromTypedArray(context: Context?, typedArray: TypedArray?, index: Int): Drawable? {
        if (context == null || typedArray == null) {
            return null
        }
        return runCatching {
            // runCatching is inline, so these returns exit the whole method with null rather than
            // only the lambda.
            val value = typedArray.peekValue(index) ?: return null
            // An unresolved theme attribute in the array has no resource id here, so it is
            // rejected.
            if (value.type == TypedValue.TYPE_ATTRIBUTE) {
                return null
            }

            val resId = value.resourceId
            if (resId == 0) {
                return null
            }

            AppCompatResources.getDrawable(context, resId)
        }.getOrNull()
    }

    @JvmStatic
    fun resolveFloat(theme: Resources.Theme?, attr: Int, defaultValue: Float = 0f): Float {
        if (theme == null) return defaultValue
        return if (theme.resolveAttribute(attr, tempValue, true)) {
            // The raw data bits are read as a float, so the result is meaningful only for
            // float-typed attributes.
            tempValue.float
        } else {
            defaultValue
        }
    }

    @JvmStatic
    fun resolveFloatFromContext(context: Context?, attr: Int, defaultValue: Float = 0f): Float {
        return resolveFloat(context?.theme, attr, defaultValue)
    }

    @JvmStatic
    fun resolveRawIntFromContext(context: Context?, attr: Int, defaultValue: Int = 0): Int {
        val theme = context?.theme ?: return defaultValue
        return if (theme.resolveAttribute(attr, tempValue, true)) {
            // Unlike resolveIntFromTheme, an attribute-reference result is returned as its raw
            // data.
            tempValue.data
        } else {
            defaultValue
        }
    }

    @JvmStatic
    fun resolveString(context: Context?, attr: Int, defaultValue: String? = null): String? {
        val theme = context?.theme ?: return defaultValue
        return if (theme.resolveAttribute(attr, tempValue, true)) {
            // A resolved attribute with no string value yields null, not defaultValue.
            tempValue.string?.toString()
        } else {
            defaultValue
        }
    }
}
