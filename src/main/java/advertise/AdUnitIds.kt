/*
 * Maps the AdKeys slot keys to primary and fallback unit id strings, held in two tables with the
 * same four keys; a null or empty key yields null before any lookup.
 */
package advertise

object AdUnitIds {

    // 广告AppId
    const val AD_APP_ID = "YOUR_AD_APP_ID"

    // 广告ID
    private val appUnitIds: HashMap<String, String> = hashMapOf(
        AdKeys.KAIPING_SCREEN to "",
        AdKeys.KAIPING_SCREEN_2 to "",
        AdKeys.INTERACTION_NEW to "YOUR_AD_UNIT_ID",
        // 激励广告
        AdKeys.REWARD to "",
    )

    /**
     * Keys absent from the map, such as any string outside AdKeys, return null from the lookup.
     */
    fun getUnitId(nameKey: String?): String? {
        if (nameKey.isNullOrEmpty()) {
            return null
        }
        return appUnitIds[nameKey]
    }

    /**
     * Second table, read only through getFallbackUnitId and never by getUnitId.
     */
    private val appFailUnitIds: HashMap<String, String> = hashMapOf(
        AdKeys.KAIPING_SCREEN to "",
        AdKeys.KAIPING_SCREEN_2 to "",
        AdKeys.INTERACTION_NEW to "",
        // 激励广告
        AdKeys.REWARD to "",
    )

    fun getFallbackUnitId(nameKey: String?): String? {
        if (nameKey.isNullOrEmpty()) {
            return null
        }
        return appFailUnitIds[nameKey]
    }

}
