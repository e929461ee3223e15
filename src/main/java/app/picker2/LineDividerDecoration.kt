/*
 * Draws a thin grey horizontal bar above every item except adapter position 0. getItemOffsets
 * reserves the gap and onDraw fills it. Both skip position 0 the same way, so the gaps and the
 * bars stay in step.
 */
package app.picker2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import kotlin.math.ceil

import androidx.recyclerview.widget.RecyclerView

import app.units.DensityUtils

class LineDividerDecoration : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()

    /**
     * This inset applies at both ends of each bar, on top of the parent's padding.
     */
    private val dividerMargin = DensityUtils.intToDp(10)
    private val dividerHeight = DensityUtils.toDp(0.5)

    init {
        dividerPaint.isAntiAlias = true
        dividerPaint.color = Color.parseColor("#E8E8E8")
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        // Returning without setting outRect gives the first item no top offset.
        if (position == 0) return
        // Reserves a gap of dividerHeight, rounded up to whole pixels, above the item; drawDividers draws within this gap.
        outRect.set(0, ceil(dividerHeight).toInt(), 0, 0)
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Nothing is drawn while no layout manager is attached.
        val layoutManager = parent.layoutManager ?: return

        drawDividers(c, parent)
    }

    private fun drawDividers(
        canvas: Canvas,
        parent: RecyclerView
    ) {
        canvas.save()

        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            // The first item gets no divider above it
            if (parent.getChildAdapterPosition(child) == 0) continue

            // For example, a child with top 100 and dividerHeight 1.5 gets a bar from y 98.5 to
            // 100, ending where the child starts.
            val top = child.top - dividerHeight

            canvas.drawRect(
                parent.paddingLeft + dividerMargin,
                top,
                parent.width - parent.paddingRight - dividerMargin,
                child.top.toFloat(),
                dividerPaint
            )
        }

        canvas.restore()
    }

}
