/*
 * Asks the user to upgrade the app and swaps between a control layout (cancel and confirm) and a
 * progress layout while the update downloads. The caller sets the response, the downloaded flag
 * and the listener before the view is built, because onInitializeView reads them once. Pressing
 * confirm before a download shows the progress layout and reports false. The caller then feeds
 * progress through refreshProgressViewStatus and ends it with
 * refreshViewStatusWithDownloadComplete, which brings back the controls with an install label.
 * After that, pressing confirm reports true.
 */
package com.zalnevan.scanner.module.upgrade.widgets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.jbui.widget.JBUIProgressView
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.upgrade.objects.AppUpgradeResponse
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import java.text.DecimalFormat
import scanner.binding.UpgradeCheckTipsBinding

class AppCheckUpgradeDialog : KiiBaseDialog<UpgradeCheckTipsBinding>() {

    interface CheckUpgradeListener {
        fun onUpgradeConfirmed(downloaded: Boolean)
        fun onUpgradeCancelled()
    }

    private var mAppCheckUpgradeResponse: AppUpgradeResponse? = null
    /**
     * When true, confirm reports true and the button reads as install rather than confirm.
     */
    private var mAppHasDownloaded = false
    private var mAppCheckUpgradeListener: CheckUpgradeListener? = null

    /**
     * The percent pattern multiplies by 100 and rounds to a whole number, so progress is a
     * fraction, e.g. 0.456f formats as "46%".
     */
    private var mDecimalFormat = DecimalFormat("0%")

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): UpgradeCheckTipsBinding {
        return UpgradeCheckTipsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.upgradeDialogCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mAppCheckUpgradeListener?.onUpgradeCancelled()
            }
        })
        binding.upgradeDialogConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Confirm never dismisses the dialog; the listener is called on every press with
                // the current flag, after the progress layout is shown if nothing is downloaded
                // yet.
                if (!mAppHasDownloaded) {
                    refreshViewStatusWithDownloading()
                }
                mAppCheckUpgradeListener?.onUpgradeConfirmed(mAppHasDownloaded)
            }
        })
        // A null response still fills the format string, with an empty version name.
        val versionName = mAppCheckUpgradeResponse?.versionName ?: ""
        val versionUpdateText = getString(R.string.app_upgrade_format_version_update, versionName)
        binding.upgradeDialogDescView.text = versionUpdateText
        binding.upgradeDialogContentView.text = mAppCheckUpgradeResponse?.description
        // A forced update only relabels cancel as exit; the click still dismisses and calls
        // onUpgradeCancelled, leaving the exit to the listener.
        if (mAppCheckUpgradeResponse?.isForceUpdate == true) {
            binding.upgradeDialogCancelView.text = getString(R.string.app_upgrade_exit_app)
        } else {
            binding.upgradeDialogCancelView.text = getString(R.string.app_upgrade_upgrade_later)
        }

        binding.upgradeDialogConfirmView.text = if (mAppHasDownloaded) {
            getString(R.string.app_upgrade_install_string)
        } else {
            getString(R.string.app_upgrade_confirm_string)
        }
        // Starts in the control layout, with the progress layout hidden.
        refreshViewStatusNotDownloading()
    }

    private fun refreshViewStatusNotDownloading() {
        // Progress and completion calls can arrive when the dialog is not active, so the binding
        // is left untouched then.
        if (!isDialogActive()) {
            return
        }
        binding.upgradeDialogProgressLayout.visibility = View.GONE
        binding.upgradeDialogControlLayout.visibility = View.VISIBLE

        binding.upgradeDialogConfirmView.text = if (mAppHasDownloaded) {
            getString(R.string.app_upgrade_install_string)
        } else {
            getString(R.string.app_upgrade_confirm_string)
        }
    }

    private fun refreshViewStatusWithDownloading() {
        if (!isDialogActive()) {
            return
        }
        binding.upgradeDialogProgressLayout.visibility = View.VISIBLE
        binding.upgradeDialogControlLayout.visibility = View.GONE
        // Resets the bar and its text to 0% each time the progress layout opens.
        refreshProgressViewStatus(0f)
    }

    @SuppressLint("SetTextI18n")
    fun refreshProgressViewStatus(progress: Float) {
        if (!isDialogActive()) {
            return
        }
        val progressBar: JBUIProgressView = binding.updateDialogProgressBar
        progressBar.setProgress(progress)
        val progressText = mDecimalFormat.format(progress)
        binding.upgradeDialogProgressView.text = progressText
    }

    fun refreshViewStatusWithDownloadComplete() {
        // The flag is set before the active check in the refresh, so a later onInitializeView
        // still shows install.
        mAppHasDownloaded = true
        refreshViewStatusNotDownloading()
    }

    /**
     * Read only in onInitializeView, so it must be set before the dialog's view is created.
     */
    fun setAppCheckUpgradeResponse(response: AppUpgradeResponse?) {
        this.mAppCheckUpgradeResponse = response
    }

    fun setAppHasDownloaded(downloaded: Boolean) {
        this.mAppHasDownloaded = downloaded
    }

    fun setCheckUpgradeListener(listener: CheckUpgradeListener?) {
        this.mAppCheckUpgradeListener = listener
    }
}
