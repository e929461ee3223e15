/*
 * A rounded vertical card shows a title, a two-column grid of tools identified by Int values, and
 * a "more" control. Taps on a grid item pass the item at the tapped position to the listener, and
 * taps on "more" go through a debounced click listener. The title and tool list can be set
 * separately or together.
 */
package com.zalnevan.scanner.home.module.tool.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import listener.DebouncedClickListener
import com.zalnevan.jbui.round.JBUIRoundLinearLayout
import scanner.binding.HomeToolsViewBinding
import app.adapter.BaseListAdapter
import tools.ToolsAdapter

class HomeToolToolsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JBUIRoundLinearLayout(context, attrs) {

    interface ToolsClickListener {

        /**
         * Both callbacks have empty default bodies, so an implementer can override only the one it
         * needs.
         */
        fun onToolsClickedAction(func: Int?) {}

        fun onMoreClickedAction() {}
    }

    /**
     * Null means clicks do nothing. Handlers read this field at click time, so setListener can be
     * called after init.
     */
    private var mListener: ToolsClickListener? = null
    /**
     * Property initializers run before init, so the binding and adapter already exist when init
     * wires them.
     */
    private val binding: HomeToolsViewBinding =
        HomeToolsViewBinding.inflate(LayoutInflater.from(context), this)
    private val adapter: ToolsAdapter = ToolsAdapter(context, ToolsAdapter.STYLE_CARD)

    init {
        orientation = VERTICAL
        binding.homeToolsViewRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.homeToolsViewRecyclerView.adapter = adapter
        adapter.setClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                mListener?.onToolsClickedAction(adapter.getItem(position))
            }
        })
        binding.homeToolsViewMore.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mListener?.onMoreClickedAction()
            }
        })
    }

    fun setTitle(title: String?) {
        binding.homeToolsViewTitle.text = title
    }

    fun setToolsData(data: List<Int>?) {
        adapter.replaceData(data)
    }

    fun setTitleAndTools(title: String?, data: List<Int>?) {
        binding.homeToolsViewTitle.text = title
        adapter.replaceData(data)
    }

    fun setListener(listener: ToolsClickListener?) {
        mListener = listener
    }

    fun setShowMore(showMore: Boolean) {
        // GONE also frees the control's layout space, unlike INVISIBLE.
        binding.homeToolsViewMore.visibility = if (showMore) View.VISIBLE else View.GONE
    }

    fun setTitleVisibility(visible: Boolean) {
        binding.homeToolsViewTitleContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
