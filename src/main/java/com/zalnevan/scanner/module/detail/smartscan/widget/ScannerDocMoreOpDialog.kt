/*
 * A bottom dialog that lists document operators in a grid. Callers set the operator list and the
 * callback before showing it. onInitializeView turns the list into adapter data and sizes the
 * grid, and a tap closes the dialog and then reports the tapped operator. The window spans the
 * screen width, sits at the bottom and uses the scanner bottom style and animation.
 */
package com.zalnevan.scanner.module.detail.smartscan.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import scanner.binding.MoreOperatorBinding
import scanner.binding.MoreOperatorDialogBinding

/**
 * Bottom dialog listing document operations; a tap reports the operator and closes the dialog.
 */
class ScannerDocMoreOpDialog : KiiBaseDialog<MoreOperatorDialogBinding>() {

    /**
     * Both the list and its entries may be null. The list is read only in onInitializeView, when
     * the dialog builds its view.
     */
    private var mOperatorData: List<DocumentMoreOperator?>? = null
    private var mCallback: OperatorCallback? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): MoreOperatorDialogBinding {
        return MoreOperatorDialogBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        // Null entries are dropped, and a null list gives an empty grid.
        val data = mOperatorData?.filterNotNull()?.toMutableList() ?: mutableListOf()
        val adapter = OperatorAdapter(requireContext())
        binding.moreOperatorRecyclerView.layoutManager =
            GridLayoutManager(context, if (data.isEmpty()) 1 else minOf(data.size, 4))
        binding.moreOperatorRecyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val operator = adapter.getItem(position) ?: return
                // The dialog is closed before the callback runs, so the callback can open another
                // dialog, such as rename or a delete confirmation, from the same fragment manager.
                dismissAllowingStateLoss()
                mCallback?.onOperatorSelected(operator)
            }
        })
        adapter.replaceData(data)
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

    fun setOperatorData(data: List<DocumentMoreOperator?>?) {
        mOperatorData = data
    }

    fun setCallback(callback: OperatorCallback?) {
        mCallback = callback
    }

    interface OperatorCallback {
        fun onOperatorSelected(operator: DocumentMoreOperator)
    }

    private class OperatorAdapter(context: Context) :
        BaseListAdapter<DocumentMoreOperator, OperatorViewHolder>(context) {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): OperatorViewHolder {
            return OperatorViewHolder(
                MoreOperatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: OperatorViewHolder, position: Int) {
            // A null item leaves the row unbound.
            val operator = getItem(position) ?: return
            holder.binding.imageView.setImageResource(operator.iconRes)
            holder.binding.textView.text = operator.title
        }
    }

    private class OperatorViewHolder(val binding: MoreOperatorBinding) :
        RecyclerView.ViewHolder(binding.root)
}
