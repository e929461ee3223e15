/*
 * Hosts the home page's four tab fragments in one container and routes the tab bar's callbacks.
 * The selected tab comes from the intent extra, both at creation through onParseIntent and on a
 * later start through onNewIntent. changeTabFragment keeps mCurrentType, the tab bar and the
 * visible fragment in step. Each fragment is created on its first selection, tagged by tab name,
 * and after that only shown or hidden. openFunction sends the camera button and the tabs' function
 * codes to the matching screen.
 */
package com.zalnevan.scanner.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.dordenia.common.app.KiiBaseActivity
import ext.getEnum
import ext.putEnum
import com.zalnevan.scanner.home.helper.AdDisplayHelper
import com.zalnevan.scanner.home.module.file.ScannerHomeFileFragment
import com.zalnevan.scanner.home.module.main.ScannerHomeMainFragment
import com.zalnevan.scanner.home.module.mine.ScannerHomeMineFragment
import com.zalnevan.scanner.home.module.tool.ScannerHomeToolFragment
import com.zalnevan.scanner.home.tablet.ScannerHomeTabLayout
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.armeasure.ArEnvCheckActivity
import com.zalnevan.scanner.module.lifemeasure.ScannerLifeMeasureActivity
import com.zalnevan.scanner.module.pomeasure.ScannerPoMeasureActivity
import com.zalnevan.scanner.module.scanprev.ScannerCameraPrevActivity
import scanner.binding.TabPageBinding

/**
 * 首页: hosts the four tab fragments and the camera button.
 */
class ScannerTabPageActivity : KiiBaseActivity<TabPageBinding>(), HomeTabNavigator {

    /**
     * Also the tab reported as the origin when the camera button opens a function.
     */
    private var mCurrentType = ScannerHomeTabTypes.TAB_TYPE_MAIN
    /**
     * False until the first onResume, so only that resume asks for the interstitial at once.
     */
    private var mShownBefore = false

    override fun createBinding(inflater: LayoutInflater): TabPageBinding = TabPageBinding.inflate(inflater)

    override fun onParseIntent(bundle: Bundle?) {
        mCurrentType = tabTypeOf(bundle)
    }

    override fun initViews() {
        binding.tabContainer.setOnTabListener(object : ScannerHomeTabLayout.OnTabListener {
            override fun onTabSelected(type: ScannerHomeTabTypes) {
                changeTabFragment(type)
            }

            override fun onCameraClicked() {
                openFunction(null, mCurrentType)
            }
        })
        // Shows the tab parsed from the intent, or the main tab when none was given.
        changeTabFragment(mCurrentType)
    }

    /** The interstitial: at once when the home page first shows after the start, later as the refresh interval allows. */
    override fun onResume() {
        super.onResume()
        AdDisplayHelper.showInteractionAd(!mShownBefore)
        mShownBefore = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The CLEAR_TOP and SINGLE_TOP flags set in start deliver a later start to this running
        // instance, which switches tabs here instead of being created again.
        changeTabFragment(tabTypeOf(intent.extras))
    }

    /**
     * Opens the screen of a function code; null (the camera button) is smart scan. AR measuring
     * goes through the AR check, photo measure and life measure open their own screens, and every
     * other code (PDF tools included) opens the camera preview in that mode.
     */
    override fun openFunction(func: Int?, from: ScannerHomeTabTypes) {
        // A null function, which comes from the camera button, is handled as the smart scan code.
        val mode = func ?: ScannerHomeMainFragment.FUNC_SMART_SCAN
        when (mode) {
            FUNC_AR_MEASURE, FUNC_AR_AREA -> ArEnvCheckActivity.launch(this, mode)
            FUNC_PO_MEASURE_LENGTH, FUNC_PO_MEASURE_AREA -> ScannerPoMeasureActivity.start(this, mode)
            ScannerHomeToolFragment.FUNC_LIFE_MEASURE -> ScannerLifeMeasureActivity.start(this)
            else -> ScannerCameraPrevActivity.start(this, mode)
        }
    }

    /**
     * args reach only a fragment created here; a tab shown again keeps the arguments it was
     * created with.
     */
    override fun changeTabFragment(type: ScannerHomeTabTypes, args: Bundle?) {
        mCurrentType = type
        binding.tabContainer.setSelectedTab(type)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // Every tab other than the chosen one is hidden if it exists, so at most one tab fragment
        // is visible after the transaction.
        ScannerHomeTabTypes.values().forEach { tab ->
            val fragment = manager.findFragmentByTag(tab.name)
            if (tab == type) {
                if (fragment == null) {
                    transaction.add(binding.contentContainer.id, createFragment(tab).apply { arguments = args }, tab.name)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // Commits at once, even after state is saved, so findFragmentByTag sees the added fragment
        // on the next call.
        transaction.commitNowAllowingStateLoss()
    }

    private fun createFragment(type: ScannerHomeTabTypes): Fragment = when (type) {
        ScannerHomeTabTypes.TAB_TYPE_MAIN -> ScannerHomeMainFragment()
        ScannerHomeTabTypes.TAB_TYPE_TOOL -> ScannerHomeToolFragment()
        ScannerHomeTabTypes.TAB_TYPE_FILE -> ScannerHomeFileFragment()
        ScannerHomeTabTypes.TAB_TYPE_MINE -> ScannerHomeMineFragment()
    }

    companion object {
        private const val EXTRA_TAB_TYPE = "extra_tab_type"

        /** AR测距 / AR面积 */
        private const val FUNC_AR_MEASURE = 14
        private const val FUNC_AR_AREA = 17

        /** 拍照测量 */
        private const val FUNC_PO_MEASURE_LENGTH = 15
        private const val FUNC_PO_MEASURE_AREA = 16

        /**
         * Falls back to the main tab when there is no bundle.
         */
        private fun tabTypeOf(bundle: Bundle?): ScannerHomeTabTypes =
            bundle?.getEnum(EXTRA_TAB_TYPE, ScannerHomeTabTypes.TAB_TYPE_MAIN) ?: ScannerHomeTabTypes.TAB_TYPE_MAIN

        @JvmStatic
        fun start(context: Context?, type: ScannerHomeTabTypes = ScannerHomeTabTypes.TAB_TYPE_MAIN) {
            context ?: return
            val intent = Intent(context, ScannerTabPageActivity::class.java)
                .putExtras(Bundle().apply { putEnum(EXTRA_TAB_TYPE, type) })
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Starting from an application or service context needs a new task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * launch and startActivity call start with the same effect; only start gives type a
         * default.
         */
        @JvmStatic
        fun launch(context: Context?, type: ScannerHomeTabTypes) = start(context, type)

        @JvmStatic
        fun startActivity(context: Context?, type: ScannerHomeTabTypes) = start(context, type)
    }
}
