package app.permission

/**
 * Outcome of a permission request made through PermissionUtils2 (PermissionRequester).
 * A rationale or a permanent denial counts as a denial unless overridden.
 */
interface PermissionListener {
    fun onGranted(permissions: Array<out String>)

    fun onDenied(permissions: Array<out String>)

    fun onPermanentlyDenied(permissions: Array<out String>) {
        onDenied(permissions)
    }

    fun onShowRationale(permissions: Array<out String>) {
        onDenied(permissions)
    }
}
