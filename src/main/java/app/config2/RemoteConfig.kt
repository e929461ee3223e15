/*
 * Serves configuration values from a fixed table of defaults, each of which a JVM system property
 * can override. Every getter rebuilds the merged map on access, so a property set at runtime is
 * seen on the next read. An override is parsed to the type of its default. Text that does not
 * parse as a number keeps the default, and keys whose default is null take the property text as
 * is.
 */
package app.config2

/**
 * Values the app reads from its remote configuration. No endpoint for them is named in the app, so
 * each value is the default below unless the setting `scanner.config.<key>` gives it.
 */
object RemoteConfig {

    /**
     * Example: upgrade_check_interval defaults to 3L; a property of "7" gives 7L and "x" keeps 3L.
     * Booleans go through toBoolean, so any text other than "true", ignoring case, reads as false.
     */
    private val defaults: Map<String, Any?> get() = preset.mapValues { (key, value) ->
        val given = System.getProperty("scanner.config.$key") ?: return@mapValues value
        when (value) {
            is Boolean -> given.toBoolean()
            is Long -> given.toLongOrNull() ?: value
            is Int -> given.toIntOrNull() ?: value
            else -> given
        }
    }

    /**
     * defaults is a getter with no backing field, so this table is already initialized by the time
     * any getter reads through it, even though it is declared later.
     */
    private val preset: Map<String, Any?> = mapOf(
        KEY_HOME_TOOLS_SORT_DISABLED to false,
        KEY_AD_REWARD_ENABLED to false,
        KEY_AD_INTERA_ENABLED to false,
        KEY_AD_SELF_STAT_ENABLED to false,
        KEY_AD_SHOW_AFTER_START_MILLIS to 0L,
        KEY_UPGRADE_CHECK_INTERVAL to 3L,
        KEY_SHARE_TRAIL_COUNT to 0,
        KEY_CONTACT_QYKF_URL to null,
        KEY_CONTACT_SERVER_TIME to null
    )

    /** 首页工具是否不按点击次数排序 */
    fun isHomeToolsSortDisabled(): Boolean = defaults[KEY_HOME_TOOLS_SORT_DISABLED] as? Boolean ?: false

    /** 激励视频广告开关 */
    fun isAdRewardEnabled(): Boolean = defaults[KEY_AD_REWARD_ENABLED] as? Boolean ?: false

    /** 插屏广告开关 */
    fun isAdInteraEnabled(): Boolean = defaults[KEY_AD_INTERA_ENABLED] as? Boolean ?: false

    /** 广告自有统计开关 */
    fun isAdSelfStatEnabled(): Boolean = defaults[KEY_AD_SELF_STAT_ENABLED] as? Boolean ?: false

    /** 启动后多久可展示广告（毫秒） */
    fun getAdShowAfterStartMillis(): Long = (defaults[KEY_AD_SHOW_AFTER_START_MILLIS] as? Number)?.toLong() ?: 0L

    /** 升级提示间隔（天） */
    fun getUpgradeCheckInterval(): Long = (defaults[KEY_UPGRADE_CHECK_INTERVAL] as? Number)?.toLong() ?: 0L

    /** 分享试用次数 */
    val shareTrailCount: Int
        get() = (defaults[KEY_SHARE_TRAIL_COUNT] as? Number)?.toInt() ?: 0

    /** 微信客服地址 */
    fun getContactQykfUrl(): String? = defaults[KEY_CONTACT_QYKF_URL] as? String

    /** 客服服务时间 */
    fun getContactServerTime(): String? = defaults[KEY_CONTACT_SERVER_TIME] as? String

    /**
     * Each key is both the table key and the suffix of the system property name, so renaming one
     * also renames its override property.
     */
    private const val KEY_HOME_TOOLS_SORT_DISABLED = "home_tools_sort_disabled"
    private const val KEY_AD_REWARD_ENABLED = "ad_reward_enabled"
    private const val KEY_AD_INTERA_ENABLED = "ad_intera_enabled"
    private const val KEY_AD_SELF_STAT_ENABLED = "ad_self_stat_enabled"
    private const val KEY_AD_SHOW_AFTER_START_MILLIS = "ad_show_after_start_millis"
    private const val KEY_UPGRADE_CHECK_INTERVAL = "upgrade_check_interval"
    private const val KEY_SHARE_TRAIL_COUNT = "share_trail_count"
    private const val KEY_CONTACT_QYKF_URL = "contact_qykf_url"
    private const val KEY_CONTACT_SERVER_TIME = "contact_server_time"
}
