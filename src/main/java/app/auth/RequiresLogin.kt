package app.auth

/**
 * Marks a scanner service call that is sent with the signed-in user's token as accountId.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiresLogin
