/*
 * Answers whether runtime permissions are granted, either one at a time or as fixed groups. The
 * group helpers pass their arrays to hasAllPermissions, which checks each permission through
 * ContextCompat.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * Both storage permissions must be granted for hasStoragePermission to return true.
     */
    @JvmStatic
    val PERMISSION_STORAGE = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    val PERMISSION_LOCATION = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    val PERMISSION_PHONE_STATE = arrayOf(android.Manifest.permission.READ_PHONE_STATE)

    @JvmStatic
    val PERMISSION_CAMERA = arrayOf(android.Manifest.permission.CAMERA)

    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean {
        // A null context is reported as not granted instead of throwing.
        if (context == null) return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasAllPermissions(context: Context?, permissions: Array<String>): Boolean {
        if (context == null) return false
        // Starting at true means an empty array returns true. The non-short-circuit `and` checks
        // every entry, and the result stays true only if all of them are granted.
        var hasPermission = true
        for (perm in permissions) {
            hasPermission = hasPermission and hasPermission(context, perm)
        }
        return hasPermission
    }

    /**
     * Each of these wrappers passes its fixed array to hasAllPermissions, so a null context gives
     * false here too.
     */
    @JvmStatic
    fun hasStoragePermission(activity: Context?): Boolean {
        return hasAllPermissions(activity, PERMISSION_STORAGE)
    }

    @JvmStatic
    fun hasLocationPermission(activity: Context?): Boolean {
        return hasAllPermissions(activity, PERMISSION_LOCATION)
    }

    @JvmStatic
    fun hasPhoneStatePermission(activity: Context?): Boolean {
        return hasAllPermissions(activity, PERMISSION_PHONE_STATE)
    }

    @JvmStatic
    fun hasCameraPermission(activity: Context?): Boolean {
        return hasAllPermissions(activity, PERMISSION_CAMERA)
    }

}
