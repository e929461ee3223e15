package arcore

import ar.Point3D
import com.google.ar.core.Anchor
import com.google.ar.core.Pose

/**
 * A point at an ARCore hit pose; attach fixes it with an anchor of the running session.
 */
class ArCoreAnchor(private val pose: Pose) : Point3D(pose.tx(), pose.ty(), pose.tz()) {

    private var anchor: Anchor? = null

    override val normal: Triple<Float, Float, Float>
        get() = pose.yAxis.let { Triple(it[0], it[1], it[2]) }

    override fun attach() {
        if (anchor != null) return
        anchor = ArCoreSession.activeSession?.createAnchor(pose)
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
