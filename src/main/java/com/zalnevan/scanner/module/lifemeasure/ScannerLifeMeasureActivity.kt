/*
 * Shows a list of four measuring tools, and tapping one opens that tool's activity. initViews
 * wires the back button, builds the RecyclerView with spacing, and registers a click listener. The
 * listener turns the tapped position into a ScannerLifeMeasure value and passes it to openTool,
 * which starts the matching activity. The remaining overrides give the base activity its binding,
 * its status-bar view and a light status-bar flag.
 */
package com.zalnevan.scanner.module.lifemeasure

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseListAdapter
import app.units.DensityUtils
import com.zalnevan.scanner.module.basetool.objects.ScannerLifeMeasure
import com.zalnevan.scanner.module.lifemeasure.module.compass.ScannerCompassActivity
import com.zalnevan.scanner.module.lifemeasure.module.gradienter.ScannerGradienterActivity
import com.zalnevan.scanner.module.lifemeasure.module.protractor.ScannerProtractorActivity
import com.zalnevan.scanner.module.lifemeasure.module.straightedge.ScannerStraightedgeActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import listener.DebouncedClickListener
import com.zalnevan.feedback.decoration.SpaceItemDecoration
import scanner.binding.LifeMeasureBinding
import uc.LifeMeasureAdapter

class ScannerLifeMeasureActivity : KiiBaseActivity<LifeMeasureBinding>() {
    companion object Launcher {
        /**
         * The nullable context is passed straight to AppUtils.startActivity.
         */
        fun start(context: Context?) {
            AppUtils.startActivity(context, ScannerLifeMeasureActivity::class.java)
        }
    }

    private var adapter: LifeMeasureAdapter? = null

    override fun initViews() {
        // A debounced listener ignores rapid repeated taps. The result is set to cancelled before
        // the screen finishes, so a caller waiting for a result sees a cancel.
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                setResult(Activity.RESULT_CANCELED)
                closeScreen()
            }
        })

        // 初始化列表
        adapter = LifeMeasureAdapter(this)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(this).apply {
            // Both spacing values are 20 converted through DensityUtils.toDp and truncated to Int.
            setSize(DensityUtils.toDp(20).toInt(), DensityUtils.toDp(20).toInt())
            setDrawLast(true)
        })
        binding.recyclerView.setAdapter(adapter)
        adapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // If getItem returns null for the position, nothing is opened.
                adapter?.getItem(position)?.let {
                    openTool(it)
                }
            }
        })
        // The order of this list is the on-screen order: protractor, straightedge, gradienter,
        // then compass.
        adapter?.replaceData(mutableListOf(
            ScannerLifeMeasure.PROTRACTOR,
            ScannerLifeMeasure.STRAIGHTEDGE,
            ScannerLifeMeasure.GRADIENTER,
            ScannerLifeMeasure.COMPASS
        ))
    }

    private fun openTool(measure: ScannerLifeMeasure) {
        // Each of the four listed values starts its own activity. Any other value falls into the
        // empty else branch and does nothing.
        when(measure) {
            ScannerLifeMeasure.PROTRACTOR -> {
                AppUtils.startActivity(this, ScannerProtractorActivity::class.java)
            }
            ScannerLifeMeasure.STRAIGHTEDGE -> {
                AppUtils.startActivity(this, ScannerStraightedgeActivity::class.java)
            }
            ScannerLifeMeasure.GRADIENTER -> {
                AppUtils.startActivity(this, ScannerGradienterActivity::class.java)
            }
            ScannerLifeMeasure.COMPASS -> {
                AppUtils.startActivity(this, ScannerCompassActivity::class.java)
            }
            else -> {
            }
        }
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * Returns true so the base activity is told the status bar is light.
     */
    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.statusBar
    }

    override fun createBinding(inflater: LayoutInflater): LifeMeasureBinding {
        return LifeMeasureBinding.inflate(inflater)
    }
}
