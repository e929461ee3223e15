package signing

/**
 * Parameters that the application hands over at start for request signing and statistics.
 */
object SigningConfig {

    private var statisticsParams: Map<String, String> = emptyMap()

    fun setStatisticsParams(params: Map<String, String>?) {
        statisticsParams = params ?: emptyMap()
    }
}
