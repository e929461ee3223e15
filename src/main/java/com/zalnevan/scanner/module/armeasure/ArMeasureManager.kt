package com.zalnevan.scanner.module.armeasure

import android.content.Context
import callback.IndicateListener
import com.google.ar.core.Frame
import com.huawei.hiar.ARFrame
import wrapper.ArWrapper

/**
 * Joins the AR session's frames with AnchorManager: hands it each frame's hit test at the screen
 * centre and tells the screen what to show.
 *
 * @param measureType 1 for area, else length
 */
class ArMeasureManager(private val context: Context, measureType: Int = 0) {

    private val anchorManager = AnchorManager(measureType)

    private var listener: IndicateListener? = null
    private var lastTip: String? = null
    private var lastCanAdd: Boolean? = null

    fun getAnchorManager(): AnchorManager = anchorManager

    fun setListener(listener: IndicateListener?) {
        this.listener = listener
        anchorManager.setListener(listener)
    }

    fun isAreaMeasure(): Boolean = anchorManager.getMeasureType() == 1

    fun getMeasureAnchors(): List<ArWrapper> = anchorManager.getMeasureAnchors()

    /**
     * A tap on the add button; the next frame that hits a plane places the point.
     */
    fun recordTap() {
        anchorManager.recordTap()
    }

    fun removeLast() {
        anchorManager.removeLastAnchor()
        lastTip = null
    }

    fun clearAll() {
        anchorManager.clearAll()
        lastTip = null
    }

    fun handleArCoreTap(frame: Frame, touchX: Float, touchY: Float): Boolean =
        anchorManager.handleArCoreTap(context, frame, touchX, touchY)

    fun handleHuaweiTap(frame: ARFrame, touchX: Float, touchY: Float): Boolean =
        anchorManager.handleHuaweiTap(context, frame, touchX, touchY)

    fun updateCameraPose(x: Float, y: Float, z: Float) {
        anchorManager.getMeasureAnchors().forEach { it.updateCameraPose(x, y, z) }
    }

    /**
     * The camera is not tracking the world yet.
     */
    fun onTrackingLost(indicateListener: IndicateListener? = listener) {
        notifyTip(indicateListener, "正在识别环境，请缓慢移动设备", false)
    }

    /**
     * After a frame's hit test: hitPlane tells whether the screen centre is on a plane.
     */
    fun onFrameHandled(hitPlane: Boolean, indicateListener: IndicateListener? = listener) {
        if (anchorManager.isMeasureClosed()) return
        if (!hitPlane) {
            notifyTip(indicateListener, "请将中心点对准平面，缓慢移动设备", false)
            return
        }
        val lengthText = anchorManager.getMeasureAnchors().lastOrNull()?.lengthText()
        if (lengthText != null && !isAreaMeasure()) {
            notifyTip(indicateListener, "当前测量长度：$lengthText", true)
        } else {
            notifyTip(indicateListener, "点击按钮添加测量点", true)
        }
    }

    private fun notifyTip(indicateListener: IndicateListener?, tip: String, canAdd: Boolean) {
        if (tip == lastTip && canAdd == lastCanAdd) return
        lastTip = tip
        lastCanAdd = canAdd
        indicateListener?.showTip(tip, canAdd)
    }
}
