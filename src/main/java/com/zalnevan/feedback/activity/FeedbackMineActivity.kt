/*
 * Shows the current user's own feedback as a paged list, fetching PAGE_SIZE items per page through
 * FeedbackApi on an IO thread and handling the answer on the main thread. loadFeedback starts a
 * request, and handleResult merges the page into mFeedbackData, hands it to the adapter and picks
 * which of four views to show. The footer FeedbackLoadView sends load-more clicks back through
 * onLoadMore. mRequesting and mRequestNextPage hold the paging state that all of these share.
 */
package com.zalnevan.feedback.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityStackManager
import app.feedback.FeedbackConfig
import app.feedback.network.FeedbackApi
import app.net.BaseObserver
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.feedback.adapter.FeedbackAdapter
import com.zalnevan.feedback.decoration.SpaceItemDecoration
import com.zalnevan.feedback.listener.LoadMoreAction
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.widget.FeedbackLoadView
import feedback.binding.FeedbackMineActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The user's own feedback (/api/comment/mine), paged with "load more". The first page shows the
 * loading view, then the list, the empty view, or the no-network view (a click on it retries).
 */
class FeedbackMineActivity : KiiBaseActivity<FeedbackMineActivityBinding>(), LoadMoreAction {

    private var adapter: FeedbackAdapter? = null

    private var mFeedbackLoadView: FeedbackLoadView? = null

    private val mFeedbackData = mutableListOf<FeedbackContentEntity>()

    /**
     * Allows at most one request in flight; set before the call and cleared in onNext and
     * onHttpError.
     */
    private var mRequesting = false
    /**
     * The 1-based page to ask for next. A value of 1 also marks a request as the first page, which
     * uses the full-screen loading and error views instead of the footer.
     */
    private var mRequestNextPage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to come before super.onCreate so the theme applies to the views created
        // from then on.
        setTheme(FeedbackConfig.getThemeResId())
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(inflater: LayoutInflater): FeedbackMineActivityBinding {
        return FeedbackMineActivityBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.titleBack.setOnClickListener { ActivityStackManager.finishActivity(this) }
        binding.titleView.text = if (FeedbackConfig.getFeedbackType() == FeedbackConfig.TYPE_COMPLAINT) "我的投诉" else "我的留言"
        // A configured mine text overrides both default titles.
        if (!FeedbackConfig.getMineText().isNullOrEmpty()) {
            binding.titleView.text = FeedbackConfig.getMineText()
        }

        adapter = FeedbackAdapter(this)
        mFeedbackLoadView = FeedbackLoadView(this).apply {
            setLoadMoreAction(this@FeedbackMineActivity)
        }
        // The load view is the list's only footer, so it always sits below the last feedback item.
        adapter?.addFooter(mFeedbackLoadView)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                ScreenUtils.dpToPxCompat(8f).toInt(),
                ScreenUtils.dpToPxCompat(8f).toInt()
            )
        )
        binding.recyclerView.adapter = adapter

        binding.noNetwork.root.setOnClickListener { reload() }
        // Both the no-network and the empty view retry from page 1 when clicked.
        binding.dataEmpty.root.setOnClickListener { reload() }
    }

    override fun getStatusBarView(): View {
        return binding.statusHolder
    }

    override fun onDelayedInit() {
        loadFeedback()
    }

    override fun onLoadMore() {
        loadFeedback()
    }

    private fun reload() {
        // Going back to page 1 makes the next result replace the list instead of appending to it.
        mRequestNextPage = 1
        loadFeedback()
    }

    private fun loadFeedback() {
        if (mRequesting) {
            return
        }
        // Captured here, so the callbacks use the value from when the request started, even if
        // reload resets mRequestNextPage while the request is in flight.
        val firstPage = mRequestNextPage == 1
        mRequesting = true
        if (firstPage) {
            showState(binding.loading.root)
        } else {
            mFeedbackLoadView?.showLoading()
        }

        val params = FeedbackConfig.userParams()
        params["page"] = mRequestNextPage.toString()
        params["page_size"] = PAGE_SIZE.toString()
        FeedbackApi.getService().listMyComments(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<FeedbackContentResult>() {
                override fun onNext(data: FeedbackContentResult) {
                    mRequesting = false
                    handleResult(data, firstPage)
                }

                override fun onHttpError(httpException: BaseHttpException, type: HttpExceptionType) {
                    mRequesting = false
                    // A failure is passed on as a null result, so handleResult has one path for
                    // both outcomes.
                    handleResult(null, firstPage)
                }
            })
    }

    private fun handleResult(result: FeedbackContentResult?, firstPage: Boolean) {
        if (result == null) {
            if (firstPage) {
                showState(binding.noNetwork.root)
            } else {
                ToastUtils.showShortToast("网络请求失败，请重试")
                mFeedbackLoadView?.finishLoading()
            }
            return
        }

        // A null item list counts as an empty page.
        val items = result.items.orEmpty()
        if (firstPage) {
            mFeedbackData.clear()
        }
        mFeedbackData.addAll(items)
        adapter?.setData(mFeedbackData)
        // Only a page with items advances the counter, so after an empty page the next load-more
        // asks for the same page again.
        if (items.isNotEmpty()) {
            mRequestNextPage++
        }

        if (mFeedbackData.isEmpty()) {
            showState(binding.dataEmpty.root)
            return
        }
        showState(binding.recyclerView)
        // Example with total 25: pages 1 and 2 bring 10 items each, so the size is 20, below 25,
        // and the footer stays ready to load page 3. Page 3 brings 5 items, the size reaches 25,
        // which is at least 25, so the footer shows no more.
        if (items.isEmpty() || mFeedbackData.size >= result.total) {
            if (items.isEmpty() && !firstPage) {
                // The toast is shown only when a later page comes back empty, never for the first
                // page.
                ToastUtils.showShortToast("暂无更多数据")
            }
            mFeedbackLoadView?.showNoMore()
        } else {
            mFeedbackLoadView?.finishLoading()
        }
    }

    /** Shows one of the loading, empty, no-network and list views and hides the others. */
    private fun showState(visible: View) {
        listOf(binding.loading.root, binding.dataEmpty.root, binding.noNetwork.root, binding.recyclerView).forEach {
            // Compares by identity, so exactly the passed view is shown.
            it.visibility = if (it === visible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
