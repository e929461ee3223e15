/*
 * Holds shared integer constants for zero and one in the ad package.
 */
package app.ad.dislike

/**
 * 广告业务常量
 */
object AdConstants {
    const val ZERO = 0
    const val ONE = 1
}
