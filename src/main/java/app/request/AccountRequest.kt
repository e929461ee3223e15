package app.request

/** Marks a service call that identifies the caller by account id (or device number when logged out). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountRequest
