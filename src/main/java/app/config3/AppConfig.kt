/*
 * Holds a single app-wide constant, limit, fixed at 500.
 */
package app.config3

object AppConfig {

    const val limit = 500

}
