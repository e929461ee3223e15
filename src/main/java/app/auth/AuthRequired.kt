package app.auth

/**
 * Marks an account service call that needs the signed-in user's token.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthRequired
