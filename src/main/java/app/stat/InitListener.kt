package app.stat

/**
 * Result of the statistics device registration: true once a device id is stored.
 */
interface InitListener {
    fun onResult(success: Boolean)
}
