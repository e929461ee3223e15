package pay

/**
 * Process-wide app ID that anyone can change, null until some code sets it.
 */
object PayConfig {

    var appId: String? = null

}
