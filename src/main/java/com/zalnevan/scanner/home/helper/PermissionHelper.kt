package com.zalnevan.scanner.home.helper

import android.Manifest

/**
 * Permission names the measuring and camera screens ask for.
 */
object PermissionHelper {

    fun cameraPermission(): String = Manifest.permission.CAMERA

    fun locationPermissions(): Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
