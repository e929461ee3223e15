package com.zalnevan.scanner.home.helper

import java.util.Calendar

/** The red packet offers run until the end of the day: the countdowns show the time left until midnight. */
object CountdownTimeProvider {

    fun getRemainingMillis(): Long {
        val now = Calendar.getInstance()
        val midnight = (now.clone() as Calendar).apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return (midnight.timeInMillis - now.timeInMillis).coerceAtLeast(1000L)
    }
}
