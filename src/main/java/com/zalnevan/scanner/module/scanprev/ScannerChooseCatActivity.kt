/*
 * Lets the user pick a counting category from three four-column grids and returns the choice as an
 * activity result. The grids are filled from three lists in CountCategoryRegistry, and each has
 * its own adapter. A tap looks up the item and sends it to returnCategory, which stores it under
 * ARGS_CHOOSE_CAT with RESULT_OK and finishes. The title back button and system back both finish
 * with RESULT_CANCELED. ChooseCatContract starts the screen and reads that result back.
 */
package com.zalnevan.scanner.module.scanprev

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BaseListAdapter
import app.scanner.adapter.CountCategoryAdapter
import app.scanner.category.CountCategoryRegistry
import listener.DebouncedClickListener
import com.zalnevan.scanner.module.basetool.objects.ScannerCountCategory
import com.dordenia.common.app.KiiBaseActivity
import scanner.binding.ChooseCatBinding

class ScannerChooseCatActivity : KiiBaseActivity<ChooseCatBinding>() {

    /**
     * Each adapter is kept in a field so its click listener can look up the tapped item by
     * position.
     */
    private var steelAndWoodAdapter: CountCategoryAdapter? = null
    private var shapeAdapter: CountCategoryAdapter? = null
    private var smallItemAdapter: CountCategoryAdapter? = null

    override fun createBinding(inflater: LayoutInflater): ChooseCatBinding {
        return ChooseCatBinding.inflate(inflater)
    }

    override fun isStatusBarLight(): Boolean = true

    override fun getStatusBarView(): View {
        return binding.chooseCatStatusBar
    }

    override fun initViews() {
        binding.chooseCatTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                setResult(Activity.RESULT_CANCELED)
                close()
            }
        })

        steelAndWoodAdapter = CountCategoryAdapter(this)
        binding.chooseCatRecycler1.layoutManager = GridLayoutManager(this, 4)
        binding.chooseCatRecycler1.adapter = steelAndWoodAdapter
        steelAndWoodAdapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position with no item is ignored, so nothing is returned and the screen stays
                // open.
                val item = steelAndWoodAdapter?.getItem(position) ?: return
                returnCategory(item)
            }
        })
        // The three grids differ only in their recycler and the registry list they show.
        steelAndWoodAdapter?.replaceData(CountCategoryRegistry.steelAndWoodCategories)

        shapeAdapter = CountCategoryAdapter(this)
        binding.chooseCatRecycler2.layoutManager = GridLayoutManager(this, 4)
        binding.chooseCatRecycler2.adapter = shapeAdapter
        shapeAdapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = shapeAdapter?.getItem(position) ?: return
                returnCategory(item)
            }
        })
        shapeAdapter?.replaceData(CountCategoryRegistry.shapeCategories)

        smallItemAdapter = CountCategoryAdapter(this)
        binding.chooseCatRecycler3.layoutManager = GridLayoutManager(this, 4)
        binding.chooseCatRecycler3.adapter = smallItemAdapter
        smallItemAdapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = smallItemAdapter?.getItem(position) ?: return
                returnCategory(item)
            }
        })
        smallItemAdapter?.replaceData(CountCategoryRegistry.smallItemCategories)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        close()
    }

    /**
     * parseResult reads this extra with getParcelableExtra under the same key, so the category
     * must travel as a Parcelable for the caller to get it back.
     */
    private fun returnCategory(category: ScannerCountCategory) {
        val data = Intent()
        data.putExtra(ARGS_CHOOSE_CAT, category)
        setResult(Activity.RESULT_OK, data)
        close()
    }

    /**
     * Every exit from the screen goes through close, after the result has been set.
     */
    fun close() {
        finish()
    }

    class ChooseCatContract : ActivityResultContract<Int, ScannerCountCategory?>() {
        /**
         * The Int input is never used, so any value launches the same screen.
         */
        override fun createIntent(context: Context, input: Int): Intent {
            return Intent(context, ScannerChooseCatActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ScannerCountCategory? {
            // A back press yields RESULT_CANCELED and so null here; only returnCategory's
            // RESULT_OK with an Intent yields a category.
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra(ARGS_CHOOSE_CAT)
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * Key shared by returnCategory, which writes the extra, and parseResult, which reads it.
         */
        const val ARGS_CHOOSE_CAT = "args_choose_cat"
    }
}
