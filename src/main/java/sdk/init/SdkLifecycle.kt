/*
 * Start and stop callbacks whose default implementations do nothing.
 */
package sdk.init

interface SdkLifecycle {
    fun onStart() = Unit
    fun onStop() = Unit
}
