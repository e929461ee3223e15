/*
 * Tracks AR measurement points for straight-line or area measurement and turns screen taps into
 * anchor changes. recordTap queues a tap. On each call, handleArCoreTap or handleHuaweiTap takes
 * the first valid plane hit. If a tap is queued, it consumes it and either adds a point through
 * addAnchor or closes the area through finishMeasure; otherwise it drags the end of the open last
 * wrapper to the hit. The ordered list of ArWrapper objects is the shared state: in line mode each
 * wrapper takes a start tap and an end tap, while in area mode each new wrapper starts where the
 * previous one was ended, forming a chain of edges. finishMeasure joins the chain back to the
 * first point, computes the area with calculateArea and reports it to the IndicateListener given
 * to setListener.
 */
package com.zalnevan.scanner.module.armeasure

import android.content.Context
import arcore.ArCoreAnchor
import callback.IndicateListener
import com.google.ar.core.Frame
import com.google.ar.core.Plane
import com.huawei.hiar.ARFrame
import com.huawei.hiar.ARPlane
import huawei.HuaweiAnchor
import ar.Point3D
import wrapper.ArWrapper
import java.text.DecimalFormat
import java.util.concurrent.ArrayBlockingQueue
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * AR测量核心逻辑类
 * 职责：管理锚点生命周期、坐标校验、面积计算、点击事件处理。
 *
 * @param measureType 测量类型，1 表示面积测量
 */
class AnchorManager(
    private val measureType: Int = 0
) {
    companion object {
        /**
         * Caps the wrapper count in line mode only; addAnchor ignores further taps once 50 exist,
         * and area mode has no such limit.
         */
        const val MAX_LINE_NUMBER = 50
    }

    /**
     * 测量状态回调监听器
     */
    private var listener: IndicateListener? = null

    /**
     * 点击事件队列：记录点击时间，在命中测试时取出。
     */
    private val tappedEventQueue = ArrayBlockingQueue<Long>(16)

    /**
     * 当前已创建的锚点包装类列表。
     */
    private val measureAnchors = ArrayList<ArWrapper>()

    /**
     * 格式化面积数值的工具。
     */
    private val decimalFormat = DecimalFormat("0.00")

    /**
     * 面积测量是否已闭环。
     */
    private var measureClosed = false

    /**
     * 空间面积计算逻辑
     * 算法：通过叉乘求出法向量，将多边形投影到舍弃法向量最大分量的坐标平面上求和，再按比例还原为空间面积。
     */
    fun calculateArea(): Float {
        // Wrappers whose getPoint returns null are skipped, and with fewer than three points there
        // is no polygon, so the area is 0.
        val points = ArrayList<Point3D>()
        measureAnchors.forEach { it.getPoint()?.let { p -> points.add(p) } }
        if (points.size < 3) return 0f

        val n = points.size
        var area = 0f
        // Appending the first two points again lets index i+2 wrap around for the last two
        // vertices without modulo arithmetic.
        points.add(points[0])
        points.add(points[1])

        // The normal is built from the first three points only, so it is taken as the normal of
        // the whole polygon.
        val v1 = Triple(points[1].getX() - points[0].getX(), points[1].getY() - points[0].getY(), points[1].getZ() - points[0].getZ())
        val v2 = Triple(points[2].getX() - points[0].getX(), points[2].getY() - points[0].getY(), points[2].getZ() - points[0].getZ())

        var armX = v1.second * v2.third - v1.third * v2.second
        var armY = v1.third * v2.first - v1.first * v2.third
        var armZ = v1.first * v2.second - v1.second * v2.first

        // Only magnitudes matter for choosing the projection and for the scale factor, so the
        // signs are dropped.
        if (armX <= 0f) armX = -armX
        if (armY <= 0f) armY = -armY
        if (armZ <= 0f) armZ = -armZ

        // The largest normal component names the axis to drop: 1 projects onto YZ, 2 onto XZ and 3
        // onto XY, which keeps the projected polygon least flattened.
        val coord = when {
            armX > armY && armX > armZ -> 1
            armY > armZ -> 2
            else -> 3
        }

        var x: Int
        var y: Int
        var d: Int
        // Each term x[i+1]*(y[i+2]-y[i]) is a shoelace term, so the sum is twice the signed
        // projected area; the unit square (0,0,0),(1,0,0),(1,1,0),(0,1,0) gives normal (0,0,1),
        // coord 3 and terms 1,1,0,0, which sum to 2.
        for (i in 0 until n) {
            x = i + 1
            y = i + 2
            d = i
            when (coord) {
                1 -> { area += points[x].getY() * (points[y].getZ() - points[d].getZ()) }
                2 -> { area += points[x].getX() * (points[y].getZ() - points[d].getZ()) }
                3 -> { area += points[x].getX() * (points[y].getY() - points[d].getY()) }
            }
        }

        // Multiplying by |N|/(2*kept component) halves the shoelace sum and undoes the shrink
        // caused by the projection; for the square this gives 2*(1/(2*1)) = 1 square unit.
        val value = sqrt(armX * armX + armY * armY + armZ * armZ)
        when (coord) {
            1 -> { area *= (value / (2 * armX)) }
            2 -> { area *= (value / (2 * armY)) }
            3 -> { area *= (value / (2 * armZ)) }
        }
        // abs removes the sign, which depends on the order in which the points were tapped.
        return abs(area)
    }

    /**
     * 空间欧式距离判定，距离小于 0.05 视为同一点。
     */
    fun isSamePoint(st: Triple<Float, Float, Float>, et: Triple<Float, Float, Float>): Boolean {
        val dx = st.first - et.first
        val dy = st.second - et.second
        val dz = st.third - et.third
        // With poses in meters, as ARCore uses, the 0.05 threshold is 5 cm.
        return sqrt((dx * dx + dy * dy + dz * dz).toDouble()) < 0.05
    }

    /**
     * ARCore 命中测试处理：
     * 有点击时创建新点，面积测量中点击到起点附近则闭合测量；
     * 无点击时更新当前线段的终点位置。
     */
    fun handleArCoreTap(context: Context, frame: Frame, touchX: Float, touchY: Float): Boolean {
        // Only the first hit on a plane whose polygon contains the hit pose is used; the method
        // returns true for it and false when no hit qualifies.
        for (hit in frame.hitTest(touchX, touchY)) {
            val trackable = hit.trackable
            if (trackable is Plane && trackable.isPoseInPolygon(hit.hitPose)) {
                // poll consumes at most one recorded tap per call, so several taps between frames
                // are applied one per call.
                if (tappedEventQueue.poll() != null) {
                    // 点击：判断是否闭合面积测量，否则创建新点
                    if (measureType == 1) {
                        val lastAnchor = measureAnchors.lastOrNull()
                        if (lastAnchor != null && !lastAnchor.isLocked()) {
                            val firstPoint = measureAnchors.firstOrNull()?.getPoint()
                            val hitPose = hit.hitPose
                            // Tapping within the snap radius of the first point while an edge is
                            // still open closes the area instead of adding a vertex.
                            if (firstPoint != null && isSamePoint(Triple(firstPoint.getX(), firstPoint.getY(), firstPoint.getZ()), Triple(hitPose.tx(), hitPose.ty(), hitPose.tz()))) {
                                finishMeasure(context)
                                return true
                            }
                        }
                    }
                    addAnchor(context, ArCoreAnchor(hit.hitPose))
                } else {
                    // 未点击：更新当前线段的终点位置
                    val currentLastAnchor = measureAnchors.lastOrNull()
                    if (currentLastAnchor != null && !currentLastAnchor.isLocked()) {
                        if (measureType == 1) {
                            val firstPoint = measureAnchors.firstOrNull()?.getPoint()
                            val hitPose = hit.hitPose
                            // While dragging with at least two wrappers, the open end is placed
                            // exactly on the first point once the hit is inside the snap radius.
                            if (measureAnchors.size > 1 && firstPoint != null && isSamePoint(Triple(firstPoint.getX(), firstPoint.getY(), firstPoint.getZ()), Triple(hitPose.tx(), hitPose.ty(), hitPose.tz()))) {
                                currentLastAnchor.setPoint(firstPoint, false)
                                return true
                            }
                        }
                        // The open end follows each new hit; addAnchor and finishMeasure are the
                        // callers that pass true.
                        currentLastAnchor.setPoint(ArCoreAnchor(hit.hitPose), false)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * HUAWEI AR Engine 命中测试处理。
     * 逻辑与 ARCore 保持一致。
     */
    fun handleHuaweiTap(context: Context, frame: ARFrame, touchX: Float, touchY: Float): Boolean {
        // Mirrors handleArCoreTap step for step, using the HUAWEI AR Engine frame, plane and
        // anchor types, so a change to one belongs in both.
        for (hit in frame.hitTest(touchX, touchY)) {
            val trackable = hit.trackable
            if (trackable is ARPlane && trackable.isPoseInPolygon(hit.hitPose)) {
                if (tappedEventQueue.poll() != null) {
                    // 点击：判断是否闭合面积测量，否则创建新点
                    if (measureType == 1) {
                        val lastAnchor = measureAnchors.lastOrNull()
                        if (lastAnchor != null && !lastAnchor.isLocked()) {
                            val firstPoint = measureAnchors.firstOrNull()?.getPoint()
                            val hitPose = hit.hitPose
                            if (firstPoint != null && isSamePoint(Triple(firstPoint.getX(), firstPoint.getY(), firstPoint.getZ()), Triple(hitPose.tx(), hitPose.ty(), hitPose.tz()))) {
                                finishMeasure(context)
                                return true
                            }
                        }
                    }
                    addAnchor(context, HuaweiAnchor(hit.hitPose))
                } else {
                    val currentLastAnchor = measureAnchors.lastOrNull()
                    if (currentLastAnchor != null && !currentLastAnchor.isLocked()) {
                        if (measureType == 1) {
                            val firstPoint = measureAnchors.firstOrNull()?.getPoint()
                            val hitPose = hit.hitPose
                            if (measureAnchors.size > 1 && firstPoint != null && isSamePoint(Triple(firstPoint.getX(), firstPoint.getY(), firstPoint.getZ()), Triple(hitPose.tx(), hitPose.ty(), hitPose.tz()))) {
                                currentLastAnchor.setPoint(firstPoint, false)
                                return true
                            }
                        }
                        currentLastAnchor.setPoint(HuaweiAnchor(hit.hitPose), false)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * 触发清除最后一个节点或最后一条线段的操作。
     */
    fun removeLastAnchor() {
        // Undo acts on the last wrapper: a locked one only loses its end point, while an open one
        // is removed and released.
        val lastAnchor = measureAnchors.lastOrNull() ?: return
        if (lastAnchor.isLocked()) {
            lastAnchor.setPoint(null, false)
            if (measureType == 1) {
                // Any undo in area mode discards a finished result, and reset informs the
                // listener.
                measureClosed = false
                listener?.reset(false)
            }
        } else {
            // In area mode the previous wrapper's end was set at the spot where this one started,
            // so that end is cleared as well.
            measureAnchors.removeLastOrNull()?.release()
            if (measureType == 1) {
                measureAnchors.lastOrNull()?.setPoint(null, false)
                measureClosed = false
                listener?.reset(false)
            }
        }
    }

    /**
     * 清空重置。
     */
    fun clearAll() {
        // Each wrapper is released before the list is emptied.
        measureAnchors.forEach { it.release() }
        measureAnchors.clear()
        measureClosed = false
        listener?.reset(false)
    }

    /**
     * 内部实质性添加锚点包装类的方法。
     */
    fun addAnchor(context: Context, anchor: Point3D) {
        val currentLastAnchor = measureAnchors.lastOrNull()
        // Line mode alternates: a tap with no open wrapper starts a new segment, and the next tap
        // sets and locks its end.
        if (measureType != 1) {
            if (currentLastAnchor == null || currentLastAnchor.isLocked()) {
                if (measureAnchors.size >= MAX_LINE_NUMBER) {
                    // 已达到最大线段数，不再添加
                    return
                }
                val wrapper = ArWrapper(context)
                wrapper.attachPoint(anchor)
                measureAnchors.add(wrapper)
            } else {
                currentLastAnchor.setPoint(anchor, true)
            }
        } else {
            // Area mode chains edges: the tap that locks the open wrapper also starts the next one
            // at the same point, so neighbouring edges share a vertex; once the last wrapper is
            // locked, as after finishMeasure, taps change nothing until an undo or clearAll.
            if (currentLastAnchor == null) {
                val wrapper = ArWrapper(context)
                wrapper.attachPoint(anchor)
                measureAnchors.add(wrapper)
            } else if (!currentLastAnchor.isLocked()) {
                currentLastAnchor.setPoint(anchor, true)
                val wrapper = ArWrapper(context)
                wrapper.attachPoint(anchor)
                measureAnchors.add(wrapper)
            }
        }
    }

    /**
     * 完成面积测量逻辑，算出面积值并通知 UI。
     */
    fun finishMeasure(context: Context) {
        val firstPoint = measureAnchors.firstOrNull()?.getPoint()
        // The closing edge is formed by ending and locking the last wrapper on the first point
        // before the area is computed.
        measureAnchors.lastOrNull()?.setPoint(firstPoint, true)
        val area = calculateArea()
        // Areas under 1 square meter are shown in square centimeters: 0.25 becomes 2500.00cm²,
        // while 1.5 becomes 1.50m².
        val areaText = if (area < 1.0f) {
            decimalFormat.format(area * 10000) + "cm\u00b2"
        } else {
            decimalFormat.format(area) + "m\u00b2"
        }
        measureClosed = true
        listener?.showMeasureResult(true, areaText)
        listener?.showTip("当前测量面积：$areaText", false)
    }

    /**
     * Returns the live list itself, so callers see later changes.
     */
    fun getMeasureAnchors(): List<ArWrapper> = measureAnchors

    fun getMeasureType(): Int = measureType

    fun isMeasureClosed(): Boolean = measureClosed

    /**
     * Each recorded tap is consumed by one later hit-test call that finds a valid plane hit; the
     * stored time is never read in this class.
     */
    fun recordTap() {
        // offer drops the tap while 16 taps are already pending.
        tappedEventQueue.offer(System.currentTimeMillis())
    }

    fun setListener(listener: IndicateListener?) {
        this.listener = listener
    }
}
