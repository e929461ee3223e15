/*
 * Builds numeric codes from the current epoch milliseconds, a two-digit type (01 or 02) and a
 * zero-padded four-digit random number; for example, type 1 with random value 37 gives the millis
 * followed by 010037.
 */
package app.codes

import kotlin.random.Random

object CodeGenerator {

    private val random = Random(System.currentTimeMillis())
    private const val DATE_FORMAT = "%d%02d%04d"

    /**
     * 生成条码特征值
     * 1 : 时间戳
     * 2 : 两位编码类型 | 1
     * 3 : 四位随机数
     */
    fun buildTypeOneCode(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val deviceCode = random.nextInt(10000)
        return String.format(DATE_FORMAT, currentTimeMillis, 1, deviceCode)
    }

    /**
     * 生成条码特征值
     * 1 : 时间戳
     * 2 : 两位编码类型 | 2
     * 3 : 四位随机数
     */
    fun buildTypeTwoCode(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val deviceCode = random.nextInt(10000)
        return String.format(DATE_FORMAT, currentTimeMillis, 2, deviceCode)
    }
}
