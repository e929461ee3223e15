/*
 * Shows the paragraphs from OfficeFileReader.readDocxParagraphs in one selectable TextView inside
 * this ScrollView. loadWordFile runs the read through TaskRunner, and its callback stores the list
 * in paragraphs and sets the text.
 */
package com.zalnevan.scanner.module.pdfview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ScrollView
import android.widget.TextView
import ext.TaskRunner

/**
 * Shows the text of a converted Word (.docx) file, one paragraph per line.
 */
class ScannerDocxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private val textView = TextView(context).apply {
        setTextColor(Color.parseColor("#333333"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setLineSpacing(0f, 1.3f)
        // 16 dp converted to pixels with the screen density.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setTextIsSelectable(true)
    }

    /** The paragraphs last loaded. */
    var paragraphs: List<String> = emptyList()
        private set

    init {
        // isFillViewport stretches the text to at least the view's height when the document is
        // short.
        isFillViewport = true
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val text: CharSequence
        get() = textView.text

    fun loadWordFile(path: String?) {
        TaskRunner.execute({ OfficeFileReader.readDocxParagraphs(path) }) { result ->
            paragraphs = result.orEmpty()
            // A null result counts as no paragraphs. Empty paragraphs become blank lines in the
            // joined text.
            textView.text = paragraphs.joinToString("\n")
        }
    }
}
