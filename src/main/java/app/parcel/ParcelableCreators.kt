/*
 * Fetches a Parcelable type's static CREATOR by reflection, throwing IllegalArgumentException when
 * the field holds something other than a Parcelable.Creator.
 */
package app.parcel

import android.os.Parcelable

// 通过反射读取 T 的静态 CREATOR 字段
inline fun <reified T: Parcelable> getCreator(): Parcelable.Creator<T> {
    val creator = T::class.java.getDeclaredField("CREATOR").get(null)
    @Suppress("UNCHECKED_CAST")
    return (if (creator is Parcelable.Creator<*>) creator as Parcelable.Creator<T> else null)
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
