package com.zalnevan.statistic.init

import android.app.Application
import lib.statistic.StatisticFacade
import statistic.StatisticEventFactory

/**
 * Starts the app's own statistics: registers the device if it has no id yet, sends what the
 * store still holds, and reports one active event (the throttle decides whether it counts).
 */
object JBStatisticInit {

    var application: Application? = null
        private set

    fun initialize(application: Application) {
        this.application = application
        StatisticFacade.flush()
        StatisticFacade.report(StatisticEventFactory.createActiveEvent(System.currentTimeMillis()))
    }
}
