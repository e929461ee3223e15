package statistics

import app.util.DateUtils

/**
 * Day arithmetic for the statistics throttles, on the device's calendar.
 */
object TimeUtils {

    fun isSameDay(time1: Long, time2: Long): Boolean = DateUtils.isSameDayMillis(time1, time2)

    fun daysBetween(olderMillis: Long, newerMillis: Long): Long = DateUtils.daysBetween(olderMillis, newerMillis)
}
