/*
 * Shows a full-width bottom dialog with three four-column grids of tool ids and reports the tapped
 * id to a caller-supplied listener. onInitializeView fills each grid's ToolsAdapter from a fixed
 * id list and picks the longer first list only when ArSupportChecker reports AR support. Each tap
 * forwards the id, when there is one, and then dismisses the dialog, so a caller must call
 * setListener before showing the dialog to receive the selection.
 */
package com.zalnevan.scanner.module.scanprev.widget

import app.adapter.BaseListAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import listener.DebouncedClickListener
import com.zalnevan.scanner.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import app.device.ArSupportChecker
import tools.ToolsAdapter
import scanner.binding.AllToolsDialogBinding

class PreviewAllToolsDialog : KiiBaseDialog<AllToolsDialogBinding>() {

    /**
     * Receives the raw tool id from the lists below; the dialog does not map it to anything else.
     */
    interface OnToolSelectListener {
        fun onToolSelected(func: Int)
    }

    /**
     * The AR list adds ids 14 and 17 to the ids in mData1WoutAr and keeps 2, 16 and 15 in the same
     * order.
     */
    private val mData1WithAr = arrayListOf(2, 14, 17, 16, 15)
    private val mData1WoutAr = arrayListOf(2, 16, 15)
    private val mData2 = arrayListOf(1, 3, 4, 5, 11, 9, 8, 10, 22)
    private val mData3 = arrayListOf(12, 13, 18, 21, 19, 20, 6)

    private var mAdapter1: ToolsAdapter? = null
    private var mAdapter2: ToolsAdapter? = null
    private var mAdapter3: ToolsAdapter? = null
    private var mListener: OnToolSelectListener? = null

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AllToolsDialogBinding {
        return AllToolsDialogBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.allToolsCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        // tools 1
        mAdapter1 = ToolsAdapter(requireContext())
        // AR support is checked once, when the view is set up; the grid is not refreshed if that
        // answer later changes.
        if (ArSupportChecker.hasArAbility()) {
            mAdapter1?.replaceData(mData1WithAr)
        } else {
            mAdapter1?.replaceData(mData1WoutAr)
        }
        binding.allToolsRecycler1.layoutManager = GridLayoutManager(context, 4)
        binding.allToolsRecycler1.adapter = mAdapter1
        mAdapter1?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // If getItem gives null, the listener is skipped but the dialog still closes.
                val func = mAdapter1?.getItem(position)
                if (func != null) {
                    mListener?.onToolSelected(func)
                }
                // Allowing state loss keeps a tap that arrives after the host has saved its state
                // from throwing.
                dismissAllowingStateLoss()
            }
        })

        // tools 2
        mAdapter2 = ToolsAdapter(requireContext())
        mAdapter2?.replaceData(mData2)
        binding.allToolsRecycler2.layoutManager = GridLayoutManager(context, 4)
        binding.allToolsRecycler2.adapter = mAdapter2
        mAdapter2?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val func = mAdapter2?.getItem(position)
                if (func != null) {
                    mListener?.onToolSelected(func)
                }
                dismissAllowingStateLoss()
            }
        })

        // tools 3
        mAdapter3 = ToolsAdapter(requireContext())
        mAdapter3?.replaceData(mData3)
        binding.allToolsRecycler3.layoutManager = GridLayoutManager(context, 4)
        binding.allToolsRecycler3.adapter = mAdapter3
        mAdapter3?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val func = mAdapter3?.getItem(position)
                if (func != null) {
                    mListener?.onToolSelected(func)
                }
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Style, full screen width, bottom gravity and the slide animation together make the dialog a
     * sheet along the bottom edge.
     */
    override fun getDialogStyle(): Int {
        return R.style.Theme_ScannerBottomDialog
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.ScannerBottomAnimation
    }

    /**
     * Passing null stops callbacks, while taps still dismiss the dialog.
     */
    fun setListener(listener: OnToolSelectListener?) {
        mListener = listener
    }

}
