/*
 * Runs photo measurement as a tap-driven state machine. The camera comes from
 * ScannerPoMeasurePacket, which observes this activity's lifecycle. The pitch comes from
 * OrientationDetector, enabled only between onStart and onStop. onCaptureClick advances step,
 * storing measuredDistance and bottomLevel along the way and computing measuredHeight at the last
 * step. changeMode resets all of these, and working blocks taps while a photo is taken or a result
 * saved. MeasureHelper keeps the camera height, which must be positive before any reading;
 * saveMeasureResult turns the photo and height into a document.
 */
package com.zalnevan.scanner.module.pomeasure

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.codes.DocumentManager
import app.measure.MeasureHelper
import app.permission.PermissionUtils
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.helper.PermissionHelper
import com.zalnevan.scanner.module.detail.pomeasure.ScanPoMeasureDetailActivity
import com.zalnevan.scanner.module.imgedit.objects.ImageAreaCountUnit
import com.zalnevan.scanner.module.pomeasure.helper.ScannerPoMeasurePacket
import com.zalnevan.scanner.module.pomeasure.widget.PoMHeightInputDialog
import ext.TaskRunner
import listener.DebouncedClickListener
import orientation.OrientationDetector
import scanner.binding.PoMeasureTipBinding
import scanner.binding.PoMeasureUngroundTipBinding
import scanner.binding.PomeasureBinding
import java.io.File
import java.text.DecimalFormat
import kotlin.math.tan

/**
 * Photo measure (functions 15 and 16): the user's height is the camera's height above the ground.
 * Step 0 photographs the whole object; then the yellow line is aimed, in turn, at the ground under
 * the object (mode 1, object off the ground only), its bottom and its top, and each tap reads the
 * camera's pitch below the horizon. The distance is height / tan(pitch at the foot), a point's
 * level is height - distance * tan(its pitch), and the object's height is top level - bottom level.
 * The photo with the result is saved as a document and opened in ScanPoMeasureDetailActivity.
 */
class ScannerPoMeasureActivity : KiiBaseActivity<PomeasureBinding>() {

    companion object {
        const val ARGS_FUNC_MODE = "args_func_mode"
        const val MODE_ON_GROUND = 0
        const val MODE_UN_GROUND = 1

        fun start(context: Context?, funcMode: Int) {
            val bundle = Bundle()
            bundle.putInt(ARGS_FUNC_MODE, funcMode)
            AppUtils.startActivity(context, ScannerPoMeasureActivity::class.java, bundle)
        }

        /**
         * Horizontal distance to where the camera's ray meets the ground.
         */
        fun distanceOf(cameraHeight: Float, pitchDegrees: Float): Float =
            (cameraHeight / tan(Math.toRadians(pitchDegrees.toDouble()))).toFloat()

        /**
         * Level above the ground of the point the ray meets at that distance.
         */
        fun levelOf(cameraHeight: Float, distance: Float, pitchDegrees: Float): Float =
            (cameraHeight - distance * tan(Math.toRadians(pitchDegrees.toDouble()))).toFloat()
    }

    private var funcMode = 15
    private var measureMode = MODE_ON_GROUND
    /**
     * Index of the current tap: 0 is the photo, then one step per aimed reading up to lastStep().
     */
    private var step = 0
    private var imagePath: String? = null
    /**
     * Set by the ground reading (un-ground mode) or the bottom reading (on-ground mode), and used
     * by the later levelOf calls.
     */
    private var measuredDistance = 0f
    /**
     * Level of the object's bottom: 0 for an object on the ground, otherwise computed at target 2.
     */
    private var bottomLevel = 0f
    private var measuredHeight = 0f
    /**
     * True while a photo is being taken or the result saved; onCaptureClick ignores taps
     * meanwhile.
     */
    private var working = false

    private lateinit var cameraPacket: ScannerPoMeasurePacket
    private lateinit var pitchDetector: OrientationDetector
    private val decimalFormat = DecimalFormat("0.00")

    /**
     * Registered as a field so the contract exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val permissionCaller =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onPermissionResult(granted) }

    override fun onParseIntent(bundle: Bundle?) {
        // Without a bundle or the key, funcMode stays 15.
        funcMode = bundle?.getInt(ARGS_FUNC_MODE, 15) ?: 15
    }

    override fun createBinding(inflater: LayoutInflater): PomeasureBinding {
        return PomeasureBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View = binding.pomeasureStatusHolder

    override fun initViews() {
        pitchDetector = OrientationDetector(this)
        cameraPacket = ScannerPoMeasurePacket(this, this, binding.pomeasurePreviewView)
        lifecycle.addObserver(cameraPacket)

        binding.pomeasureTopCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.pomeasureTipsCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.pomeasureTipsContainer.visibility = View.GONE
            }
        })
        binding.pomeasureModeOnGround.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                changeMode(MODE_ON_GROUND)
                showModeTip()
            }
        })
        binding.pomeasureModeUnGround.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                changeMode(MODE_UN_GROUND)
                showModeTip()
            }
        })
        binding.pomeasureCaptureView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                onCaptureClick()
            }
        })
        binding.pomeasureBottomBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Going back only lowers step. measuredDistance and bottomLevel keep their values
                // until the step is redone and overwrites them.
                if (step > 0) {
                    step--
                    updateStepViews()
                }
            }
        })
        binding.pomeasureBottomEditView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showHeightDialog()
            }
        })

        changeMode(MODE_ON_GROUND)
        updateHeightView()
        // The camera is prepared only once permission is held; otherwise the request's answer
        // arrives in onPermissionResult.
        if (PermissionUtils.hasCameraPermission(this)) {
            postRunnable({ onCameraReady() })
        } else {
            postRunnable({ permissionCaller.launch(PermissionHelper.cameraPermission()) })
        }
    }

    override fun onStart() {
        super.onStart()
        // Pitch is tracked only while the activity is visible.
        pitchDetector.enable()
    }

    override fun onStop() {
        super.onStop()
        pitchDetector.disable()
    }

    /**
     * Used by ScannerPoMeasurePacket.
     */
    fun postDelayed(runnable: Runnable, delayTime: Long) {
        postRunnable(runnable, delayTime)
    }

    /**
     * Used by ScannerPoMeasurePacket.
     */
    fun removeCallbacks(runnable: Runnable) {
        removeCallback(runnable)
    }

    fun getMeasureMode(): Int = measureMode

    fun getStep(): Int = step

    fun getMeasuredDistance(): Float = measuredDistance

    fun getMeasuredHeight(): Float = measuredHeight

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            onCameraReady()
        } else {
            // Without the camera the screen cannot work, so a refusal closes it.
            ToastUtils.showToast("未能获取相机权限，请手动授权~")
            finish()
        }
    }

    private fun onCameraReady() {
        cameraPacket.prepareCamera()
        // A user with no stored height is asked for one straight away.
        if (MeasureHelper.getSavedHeight() <= 0f) {
            showHeightDialog()
        }
    }

    private fun showHeightDialog() {
        val dialog = PoMHeightInputDialog()
        dialog.setCancelOutside(false)
        dialog.setCallback(object : PoMHeightInputDialog.Callback {
            override fun onConfirm(value: Double, unit: ImageAreaCountUnit): Boolean {
                // Returning false rejects the input, so a non-positive value is never saved.
                if (value <= 0.0) {
                    ToastUtils.showToast("请输入有效的身高~")
                    return false
                }
                MeasureHelper.saveMeasuredHeight(value.toFloat(), unit)
                // The stored value is read back and checked again, so confirm succeeds only when
                // the saved height is positive.
                if (MeasureHelper.getSavedHeight() <= 0f) {
                    ToastUtils.showToast("请输入有效的身高~")
                    return false
                }
                updateHeightView()
                return true
            }

            override fun onCancel() {
                // Without a height nothing can be measured.
                finish()
            }

            override fun onDismiss() {
            }
        })
        dialog.show(supportFragmentManager, "height_input")
    }

    @SuppressLint("SetTextI18n")
    private fun updateHeightView() {
        val height = MeasureHelper.getSavedHeight()
        // With no stored height, the label prompts for one instead of showing 0.
        binding.pomeasureBottomEditNameView.text =
            if (height > 0f) "身高：${decimalFormat.format(height)}厘米" else "请输入身高"
    }

    private fun changeMode(mode: Int) {
        // Switching mode restarts from the photo step and discards the photo and every reading.
        measureMode = mode
        step = 0
        imagePath = null
        measuredDistance = 0f
        bottomLevel = 0f
        measuredHeight = 0f
        binding.pomeasureModeOnGround.isSelected = mode == MODE_ON_GROUND
        binding.pomeasureModeUnGround.isSelected = mode == MODE_UN_GROUND
        updateStepViews()
    }

    private fun showModeTip() {
        val dialog = Dialog(this)
        if (measureMode == MODE_ON_GROUND) {
            val tipBinding = PoMeasureTipBinding.inflate(layoutInflater)
            tipBinding.confirmButton.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(tipBinding.root)
        } else {
            val tipBinding = PoMeasureUngroundTipBinding.inflate(layoutInflater)
            tipBinding.poMeasureConfirmButton.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(tipBinding.root)
        }
        // The window background is made transparent so only the tip layout's own shape shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Index of the final step: 3 when the ground under the object must also be read, 2 otherwise.
     */
    private fun lastStep(): Int = if (measureMode == MODE_UN_GROUND) 3 else 2

    /**
     * What the yellow line is aimed at in this step: 0 the whole object, 1 the ground under it,
     * 2 its bottom, 3 its top.
     */
    private fun stepTarget(): Int = when {
        step == 0 -> 0
        // In un-ground mode, steps and targets coincide. In on-ground mode the ground target is
        // skipped, so step 1 aims at the bottom and step 2 at the top.
        measureMode == MODE_UN_GROUND -> step
        else -> step + 1
    }

    @SuppressLint("SetTextI18n")
    private fun updateStepViews() {
        binding.pomeasureTopTipsView.text = MeasureHelper.buildGuideText(measureMode, step)
        binding.pomeasureBottomBackView.visibility = if (step > 0) View.VISIBLE else View.INVISIBLE
        // The aiming line and its label appear only after the photo step.
        binding.pomeasureMidLineView.visibility = if (step > 0) View.VISIBLE else View.GONE
        binding.pomeasureMidTextView.visibility = if (step > 0) View.VISIBLE else View.GONE
        when (stepTarget()) {
            1 -> binding.pomeasureMidTextView.setImageResource(R.mipmap.po_measure_mid_text_ground)
            2 -> binding.pomeasureMidTextView.setImageResource(R.mipmap.po_measure_mid_text_bottom)
            3 -> binding.pomeasureMidTextView.setImageResource(R.mipmap.po_measure_mid_text_top)
        }
        binding.pomeasureBottomIndicatorView.text = when {
            // Once a distance is known and step is past 1, the indicator shows the distance.
            // Otherwise it shows the step count: step 1 in on-ground mode reads 2/3.
            measuredDistance > 0f && step > 1 -> "距离：${decimalFormat.format(measuredDistance)}厘米"
            else -> "步骤${step + 1}/${lastStep() + 1}"
        }
    }

    private fun onCaptureClick() {
        if (working) return
        val cameraHeight = MeasureHelper.getSavedHeight()
        // With no height nothing can be computed, so the height dialog is shown instead.
        if (cameraHeight <= 0f) {
            showHeightDialog()
            return
        }
        if (step == 0) {
            takeObjectPhoto()
            return
        }
        val pitch = pitchDetector.pitch
        when (stepTarget()) {
            1 -> {
                // The ground reading gives the distance. A rejected pitch leaves step unchanged.
                if (!measureDistance(cameraHeight, pitch)) return
            }
            2 -> {
                // For an object on the ground, its foot is the ground point, so this reading gives
                // the distance and the bottom level is 0.
                if (measureMode == MODE_ON_GROUND) {
                    if (!measureDistance(cameraHeight, pitch)) return
                    bottomLevel = 0f
                } else {
                    // Off the ground, the bottom's level uses the distance from the ground
                    // reading. Height 170, distance 170 and pitch 30° give 170 − 170 × 0.5774 ≈
                    // 71.8.
                    bottomLevel = levelOf(cameraHeight, measuredDistance, pitch)
                }
            }
            3 -> {
                // On the ground with height 170 and distance 170, a top pitch of 10° gives ≈ 140.0
                // − 0 = 140.0. A top at or below the bottom is rejected.
                val height = levelOf(cameraHeight, measuredDistance, pitch) - bottomLevel
                if (height <= 0f) {
                    ToastUtils.showToast("请将黄线对准物体顶部~")
                    return
                }
                // The last step saves and returns without advancing step.
                measuredHeight = height
                saveMeasureResult()
                return
            }
        }
        step++
        updateStepViews()
    }

    private fun measureDistance(cameraHeight: Float, pitch: Float): Boolean {
        // At 1° or less, tan is near zero, zero or negative, which would give a huge, infinite or
        // negative distance, so the ray must point clearly downward.
        if (pitch <= 1f) {
            ToastUtils.showToast("请将黄线对准地面~")
            return false
        }
        measuredDistance = distanceOf(cameraHeight, pitch)
        return true
    }

    private fun takeObjectPhoto() {
        // Photos go into a pomeasure folder in the cache, named by the current time in
        // milliseconds.
        val dir = File(cacheDir, "pomeasure").apply { mkdirs() }
        val file = File(dir, "po_measure_${System.currentTimeMillis()}.jpg")
        working = true
        cameraPacket.takePhoto(file) { success, savedFile, _ ->
            working = false
            // working has already been cleared whatever the outcome, so a failed photo can be
            // retaken.
            if (!success || savedFile == null) {
                ToastUtils.showToast("拍照失败，请重试~")
                return@takePhoto
            }
            imagePath = savedFile.absolutePath
            // A successful photo moves straight to step 1.
            step = 1
            updateStepViews()
        }
    }

    private fun saveMeasureResult() {
        working = true
        // The path and height are copied when the save starts, so the task uses the values from
        // this tap.
        val path = imagePath
        val height = measuredHeight
        TaskRunner.execute({
            // A null document pair ends the task with a null id, which the callback reports as a
            // save failure.
            val pair = MeasureHelper.buildDocumentPair(funcMode, path, height) ?: return@execute null
            DocumentManager.saveDocument(pair.first, listOf(pair.second), true)
            pair.first.id
        }, { documentId: String? ->
            working = false
            if (documentId.isNullOrEmpty()) {
                ToastUtils.showToast("保存失败，请重试~")
                return@execute
            }
            // The detail screen opens by document id, and this screen closes.
            ScanPoMeasureDetailActivity.launch(this, documentId)
            finish()
        })
    }
}
