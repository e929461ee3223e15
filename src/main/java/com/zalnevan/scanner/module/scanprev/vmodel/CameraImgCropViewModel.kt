/*
 * Holds the state behind the camera image crop page: a scan file's crop parameters, and a
 * controller built from them that tracks corner points and rotation. Parameter changes, clearing,
 * auto-select and turns run in TaskRunner tasks under a lock on this. Each of them then posts true
 * to imgCropDataState so the page can re-read cropController. The controller calls do nothing
 * until notifyCropParamChanged has built a controller. applyCrop writes the result back to the
 * scan file, and onCleared releases the controller.
 */
package com.zalnevan.scanner.module.scanprev.vmodel

import android.graphics.Point
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.geometry2.ImageExifHelper
import app.geometry2.QuadPoints
import com.dordenia.common.utils.FileUtils
import ext.TaskRunner
import media.MediaConfig
import model.WaterMarkInfo

class CameraImgCropViewModel : ViewModel() {

    // 裁剪数据
    private val mImgCropDataState: MutableLiveData<Boolean> = MutableLiveData()

    // 裁剪控制器
    private var mCropController: WaterMarkInfo? = null

    // Set once the screen is gone, so a controller built late is not kept unreleased.
    private var mCleared = false

    // 裁剪参数
    private var mCropParams: MediaConfig? = null

    val imgCropDataState: LiveData<Boolean>
        get() = mImgCropDataState

    val cropController: WaterMarkInfo?
        get() = mCropController

    /**
     * Marks the params as used before handing them out. It returns null before any params are set
     * and after clearCroppedChanged.
     */
    fun getCropParams(): MediaConfig? {
        val params = mCropParams
        params?.setUsed(true)
        return params
    }

    fun notifyCropParamChanged(params: MediaConfig?) {
        // The swap happens in a background task, so cropController can still return the old
        // controller until imgCropDataState fires.
        TaskRunner.execute { synchronized(this) {
            // The old controller is released first, even when the new params carry no scan file,
            // which leaves cropController null.
            if (mCropController != null) {
                mCropController?.release()
                mCropController = null
            }
            mCropParams = params
            val entity = params?.getScanFile()
            // With null params, no scan file or a cleared model, no controller is built, yet true
            // is still posted, so observers must handle a null controller.
            if (entity != null && !mCleared) {
                mCropController = WaterMarkInfo(entity)
            }
            mImgCropDataState.postValue(true)
        } }
    }

    /**
     * Runs on the caller's thread, and points are ignored while no controller exists.
     */
    @Synchronized
    fun notifyCropPointsChanged(points: List<Point>?) {
        mCropController?.updateCropPoints(points)
    }

    fun clearCroppedChanged() {
        TaskRunner.execute { synchronized(this) {
            mCropController?.release()
            mCropController = null
            // Unlike notifyCropParamChanged, this also releases the params, so getCropParams
            // returns null afterwards.
            mCropParams?.release()
            mCropParams = null
            mImgCropDataState.postValue(true)
        } }
    }

    fun selectAuto() {
        TaskRunner.execute { synchronized(this) {
            mCropController?.selectAuto()
            mImgCropDataState.postValue(true)
        } }
    }

    fun turnLeft() {
        TaskRunner.execute { synchronized(this) {
            mCropController?.turnLeft()
            mImgCropDataState.postValue(true)
        } }
    }

    fun turnRight() {
        TaskRunner.execute { synchronized(this) {
            mCropController?.turnRight()
            mImgCropDataState.postValue(true)
        } }
    }

    /**
     * Runs synchronously, unlike selectAuto and the turns, but it still posts the change.
     */
    @Synchronized
    fun notifyCropReset() {
        mCropController?.reset()
        mImgCropDataState.postValue(true)
    }

    /**
     * Resets rotation and points on the caller's thread, without the lock and without posting to
     * imgCropDataState.
     */
    fun resetCrop() {
        mCropController?.resetRotation()
        mCropController?.resetPoints()
    }

    /**
     * Runs on the calling thread and posts no state. The page is cut again to the corners and
     * turn the user set, and they are kept on the scan file; untouched, it stays as it was taken.
     */
    @Synchronized
    fun applyCrop() {
        // With no controller, there is nothing to apply.
        val controller = mCropController ?: return
        val entity = controller.entity
        val points = controller.getPoints()
        if (QuadPoints.toJson(points) == entity.coordinates && controller.rotation == entity.orientation) return
        // Reads the original image and writes the cropped and filtered files. The scan file's
        // corners and rotation change only when this returns true, so a failed crop leaves them as
        // they were.
        if (ImageExifHelper.cropAndFilterImage(entity.originPath, entity.croppedPath, entity.filterPath,
                points, controller.rotation, entity.filterType, null)) {
            entity.coordinates = QuadPoints.toJson(points)
            entity.orientation = controller.rotation
            // The filtered result is copied to whichever of the process and watermark paths are
            // set, and listOfNotNull drops the null ones.
            listOfNotNull(entity.processPath, entity.wmarkPath).forEach { FileUtils.copyFile(entity.filterPath, it) }
        }
    }

    @Synchronized
    override fun onCleared() {
        mCleared = true
        if (mCropController != null) {
            mCropController?.release()
            mCropController = null
        }
    }
}
