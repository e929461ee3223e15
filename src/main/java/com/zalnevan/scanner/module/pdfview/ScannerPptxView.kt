/*
 * Shows the output of OfficeFileReader.readPptxSlides as a vertical stack of bordered TextView
 * cards in a ScrollView. loadPptFile reads the file through TaskRunner. showSlides then rebuilds
 * the stack and records the data in slides.
 */
package com.zalnevan.scanner.module.pdfview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import ext.TaskRunner

/**
 * Shows a converted presentation (.pptx) as one card of text per slide.
 */
class ScannerPptxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private val pagesLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** The slides last loaded, each a list of its text lines. */
    var slides: List<List<String>> = emptyList()
        private set

    init {
        addView(pagesLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun loadPptFile(path: String?) {
        TaskRunner.execute({ OfficeFileReader.readPptxSlides(path) }) { result ->
            showSlides(result.orEmpty())
        }
    }

    private fun showSlides(data: List<List<String>>) {
        slides = data
        // Old cards are removed so a second load replaces them rather than appending.
        pagesLayout.removeAllViews()
        // 12 dp in pixels, used for both padding and margins.
        val margin = (12 * resources.displayMetrics.density).toInt()
        data.forEachIndexed { index, lines ->
            pagesLayout.addView(TextView(context).apply {
                // Each card starts with its 1-based slide number on its own line: the third
                // slide's card begins with "3".
                text = "${index + 1}\n" + lines.joinToString("\n")
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(margin, margin, margin, margin)
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    setStroke(1, Color.parseColor("#DDDDDD"))
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // There is no bottom margin, so the gap between cards comes from each card's top
                // margin.
                setMargins(margin, margin, margin, 0)
            })
        }
    }
}
