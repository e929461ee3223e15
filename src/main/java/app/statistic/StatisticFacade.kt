/*
 * Sends app analytics through a statistics library: init hands the Application to JBStatisticInit,
 * and each track method builds one event with StatisticEventFactory and passes it to
 * JBStatisticApi.trackEvent. The OAID is read from and written to DeviceIdStore. The object keeps
 * no state of its own, so every call depends only on its arguments and those stores.
 */
package app.statistic

import android.app.Application
import app.stat.DeviceIdStore
import com.zalnevan.statistic.init.JBStatisticInit
import report.JBStatisticApi
import statistic.StatisticEventFactory

object StatisticFacade {

    fun init(application: Application) {
        JBStatisticInit.initialize(application)
    }

    fun trackCustomEvent(agreeNumber: String?, extra: Map<String, String>? = null) {
        val event = StatisticEventFactory.createSignAgreeEvent(agreeNumber, extra)
        JBStatisticApi.trackEvent(event)
    }

    fun trackPageEvent(agreeNumber: String?, extra: Map<String, String>? = null) {
        val event = StatisticEventFactory.createCreateAgreeEvent(agreeNumber, extra)
        JBStatisticApi.trackEvent(event)
    }

    fun trackClickEvent(orderNumber: String?, extra: Map<String, String>? = null) {
        val event = StatisticEventFactory.createCreateOrderEvent(orderNumber, extra)
        JBStatisticApi.trackEvent(event)
    }

    fun trackTimedEvent(eventId: String, extra: Map<String, String>? = null) {
        // The current wall-clock time in milliseconds, read at the moment of this call, is passed
        // to the factory as the event's start time.
        val startTimeMillis = System.currentTimeMillis()
        val event = StatisticEventFactory.createCustomEvent(eventId, startTimeMillis, extra)
        JBStatisticApi.trackEvent(event)
    }

    fun trackExposeEvent(orderNumber: String?, extra: Map<String, String>? = null) {
        val event = StatisticEventFactory.createPaidEvent(orderNumber, extra)
        JBStatisticApi.trackEvent(event)
    }

    fun trackCommonEvent(extra: Map<String, String>? = null) {
        val event = StatisticEventFactory.createRegisterEvent(extra)
        JBStatisticApi.trackEvent(event)
    }

    fun setOaid(oaid: String?) {
        // A null or empty OAID is ignored, so an OAID already in DeviceIdStore is not replaced by
        // a blank one.
        if (oaid?.isNotEmpty() == true) {
            DeviceIdStore.setOaid(oaid)
        }
    }

    fun getOaid(): String? = DeviceIdStore.getOaid()
}
