/*
 * Runs AR measuring frames on AR Engine. The session made at construction is published as
 * activeSession so that anchors are created in it. Each drawn frame updates the session and draws
 * the camera background. Only while tracking, it then passes the tap and the camera pose to the
 * measure manager and draws with the centre, line, point and text renderers. After destroy the
 * session is gone, so the session calls are skipped.
 */
package huawei

import android.content.Context
import app.logging.AppLogger
import app.render.BackgroundRenderer
import app.render.CentreRenderer
import app.render.LineRenderer
import app.render.PointCloudRenderer
import app.render.TextRenderer
import ar.ArSession
import callback.IndicateListener
import com.huawei.hiar.ARSession
import com.huawei.hiar.ARTrackable
import com.zalnevan.scanner.module.armeasure.ArMeasureManager

/**
 * ArSession over Huawei's AR Engine.
 */
class HuaweiArSession(context: Context) : ArSession {

    /**
     * activeSession is volatile, so a session published on one thread is seen by anchors created
     * on another.
     */
    companion object {
        private const val TAG = "HuaweiArSession"

        /**
         * The session anchors are placed in (see HuaweiAnchor).
         */
        @Volatile
        var activeSession: ARSession? = null
            internal set
    }

    /**
     * A failed creation is logged and leaves session null. isReady is then false, and the other
     * calls return early or do nothing.
     */
    private var session: ARSession? = runCatching { ARSession(context) }
        .onFailure { AppLogger.logErrorTagged(TAG, "create session failed: ${it.message}") }
        .getOrNull()
    private var textureId = -1
    private var tracking = false
    private val viewMatrix = FloatArray(16)
    private val projMatrix = FloatArray(16)

    init {
        activeSession = session
    }

    override fun resume() {
        val curSession = session ?: return
        // Republishing on resume makes this session the anchor target again if another session
        // took its place.
        activeSession = curSession
        runCatching { curSession.resume() }
            .onFailure { AppLogger.logErrorTagged(TAG, "resume failed: ${it.message}") }
    }

    override fun pause() {
        session?.pause()
    }

    override fun isTracking(): Boolean = tracking

    override fun isReady(): Boolean = session != null

    override fun getTextureId(): Int = textureId

    override fun setTextureId(textureId: Int) {
        this.textureId = textureId
        session?.setCameraTextureName(textureId)
    }

    override fun onSurfaceCreated() {
        // -1 means no texture has been set yet. Once one is stored, it is bound again to the
        // session for the new surface.
        if (textureId != -1) {
            session?.setCameraTextureName(textureId)
        }
    }

    override fun destroy() {
        session?.stop()
        // activeSession is cleared only if it still points here, so destroying an old session
        // leaves a newer one published.
        if (activeSession === session) {
            activeSession = null
        }
        session = null
        tracking = false
    }

    override fun onSurfaceChanged(displayRotation: Int, widthPx: Int, heightPx: Int) {
        session?.setDisplayGeometry(displayRotation, widthPx, heightPx)
    }

    override fun onArSessionDrawFrame(
        frameRender: BackgroundRenderer,
        centreRender: CentreRenderer,
        pointRender: PointCloudRenderer,
        lineRender: LineRenderer,
        textRender: TextRenderer,
        anchorMgr: ArMeasureManager,
        touchX: Float,
        touchY: Float,
        indicateListener: IndicateListener?
    ) {
        val curSession = session ?: return
        val frame = curSession.update()
        frameRender.updateTexCoords(frame)
        frameRender.draw()

        val camera = frame.camera
        tracking = camera.trackingState == ARTrackable.TrackingState.TRACKING
        // Without tracking, no matrices are read and no tap is handled; the manager is only told
        // that tracking is lost.
        if (!tracking) {
            anchorMgr.onTrackingLost(indicateListener)
            return
        }
        camera.getViewMatrix(viewMatrix, 0)
        camera.getProjectionMatrix(projMatrix, 0, 0.1f, 100f)

        // The tap is handled before the camera pose and the frame result are passed on, and the
        // lines are updated from the anchors after that.
        val hitPlane = anchorMgr.handleHuaweiTap(frame, touchX, touchY)
        val cameraPose = camera.displayOrientedPose
        anchorMgr.updateCameraPose(cameraPose.tx(), cameraPose.ty(), cameraPose.tz())
        anchorMgr.onFrameHandled(hitPlane, indicateListener)

        centreRender.draw(viewMatrix, projMatrix)
        val anchors = anchorMgr.getMeasureAnchors()
        lineRender.update(anchors)
        lineRender.draw(viewMatrix, projMatrix)
        anchors.forEach {
            pointRender.draw(viewMatrix, projMatrix, it, cameraPose.tx(), cameraPose.ty(), cameraPose.tz())
            textRender.draw(viewMatrix, projMatrix, it, cameraPose.tx(), cameraPose.ty(), cameraPose.tz())
        }
    }
}
