/*
 * Builds the tool tab's three groups from fixed lists of function ids. Every tool tap goes through
 * ToolClickAction to navigator.openFunction, tagged with the tool tab. The measuring group's tools
 * are chosen by AR support in refreshContent, which runs on setup, in onVisibleToUser, and when
 * the fragment is shown again while resumed. The top banner is hidden for VIP users and kept
 * current by the VIP LiveData and by each refresh.
 */
package com.zalnevan.scanner.home.module.tool

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account2.UserSession
import app.analytics.EventIds
import app.analytics.EventReporter
import app.device.ArSupportChecker
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabBaseFragment
import com.zalnevan.scanner.home.module.file.widget.ScannerImportedSelectDialog
import com.zalnevan.scanner.home.module.tool.widget.HomeToolToolsView
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import listener.DebouncedClickListener
import scanner.binding.HomeToolBinding

/**
 * 工具 tab.
 */
class ScannerHomeToolFragment : ScannerTabBaseFragment<HomeToolBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeToolBinding =
        HomeToolBinding.inflate(inflater, parent, attachToParent)

    override fun provideStatusBarView(): View = binding.toolStatusViewHolder

    override fun isStatusBarDarkMode(): Boolean = true

    override fun onViewInitialized(view: View) {
        binding.toolsTopBannerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The tap is reported before ScannerMireRenActivity opens with the "home_tool_tab"
                // source tag.
                EventReporter.reportEvent(EventIds.toolMidBanner)
                ScannerMireRenActivity.openMireRen(context, "home_tool_tab")
            }
        })

        binding.toolsScanToolsView.setTitleAndTools(getString(R.string.home_tool_scan_tools_title), mScanTools)
        // Only the format group shows a "more" entry.
        binding.toolsScanToolsView.setShowMore(false)
        binding.toolsScanToolsView.setListener(ToolClickAction())

        // The convert group's "more" picks what an imported PDF becomes.
        binding.toolsFormatCvtView.setTitleAndTools(getString(R.string.home_tool_format_convert_title), mConvertTools)
        binding.toolsFormatCvtView.setShowMore(true)
        binding.toolsFormatCvtView.setListener(object : ToolClickAction() {
            override fun onMoreClickedAction() {
                showImportedSelectDialog()
            }
        })

        // Only the title is set here; the tools come from refreshContent, because they depend on
        // AR support.
        binding.toolsMeasureCountView.setTitle(getString(R.string.home_tool_measure_count_title))
        binding.toolsMeasureCountView.setShowMore(false)
        binding.toolsMeasureCountView.setListener(ToolClickAction())

        // Bound to this fragment as lifecycle owner; a change updates only the banner.
        UserSession.observeVipInfo().observe(this) {
            refreshVipViews()
        }
        refreshContent()
    }

    override fun onVisibleToUser() {
        refreshContent()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Skips the refresh while the fragment is still hidden or not resumed.
        if (!hidden && isResumed) {
            refreshContent()
        }
    }

    private fun refreshContent() {
        // For example, with AR the group shows 2, 14, 17, 16, 15, 23; without it, 14 and 17 are
        // dropped, leaving 2, 16, 15, 23.
        val measureTools = if (ArSupportChecker.hasArAbility()) mMeasureToolsWithAr else mMeasureToolsWoutAr
        binding.toolsMeasureCountView.setToolsData(measureTools)
        refreshVipViews()
    }

    private fun refreshVipViews() {
        binding.toolsTopBannerView.visibility = if (UserSession.isVip()) View.GONE else View.VISIBLE
    }

    private fun showImportedSelectDialog() {
        EventReporter.reportEvent(EventIds.homeImported)
        val dialog = ScannerImportedSelectDialog()
        dialog.setListener(object : ScannerImportedSelectDialog.OnImportedSelectListener {
            override fun onImportedSelected(func: Int) {
                // With no navigator, the choice is dropped.
                navigator?.openFunction(func, ScannerHomeTabTypes.TAB_TYPE_TOOL)
            }
        })
        dialog.show(childFragmentManager, "imported_select")
    }

    /**
     * Open so the format group can override its "more" action; a null function id is ignored.
     */
    private open inner class ToolClickAction : HomeToolToolsView.ToolsClickListener {
        override fun onToolsClickedAction(func: Int?) {
            func ?: return
            navigator?.openFunction(func, ScannerHomeTabTypes.TAB_TYPE_TOOL)
        }
    }

    companion object {
        /** 生活测量（量角器、直尺、水平仪、指南针） */
        const val FUNC_LIFE_MEASURE = 23

        /** 扫描工具 */
        private val mScanTools = listOf(1, 3, 4, 5, 11, 9, 8, 10, 22)

        /** 格式转换 */
        private val mConvertTools = listOf(12, 13, 18, 21, 19, 20, 6)

        /** 测量计数 */
        private val mMeasureToolsWithAr = listOf(2, 14, 17, 16, 15, FUNC_LIFE_MEASURE)
        /**
         * The same list without 14 and 17, used when ArSupportChecker reports no AR ability.
         */
        private val mMeasureToolsWoutAr = listOf(2, 16, 15, FUNC_LIFE_MEASURE)
    }
}
