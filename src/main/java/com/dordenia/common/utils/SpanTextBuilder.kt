/*
 * Builds styled text by appending segments to one SpannableStringBuilder, with each segment
 * optionally given an absolute size, a color, bold style and a click handler. All the convenience
 * appenders route through appendSpanned and return the builder so calls can be chained. build
 * hands out the same underlying instance, so appending after build changes text already handed
 * out.
 */
package com.dordenia.common.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

class SpanTextBuilder {
    /**
     * Holds all appended segments. It is the only state, and it is mutated by every append call.
     */
    private val spannableBuilder = SpannableStringBuilder()

    fun length(): Int = spannableBuilder.length

    fun appendSpanned(string: String?,
               sizeWithDip: Int?, @ColorInt color: Int?, bold: Boolean?,
               clickableSpan: ClickableSpan?): SpanTextBuilder
    {
        // Skipping null or empty input means no zero-length spans are ever attached.
        if (string == null || string.isEmpty()) {
            return this
        }

        // The start offset is captured before appending, so each span covers exactly the new text.
        // For example, appending "cd" to "ab" gives the range 2 to 4.
        val start = spannableBuilder.length
        spannableBuilder.append(string)
        if (sizeWithDip != null) {
            // Passing true makes the size count in dip rather than pixels. With
            // EXCLUSIVE_EXCLUSIVE, text appended later does not inherit this span.
            spannableBuilder.setSpan(AbsoluteSizeSpan(sizeWithDip, true), start, spannableBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (color != null) {
            spannableBuilder.setSpan(ForegroundColorSpan(color), start, spannableBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A null or false value adds no style span, so appendBold with false appends plain text.
        if (bold == true) {
            spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), start, spannableBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (clickableSpan != null) {
            spannableBuilder.setSpan(clickableSpan, start, spannableBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun appendText(string: String?): SpanTextBuilder {
        return appendSpanned(string, null, null, null, null)
    }

    fun appendBold(string: String?, bold: Boolean): SpanTextBuilder {
        return appendSpanned(string, null, null, bold, null)
    }

    fun appendClickable(string: String?, clickableSpan: ClickableSpan?): SpanTextBuilder {
        return appendSpanned(string, null, null, null, clickableSpan)
    }

    fun appendSize(string: String?, sizeWithDip: Int): SpanTextBuilder {
        return this.appendSpanned(string, sizeWithDip, null, null, null)
    }

    fun appendColor(string: String?, @ColorInt color: Int): SpanTextBuilder {
        return this.appendSpanned(string, null, color, null, null)
    }

    fun appendSizeAndColor(string: String?, sizeWithDip: Int, @ColorInt color: Int): SpanTextBuilder {
        return this.appendSpanned(string, sizeWithDip, color, null, null)
    }

    /**
     * Returns the live builder rather than a copy.
     */
    fun build(): SpannableStringBuilder {
        return this.spannableBuilder
    }
}
