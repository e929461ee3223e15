/*
 * Shows a list of recognition categories and returns the one the user taps to the caller.
 * ChooseRegContract starts this screen and turns its result back into a ScannerRecognizeData, or
 * null. Tapping an item sends it back as a parcelable extra under ARGS_CHOOSE_CAT with RESULT_OK.
 * The title back button and system back both set RESULT_CANCELED before closing.
 */
package com.zalnevan.scanner.module.scanprev

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.scanner.category.RecognizeDataRegistry
import choose.RecognizeCategoryAdapter
import listener.DebouncedClickListener
import com.zalnevan.scanner.module.basetool.objects.ScannerRecognizeData
import com.dordenia.common.app.KiiBaseActivity
import scanner.binding.ChooseCatBinding2 as ChooseCatBinding
import decoration.ListItemDecoration
import app.adapter.BaseListAdapter
import app.units.DensityUtils

class ScannerChooseRegActivity : KiiBaseActivity<ChooseCatBinding>() {

    private var adapter: RecognizeCategoryAdapter? = null

    companion object {
        /**
         * The same key is used to write the result in finishWithResult and to read it in
         * parseResult, so both must keep it.
         */
        const val ARGS_CHOOSE_CAT = "args_choose_cat"
    }

    class ChooseRegContract : ActivityResultContract<Int, ScannerRecognizeData?>() {

        override fun createIntent(context: Context, input: Int): Intent {
            return Intent(context, ScannerChooseRegActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ScannerRecognizeData? {
            // A cancelled result or one with no intent yields null, so callers must treat null as
            // "nothing chosen".
            return if(resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<ScannerRecognizeData>(ARGS_CHOOSE_CAT)
            } else {
                null
            }
        }
    }

    override fun initViews() {
        // 标题栏返回按钮
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                setResult(Activity.RESULT_CANCELED)
                exit()
            }
        })

        // 设置适配器
        adapter = RecognizeCategoryAdapter(this)
        binding.catRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.catRecyclerView.addItemDecoration(ListItemDecoration(this).apply {
            setInsets(DensityUtils.toDp(20).toInt(), DensityUtils.toDp(20).toInt())
            setShowEdges(true)
        })
        binding.catRecyclerView.adapter = adapter
        // The listener reads the item from the adapter at the tapped position rather than holding
        // a separate list, so it always matches the data last passed to replaceData.
        adapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // If no item comes back for the position, the tap is ignored and the screen stays
                // open.
                adapter?.getItem(position)?.let {
                    finishWithResult(it)
                }
            }
        })
        // 数据更新
        adapter?.replaceData(RecognizeDataRegistry.recognizeItems)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        exit()
    }

    private fun finishWithResult(catItem: ScannerRecognizeData) {
        val intent = Intent()
        intent.putExtra(ARGS_CHOOSE_CAT, catItem)
        setResult(Activity.RESULT_OK, intent)
        exit()
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.statusBar
    }

    override fun createBinding(inflater: LayoutInflater): ChooseCatBinding {
        return ChooseCatBinding.inflate(inflater)
    }

    /**
     * Every way out of the screen, whether cancelled or with a result, closes it through this one
     * method after setResult has been called.
     */
    private fun exit() {
        finish()
    }

}
