/*
 * Adapts an ARCore Session to ArSession and runs one frame of AR measuring per
 * onArSessionDrawFrame call. The session is made in the constructor and published in
 * activeSession, which ArCoreAnchor reads when it places anchors; resume publishes it again, and
 * destroy clears it only while it still holds this instance's session. Each frame updates the
 * session and draws the camera background. Only while the camera tracks does it pass the tap and
 * camera pose to ArMeasureManager, then draw the centre mark, lines, points and labels with the
 * shared matrices.
 */
package arcore

import android.content.Context
import app.logging.AppLogger
import app.render.BackgroundRenderer
import app.render.CentreRenderer
import app.render.LineRenderer
import app.render.PointCloudRenderer
import app.render.TextRenderer
import ar.ArSession
import callback.IndicateListener
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.zalnevan.scanner.module.armeasure.ArMeasureManager

/**
 * ArSession over Google's ARCore.
 */
class ArCoreSession(context: Context) : ArSession {

    companion object {
        private const val TAG = "ArCoreSession"

        /**
         * The session anchors are placed in (see ArCoreAnchor).
         */
        @Volatile
        var activeSession: Session? = null
            internal set
    }

    /**
     * A failed creation is logged and leaves session null, so isReady returns false and the
     * session calls below do nothing.
     */
    private var session: Session? = runCatching { Session(context) }
        .onFailure { AppLogger.logErrorTagged(TAG, "create session failed: ${it.message}") }
        .getOrNull()
    /**
     * -1 means no camera texture has been assigned yet; onSurfaceCreated re-applies only a real
     * id.
     */
    private var textureId = -1
    private var tracking = false
    /**
     * Allocated once and overwritten by the camera each tracked frame before the renderers read
     * them.
     */
    private val viewMatrix = FloatArray(16)
    private val projMatrix = FloatArray(16)

    init {
        activeSession = session
    }

    override fun resume() {
        val curSession = session ?: return
        // Publishing again here sends new anchors to this session even if another instance
        // replaced activeSession meanwhile.
        activeSession = curSession
        try {
            curSession.resume()
        } catch (e: CameraNotAvailableException) {
            AppLogger.logErrorTagged(TAG, "resume failed: ${e.message}")
        }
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
        if (textureId != -1) {
            session?.setCameraTextureName(textureId)
        }
    }

    override fun destroy() {
        session?.close()
        // The identity check keeps this destroy from clearing a session that another instance
        // published.
        if (activeSession === session) {
            activeSession = null
        }
        session = null
        tracking = false
    }

    override fun onSurfaceChanged(displayRotation: Int, widthPx: Int, heightPx: Int) {
        session?.setDisplayGeometry(displayRotation, widthPx, heightPx)
    }

    @Throws(CameraNotAvailableException::class)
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
        // update can throw CameraNotAvailableException, which is passed to the caller as declared.
        val frame = curSession.update()
        frameRender.updateTexCoords(frame)
        frameRender.draw()

        val camera = frame.camera
        tracking = camera.trackingState == TrackingState.TRACKING
        // Without tracking, the matrices would not be refreshed, so only the background is drawn
        // and the manager reports the loss.
        if (!tracking) {
            anchorMgr.onTrackingLost(indicateListener)
            return
        }
        camera.getViewMatrix(viewMatrix, 0)
        // The near and far clip planes are 0.1 m and 100 m.
        camera.getProjectionMatrix(projMatrix, 0, 0.1f, 100f)

        val hitPlane = anchorMgr.handleArCoreTap(frame, touchX, touchY)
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
