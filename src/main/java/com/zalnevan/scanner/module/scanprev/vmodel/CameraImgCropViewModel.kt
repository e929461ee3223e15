package com.zalnevan.scanner.module.scanprev.vmodel

import android.graphics.Point
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ext.TaskRunner
import media.MediaConfig
import model.WaterMarkInfo

class CameraImgCropViewModel : ViewModel() {

    // 裁剪数据
    private val mImgCropDataState: MutableLiveData<Boolean> = MutableLiveData()

    // 裁剪控制器
    private var mCropController: WaterMarkInfo? = null

    // 裁剪参数
    private var mCropParams: MediaConfig? = null

    /**
     * Only true is ever posted. It signals a change, and observers reread cropController and the
     * params.
     */
    val imgCropDataState: LiveData<Boolean>
        get() = mImgCropDataState

    val cropController: WaterMarkInfo?
        get() = mCropController

    /**
     * Each read marks the params as used. Returns null until params are set.
     */
    fun getCropParams(): MediaConfig? {
        val params = mCropParams
        params?.setUsed(true)
        return params
    }

    /**
     * Runs on TaskRunner, so the result arrives through postValue. The old controller is released
     * before the new one is built. Null params or no scan file leave the controller null.
     */
    fun notifyCropParamChanged(params: MediaConfig?) {
        TaskRunner.execute {
            if (mCropController != null) {
                mCropController?.release()
                mCropController = null
            }
            mCropParams = params
            val entity = params?.getScanFile()
            if (entity != null) {
                mCropController = WaterMarkInfo(entity)
            }
            mImgCropDataState.postValue(true)
        }
    }

    fun notifyCropPointsChanged(points: List<Point>?) {
        mCropController?.updateCropPoints(points)
    }

    fun clearCroppedChanged() {
        TaskRunner.execute {
            mCropController?.release()
            mCropController = null
            mCropParams?.release()
            mCropParams = null
            mImgCropDataState.postValue(true)
        }
    }

    fun selectAuto() {
        TaskRunner.execute {
            mCropController?.selectAuto()
            mImgCropDataState.postValue(true)
        }
    }

    fun turnLeft() {
        TaskRunner.execute {
            mCropController?.turnLeft()
            mImgCropDataState.postValue(true)
        }
    }

    fun turnRight() {
        TaskRunner.execute {
            mCropController?.turnRight()
            mImgCropDataState.postValue(true)
        }
    }

    /**
     * Unlike the other actions, this runs on the calling thread.
     */
    fun notifyCropReset() {
        mCropController?.reset()
        mImgCropDataState.postValue(true)
    }

    /**
     * Runs on the calling thread and posts no state, so observers are not notified.
     */
    fun resetCrop() {
        mCropController?.resetRotation()
        mCropController?.resetPoints()
    }

    override fun onCleared() {
        if (mCropController != null) {
            mCropController?.release()
            mCropController = null
        }
    }
}
