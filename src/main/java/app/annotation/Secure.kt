package app.annotation

/** Marks a service call that carries payment data. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Secure
