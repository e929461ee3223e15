package okhttp3

import java.util.concurrent.TimeUnit
import okhttp3.internal.connection.g

class j internal constructor(
    internal val delegate: g
) {

    /**
     * Passes the idle limit and keep-alive duration, read in timeUnit, straight to g. No range
     * checks happen here.
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) : this(
        g(
            ni.d.h,
            maxIdleConnections,
            keepAliveDuration,
            timeUnit
        )
    )

    /**
     * Creates a new connection pool that holds up to 5 idle connections which will be evicted
     * after five minutes of inactivity.
     */
    constructor() : this(
        maxIdleConnections = 5,
        keepAliveDuration = 5L,
        timeUnit = TimeUnit.MINUTES
    )

    fun a(): Int = delegate.d()

    fun b() {
        delegate.e()
    }

    fun d(): Int = delegate.f()
}
