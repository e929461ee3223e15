/*
 * A rounded, vertical card that shows a titled four-column grid of tools, each identified by an
 * Int, plus an optional "more" control. The host fills the grid through setData or updateContent
 * and registers a ToolsClickListener. A tapped tool is first recorded through ToolsClickHelper and
 * then passed to the listener. The listener is read only when a click happens, so it can be set or
 * replaced at any time.
 */
package com.zalnevan.scanner.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BaseListAdapter
import listener.DebouncedClickListener
import com.zalnevan.jbui.round.JBUIRoundLinearLayout
import com.zalnevan.scanner.home.helper.ToolsClickHelper
import kotlin.jvm.JvmOverloads
import scanner.binding.HomeToolsViewBinding
import tools.ToolsAdapter

class HomeMainToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JBUIRoundLinearLayout(context, attrs) {

    private val binding = HomeToolsViewBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = ToolsAdapter(context)

    /**
     * Null until setListener is called; until then, taps are still recorded but go nowhere else.
     */
    private var mListener: ToolsClickListener? = null

    init {
        orientation = LinearLayout.VERTICAL

        // Four columns, so six tools lay out as one row of four and a row of two.
        binding.homeToolsViewRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.homeToolsViewRecyclerView.adapter = adapter
        adapter.setClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Recording happens before, and independently of, the listener callback.
                ToolsClickHelper.recordClick(adapter.getItem(position))
                mListener?.onToolsClickedAction(adapter.getItem(position))
            }
        })

        // The debounced listener keeps quick repeated taps from all reaching onMoreClickedAction.
        binding.homeToolsViewMore.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(view: View?) {
                mListener?.onMoreClickedAction()
            }
        })

    }

    fun setTitle(title: String?) {
        binding.homeToolsViewTitle.text = title
    }

    /**
     * Updates the title and the grid in one call, as setTitle plus setData would.
     */
    fun updateContent(title: String?, data: List<Int>?) {
        binding.homeToolsViewTitle.text = title
        adapter.replaceData(data)
    }

    fun setData(data: List<Int>?) {
        adapter.replaceData(data)
    }

    fun setListener(listener: ToolsClickListener?) {
        mListener = listener
    }

    fun setShowMore(showMore: Boolean) {
        // GONE rather than INVISIBLE, so a hidden control takes no space.
        binding.homeToolsViewMore.visibility = if (showMore) View.VISIBLE else View.GONE
    }

    fun setTitleVisibility(visible: Boolean) {
        binding.homeToolsViewTitleContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Both callbacks are optional and do nothing by default.
    interface ToolsClickListener {
        fun onToolsClickedAction(toolsItem: Int?) {}

        fun onMoreClickedAction() {}
    }
}
