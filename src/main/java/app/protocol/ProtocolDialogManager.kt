/*
 * Runs the consent flow for the agreements. showProtocolIfNeeded reports onAgreed at once when
 * PrivacyPermissions already records consent; otherwise it shows the first dialog. Declining there
 * opens the stay dialog, and only declining that second dialog reports onDeclined. Agreeing in
 * either dialog calls markAgreed and then onAgreed. Set the listener before calling
 * showProtocolIfNeeded, because the already-agreed path calls back right away.
 */
package app.protocol

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.privacy.PrivacyPermissions
import com.zalnevan.scanner.splash.protocol.ProtocolKindlyDialog
import com.zalnevan.scanner.splash.protocol.ProtocolStayDialog

/**
 * 协议弹窗管理类
 * 统一管理协议相关的弹窗流程
 */
class ProtocolDialogManager {

    /**
     * With a null listener, outcomes go unreported, but agreement is still saved by markAgreed.
     */
    private var listener: ProtocolListener? = null

    /**
     * 协议状态回调接口
     */
    interface ProtocolListener {
        /**
         * 用户同意协议
         */
        fun onAgreed()

        /**
         * 用户拒绝协议（选择退出）
         */
        fun onDeclined()
    }

    fun setProtocolListener(listener: ProtocolListener?) {
        this.listener = listener
    }

    /**
     * 显示协议弹窗（统一入口）
     * 如果已同意，直接回调 onAgreed
     * 如果未同意，显示协议弹窗序列
     *
     * @param baseActivity 宿主 Activity（用于获取 FragmentManager）
     */
    fun showProtocolIfNeeded(baseActivity: FragmentActivity) {
        if (PrivacyPermissions.hasAgreed()) {
            // 已同意协议，直接回调
            listener?.onAgreed()
            return
        }

        // 显示协议弹窗
        showFirstDialog(baseActivity.supportFragmentManager)
    }

    /**
     * 显示第一次协议弹窗
     */
    fun showFirstDialog(manager: FragmentManager) {
        val dialog = ProtocolKindlyDialog()
        dialog.setCancelOutside(false)

        dialog.setNegativeClickListener {
            // 用户拒绝 → 显示挽留弹窗
            dialog.dismissAllowingStateLoss()
            showStayDialog(manager)
        }

        dialog.setPositiveClickListener {
            // 用户同意
            dialog.dismissAllowingStateLoss()
            // Consent is saved before the callback, so code in onAgreed already sees hasAgreed()
            // as true.
            PrivacyPermissions.markAgreed()  // 标记已同意
            listener?.onAgreed()
        }

        // Each dialog uses its own tag, protocol_first or protocol_stay, in the FragmentManager.
        dialog.show(manager, "protocol_first")
    }

    /**
     * 显示确认退出弹窗
     */
    fun showStayDialog(manager: FragmentManager) {
        val dialog = ProtocolStayDialog()
        dialog.setCancelOutside(false)

        dialog.setNegativeClickListener {
            // 用户确定退出
            dialog.dismissAllowingStateLoss()
            // Declining saves nothing, so the next showProtocolIfNeeded call starts again with the
            // first dialog.
            listener?.onDeclined()
        }

        dialog.setPositiveClickListener {
            // 用户改变主意，同意协议
            dialog.dismissAllowingStateLoss()
            PrivacyPermissions.markAgreed()  // 标记已同意
            listener?.onAgreed()
        }

        dialog.show(manager, "protocol_stay")
    }
}
