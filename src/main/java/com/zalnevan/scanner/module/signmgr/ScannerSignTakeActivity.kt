/*
 * Shows the back camera through CameraX, saves one photo into the cache directory and returns its
 * path. initViews wires close and capture and calls startCamera. startCamera binds the preview and
 * capture use cases to this activity once the provider is ready and only then fills mImageCapture.
 * takePicture needs that field and uses mTaking to allow one shot at a time. SignTakeContract
 * turns the activity result into the path, and onPreDestroy unbinds the camera.
 */
package com.zalnevan.scanner.module.signmgr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import scanner.binding.SignTakeBinding
import java.io.File

/**
 * Takes a photo of a signature; the result is the photo's path.
 */
class ScannerSignTakeActivity : KiiBaseActivity<SignTakeBinding>() {

    /**
     * Kept only so onPreDestroy can unbind the use cases.
     */
    private var mCameraProvider: ProcessCameraProvider? = null
    /**
     * Null until binding succeeds; takePicture refuses to shoot while it is null.
     */
    private var mImageCapture: ImageCapture? = null
    /**
     * True from the start of a capture until its callback runs.
     */
    private var mTaking = false

    override fun createBinding(inflater: LayoutInflater): SignTakeBinding = SignTakeBinding.inflate(inflater)

    /**
     * No extras are read; the page needs no input.
     */
    override fun onParseIntent(bundle: Bundle?) {
    }

    override fun initViews() {
        binding.closeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Closing gives RESULT_CANCELED, which SignTakeContract turns into null.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
        binding.captureButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                takePicture()
            }
        })
        startCamera()
    }

    private fun startCamera() {
        // The provider comes as a future; the listener runs on the main executor, so the view and
        // field work below happens on the main thread.
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            // Any exception here only shows a toast; mImageCapture stays null, so capture stays
            // refused.
            runCatching {
                val provider = providerFuture.get()
                mCameraProvider = provider
                val preview = Preview.Builder().build()
                val capture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
                val selector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
                // Clears earlier bindings so the new preview and capture are the only use cases
                // bound.
                provider.unbindAll()
                // Bound to this activity's lifecycle, so the camera follows its start and stop.
                provider.bindToLifecycle(this, selector, preview, capture)
                preview.setSurfaceProvider(binding.previewView.surfaceProvider)
                // Set last, so capture becomes available only after the whole setup succeeded.
                mImageCapture = capture
            }.onFailure {
                ToastUtils.showToast("相机启动失败~")
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePicture() {
        val capture = mImageCapture
        // The same toast covers both a camera that is not ready and a shot already in progress.
        if (capture == null || mTaking) {
            ToastUtils.showToast("相机未就绪~")
            return
        }
        mTaking = true
        // The name carries the current time in milliseconds, so each shot writes a new file.
        val file = File(cacheDir, "sign_take_${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        // The callbacks run on the main executor, which allows setResult and finish inside them.
        capture.takePicture(options, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
                // The flag is cleared on error so the user can shoot again.
                mTaking = false
                ToastUtils.showToast("拍照失败，请重试~")
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                mTaking = false
                // The result carries the absolute path of the saved JPEG.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_IMAGE_PATH, file.absolutePath))
                finish()
            }
        })
    }

    override fun onPreDestroy() {
        // Failures while unbinding at teardown are ignored.
        runCatching { mCameraProvider?.unbindAll() }
    }

    /**
     * Input is unused; output is the photo's path, or null when none was taken.
     */
    class SignTakeContract : ActivityResultContract<Int, String?>() {
        /**
         * The Int input is not read; every launch opens the same page.
         */
        override fun createIntent(context: Context, input: Int): Intent {
            return Intent(context, ScannerSignTakeActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            // Any result other than RESULT_OK, including back or close, yields null.
            if (resultCode != Activity.RESULT_OK) return null
            return intent?.getStringExtra(EXTRA_IMAGE_PATH)
        }
    }

    companion object {
        const val EXTRA_IMAGE_PATH = "extra_sign_image_path"
    }
}
