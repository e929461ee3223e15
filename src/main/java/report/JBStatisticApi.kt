package report

import com.zalnevan.statistic.event.JBStatisticEvent
import lib.statistic.StatisticFacade

/**
 * Entry of the tracking API into the statistics pipeline.
 */
object JBStatisticApi {

    fun trackEvent(event: JBStatisticEvent?) {
        StatisticFacade.report(event)
    }
}
