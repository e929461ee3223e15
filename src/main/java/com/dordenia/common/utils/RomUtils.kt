/*
 * Detects vendor ROM families from Build fields or from system properties read through the getprop
 * command. Property results are saved in PrefsStore under the property name. When a property is
 * absent, the sentinel "NULL" is saved instead. Once a key is stored, later checks read the store
 * rather than starting a process. hasProperty treats any stored value other than the sentinel as
 * present.
 */
package com.dordenia.common.utils

import android.os.Build
import app.logging.AppLogger
import app.storage.PrefsStore
import java.io.BufferedReader
import java.io.InputStreamReader

object RomUtils {

    /**
     * Sentinel that marks an absent property; a property whose real value equals this text is also
     * treated as absent.
     */
    private const val EMPTY_VERSION_PROP_VALUE = "NULL"

    private const val MIUI_VERSION_PROP_KEY = "ro.miui.ui.version.name"
    private const val EMUI_VERSION_PROP_KEY = "ro.build.version.emui"
    private const val OPPO_VERSION_PROP_KEY = "ro.build.version.opporom"
    private const val SMARTISAN_VERSION_PROP_KEY = "ro.smartisan.version"
    private const val VIVO_VERSION_PROP_KEY = "ro.vivo.os.version"


    // ====================================================================================
    // is***   判断是否是某个rom派系
    // ====================================================================================

    // display字段或rom厂商(manufacturer)包含flyme字样
    fun isFlyme(): Boolean = (Build.DISPLAY.contains("flyme", true)
            || Build.MANUFACTURER.contains("flyme", true))


    // 华为 emui
    fun isEmui(): Boolean = hasProperty(EMUI_VERSION_PROP_KEY)


    // 小米 miui os
    fun isMiui(): Boolean = hasProperty(MIUI_VERSION_PROP_KEY)


    // OPPO color os
    fun isOppo(): Boolean = hasProperty(OPPO_VERSION_PROP_KEY)


    // 三星
    fun isSamsung(): Boolean = Build.MANUFACTURER?.contains("samsung", true) ?: false


    // 锤子 smartisan os
    fun isSmartisan(): Boolean = hasProperty(SMARTISAN_VERSION_PROP_KEY)


    // vivo funtouch
    fun isVivo(): Boolean = hasProperty(VIVO_VERSION_PROP_KEY)


    // ====================================================================================
    // 判断是否存在某个属性


    // 是否存在某个属性, 按照key取value, 不为 [EMPTY_VERSION_PROP_VALUE] 表示有此属性
    private fun hasProperty(roomPropertyKey: String): Boolean = EMPTY_VERSION_PROP_VALUE != getCachedProperty(roomPropertyKey)


    // ====================================================================================
    // 获取某个属性


    /**
     * 读取属性. 如果属性不存在, 则返回默认值 [defaultValue]
     *
     * @param propertyName 属性名
     * @param defaultValue 默认值
     */
    private fun getSystemProperty(propertyName: String, defaultValue: String? = null): String? {
        var result = defaultValue
        var bufReader: BufferedReader? = null
        var process: Process? = null
        try {
            // getprop prints the value, or an empty line when the property is unset. Only the
            // first line is read, and empty output keeps defaultValue.
            process = Runtime.getRuntime().exec("getprop $propertyName")
            bufReader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            val line = bufReader.readLine()
            if (!line.isNullOrEmpty()) {
                result = line
            }
        } catch (e: Exception) {
        } finally {
            bufReader.closeQuietly()
            try {
                // The process is destroyed in finally whether or not reading succeeded, so it is
                // not left running after an exception.
                process?.destroy()
            } catch (ignore: Throwable) {
                AppLogger.logErrorWithThrowable("Utils.runSafety", ignore)
            }
        }

        return result
    }

    /**
     * 读取属性, 带缓存功能.
     * 如果属性不存在, 则返回默认值 [EMPTY_VERSION_PROP_VALUE], 并将此值保存在cache中
     *
     * @param propertyName 属性名
     */
    private fun getCachedProperty(propertyName: String): String {
        // A stored value, including the sentinel, skips the getprop call entirely. This object
        // never refreshes stored values, so a changed property is not seen while the old entry
        // remains stored.
        var result = PrefsStore.getString(propertyName, null)
        if (null == result) {
            result = getSystemProperty(propertyName)
            // Absence is saved as the sentinel rather than null, because a null read from the
            // store is what triggers the lookup. Storing null would rerun getprop on every call.
            PrefsStore.putString(propertyName, result ?: EMPTY_VERSION_PROP_VALUE)
        }

        // result is null only when getprop produced nothing; it is mapped to the sentinel so the
        // return value is never null.
        return when {
            null == result -> EMPTY_VERSION_PROP_VALUE
            else -> result
        }
    }
}
