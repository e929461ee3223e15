/*
 * Shows a full-width bottom dialog listing scanner languages, lets the user mark one, and reports
 * it through SelectCallback only when confirm is tapped. The three setters store state.
 * onInitializeView reads that state to build the list, so setIncludeAuto must be called before the
 * view is initialized. Tapping a row only changes the pending choice and redraws the check marks.
 * Cancel dismisses without calling back.
 */
package com.zalnevan.scanner.module.detail.widget

import adapter.BaseListAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import databinding.ScannerLanSelectBinding
import decoration.DividerDecoration
import language.LanguageSource
import languagelist.LanguageAdapter
import listener.DebouncedClickListener

class ScannerLanSelectDialog : KiiBaseDialog<ScannerLanSelectBinding>() {

    private var mAdapter: LanguageAdapter? = null

    /**
     * Read only once, when the list data is chosen in onInitializeView, so changing it later does
     * not alter a list already shown.
     */
    private var mIncludeAuto: Boolean = false
    /**
     * Pending choice, matched to rows by languageCode rather than by identity, so an object
     * created elsewhere still marks the row with the same code.
     */
    private var mCurrentSelect: ScannerLanguageData? = null
    private var mCallback: SelectCallback? = null

    fun setIncludeAuto(include: Boolean) {
        mIncludeAuto = include
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentSelect(select: ScannerLanguageData?) {
        mCurrentSelect = select
        // mAdapter is null until the view is initialized, so an earlier call only stores the
        // value, and the checker applies it on the first draw.
        mAdapter?.notifyDataSetChanged()
    }

    fun setCallback(callback: SelectCallback?) {
        mCallback = callback
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_ScannerBottomDialog
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowAnimation(): Int {
        return R.style.ScannerBottomAnimation
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ScannerLanSelectBinding {
        return ScannerLanSelectBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.cancel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                this@ScannerLanSelectDialog.dismissAllowingStateLoss()
            }
        })

        binding.confirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Passes null when no row was tapped and no initial selection was given.
                mCallback?.onLanguageSelected(mCurrentSelect)
                this@ScannerLanSelectDialog.dismissAllowingStateLoss()
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        mAdapter = LanguageAdapter(requireContext())
        binding.recyclerView.adapter = mAdapter
        if (mIncludeAuto) {
            mAdapter?.setNewData(LanguageSource.withAutoLanguages())
        } else {
            mAdapter?.setNewData(LanguageSource.withoutAutoLanguages())
        }
        // An item is shown as checked when its language matches the current selection
        mAdapter?.itemChecker = object : LanguageAdapter.ItemChecker {
            override fun check(itemData: ScannerLanguageData?): Boolean {
                // Evaluated at bind time against the live field, which is why a full data-set
                // refresh is needed to clear the old check mark and draw the new one.
                return itemData?.languageCode == mCurrentSelect?.languageCode
            }
        }
        mAdapter?.onItemClickListener = object : BaseListAdapter.OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, pos: Int) {
                // Changes only the pending choice; nothing reaches the callback until confirm.
                mCurrentSelect = mAdapter?.getItem(pos)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    interface SelectCallback {
        fun onLanguageSelected(data: ScannerLanguageData?)
    }

}
