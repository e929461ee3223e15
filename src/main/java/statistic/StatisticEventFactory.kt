/*
 * Builds JBStatisticEvent instances. Each factory method fills in an id from generateEventId, a
 * numeric type, a time and an event name. Six of them also attach a JSON payload that
 * JsonPayloadBuilder builds from an order or agreement number and a parameter map. The type is 0
 * for active, 2 for named, 1 for every payload event and -1 for shutdown, and ActiveEventThrottle
 * limits only type 0. Only createActiveEvent and createCustomEvent take the event time from the
 * caller.
 */
package statistic

import com.zalnevan.statistic.event.JBStatisticEvent
import statistics.JsonPayloadBuilder
import kotlin.random.Random

object StatisticEventFactory {
    const val EVENT_ACTIVE = "active"; const val EVENT_REGISTER = "register"; const val EVENT_CREATE_ORDER = "create_order"
    const val EVENT_PAID = "paid"; const val EVENT_CREATE_AGREE = "create_agree"; const val EVENT_SIGN_AGREE = "sign_agree"
    const val EVENT_SHUTDOWN = "shutdown"; const val EVENT_ID_FORMAT = "%d%04d"
    /**
     * One generator, seeded at load, supplies the 0 to 9999 suffix for every id. For example, time
     * 123 and draw 42 format to 1230042.
     */
    val random = Random(System.currentTimeMillis())
    fun createActiveEvent(eventTime: Long): JBStatisticEvent = JBStatisticEvent(generateEventId(), 0, eventTime, EVENT_ACTIVE)
    fun createNamedEvent(eventName: String): JBStatisticEvent = JBStatisticEvent(generateEventId(), 2, System.currentTimeMillis(), eventName)
    fun createCreateOrderEvent(orderNumber: String?, params: Map<String, String>?): JBStatisticEvent = JBStatisticEvent(generateEventId(), 1, System.currentTimeMillis(), EVENT_CREATE_ORDER, JsonPayloadBuilder.buildOrderInfoJson(orderNumber, params))
    fun createPaidEvent(orderNumber: String?, params: Map<String, String>?): JBStatisticEvent = JBStatisticEvent(generateEventId(), 1, System.currentTimeMillis(), EVENT_PAID, JsonPayloadBuilder.buildOrderJson(orderNumber, params))
    /**
     * The create and sign agreement events share one payload builder and differ only in event
     * name.
     */
    fun createCreateAgreeEvent(agreeNumber: String?, params: Map<String, String>?): JBStatisticEvent = JBStatisticEvent(generateEventId(), 1, System.currentTimeMillis(), EVENT_CREATE_AGREE, JsonPayloadBuilder.buildAgreementJson(agreeNumber, params))
    fun createSignAgreeEvent(agreeNumber: String?, params: Map<String, String>?): JBStatisticEvent = JBStatisticEvent(generateEventId(), 1, System.currentTimeMillis(), EVENT_SIGN_AGREE, JsonPayloadBuilder.buildAgreementJson(agreeNumber, params))
    fun createRegisterEvent(params: Map<String, String>?): JBStatisticEvent = JBStatisticEvent(generateEventId(), 1, System.currentTimeMillis(), EVENT_REGISTER, JsonPayloadBuilder.mapToJson(params))
    fun createCustomEvent(eventName: String, eventTime: Long, params: Map<String, String>?): JBStatisticEvent = JBStatisticEvent(generateEventId(), 1, eventTime, eventName, JsonPayloadBuilder.mapToJson(params))
    fun createShutdownEvent(): JBStatisticEvent = JBStatisticEvent(generateEventId(), -1, System.currentTimeMillis(), EVENT_SHUTDOWN)
    // Event id: current time in millis followed by a zero-padded 4-digit random suffix
    fun generateEventId(): String = String.format(EVENT_ID_FORMAT, System.currentTimeMillis(), random.nextInt(10000))
}
