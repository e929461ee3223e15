/*
 * Checks whether the device can run AR measuring before it opens ArMeasureActivity. Entry through
 * launch requires an active VIP or an available trial. Without the camera permission, the screen
 * first shows an explanatory dialog and then the permission request. It then runs
 * checkArAvailability through TaskRunner and posts the result so the check animation lasts about a
 * second. Codes 0 and 1 open measuring and finish the screen, while other codes show
 * ArNotSupportDialog, and the userCanceled flag stops any pending result once the user leaves.
 */
package com.zalnevan.scanner.module.armeasure

import app.account2.UserSession
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.google.ar.core.ArCoreApk
import com.huawei.hiar.AREnginesApk
import com.zalnevan.scanner.home.helper.PermissionHelper
import com.zalnevan.scanner.module.armeasure.widget.ArNotSupportDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import app.config.AppConfig
import scanner.binding.ArEnvCheckBinding
import listener.DebouncedClickListener
import app.permission.PermissionUtils
import ext.TaskRunner
import app.scanner.TrialGate

class ArEnvCheckActivity : KiiBaseActivity<ArEnvCheckBinding>() {
    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires; the grant outcome goes to onPermissionResult.
     */
    private val permissionCaller =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onPermissionResult(granted) }
    // 当前的业务功能类型
    private var arMeasureFuncType: Int = 0
    /**
     * Set by startArCheck and subtracted in its callback to work out how long the animation still
     * needs.
     */
    private var startCheckTime = 0L
    /**
     * Only the back and cancel buttons set this; the check callback and both result handlers test
     * it so nothing opens after the user leaves.
     */
    private var userCanceled = false

    companion object {
        const val ARGS_AR_FUC_TYPE = "args_ar_fuc_type"

        /**
         * Without an active VIP and with no trial left, this sends the user to
         * ScannerMireRenActivity instead; otherwise arFucType travels in the bundle that
         * onParseIntent reads.
         */
        fun launch(context: Context?, arFucType: Int = 0) {
            if (!UserSession.hasActiveVip() && !TrialGate.isTrialAvailable()) {
                ScannerMireRenActivity.launch(context, "home_main_tab")
                return
            }
            val bundle = Bundle()
            bundle.putInt(ARGS_AR_FUC_TYPE, arFucType)
            AppUtils.startActivity(context, ArEnvCheckActivity::class.java, bundle)
        }
    }

    override fun onParseIntent(bundle: Bundle?) {
        // A missing bundle gives 0.
        arMeasureFuncType = bundle?.getInt(ARGS_AR_FUC_TYPE) ?: 0
    }

    override fun getStatusBarView(): View {
        return binding.arEnvCheckStatusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater): ArEnvCheckBinding {
        return ArEnvCheckBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.arEnvCheckTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                userCanceled = true
                closeActivity()
            }
        })
        binding.arEnvCheckCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                userCanceled = true
                closeActivity()
            }
        })

        // With the permission already granted, the explanatory dialog is skipped.
        if (!PermissionUtils.hasCameraPermission(this)) {
            postRunnable({ checkCameraPermission() })
        } else {
            postRunnable({ startArCheck() })
        }
    }

    private fun checkCameraPermission() {
        showPermissionDialog()
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            startArCheck()
        } else {
            // A denial ends the screen, so no check runs without the camera.
            ToastUtils.showToast("未能获取相机权限，请手动授权~")
            closeActivity()
        }
    }

    private fun startArCheck() {
        startCheckTime = System.currentTimeMillis()
        // The first lambda produces the availability code and the second receives it; null or any
        // code other than 0 and 1 counts as unsupported.
        TaskRunner.execute(
            { checkArAvailability() },
            { arSevType: Int? ->
                if (userCanceled) return@execute
                // 保证动画播放最少的时间
                val lastTime = 1000L - (System.currentTimeMillis() - startCheckTime)
                // 0、1 表示AR环境可用
                if (arSevType == 0
                    || arSevType == 1
                ) {
                    // Example: a check that took 300 ms gives lastTime 700, so the result appears
                    // one second after the start.
                    postRunnable({ onArSupportedResult(arSevType) }, lastTime)
                } else {
                    postRunnable({ onArUnsupportedResult(arSevType) }, lastTime)
                }
            }
        )
    }

    // AR环境可用
    private fun onArSupportedResult(arSevType: Int?) {
        // Checked again because the user may cancel while the delayed post is pending.
        if (userCanceled) return
        binding.arEnvCheckLottieView.cancelAnimation()
        // funcType is the backend code (0 ARCore, 1 AR Engine); arMeasureFuncType is the feature
        // type taken from the intent.
        openArMeasure(arSevType!!)
        closeActivity()
    }

    // AR环境不可用
    private fun onArUnsupportedResult(arSevType: Int?) {
        if (userCanceled) return
        // A null code is shown to the dialog as -1.
        showNotSupportDialog(arSevType ?: -1)
    }

    private fun openArMeasure(funcType: Int) {
        // A trial use is counted only when measuring actually opens.
        TrialGate.incrementTrialCount()
        ArMeasureActivity.launch(this, funcType, this.arMeasureFuncType)
    }

    /**
     * Internal so NotSupportListener can call it; the intent is started from the application
     * context.
     */
    internal fun openArCoreMarket() {
        val uri = Uri.parse("market://details?id=com.google.ar.core")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        AppUtils.startActivity(AppConfig.getAppContext(), intent)
    }

    /**
     * 获取AR可用的类型
     */
    private fun checkArAvailability(): Int {
        // 支持Ar Engine支持
        if (AREnginesApk.isAREngineApkReady(this)) {
            // AR Engine is tested first, so a device where both are ready reports 1.
            return 1
        }
        // 检查ArCore是否可用
        val availability = ArCoreApk.getInstance().checkAvailability(this)
        if (availability == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            // Ar环境可用
            return 0
        } else if (availability == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED) {
            // Google Ar服务未安装
            return -2
        } else if (availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD) {
            // Google Ar服务需要升级
            return -3
        } else {
            // UNKNOWN_ERROR shares -2 with the not-installed case, so confirming the dialog opens
            // the store; every other remaining status gives -1.
            if (availability == ArCoreApk.Availability.UNKNOWN_ERROR) {
                return -2
            }
            return -1
        }
    }

    private fun showNotSupportDialog(supportType: Int) {
        val dialog = ArNotSupportDialog()
        // The dialog cannot be dismissed by touching outside, so the user must use its buttons.
        dialog.setCancelOutside(false)
        dialog.setSupportType(supportType)
        dialog.setListener(NotSupportListener(supportType, this))
        dialog.show(supportFragmentManager, "support_dialog")
    }

    private fun showPermissionDialog() {
        val dialog = ScannerUsualImageDialog()
        dialog.setShowTitle(true)
        dialog.setTitleString("获取权限")
        dialog.setCancelOutside(false)
        dialog.setContentString("该功能需要使用您的相机权限，拒绝则无法使用该功能。")
        dialog.setCancelString("拒绝")
        dialog.setConfirmString("同意")
        dialog.setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
            override fun onConfirm() {
                // The permission result comes back through permissionCaller to onPermissionResult.
                permissionCaller.launch(PermissionHelper.cameraPermission())
            }

            override fun onCancel() {
                closeActivity()
            }
        })
        dialog.show(supportFragmentManager, "permission_tips")
    }

    internal fun closeActivity() {
        // Internal so NotSupportListener can finish this screen.
        finish()
    }
}
