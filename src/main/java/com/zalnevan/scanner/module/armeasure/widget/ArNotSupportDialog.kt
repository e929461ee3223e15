/*
 * Explains why AR measuring cannot run, choosing its texts from mSupportType. setSupportType must
 * be called before the view is initialised, because onInitializeView reads the value once. For -2
 * and -3 it sets the message and button text and hides the support list; every other value,
 * including the default -1, shows the list. The confirm button first asks for dismissal, then
 * calls the listener if one is set.
 */
package com.zalnevan.scanner.module.armeasure.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.units.DensityUtils
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import scanner.binding.NotSupportArDialogBinding
import kotlin.math.min

/**
 * Tells that AR measuring can't run: -2 the AR service is not installed, -3 it is too old, any other
 * code the phone has no AR. Confirm dismisses the dialog, then calls the listener.
 */
class ArNotSupportDialog : KiiBaseDialog<NotSupportArDialogBinding>() {

    interface OnDialogListener {
        fun onConfirm()
    }

    private var mListener: OnDialogListener? = null
    /**
     * With the default -1, the dialog shows the general not-supported text.
     */
    private var mSupportType = -1

    fun setListener(listener: OnDialogListener?) {
        mListener = listener
    }

    fun setSupportType(supportType: Int) {
        mSupportType = supportType
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotSupportArDialogBinding {
        return NotSupportArDialogBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Uses the smaller of DensityUtils.toDp(270) and the base width, so the dialog is never wider
     * than the base class allows.
     */
    override fun getDialogWidth(): Int = min(DensityUtils.toDp(270).toInt(), super.getDialogWidth())

    override fun onInitializeView(bundle: Bundle?) {
        when (mSupportType) {
            -2 -> {
                binding.arNotSupportContentView.text = "AR测量需要安装Google Play Services for AR服务，安装后即可使用。"
                binding.arNotSupportConfirmButton.text = "去安装"
                binding.arNotSupportSupportList.visibility = View.GONE
            }
            -3 -> {
                binding.arNotSupportContentView.text = "Google Play Services for AR服务版本过低，升级后即可使用AR测量。"
                binding.arNotSupportConfirmButton.text = "去升级"
                binding.arNotSupportSupportList.visibility = View.GONE
            }
            else -> {
                binding.arNotSupportContentView.text = "很抱歉，您的设备暂不支持AR测量。"
                binding.arNotSupportSupportList.text = "AR测量需要设备支持ARCore或华为AR Engine"
                binding.arNotSupportSupportList.visibility = View.VISIBLE
                binding.arNotSupportConfirmButton.text = "我知道了"
            }
        }
        binding.arNotSupportConfirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Dismissing with state loss allowed avoids an exception when the click comes
                // after the state has been saved.
                dismissAllowingStateLoss()
                mListener?.onConfirm()
            }
        })
    }
}
