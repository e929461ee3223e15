/*
 * Shows a feedback screen as one RecyclerView, with an edit-view header and a load-more footer
 * around a paged list of feedback entries. Loading starts at page 1 in onDelayedInit and continues
 * when the footer calls onLoadMore. Each response passes through handleFeedbackResult, which
 * appends to mFeedbackData and moves mRequestNextPage forward. loadFeedback, its callback and
 * onRefresh share mRequesting and mRequestNextPage, so only one page request runs at a time. The
 * header asks for pictures through onSelectPicture, and the chosen image comes back through
 * onActivityResult; if storage permission is refused, the header is cleared.
 */
package com.zalnevan.feedback.activity

import android.app.Activity
import android.content.Intent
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
import app.permission.PermissionListener
import app.permission.PermissionUtils2 as PermissionRequester
import app.permission.PermissionUtils
import com.zalnevan.feedback.adapter.FeedbackAdapter
import com.zalnevan.feedback.decoration.SpaceItemDecoration
import com.zalnevan.feedback.listener.LoadMoreAction
import com.zalnevan.feedback.listener.SelectPictureAction
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.widget.FeedbackEditView
import com.zalnevan.feedback.widget.FeedbackLoadView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils
import feedback.binding.FeedbackMainActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackMainActivity : KiiBaseActivity<FeedbackMainActivityBinding>(),
    SelectPictureAction,
    LoadMoreAction {

    private var adapter: FeedbackAdapter? = null

    private var mFeedbackEditView: FeedbackEditView? = null
    private var mFeedbackLoadView: FeedbackLoadView? = null

    private val mFeedbackData = mutableListOf<FeedbackContentEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in place before any views are
        // created.
        setTheme(FeedbackConfig.getThemeResId())
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(inflater: LayoutInflater): FeedbackMainActivityBinding {
        return FeedbackMainActivityBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.titleBack.setOnClickListener { ActivityStackManager.finishActivity(this) }
        binding.mineView.setOnClickListener {
            AppUtils.startActivity(this, Intent(this, FeedbackMineActivity::class.java))
        }

        // Type 1 gets complaint labels and any other type gets message-board labels. Non-empty
        // configured texts at the end of initViews override both.
        if (FeedbackConfig.getFeedbackType() == 1) {
            binding.titleView.text = "投诉"
            binding.mineView.text = "我的投诉"
        } else {
            binding.titleView.text = "留言板"
            binding.mineView.text = "我的留言"
        }

        adapter = FeedbackAdapter(this)
        mFeedbackEditView = FeedbackEditView(this).apply {
            setSelectPictureAction(this@FeedbackMainActivity)
        }
        mFeedbackLoadView = FeedbackLoadView(this).apply {
            setLoadMoreAction(this@FeedbackMainActivity)
        }
        // The edit view sits above the entries and the load view below them, so the form, the list
        // and the paging control scroll as one.
        adapter?.apply {
            addHeader(mFeedbackEditView)
            addFooter(mFeedbackLoadView)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this@FeedbackMainActivity,
            RecyclerView.VERTICAL,
            false
        )
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                ScreenUtils.dpToPxCompat(8f).toInt(),
                ScreenUtils.dpToPxCompat(8f).toInt()
            )
        )
        binding.recyclerView.adapter = adapter

        if (!FeedbackConfig.getMineText().isNullOrEmpty()) {
            binding.mineView.text = FeedbackConfig.getMineText()
        }
        if (!FeedbackConfig.getTitleText().isNullOrEmpty()) {
            binding.titleView.text = FeedbackConfig.getTitleText()
        }
    }

    override fun getStatusBarView(): View {
        return binding.statusHolder
    }

    override fun onDelayedInit() {
        // The first load passes true, so an empty first page shows the no-more state without a
        // toast.
        loadFeedback(true)
        requestStoragePermission()
    }

    override fun onSelectPicture() {
        val selectPicture = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        startActivityForResult(selectPicture, MAIN_REQUEST_PICTURE_CODE)
    }

    override fun onLoadMore() {
        loadFeedback()
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick with a result intent gets through. data.data may still be null
        // and is passed on unchanged.
        if (requestCode == MAIN_REQUEST_PICTURE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            mFeedbackEditView?.addPicture(data.data)
        }
    }

    /**
     * Guards against overlapping requests. Both callback paths clear it before doing anything
     * else.
     */
    private var mRequesting = false
    /**
     * Next page to fetch, starting at 1. It advances only after a non-empty page and goes back to
     * 1 in onRefresh.
     */
    private var mRequestNextPage: Int = 1
    private fun loadFeedback(firstRequest: Boolean = false) {
        // A call made while a request is running is dropped, not queued. A refresh in flight is
        // caught instead by the page check in onNext.
        if (mRequesting) {
            return
        }

        // Captures the page before sending. If page 3 is in flight and onRefresh resets to 1,
        // onNext sees 3 != 1, ignores the response and loads page 1.
        val requestedPage = mRequestNextPage
        val callback = object : BaseObserver<FeedbackContentResult>() {
            override fun onNext(data: FeedbackContentResult) {
                mRequesting = false
                if (requestedPage != mRequestNextPage) {
                    // The page was reset while this request was in flight; load the current page instead.
                    loadFeedback(firstRequest)
                    return
                }
                handleFeedbackResult(data, firstRequest)
            }

            override fun onHttpError(httpException: BaseHttpException, type: HttpExceptionType) {
                mRequesting = false
                // A failed request leaves mRequestNextPage unchanged, so the next load retries the
                // same page.
                handleFeedbackResult(null, firstRequest)
            }
        }

        mRequesting = true
        mFeedbackLoadView?.showLoading()
        FeedbackApi.getService().listComments(buildPageParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    private fun handleFeedbackResult(result: FeedbackContentResult?, firstRequest: Boolean) {
        if (result != null) {
            if (!result.items.isNullOrEmpty()) {
                // Page 1 replaces the list instead of extending it, so a refresh does not
                // duplicate entries.
                if (mRequestNextPage == 1) {
                    mFeedbackData.clear()
                }

                // Once items are appended, the page counter moves on. After a non-empty page 2,
                // the next request asks for page 3.
                mFeedbackData.addAll(result.items!!)
                adapter?.setData(mFeedbackData)
                mRequestNextPage++
                mFeedbackLoadView?.finishLoading()
            } else {
                // An empty page stops paging through showNoMore. The toast appears only for later
                // loads, not the first one.
                if (!firstRequest) {
                    ToastUtils.showShortToast("暂无更多数据")
                }
                mFeedbackLoadView?.showNoMore()
            }
        } else {
            ToastUtils.showShortToast("网络请求失败，请重试")
            mFeedbackLoadView?.finishLoading()
        }
    }

    private fun buildPageParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // The page goes out as a string, for example "page" to "2".
        params["page"] = mRequestNextPage.toString()
        return params
    }

    private fun requestStoragePermission() {
        // Asks only when storage permission is missing; if it is already granted, nothing happens
        // here.
        if (!PermissionUtils.hasStoragePermission(this)) {
            val listener = object : PermissionListener {
                override fun onGranted(permissions: Array<out String>) {
                    resetEditView(true)
                }

                override fun onDenied(permissions: Array<out String>) {
                    resetEditView(false)
                }

                override fun onPermanentlyDenied(permissions: Array<out String>) {
                    resetEditView(false)
                }
            }
            PermissionRequester.requestStoragePermissions(this, listener)
        }
    }

    private fun resetEditView(success: Boolean) {
        // A grant leaves the edit view as it is. Denial or permanent denial clears it.
        if (!success) {
            mFeedbackEditView?.clear()
        }
    }

    private fun resetPage() {
        mRequestNextPage = 1
    }

    override fun onRefresh() {
        // The page is reset before loading, so buildPageParams sends page 1 and
        // handleFeedbackResult clears the old list.
        resetPage()
        loadFeedback(firstRequest = false)
    }

    companion object {
        /**
         * Matches the picture-pick result in onActivityResult.
         */
        private const val MAIN_REQUEST_PICTURE_CODE = 12009
    }
}
