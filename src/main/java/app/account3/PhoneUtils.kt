/*
 * Stateless helpers for phone numbers and text length, plus a delayed main-thread trigger. Phone
 * numbers must have 11 digits and start with 1. maskPhone validates first, so its fixed index
 * range always falls inside the string.
 */
package app.account3

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object PhoneUtils {

    /**
     * 手机号正则
     */
    private const val PHONE_PATTERN = "^1[3456789]\\d{9}$"

    /**
     * 是否是合法的手机号
     */
    fun isValidPhone(phoneNumber: String?): Boolean {
        return if (phoneNumber.isNullOrEmpty()) {
            false
        } else {
            // Input is trimmed before matching, so " 13812345678 " passes. The pattern is compiled
            // again on each call.
            Pattern.compile(PHONE_PATTERN).matcher(phoneNumber.trim()).matches() // 先trim
        }
    }

    /**
     * 检测显示长度(汉字当做2个字节，其他当做1个字节)
     */
    fun isWithinDisplayLength(checkString: String?, maxCount: Int): Boolean {
        if(checkString == null || checkString.isEmpty()) {
            // Null or empty counts as length 0, so it fits any non-negative limit.
            return maxCount >= 0
        }

        var checkCount = 0;
        for (i in checkString) {
            checkCount += if (isChineseChar(i)) 2 else 1 // 汉字: 2
        }

        // maxCount is measured in two-unit characters: maxCount 5 allows 10 units, which is 5 Han
        // characters or 10 Latin ones.
        return checkCount <= maxCount * 2
    }

    fun isChineseChar(char: Char) : Boolean {
        // Characters outside this range, including full-width punctuation, count as 1.
        return (char in '\u4e00'..'\u9fa5')
    }

    /**
     * Emits true on the main thread after the delay; disposing the returned Disposable cancels it.
     */
    fun scheduleDelayed(time: Long, timeUnit: TimeUnit, consumer: Consumer<Boolean>) : Disposable? {
        return Observable.just(true).delay(time, timeUnit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer)
    }

    fun maskPhone(phoneNumber: String?): String? {
        return if(!isValidPhone(phoneNumber)) {
            null
        } else {
            // Replaces indices 3 to 6: "13812345678" becomes "138****5678".
            phoneNumber?.trim()?.replaceRange(3, 7, "****")
        }
    }
}
