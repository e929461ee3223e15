/*
 * Wraps CameraX so the hosting activity shows a 4:3 camera preview in a PreviewView and can
 * capture stills to a file. prepareCamera obtains the ProcessCameraProvider asynchronously on the
 * main executor, picks a lens, then bindCameraInternal builds fresh Preview and ImageCapture use
 * cases, binds them to the activity and attaches state observers. Lifecycle callbacks run the
 * orientation detector between start and stop, and 250 ms after each resume they rebind if the
 * camera reports closed or an error. takePhoto saves the image, reads its 35mm-equivalent focal
 * length from EXIF, recompresses the file and reports through a callback.
 */
package com.zalnevan.scanner.module.pomeasure.helper

import android.content.Context
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.pomeasure.ScannerPoMeasureActivity
import app.logging.AppLogger
import orientation.OrientationDetector
import java.io.File

/**
 * parentAct is both the lifecycle owner for binding and LiveData observers and the host used for
 * postDelayed and removeCallbacks of the rebind check.
 */
class ScannerPoMeasurePacket(
    private val mContext: Context,
    private val parentAct: ScannerPoMeasureActivity,
    private val mPreviewView: PreviewView
) : LifecycleObserver {

    /**
     * Stays null until a bind succeeds; kept so the observers on its CameraInfo can be removed
     * before the next bind.
     */
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null

    /**
     * Set by the resume and pause callbacks; rebindCameraIfNeed does nothing while it is false.
     */
    private var isResumed = false
    /**
     * The hash code separates log lines of different instances.
     */
    private val tag = "CameraPreviewPacket-${hashCode()}"
    // 屏幕旋转时同步拍照的目标旋转方向
    private val orientationDetector = object : OrientationDetector(mContext) {
        override fun onRotationChanged(rotation: Int) {
            // Only later captures follow the device rotation; before the first bind imageCapture
            // is null and the change is dropped.
            imageCapture?.targetRotation = rotation
        }
    }
    /**
     * A single Runnable instance lets the pause callback cancel exactly the one posted on resume.
     */
    private val rebindRunnable = Runnable {
        rebindCameraIfNeed()
    }

    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Remembered so every rebind recreates ImageCapture with the last chosen flash mode.
     */
    private var flashMode = ImageCapture.FLASH_MODE_OFF

    /* region 初始化相机 */

    fun prepareCamera() {
        // Returns once a provider has been obtained, so the first bind happens from the listener
        // below.
        if (cameraProvider != null) {
            return
        }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(mContext)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            // The back lens is preferred; with neither camera reported, back is still chosen and
            // the bind fails inside runCatching.
            lensFacing = when {
                hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                else -> CameraSelector.LENS_FACING_BACK
            }
            bindCameraInternal()
        }, ContextCompat.getMainExecutor(mContext))
    }

    private fun releaseCameraProvider() {
        cameraProvider?.apply {
            unbindAll()
            camera?.run { removeCameraStateObserver(cameraInfo) }
        } ?: return
    }

    fun setFlashMode(flashMode: Int) {
        this.flashMode = flashMode
        // Applied to the live use case too, so the change takes effect without rebinding.
        imageCapture?.flashMode = flashMode
    }

    private fun bindCameraInternal() {
        val curProvider = cameraProvider ?: return
        // 设置相机捕获图像的屏幕方向.
        // 注意，初始的旋转状态可能与用户界面的旋转状态不同，例如传感器与屏幕方向.
        val rotation = mPreviewView.display.rotation
        // 设置相机构建
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // 设置预览图的宽高比
        val previewBuilder = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(rotation)
        preview = previewBuilder.build()
        // 设置拍照的宽高比和旋转方向、是否开启闪关灯
        val captureBuilder = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(rotation)
            .setFlashMode(flashMode)
        imageCapture = captureBuilder.build()
        // 绑定CameraProvider和Activity的生命周期到Camera
        curProvider.unbindAll()
        // Observers of the previous camera are detached before binding a new one; otherwise the
        // old LiveData would keep logging.
        camera?.run { removeCameraStateObserver(cameraInfo) }
        // Bind failures are swallowed; the surface provider and observers are attached only after
        // bindToLifecycle returns.
        runCatching {
            camera = curProvider.bindToLifecycle(parentAct, cameraSelector, preview, imageCapture)
            preview?.setSurfaceProvider(mPreviewView.surfaceProvider)
            addCameraStateObserver(camera?.cameraInfo)
        }
    }

    /**
     * Example: after resume the state is CLOSED or carries an error, so everything is rebound;
     * OPEN without error leaves it alone. If no camera was ever bound the state is null and
     * nothing happens.
     */
    private fun rebindCameraIfNeed() {
        cameraProvider ?: return
        val cameraInfo = camera?.cameraInfo
        val cameraState = cameraInfo?.cameraState?.value
        if (isResumed && cameraState != null) {
            if (cameraState.type == CameraState.Type.CLOSED || cameraState.error != null) {
                bindCameraInternal()
            }
        }
    }

    private fun addCameraStateObserver(cameraInfo: CameraInfo?) {
        // Observing with parentAct as owner lets LiveData drop these observers when the activity
        // is destroyed.
        cameraInfo?.cameraState?.observe(parentAct) { logCameraState(it) }
        cameraInfo?.zoomState?.observe(parentAct) { logZoomState(it) }
    }

    private fun removeCameraStateObserver(cameraInfo: CameraInfo?) {
        cameraInfo?.cameraState?.apply { removeObservers(parentAct) }
        cameraInfo?.zoomState?.apply { removeObservers(parentAct) }
    }

    /* endregion */

    /* region 拍照功能 */

    fun takePhoto(storeFile: File, callback: (Boolean, File?, Float) -> Unit) {
        // Without a bound capture use case the callback fires at once with failure, a null file
        // and 0 focal length.
        val curCapture = imageCapture ?: return callback.invoke(false, null, 0f)
        val metadata = ImageCapture.Metadata().apply {
            // Front-camera shots are marked mirrored so the saved image matches the preview.
            isReversedHorizontal = (lensFacing == CameraSelector.LENS_FACING_FRONT)
        }
        // 图片输出选项
        val outputFileOptions = ImageCapture.OutputFileOptions
            .Builder(storeFile)
            .setMetadata(metadata)
            .build()
        // 保存图片到指定文件
        curCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(mContext), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
                AppLogger.e(tag, "image capture error: ${exception.message}")
                callback.invoke(false, null, 0f)
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                AppLogger.e(tag, "image capture success: ${outputFileResults.savedUri}")
                // Falls back to 26 when the URI is null, the tag is absent or reading the EXIF
                // throws.
                val focalLength = runCatching {
                    val savedUri = outputFileResults.savedUri
                    val inputStream = savedUri?.run { mContext.contentResolver?.openInputStream(savedUri) }
                    val exifInterface = inputStream?.use { ExifInterface(it) }
                    exifInterface?.getAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM)?.toFloat() ?: 26f
                }.getOrDefault(26f)
                // The saved file is overwritten with a recompressed bitmap; if decoding fails the
                // original file stays and success is still reported.
                val bitmap = ImageBitmapHelper.loadBitmapFromUri(mContext, outputFileResults.savedUri)
                if (bitmap != null) {
                    ImageSaver.compressBitmapToFile(bitmap, storeFile)
                }
                callback.invoke(true, storeFile, focalLength)
            }
        })
    }

    private fun logCameraState(state: CameraState) {
        AppLogger.e(tag, "CameraState: $state, error: ${state.error?.code}")
    }

    private fun logZoomState(state: ZoomState) {
        AppLogger.e(tag, "ZoomState: ${state.zoomRatio}, ratio = ${state.linearZoom}  [${state.minZoomRatio}..${state.maxZoomRatio}]")
    }

    private fun hasBackCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    private fun hasFrontCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    /**
     * Any mode other than off, including auto, counts as enabled.
     */
    fun isFlashEnabled(): Boolean = flashMode != ImageCapture.FLASH_MODE_OFF

    // 当前闪光灯模式对应的图标和文字
    fun getFlashModeInfo(): Pair<Int, String> {
        // An unrecognised mode is shown with the closed icon and label.
        return when (flashMode) {
            ImageCapture.FLASH_MODE_AUTO -> Pair(R.mipmap.camera_preview_flash_open, "自动")
            ImageCapture.FLASH_MODE_ON -> Pair(R.mipmap.camera_preview_flash_open, "开启")
            ImageCapture.FLASH_MODE_OFF -> Pair(R.mipmap.camera_preview_flash_close, "关闭")
            else -> Pair(R.mipmap.camera_preview_flash_close, "关闭")
        }
    }

    /* endregion */

    /* region LifecycleObserver */

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        AppLogger.e(tag, "onPause")
        isResumed = false
        // Cancels a pending rebind check so it cannot run while paused.
        parentAct.removeCallbacks(rebindRunnable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        AppLogger.e(tag, "onResume")
        isResumed = true
        // The rebind check runs on the activity 250 ms later; a pause before then cancels it.
        parentAct.postDelayed(rebindRunnable, 250)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        // The detector only adjusts capture rotation between start and stop.
        orientationDetector.enable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        orientationDetector.disable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
    }

    /* endregion LifecycleObserver */

}
