/*
 * Builds the home tab: three main function shortcuts, a tool grid, recent documents, a VIP button
 * and a remote banner. Navigation to functions and to other tabs goes through navigator, and
 * document actions from the recent list go through DocumentActionHelper, with rename and delete
 * refreshing only the recent list. refreshContent reloads the tools, recent documents and VIP
 * button at start and whenever the tab is shown again, while banners are fetched once each time
 * the view is set up. The banner view is created in code and inserted into the scroll content, so
 * it exists only if that content is a LinearLayout.
 */
package com.zalnevan.scanner.home.module.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.account2.UserSession
import app.analytics.EventIds
import app.analytics.EventReporter
import app.device.ArSupportChecker
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import app.units.dp
import com.zalnevan.jbui.banner.JBUIBannerView
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabBaseFragment
import com.zalnevan.scanner.home.helper.ToolsClickHelper
import com.zalnevan.scanner.home.module.file.helper.DocumentActionHelper
import com.zalnevan.scanner.home.module.main.adapter.HomeMainBannerAdapter
import com.zalnevan.scanner.home.module.main.widget.HomeMainToolsView
import com.zalnevan.scanner.home.module.main.widget.HomeRecentUseView
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.remote.objects.ScannerBannerItem
import com.zalnevan.scanner.module.remote.objects.ScannerBannerResult
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import listener.DebouncedClickListener
import paging.PagingAdapter
import scanner.binding.HomeMainBinding

/**
 * 首页 tab.
 */
class ScannerHomeMainFragment : ScannerTabBaseFragment<HomeMainBinding>() {

    /**
     * Null when initBannerView finds no LinearLayout to insert into; requestBanners then fills the
     * adapter without showing anything.
     */
    private var mBannerView: JBUIBannerView<ScannerBannerItem, HomeMainBannerAdapter.BannerViewHolder>? = null
    /**
     * Kept as a field so that the click listener and requestBanners reach the same adapter the
     * banner view shows.
     */
    private val mBannerAdapter = HomeMainBannerAdapter()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeMainBinding =
        HomeMainBinding.inflate(inflater, parent, attachToParent)

    override fun provideStatusBarView(): View = binding.statusViewHolder

    override fun isStatusBarDarkMode(): Boolean = true

    override fun onViewInitialized(view: View) {
        // Each shortcut reports its own event id and opens its function code from the main tab.
        binding.smartscanView.setOnClickListener(FunctionClickListener(FUNC_SMART_SCAN, EventIds.indexZnsm))
        binding.scancountView.setOnClickListener(FunctionClickListener(FUNC_SCAN_COUNT, EventIds.indexSmjs))
        binding.armeasureView.setOnClickListener(FunctionClickListener(FUNC_AR_MEASURE, EventIds.indexArceju))

        binding.topVipButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent(EventIds.indexVipButton)
                ScannerMireRenActivity.openMireRen(context, "home_main_tab")
            }
        })

        binding.toolsView.setTitle(getString(R.string.home_main_tools_title))
        binding.toolsView.setShowMore(true)
        binding.toolsView.setListener(object : HomeMainToolsView.ToolsClickListener {
            override fun onToolsClickedAction(toolsItem: Int?) {
                // A null tool id is ignored.
                toolsItem ?: return
                navigator?.openFunction(toolsItem, ScannerHomeTabTypes.TAB_TYPE_MAIN)
            }

            override fun onMoreClickedAction() {
                // More switches to the tool tab instead of opening a screen.
                navigator?.changeTabFragment(ScannerHomeTabTypes.TAB_TYPE_TOOL)
            }
        })

        binding.recentView.setListener(object : HomeRecentUseView.OnRecentListener {
            override fun onDocumentClicked(document: ScannerDocumentEntity) {
                DocumentActionHelper.openDocument(context, document)
            }

            override fun onRenameClicked(document: ScannerDocumentEntity) {
                // Only the recent list is refreshed after a rename or delete; the rest of the tab
                // stays as it is.
                DocumentActionHelper.renameDocument(childFragmentManager, document) { refreshRecent() }
            }

            override fun onShareClicked(document: ScannerDocumentEntity) {
                DocumentActionHelper.shareDocument(context, document)
            }

            override fun onDeleteClicked(document: ScannerDocumentEntity) {
                DocumentActionHelper.deleteDocuments(childFragmentManager, listOf(document)) { refreshRecent() }
            }

            override fun onMoreClicked() {
                EventReporter.reportEvent(EventIds.indexZjsyMore)
                // More switches to the file tab.
                navigator?.changeTabFragment(ScannerHomeTabTypes.TAB_TYPE_FILE)
            }
        })

        initBannerView()

        UserSession.observeVipInfo().observe(this) {
            refreshVipViews()
        }
        // Content loads at once; banners arrive later through the network callback.
        refreshContent()
        requestBanners()
    }

    override fun onVisibleToUser() {
        refreshContent()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only when the tab is shown again while the fragment is resumed.
        if (!hidden && isResumed) {
            refreshContent()
        }
    }

    /**
     * Tools in click order, recent documents and the VIP button, read again each time the tab shows.
     */
    private fun refreshContent() {
        // The tool list depends on whether the device supports AR, which is checked on each
        // refresh.
        binding.toolsView.setData(ToolsClickHelper.getTools(ArSupportChecker.hasArAbility()))
        refreshRecent()
        refreshVipViews()
    }

    private fun refreshRecent() {
        binding.recentView.refreshData()
    }

    private fun refreshVipViews() {
        binding.topVipButton.visibility = if (UserSession.isVip()) View.GONE else View.VISIBLE
    }

    /**
     * The banner sits above the tool grid and stays hidden until banners arrive.
     */
    private fun initBannerView() {
        // The first child of the scroll view must be a LinearLayout; otherwise no banner is added
        // and mBannerView stays null.
        val container = binding.scrollerView.getChildAt(0) as? LinearLayout ?: return
        val bannerView = JBUIBannerView<ScannerBannerItem, HomeMainBannerAdapter.BannerViewHolder>(requireContext())
        // 90dp tall, converted to pixels and truncated to Int.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90.dp.toInt())
        params.topMargin = 12.dp.toInt()
        bannerView.visibility = View.GONE
        // Inserted at the tool view's index, which moves the tools down one slot so the banner
        // sits right above them; if the tool view is not a direct child, indexOfChild gives -1 and
        // addView puts the banner at the end.
        container.addView(bannerView, container.indexOfChild(binding.toolsView), params)
        bannerView.setBannerAdapter(mBannerAdapter)
        mBannerAdapter.setClickListener(object : PagingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The item is read from the adapter at click time; a null item is ignored.
                mBannerAdapter.getItem(position)?.let { onBannerClicked(it) }
            }
        })
        mBannerView = bannerView
    }

    private fun requestBanners() {
        ScannerRemoteApi.fetchBanners(object : ResultCallback<ScannerBannerResult> {
            override fun onSuccess(data: ScannerBannerResult) {
                // Results that arrive while isActive is false are dropped.
                if (!isActive) return
                val banners = data.getBanners()
                mBannerAdapter.setData(banners)
                // An empty banner list keeps the banner hidden, or hides it again.
                mBannerView?.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    private fun onBannerClicked(item: ScannerBannerItem) {
        // The banner type is sent with the event; types other than the two known ones are only
        // reported.
        EventReporter.reportEvent(EventIds.indexBanner, item.type)
        when (item.type) {
            BANNER_TYPE_VIP -> ScannerMireRenActivity.openMireRen(context, "home_top_banner")
            BANNER_TYPE_TOOLS -> navigator?.changeTabFragment(ScannerHomeTabTypes.TAB_TYPE_TOOL)
        }
    }

    /**
     * Shared by the three shortcuts; only the function code and the event id differ.
     */
    private inner class FunctionClickListener(
        private val func: Int,
        private val event: String
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            EventReporter.reportEvent(event)
            navigator?.openFunction(func, ScannerHomeTabTypes.TAB_TYPE_MAIN)
        }
    }

    companion object {
        /** 智能扫描 */
        const val FUNC_SMART_SCAN = 1
        /** 扫描计数 */
        const val FUNC_SCAN_COUNT = 2
        /** AR测距 */
        const val FUNC_AR_MEASURE = 14

        /**
         * Compared with ScannerBannerItem.type in onBannerClicked; any other type does nothing
         * there.
         */
        private const val BANNER_TYPE_VIP = "vip"
        private const val BANNER_TYPE_TOOLS = "tools"
    }
}
