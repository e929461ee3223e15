package huawei

import ar.Point3D
import com.huawei.hiar.ARAnchor
import com.huawei.hiar.ARPose

/**
 * A point at an AR Engine hit pose; attach fixes it with an anchor of the running session.
 */
class HuaweiAnchor(private val pose: ARPose) : Point3D(pose.tx(), pose.ty(), pose.tz()) {

    private var anchor: ARAnchor? = null

    override val normal: Triple<Float, Float, Float>
        get() = pose.yAxis.let { Triple(it[0], it[1], it[2]) }

    override fun attach() {
        if (anchor != null) return
        anchor = HuaweiArSession.activeSession?.createAnchor(pose)
        anchor?.pose?.let {
            x = it.tx()
            y = it.ty()
            z = it.tz()
        }
    }

    override fun detach() {
        anchor?.detach()
        anchor = null
    }
}
