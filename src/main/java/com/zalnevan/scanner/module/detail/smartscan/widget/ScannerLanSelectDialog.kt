/*
 * Shows a language picker anchored to the bottom of the screen, filling its list from
 * LanguageRepository2 and holding one pending choice in mCurrentSelect. Callers set the flags,
 * callback and starting choice before the dialog is shown, because onInitializeView reads the
 * flags only once, when it builds the list. Tapping a row only moves the pending choice and
 * redraws the list. The callback hears of the choice only when confirm is pressed, and cancel
 * closes without notifying it.
 */
package com.zalnevan.scanner.module.detail.smartscan.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseListAdapter
import app.scanner.category.LanguageRepository2
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import androidx.recyclerview.widget.DividerItemDecoration
import listener.DebouncedClickListener
import scanner.binding.LanguageSelectBinding
import scanner.filelist.LanguageAdapter

class ScannerLanSelectDialog : KiiBaseDialog<LanguageSelectBinding>() {

    /**
     * Null until onInitializeView runs, so any redraw asked for before then is skipped by the safe
     * calls.
     */
    private var mAdapter: LanguageAdapter? = null
    private var mCallback: SelectCallback? = null
    private var mCurrentSelect: ScannerLanguageData? = null
    private var mIncludeAuto: Boolean = false
    private var mIsImgDetect: Boolean = false

    override fun onInitializeView(bundle: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Passes the pending choice as it stands, which is null if none was set and no row
                // was tapped.
                mCallback?.onSelect(mCurrentSelect)
                dismissAllowingStateLoss()
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        mAdapter = LanguageAdapter(requireContext())
        binding.recyclerView.adapter = mAdapter

        // With mIncludeAuto set, the repository builds the options for the chosen detect mode.
        // Otherwise image detection gets the OCR list and every other case gets the general list.
        if (mIncludeAuto) {
            mAdapter?.replaceData(LanguageRepository2.getLanguageOptions(mIsImgDetect))
        } else {
            mAdapter?.replaceData(if(mIsImgDetect) LanguageRepository2.ocrLanguages else LanguageRepository2.languages)
        }
        mAdapter?.selectChecker = object : LanguageAdapter.SelectChecker {
            override fun isSelected(data: ScannerLanguageData?): Boolean {
                // Matches rows by code rather than by instance, so a selection handed in from
                // elsewhere still marks its row.
                return data?.code == mCurrentSelect?.code
            }
        }

        mAdapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                mCurrentSelect = mAdapter?.getItem(position)
                // A full redraw lets the checker clear the old row and mark the new one.
                mAdapter?.notifyDataSetChanged()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentSelect(select: ScannerLanguageData?) {
        mCurrentSelect = select
        // If the view is not built yet, mAdapter is null and nothing redraws, but the checker
        // reads mCurrentSelect later, so the choice still shows.
        mAdapter?.notifyDataSetChanged()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LanguageSelectBinding {
        return LanguageSelectBinding.inflate(inflater, parent, attachToParent)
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

    fun setCallback(callback: SelectCallback?) {
        mCallback = callback
    }

    fun setIncludeAuto(include: Boolean) {
        mIncludeAuto = include
    }

    fun setIsImgDetect(isImgDetect: Boolean) {
        this.mIsImgDetect = isImgDetect
    }

    interface SelectCallback {
        fun onSelect(data: ScannerLanguageData?)
    }
}
