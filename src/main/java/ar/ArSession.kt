/*
 * Declares what each AR backend provides, so rendering code can drive it without knowing which
 * vendor is underneath. It covers lifecycle calls, tracking queries, handing over the texture ID,
 * surface setup and a draw call made once per frame. That draw call receives every renderer, the
 * measurement manager and the latest touch point.
 */
package ar

import app.render.BackgroundRenderer
import app.render.CentreRenderer
import app.render.LineRenderer
import app.render.PointCloudRenderer
import app.render.TextRenderer
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.zalnevan.scanner.module.armeasure.ArMeasureManager
import callback.IndicateListener

/**
 * AR Session
 *
 */
interface ArSession {
    /**
     * 管理 GLSurfaceView生命周期
     */
    fun resume()
    /**
     * Paired with resume. The interface does not say how a pause without an earlier resume
     * behaves; each implementation decides.
     */
    fun pause()

    /**
     * 当前是否可跟踪状态
     */
    fun isTracking(): Boolean
    /**
     * Kept separate from isTracking, and nothing here defines how the two relate.
     */
    fun isReady(): Boolean

    /**
     * 创建的纹理ID
     */
    fun getTextureId(): Int

    /**
     * 设置纹理ID
     */
    fun setTextureId(textureId: Int)

    /**
     * Takes no size or rotation; those arrive only through onSurfaceChanged.
     */
    fun onSurfaceCreated()

    /**
     * 销毁前调用
     */
    fun destroy()

    /**
     * 当View大小发生变化时，可以重新设置AR View 的大小
     */
    fun onSurfaceChanged(displayRotation: Int, widthPx: Int, heightPx: Int)

    /**
     * 请求绘图
     */
    @Throws(CameraNotAvailableException::class)
    fun onArSessionDrawFrame(
            frameRender: BackgroundRenderer,
            centreRender: CentreRenderer,
            pointRender: PointCloudRenderer,
            lineRender: LineRenderer,
            textRender: TextRenderer,
            anchorMgr: ArMeasureManager,
            touchX: Float,
            touchY: Float,
            indicateListener: IndicateListener? = null
    )
}
