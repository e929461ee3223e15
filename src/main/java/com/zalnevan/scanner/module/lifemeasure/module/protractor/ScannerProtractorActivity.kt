/*
 * Shows a full-screen camera preview behind a protractor widget, keeps a rounded angle readout in
 * step with the widget, and has a button that freezes or resumes the preview. The camera only
 * starts once permission is in place. If permission is already granted, startCamera is posted.
 * Otherwise a dialog that cannot be dismissed is posted: its confirm button launches the system
 * request, and its cancel button closes the screen. The result callback then either starts the
 * camera or shows a toast and finishes. The camera packet is created and added as a lifecycle
 * observer inside initViews, so every later path that touches it depends on initViews having run
 * first.
 */
package com.zalnevan.scanner.module.lifemeasure.module.protractor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.zalnevan.scanner.home.helper.PermissionHelper
import com.zalnevan.scanner.module.lifemeasure.module.protractor.helper.ProtractorCameraPacket
import com.zalnevan.scanner.module.lifemeasure.module.protractor.widget.ScannerProtractorWidget
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import scanner.binding.ProtractorBinding
import listener.DebouncedClickListener
import app.math.MathUtils
import app.permission.PermissionUtils

class ScannerProtractorActivity : KiiBaseActivity<ProtractorBinding>() {

    private lateinit var mCameraPreviewPacket: ProtractorCameraPacket
    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires; the callback passes the granted flag straight
     * to onCameraPermissionResult.
     */
    private val mPermissionCaller = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            granted -> onCameraPermissionResult(granted)
    }

    override fun createBinding(inflater: LayoutInflater): ProtractorBinding {
        return ProtractorBinding.inflate(inflater)
    }

    /**
     * Hides both status and navigation bars and lays content out behind them; with the immersive
     * flag the bars stay hidden until the user swipes from an edge.
     */
    override fun initSystemBars() {
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closeActivity()
            }
        })

        // Assigns the lateinit field; touching mCameraPreviewPacket before this line would throw
        // UninitializedPropertyAccessException, which is why it is built before the permission
        // branch and the lock label below.
        mCameraPreviewPacket = ProtractorCameraPacket(this, this, binding.previewView)
        lifecycle.addObserver(mCameraPreviewPacket)
        if (PermissionUtils.hasCameraPermission(this)) {
            postRunnable({ mCameraPreviewPacket.startCamera() })
        } else {
            postRunnable({ requestCameraPermission() })
        }
        // The label names the action the next tap performs: it shows the unlock text while locked
        // and the lock text otherwise. It is set again after every toggle so it never goes stale.
        binding.lockButton.text = if (mCameraPreviewPacket.isLocked()) "取消锁定" else "锁定画面"
        binding.lockButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mCameraPreviewPacket.toggleLock()
                binding.lockButton.text = if (mCameraPreviewPacket.isLocked()) "取消锁定" else "锁定画面"
            }
        })

        // Seeds the readout from the widget's current degrees before the listener is attached, so
        // the text is correct before the first angle change arrives.
        binding.angleView.text = "${MathUtils.roundToInt(binding.protractorView.getCurrentDegrees())}°"
        binding.protractorView.setProtractorListener(object : ScannerProtractorWidget.ProtractorListener {
            @SuppressLint("SetTextI18n")
            override fun onAngleChanged(angle: Float) {
                binding.angleView.text = "${MathUtils.roundToInt(angle)}°"
            }

        })
        binding.changedButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.protractorView.changeProtractor()
            }
        })
    }

    private fun requestCameraPermission() {
        showPermissionDialog()
    }

    private fun showPermissionDialog() {
        ScannerUsualImageDialog().apply {
            setShowTitle(true)
            setTitleString("获取权限")
            // Tapping outside cannot close the dialog, so the user must either confirm or cancel.
            setCancelOutside(false)
            setContentString("该功能需要使用您的相机权限，拒绝则无法使用该功能。")
            setCancelString("拒绝")
            setConfirmString("同意")
            setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
                override fun onConfirm() {
                    mPermissionCaller.launch(PermissionHelper.cameraPermission())
                }

                override fun onCancel() {
                    // Declining the explanation closes the screen without ever showing the system
                    // permission prompt.
                    closeActivity()
                }
            })
        }.show(supportFragmentManager, "permission_tips")
    }

    /**
     * There is no retry path: a denial shows a toast and finishes the activity.
     */
    private fun onCameraPermissionResult(requestSuccess: Boolean) {
        if (requestSuccess) {
            mCameraPreviewPacket.startCamera()
        } else {
            ToastUtils.showToast("未能获取相机权限~")
            closeActivity()
        }
    }

    /**
     * Single exit point, shared by the close button, the dialog's cancel button and a permission
     * denial.
     */
    private fun closeActivity() {
        finish()
    }
}
