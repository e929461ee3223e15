package com.zalnevan.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalnevan.feedback.listener.LoadMoreAction
import feedback.binding.FeedbackLoadMoreViewBinding

/**
 * The list footer. It has three states: idle ("load more", clickable), loading, and no more.
 */
class FeedbackLoadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: FeedbackLoadMoreViewBinding =
        FeedbackLoadMoreViewBinding.inflate(LayoutInflater.from(context), this)

    private var loadMoreAction: LoadMoreAction? = null

    private var state: Int = STATE_IDLE

    init {
        binding.loadMoreText.setOnClickListener {
            // Only the idle state starts a load, so a click while loading or at the end does nothing.
            if (state == STATE_IDLE) {
                loadMoreAction?.onLoadMore()
            }
        }
        finishLoading()
    }

    fun setLoadMoreAction(action: LoadMoreAction?) {
        loadMoreAction = action
    }

    fun showLoading() {
        state = STATE_LOADING
        binding.loadMoreText.text = "加载中..."
    }

    fun finishLoading() {
        state = STATE_IDLE
        binding.loadMoreText.text = "加载更多"
    }

    fun showNoMore() {
        state = STATE_NO_MORE
        binding.loadMoreText.text = "没有更多了"
    }

    fun isLoading(): Boolean = state == STATE_LOADING

    fun hasNoMore(): Boolean = state == STATE_NO_MORE

    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_LOADING = 1
        private const val STATE_NO_MORE = 2
    }
}
