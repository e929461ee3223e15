/*
 * Shows the output of OfficeFileReader.readXlsxRows as a TableLayout grid. loadExcelFile reads the
 * file through TaskRunner. showRows then rebuilds the table and records the data in rows.
 */
package com.zalnevan.scanner.module.pdfview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import ext.TaskRunner

/**
 * Shows the first sheet of a converted Excel (.xlsx) file as a grid of cells.
 */
class ScannerXlxsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tableLayout = TableLayout(context)

    /** The rows last loaded, each a list of cell texts. */
    var rows: List<List<String>> = emptyList()
        private set

    init {
        // The table sits in a HorizontalScrollView inside a ScrollView, so wide and long sheets
        // scroll in both directions.
        val horizontal = HorizontalScrollView(context)
        horizontal.addView(tableLayout)
        val vertical = ScrollView(context)
        vertical.addView(horizontal)
        addView(vertical, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun loadExcelFile(path: String?) {
        TaskRunner.execute({ OfficeFileReader.readXlsxRows(path) }) { result ->
            showRows(result.orEmpty())
        }
    }

    private fun showRows(data: List<List<String>>) {
        rows = data
        // Cleared first so reloading replaces the old grid.
        tableLayout.removeAllViews()
        val padding = (8 * resources.displayMetrics.density).toInt()
        // Every row gets as many cells as the widest row, with empty text for missing cells, so
        // the grid stays rectangular. Rows of 3 and 1 cells give the second row two blank cells.
        // No data gives zero columns and an empty table.
        val columns = data.maxOfOrNull { it.size } ?: 0
        for (cells in data) {
            val row = TableRow(context)
            for (column in 0 until columns) {
                row.addView(TextView(context).apply {
                    text = cells.getOrNull(column).orEmpty()
                    setTextColor(Color.parseColor("#333333"))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setPadding(padding, padding, padding, padding)
                    background = GradientDrawable().apply {
                        setColor(Color.WHITE)
                        setStroke(1, Color.parseColor("#DDDDDD"))
                    }
                })
            }
            tableLayout.addView(row)
        }
    }
}
