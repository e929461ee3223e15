package com.zalnevan.statistic.event

/**
 * One statistics event. eventKey is the event's own unique key (the store and the queue know it
 * by that), eventId the event's name sent to the server ("active", "paid", ...). Type 0 is an
 * active event, 1 an event with a payload in extra, 2 a named event, -1 stops the dispatch thread.
 */
class JBStatisticEvent @JvmOverloads constructor(
    private val eventKey: String,
    val type: Int,
    val eventTime: Long,
    val eventId: String?,
    val extra: String? = null,
) {
    fun eventKey(): String = eventKey
}
