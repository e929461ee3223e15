/*
 * Shows a captured image for cropping, lets the user adjust it, and returns the result to the
 * image picker. Crop parameters set through setArgsCropParams are held until the fragment becomes
 * visible and are then passed to the view model. Each emission of imgCropDataState rebinds the
 * crop view and refreshes the buttons. Point drags, reset, auto-select and rotations are forwarded
 * to the view model. Confirm applies the crop through TaskRunner and then hands the view model's
 * crop params to mCameraPrevControl.
 */
package com.zalnevan.scanner.module.scanprev.fragment

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import scanner.binding.ImgCropBinding
import com.zalnevan.scanner.home.widget.ScannerCroppedImageView
import com.zalnevan.scanner.module.scanprev.vmodel.CameraImgCropViewModel
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import listener.DebouncedClickListener
import media.MediaConfig
import ext.TaskRunner

class CameraImgCropFragment : CameraPrevBaseFragment<ImgCropBinding>() {

    /**
     * The view model is scoped to this fragment, so crop state lives as long as the fragment does.
     */
    private val mViewModel by viewModels<CameraImgCropViewModel>()
    /**
     * Holds pending params until onVisibleToUser consumes them. If this is set again before then,
     * only the newest value is applied.
     */
    private var mArgsCropParams: MediaConfig? = null

    /**
     * The loading dialog stays up from before applyCrop until the callback runs. Only then are the
     * params from getCropParams passed to onItemSelected.
     */
    private fun dealWithCroppedImageAndComplete() {
        showLoadingDialog()
        TaskRunner.runAsync(
            task = {
                mViewModel.applyCrop()
            },
            callback = {
                dismissLoadingDialog()
                mCameraPrevControl?.onItemSelected(mViewModel.getCropParams())
            }
        )
    }

    private fun refreshImgCropViews() {
        // Null params and any mode other than 2 or 10 take the else branch. Only mode 10 shows the
        // recapture button.
        when (mViewModel.getCropParams()?.mode) {
            2 -> {
                binding.imgCropConfirmButton.text = "识别"
                binding.imgCropToolRecapture.visibility = View.GONE
            }

            10 -> {
                binding.imgCropConfirmButton.text = "批改"
                binding.imgCropToolRecapture.visibility = View.VISIBLE
            }

            else -> {
                binding.imgCropConfirmButton.text = "确定"
                binding.imgCropToolRecapture.visibility = View.GONE
            }
        }
    }

    /**
     * This always returns true. The picker is left only when the dialog is confirmed, after crop
     * changes are cleared. Cancelling keeps the user on this screen.
     */
    override fun onBackPressedAction(): Boolean {
        ScannerUsualImageDialog().apply {
            setTitleString("温馨提示")
            setContentString("返回将放弃已拍摄页面，确认返回吗？")
            setConfirmString("确定")
            setCancelString("取消")
            setShowCancel(true)
            setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback {
                override fun onConfirm() {
                    mViewModel.clearCroppedChanged()
                    mCameraPrevControl?.finishPicking()
                }
            })
            show(this@CameraImgCropFragment.childFragmentManager, "back_press")
        }
        return true
    }

    override fun onViewInitialized(view: View) {
        // 点击返回按钮
        binding.imgCropTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                onBackPressedAction()
            }
        })
        // 观察裁剪数据
        mViewModel.imgCropDataState.observe(this) {
            dismissLoadingDialog()
            binding.imgCropCroppedView.setScannerCropWrap(mViewModel.cropController)
            refreshImgCropViews()
        }
        // 设置点坐标变化，自动更新
        binding.imgCropCroppedView.setOnPointChangedListener(object : ScannerCroppedImageView.OnPointChangedListener {
            override fun onPointChanged(points: List<Point>?) {
                // Points are forwarded as given, including null.
                mViewModel.notifyCropPointsChanged(points)
            }
        })
        // 重新拍摄
        binding.imgCropToolRecapture.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Recapture takes the same path as a confirmed back press but skips the dialog.
                mViewModel.clearCroppedChanged()
                mCameraPrevControl?.finishPicking()
            }
        })
        // 全图
        binding.imgCropToolSelectAll.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mViewModel.notifyCropReset()
            }
        })
        // 智能裁剪
        binding.imgCropToolSelectAuto.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The dialog is dismissed when imgCropDataState next emits.
                showLoadingDialog()
                mViewModel.selectAuto()
            }
        })
        // 左旋
        binding.imgCropToolTurnLeft.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                showLoadingDialog()
                mViewModel.turnLeft()
            }
        })
        // 右旋
        binding.imgCropToolTurnRight.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                showLoadingDialog()
                mViewModel.turnRight()
            }
        })
        // 确认，完成裁剪
        binding.imgCropConfirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dealWithCroppedImageAndComplete()
            }
        })
    }


    override fun onVisibleToUser() {
        // Params are applied once and then cleared, so later visibility changes do not resend
        // them.
        mArgsCropParams?.let {
            mViewModel.notifyCropParamChanged(it)
            mArgsCropParams = null
        }
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImgCropBinding {
        return ImgCropBinding.inflate(inflater, parent, attachToParent)
    }

    override fun provideStatusBarView(): View {
        return binding.imgCropStatusBar
    }

    fun setArgsCropParams(cropParams: MediaConfig?) {
        mArgsCropParams = cropParams
    }

}
