package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the rows of a vertical list: [setInsets] gives the horizontal inset and the gap
 * between rows; with [setShowEdges] the first and last rows get the gap too.
 */
class ListItemDecoration(@Suppress("UNUSED_PARAMETER") context: Context) : RecyclerView.ItemDecoration() {

    private var horizontalInset = 0
    private var verticalGap = 0
    private var showEdges = false

    fun setInsets(horizontal: Int, vertical: Int) {
        horizontalInset = horizontal
        verticalGap = vertical
    }

    fun setShowEdges(show: Boolean) {
        showEdges = show
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val top = if (position == 0 && !showEdges) 0 else verticalGap
        val bottom = if (position == count - 1 && showEdges) verticalGap else 0
        outRect.set(horizontalInset, top, horizontalInset, bottom)
    }
}
