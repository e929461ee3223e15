package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * 日期工具类
 * 
 * 提供日期格式化、计算和比较等功能
 */
object DateUtils {
    
    /**
     * 毫秒常量
     */
    const val MILLIS_PER_SECOND = 1000L
    /**
     * Fixed 24-hour day: MILLIS_PER_DAY = 24 × 60 × 60 × 1000 = 86,400,000.
     */
    const val MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND
    const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
    const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR
    
    /**
     * 格式化时间戳
     * 
     * @param timestamp 时间戳
     * @param format 日期格式
     * @return 格式化后的日期字符串
     */
    @JvmStatic
    fun format2(timestamp: Long, format: String): String? = runCatching { 
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. An
        // invalid pattern throws, and the exception becomes null. Output uses the default locale
        // and time zone.
        SimpleDateFormat(format, Locale.getDefault()).format(Date(timestamp))
    }.getOrNull()
    
    /**
     * 获取指定日期的起始时间 (00:00:00.000)
     * 
     * @param timeMillis 时间戳（毫秒）
     * @return 包含起始时间的Calendar对象
     */
    fun getStartOfDay(timeMillis: Long): Calendar {
        // Midnight is taken in the default time zone, not UTC.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar
    }
    
    /**
     * 计算两个时间戳之间相隔的天数
     * 忽略时间部分，只考虑日期
     * 
     * @param olderMillis 较早的时间戳（毫秒）
     * @param newerMillis 较晚的时间戳（毫秒）
     * @return 相隔的天数，如果较晚的日期在较早的日期之前则返回负值
     */
    fun daysBetween(olderMillis: Long, newerMillis: Long): Long {
        val olderDay = getStartOfDay(olderMillis)
        val newerDay = getStartOfDay(newerMillis)
        // Both values are local midnights with their zone offsets added, so three days give
        // 259,200,000 / 86,400,000 = 3. The division truncates toward zero.
        return (localMillis(newerDay) - localMillis(olderDay)) / MILLIS_PER_DAY
    }
    
    /**
     * 计算两个Calendar对象之间相隔的天数
     * 忽略时间部分，只考虑日期
     * 
     * @param calendar1 第一个日历对象
     * @param calendar2 第二个日历对象
     * @return 相隔的天数，如果calendar2在calendar1之前则返回负值
     */
    fun daysBetweenCalendars(calendar1: Calendar, calendar2: Calendar): Long {
        // Only the instants are used, so each calendar's own time zone is replaced by the default
        // one.
        val day1 = getStartOfDay(calendar1.timeInMillis)
        val day2 = getStartOfDay(calendar2.timeInMillis)
        return (localMillis(day2) - localMillis(day1)) / MILLIS_PER_DAY
    }

    private fun localMillis(calendar: Calendar): Long =
        calendar.timeInMillis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
    
    /**
     * 判断两个时间戳是否在同一天
     * 
     * @param timestamp1 第一个时间戳（毫秒）
     * @param timestamp2 第二个时间戳（毫秒）
     * @return 是否在同一天
     */
    fun isSameDayMillis(timestamp1: Long, timestamp2: Long): Boolean {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
        return isSameDay(calendar1, calendar2)
    }
    
    /**
     * 判断两个Calendar是否在同一天
     * 
     * @param calendar1 第一个日历对象
     * @param calendar2 第二个日历对象
     * @return 是否在同一天
     */
    fun isSameDay(calendar1: Calendar?, calendar2: Calendar?): Boolean {
        // A null on either side, even both, counts as not the same day.
        if (calendar1 == null || calendar2 == null) {
            return false
        }
        
        // Each calendar's fields are read in its own time zone.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
    }
    
    /**
     * 检查时间是否超过指定天数
     * 
     * @param timestamp 要检查的时间戳（毫秒）
     * @param days 天数
     * @return 是否超过指定天数
     */
    @JvmStatic
    fun isOlderThanDays(timestamp: Long, days: Int): Boolean {
        val now = System.currentTimeMillis()
        // Strict comparison: with days = 7, a timestamp exactly seven calendar days back gives
        // false. Future timestamps give negative counts and so false.
        return daysBetween(timestamp, now) > days
    }
    
    /**
     * 计算两个时间戳之间相隔的小时数
     * 
     * @param olderMillis 较早的时间戳（毫秒）
     * @param newerMillis 较晚的时间戳（毫秒）
     * @return 相隔的小时数，如果较晚的时间在较早的时间之前则返回负值
     */
    fun hoursBetween(olderMillis: Long, newerMillis: Long): Long {
        // Truncates toward zero: 90 minutes gives 1, and −90 minutes gives −1.
        return (newerMillis - olderMillis) / MILLIS_PER_HOUR
    }
    
    /**
     * 计算两个时间戳之间相隔的分钟数
     * 
     * @param olderMillis 较早的时间戳（毫秒）
     * @param newerMillis 较晚的时间戳（毫秒）
     * @return 相隔的分钟数，如果较晚的时间在较早的时间之前则返回负值
     */
    fun minutesBetween(olderMillis: Long, newerMillis: Long): Long {
        // Truncates toward zero: 119 seconds gives 1.
        return (newerMillis - olderMillis) / MILLIS_PER_MINUTE
    }
}
