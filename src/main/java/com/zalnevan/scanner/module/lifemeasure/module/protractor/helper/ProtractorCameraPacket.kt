package com.zalnevan.scanner.module.lifemeasure.module.protractor.helper

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.AppLogger

/**
 * The back camera's preview behind the measuring tools. Locking keeps the last frame on screen by
 * unbinding the preview; unlocking binds it again. Add it as an observer of the owner's lifecycle.
 */
class ProtractorCameraPacket(
    private val mContext: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView
) : DefaultLifecycleObserver {

    private val tag = "ProtractorCameraPacket"
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    private var started = false
    private var locked = false

    fun startCamera() {
        started = true
        if (cameraProvider != null) {
            bindPreview()
            return
        }
        val future = ProcessCameraProvider.getInstance(mContext)
        future.addListener({
            cameraProvider = runCatching { future.get() }
                .onFailure { AppLogger.logErrorTagged(tag, "camera provider failed: ${it.message}") }
                .getOrNull()
            bindPreview()
        }, ContextCompat.getMainExecutor(mContext))
    }

    fun isLocked(): Boolean = locked

    fun toggleLock() {
        locked = !locked
        if (locked) {
            cameraProvider?.unbindAll()
            camera = null
        } else {
            bindPreview()
        }
    }

    private fun bindPreview() {
        val provider = cameraProvider ?: return
        if (!started || locked) return
        val newPreview = Preview.Builder().build()
        provider.unbindAll()
        runCatching {
            camera = provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, newPreview)
            newPreview.setSurfaceProvider(previewView.surfaceProvider)
            preview = newPreview
        }.onFailure { AppLogger.logErrorTagged(tag, "bind preview failed: ${it.message}") }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cameraProvider?.unbindAll()
        camera = null
        preview = null
        started = false
    }
}
