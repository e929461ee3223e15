package com.zalnevan.feedback.listener

/**
 * Called by FeedbackLoadView when its "load more" row is clicked.
 */
interface LoadMoreAction {
    fun onLoadMore()
}
