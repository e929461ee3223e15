package com.zalnevan.feedback.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list: [horizontalSpace] on the left and right of every item and
 * [verticalSpace] below each item. The last item gets the space below only with setDrawLast(true).
 */
class SpaceItemDecoration(
    private var horizontalSpace: Int,
    private var verticalSpace: Int,
) : RecyclerView.ItemDecoration() {

    private var drawLast: Boolean = false

    constructor(context: Context) : this(0, 0)

    fun setSize(horizontalSpace: Int, verticalSpace: Int) {
        this.horizontalSpace = horizontalSpace
        this.verticalSpace = verticalSpace
    }

    fun setDrawLast(drawLast: Boolean) {
        this.drawLast = drawLast
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.left = horizontalSpace
        outRect.right = horizontalSpace
        outRect.bottom = if (drawLast || position < state.itemCount - 1) verticalSpace else 0
    }
}
