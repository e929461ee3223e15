/*
 * Each permission row's label is set by showStatus from a PermissionUtils check.
 * refreshPermissionStatus runs at the end of initViews and again in every onResume, including the
 * one that follows the first setup. Both rows share one listener that opens this app's details
 * page in system settings.
 */
package com.zalnevan.scanner.home.module.mine

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.permission.PermissionUtils
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import listener.DebouncedClickListener
import scanner.binding.PermissionActivityBinding

/**
 * 权限管理: shows whether the camera and storage permissions are granted; a row opens the app's
 * system settings, where they are changed. The state is read again each time the screen returns.
 */
class ScannerPermissionActivity : KiiBaseActivity<PermissionActivityBinding>() {

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.permissionStatusBar
    }

    override fun createBinding(inflater: LayoutInflater): PermissionActivityBinding {
        return PermissionActivityBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.permissionTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        // One listener serves both rows, since both lead to the same settings page.
        val openSettings = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                openAppSettings()
            }
        }
        binding.permissionCameraContainer.setOnClickListener(openSettings)
        binding.permissionStorageContainer.setOnClickListener(openSettings)
        refreshPermissionStatus()
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()
    }

    private fun refreshPermissionStatus() {
        showStatus(binding.permissionCameraStatus, PermissionUtils.hasCameraPermission(this))
        showStatus(binding.permissionStorageStatus, PermissionUtils.hasStoragePermission(this))
    }

    private fun showStatus(view: TextView, granted: Boolean) {
        // A granted permission reads 已开启; otherwise the label is the 去设置 prompt, matching where a
        // tap on the row leads.
        view.text = if (granted) "已开启" else "去设置"
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the details action at this app's own entry.
        intent.data = Uri.fromParts("package", packageName, null)
        AppUtils.startActivity(this, intent)
    }
}
