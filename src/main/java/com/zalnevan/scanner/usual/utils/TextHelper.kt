/*
 * Provides small text helpers: it masks phone numbers, turns HTML into styled text with in-app
 * links, loads HTML images through Glide, and substitutes a placeholder for empty numbers or text.
 * fromHtml can take an ImageLoader, which fetches each img source synchronously through
 * loadDrawable. After parsing, every URLSpan is swapped for an OwnerURLSpan, so tapping a link
 * opens ScannerWebViewActivity with that url.
 */
package com.zalnevan.scanner.usual.utils

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.zalnevan.scanner.module.webview.ScannerWebViewActivity
import app.config.AppConfig

object TextHelper {

    /**
     * 手机号脱敏
     */
    fun maskPhone(phone: String?): String? {
        // Only strings of exactly 11 characters are masked, keeping the first three and last four:
        // 13812345678 becomes 138****5678. Null and any other length come back unchanged.
        if (!phone.isNullOrEmpty() && phone.length == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7, 11)
        }
        return phone
    }

    fun loadDrawable(fa: FragmentActivity, url: String): Drawable? {
        // submit().get() blocks the calling thread until Glide finishes, and any failure yields
        // null, so the parser shows no image.
        return try {
            Glide.with(fa)
                .asDrawable()
                .load(url)
                .submit()
                .get()
        } catch (e: Throwable) {
            null
        }
    }

    fun fromHtml(htmlString: String?, imageLoader: ImageLoader? = null, ignoreRN: Boolean = false): Spanned? {
        if (htmlString == null || htmlString.isEmpty()) {
            return null
        }
        // Unless ignoreRN is set, CR characters are dropped and each LF becomes a br tag, since
        // HTML parsing would otherwise fold raw newlines into spaces.
        var recodeHtmlString: String = if (ignoreRN) {
            htmlString
        } else {
            htmlString.replace("\r", "")
                .replace("\n", "<br />")
        }
        val spanned: Spanned?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(recodeHtmlString, Html.FROM_HTML_MODE_LEGACY, imageLoader, null)
        } else {
            spanned = Html.fromHtml(recodeHtmlString)
        }
        // Each link span is replaced over the same range by an OwnerURLSpan with the same url, but
        // only when the parser returned a SpannableStringBuilder.
        if (spanned is SpannableStringBuilder) {
            val list = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            if (list != null && list.isNotEmpty()) {
                list.forEach { urlSpan ->
                    val spanStart = spanned.getSpanStart(urlSpan)
                    val spanEnd = spanned.getSpanEnd(urlSpan)
                    spanned.removeSpan(urlSpan)
                    spanned.setSpan(OwnerURLSpan(urlSpan), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return spanned
    }

    class ImageLoader(fa: FragmentActivity): Html.ImageGetter {
        val activity: FragmentActivity = fa

        override fun getDrawable(source: String?): Drawable? {

            if (source.isNullOrEmpty()) return null

            return loadDrawable(activity, source)
        }
    }

    class OwnerURLSpan(urlSpan: URLSpan): URLSpan(urlSpan.url)  {
        override fun onClick(widget: View) {
            ScannerWebViewActivity.startWebView(
                AppConfig.getAppContext(),
                url)
        }
    }

    /**
     * With the defaults, 5 gives "5" while 0 or -1 give "--".
     */
    fun numberOrDefault(num: Int, judgeNum: Int = 0, defaultValue: String = "--"): String {
        if (num > judgeNum) {
            return num.toString()
        }
        return defaultValue
    }

    fun textOrDefault(text: String?, defaultValue: String = "--"): String {
        if (text.isNullOrEmpty()) {
            return defaultValue
        }
        return text
    }

}
