/*
 * Checks and requests Android runtime permissions for a FragmentActivity, using fixed groups for
 * storage, location, phone state and camera. requestPermissions either reports an existing grant
 * at once or launches a one-shot system request; handlePermissionResult then turns the answer into
 * onGranted, onShowRationale or onDenied on the listener. A null activity, or an error caught and
 * logged through AppLogger, yields false or onDenied. requestPermissionsWithCode uses the
 * request-code API, so its answer goes to the activity rather than to a listener.
 */
package app.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.logging.AppLogger
import kotlin.jvm.JvmStatic

object PermissionUtils2 {

    /**
     * Both entries must be granted for hasStoragePermissions to report true, because the checks
     * require every element.
     */
    @JvmStatic
    val PERMISSION_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    @JvmStatic
    val PERMISSION_LOCATION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    @JvmStatic
    val PERMISSION_PHONE_STATE = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
    )

    @JvmStatic
    val PERMISSION_CAMERA = arrayOf(
        Manifest.permission.CAMERA,
    )

    @JvmStatic
    fun hasStoragePermissions(activity: FragmentActivity?): Boolean {
        return areAllPermissionsGranted(activity, PERMISSION_STORAGE)
    }

    @JvmStatic
    fun requestStoragePermissions(
        activity: FragmentActivity?,
        listener: PermissionListener?
    ) {
        requestPermissions(activity, PERMISSION_STORAGE, listener)
    }

    @JvmStatic
    fun isPermissionGranted(
        activity: FragmentActivity?,
        permission: String,
    ): Boolean {
        if (activity == null) {
            return false
        }
        // fall back to the permission helper when the system check fails
        return if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            // A throw in this second check is logged, and the null from the catch becomes false
            // through the elvis operator.
            try {
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
            } catch (e: Throwable) {
                AppLogger.error("Utils.runSafety", e)
                null
            } ?: false
        }
    }

    @JvmStatic
    fun areAllPermissionsGranted(
        activity: FragmentActivity?,
        permissions: Array<String>,
    ): Boolean {
        if (activity == null) {
            return false
        }
        // all() stops at the first permission that is not granted, and an empty array counts as
        // granted because all() over no elements is true.
        val grantedBySystem = permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (grantedBySystem) {
            return true
        }
        return try {
            // Only reached when some permission failed the system check; a throw from any
            // per-permission check is logged and yields false.
            permissions.all { isPermissionGranted(activity, it) }
        } catch (e: Throwable) {
            AppLogger.error("Utils.runSafety", e)
            null
        } ?: false
    }

    @JvmStatic
    fun hasLocationPermissions(activity: FragmentActivity?): Boolean {
        return areAllPermissionsGranted(activity, PERMISSION_LOCATION)
    }

    @JvmStatic
    fun requestLocationPermissions(
        activity: FragmentActivity?,
        listener: PermissionListener?
    ) {
        requestPermissions(activity, PERMISSION_LOCATION, listener)
    }

    @JvmStatic
    fun hasPhoneStatePermissions(activity: FragmentActivity?): Boolean {
        return areAllPermissionsGranted(activity, PERMISSION_PHONE_STATE)
    }

    @JvmStatic
    fun requestPhoneStatePermissions(
        activity: FragmentActivity?,
        listener: PermissionListener?
    ) {
        requestPermissions(activity, PERMISSION_PHONE_STATE, listener)
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun requestPermissions(
        activity: FragmentActivity?,
        permissions: Array<String>,
        listener: PermissionListener?,
    ) {
        if (activity != null) {
            // done is Unit when the grant was reported or the dialog launched, and null when
            // anything threw, which falls through to onDenied below.
            val done = try {
                if (areAllPermissionsGranted(activity, permissions)) {
                    listener?.onGranted(permissions)
                } else {
                    // The subscription is not kept. The outcome reaches the listener later,
                    // through handlePermissionResult.
                    var launcher: ActivityResultLauncher<Array<String>>? = null
                    // The nanoTime key gives each call its own registry entry, and this register
                    // overload has no lifecycle owner. The callback therefore unregisters the
                    // entry itself, which is why launcher is a nullable var captured before it is
                    // assigned.
                    launcher = activity.activityResultRegistry.register(
                        "permissions_" + System.nanoTime(),
                        ActivityResultContracts.RequestMultiplePermissions(),
                    ) { result ->
                        launcher?.unregister()
                        // Granted needs a non-empty result with every value true, so an empty
                        // result counts as refused; for example, {CAMERA=false} with a rationale
                        // due for CAMERA becomes onShowRationale.
                        handlePermissionResult(listener, permissions, result.isNotEmpty() && result.values.all { it },
                            permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
                    }
                    // The answer arrives later, through the callback above, once the user responds
                    // to the dialog.
                    launcher.launch(permissions)
                }
                Unit
            } catch (e: Throwable) {
                AppLogger.error("Utils.runSafety", e)
                null
            }
            if (done != null) {
                return
            }
        }
        // Reached when the activity is null, or when the check, the registration or the launch
        // threw.
        listener?.onDenied(permissions)
    }

    @JvmStatic
    fun handlePermissionResult(
        listener: PermissionListener?,
        permissions: Array<String>,
        granted: Boolean,
        shouldShowRationale: Boolean,
    ) {
        // granted is checked before shouldShowRationale, so a granted result never triggers the
        // rationale.
        when {
            granted -> listener?.onGranted(permissions)

            // shouldShowRationale is true if any single permission in the group needs a rationale.
            shouldShowRationale -> listener?.onShowRationale(permissions)

            else -> listener?.onDenied(permissions)
        }
    }

    /**
     * A true result only means the request was issued; the decision comes back through the
     * activity's permission result callback with requestCode.
     */
    @JvmStatic
    fun requestPermissionsWithCode(
        activity: FragmentActivity?,
        permissions: Array<String>,
        requestCode: Int,
    ): Boolean {
        if (activity == null) {
            return false
        }

        return try {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)

            true
        } catch (e: Throwable) {
            AppLogger.error("Utils.runSafety", e)
            null
        } ?: false
    }

    @JvmStatic
    fun handlePermissionError(
        listener: PermissionListener?,
        permissions: Array<String>,
        err: Throwable,
    ) {
        // The error is not inspected; every failure is reported as a denial of the whole group.
        listener?.onDenied(permissions)
    }
}
