/*
 * Fills the screen once in initViews with device ids, channel and version, and wires each id row
 * to copy the value read at that time. The debug switch flips the global AppConfig.isDebugMode,
 * and refreshDebugViews redraws the switch and text from that flag, so the switch only mirrors the
 * config. Log export zips the log files into the cache folder on a new thread, then returns to the
 * main thread to share the zip or show a toast.
 */
package com.zalnevan.scanner.home.module.mine

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import app.config.AppConfig
import app.logging.AppLogger
import app.stat.DeviceIdStore
import app.storage.FileUtils
import app.storage.StoragePaths
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.helper.ShareHelper
import listener.DebouncedClickListener
import scanner.binding.BackdoorViewBinding

/**
 * The back door, opened by five quick taps on the Mine tab: the device's ids (tap to copy), channel
 * and version, a switch for debug mode and an export of the log files.
 */
class ScannerBackdoorActivity : KiiBaseActivity<BackdoorViewBinding>() {

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.statusBar
    }

    override fun createBinding(inflater: LayoutInflater): BackdoorViewBinding {
        return BackdoorViewBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })

        val androidId = AppDeviceUtils.getAid(this)
        val deviceId = DeviceIdStore.getDeviceId()
        // The OAID from AppDeviceUtils is used first; the stored one is used only when that gives
        // null.
        val oaid = AppDeviceUtils.loadOaid() ?: DeviceIdStore.getOaid()
        // orEmpty keeps a missing id from showing as "null" after its label.
        binding.androidIdView.text = "AndroidID: ${androidId.orEmpty()}"
        binding.deviceIdView.text = "DeviceID: ${deviceId.orEmpty()}"
        binding.oaidCodeView.text = "OAID: ${oaid.orEmpty()}"
        binding.channelValueView.text = "渠道: ${AppDeviceUtils.getChannel(this)}"
        binding.versionNameView.text = "版本名: ${AppDeviceUtils.getVersionName(this).orEmpty()}"
        binding.versionCodeView.text = "版本号: ${AppDeviceUtils.getVersionCode(this)}"

        // Each listener holds the raw value read above, so a null or empty id makes its row do
        // nothing.
        binding.androidIdContainer.setOnClickListener(CopyClickListener(androidId))
        binding.deviceIdContainer.setOnClickListener(CopyClickListener(deviceId))
        binding.oaidCodeContainer.setOnClickListener(CopyClickListener(oaid))

        binding.debugSwitch.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                AppConfig.isDebugMode = !AppConfig.isDebugMode
                refreshDebugViews()
            }
        })
        binding.exportLogger.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                exportLogFiles()
            }
        })
        // This first sync makes the switch and text match the stored mode when the screen opens.
        refreshDebugViews()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshDebugViews() {
        val debug = AppConfig.isDebugMode
        binding.debugSwitch.isSelected = debug
        // When there is no log directory, the path is shown empty.
        val logDir = StoragePaths.getLogDirectory(this)?.absolutePath.orEmpty()
        binding.loggerDetailView.text = "调试模式: ${if (debug) "已开启" else "已关闭"}\n日志目录: $logDir"
    }

    private fun exportLogFiles() {
        // The worker thread gets the application context for zipping, not the activity.
        val context = applicationContext
        Thread {
            // Any exception while zipping becomes null and is reported the same way as having no
            // logs.
            val zipFile = runCatching {
                AppLogger.zipLogFile(FileUtils.getCacheDir(context))
            }.getOrNull()
            runOnUiThread {
                // If isActive() is false by the time zipping ends, nothing is shown.
                if (!isActive()) return@runOnUiThread
                // A null result, or a zip that is not on disk, gives the toast instead of the
                // share.
                if (zipFile != null && zipFile.exists()) {
                    ShareHelper.shareFile(this, zipFile.absolutePath)
                } else {
                    ToastUtils.showShortToast("暂无可导出的日志")
                }
            }
        }.start()
    }

    private inner class CopyClickListener(private val value: String?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (value.isNullOrEmpty()) return
            AppDeviceUtils.copyToClipboard(this@ScannerBackdoorActivity, value)
            ToastUtils.showShortToast("已复制到剪切板")
        }
    }
}
