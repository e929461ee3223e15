/*
 * Runs the AR measuring screen. initViews builds the ArMeasureManager (area or length) and the
 * ArSession, then sets this activity as renderer of a continuously drawing GLSurfaceView. On the
 * GL thread, onSurfaceCreated sets up the renderers, onSurfaceChanged records the centre point and
 * display rotation, and onDrawFrame hands each frame to the session together with the manager. The
 * back and clear buttons and every drawn frame lock measureManager, so anchors do not change
 * during a frame. The session reports back through the IndicateListener methods, which switch to
 * the UI thread before touching views.
 */
package com.zalnevan.scanner.module.armeasure

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.logging.AppLogger
import app.render.BackgroundRenderer
import app.render.CentreRenderer
import app.render.LineRenderer
import app.render.PointCloudRenderer
import app.render.TextRenderer
import ar.ArSession
import ar.ArSessionFactory
import callback.IndicateListener
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.armeasure.widget.ArIntroduceDialog
import com.zalnevan.scanner.module.basetool.helpers.ArVideoHelper
import listener.DebouncedClickListener
import scanner.binding.ArMeasureBinding
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * AR length (function 14) or area (17) measuring: the camera image on a GLSurfaceView, a point at
 * the screen centre, and the add / back / clear buttons. The AR session is ARCore (type 0) or
 * Huawei's AR Engine (type 1), as ArEnvCheckActivity found.
 */
class ArMeasureActivity : KiiBaseActivity<ArMeasureBinding>(), GLSurfaceView.Renderer, IndicateListener {

    companion object {
        private const val TAG = "ArMeasureActivity"
        const val ARGS_AR_SEV_TYPE = "args_ar_sev_type"
        const val ARGS_AR_FUNC_TYPE = "args_ar_func_type"
        const val FUNC_AR_AREA = 17

        /**
         * The two ints go into the bundle under the ARGS_ keys that onParseIntent reads back.
         */
        fun launch(context: Context?, arSevType: Int, funcType: Int) {
            val bundle = Bundle()
            bundle.putInt(ARGS_AR_SEV_TYPE, arSevType)
            bundle.putInt(ARGS_AR_FUNC_TYPE, funcType)
            AppUtils.startActivity(context, ArMeasureActivity::class.java, bundle)
        }
    }

    private var arSevType = 0
    private var funcType = 0

    private var arSession: ArSession? = null
    /**
     * Set first thing in initViews; the click listeners, renderer callbacks and getMeasureManager
     * read it, and reading a lateinit before that throws UninitializedPropertyAccessException.
     */
    private lateinit var measureManager: ArMeasureManager

    /**
     * These are only constructed here; their GL resources are created in onSurfaceCreated, once a
     * GL context exists.
     */
    private val backgroundRenderer = BackgroundRenderer()
    private val centreRenderer = CentreRenderer()
    private val pointRenderer = PointCloudRenderer()
    private val lineRenderer = LineRenderer()
    private val textRenderer = TextRenderer()

    /**
     * Half the surface size, e.g. a 1080×2340 surface gives (540, 1170); this is the screen point
     * each frame's drawing uses.
     */
    @Volatile
    private var centreX = 0f

    @Volatile
    private var centreY = 0f

    /**
     * Only written inside showTip's UI-thread block and read by the add button's listener on the
     * same thread. Starts false, so taps are ignored until a tip allows adding.
     */
    private var canAddPoint = false

    override fun onParseIntent(bundle: Bundle?) {
        // A null bundle or a missing key gives 0, so the defaults are session type 0 and length
        // measuring.
        arSevType = bundle?.getInt(ARGS_AR_SEV_TYPE) ?: 0
        funcType = bundle?.getInt(ARGS_AR_FUNC_TYPE) ?: 0
    }

    override fun createBinding(inflater: LayoutInflater): ArMeasureBinding {
        return ArMeasureBinding.inflate(inflater)
    }

    fun getMeasureManager(): ArMeasureManager = measureManager

    override fun initViews() {
        // Only FUNC_AR_AREA maps to manager type 1 (area); any other funcType maps to 0 (length).
        measureManager = ArMeasureManager(this, if (funcType == FUNC_AR_AREA) 1 else 0)
        measureManager.setListener(this)
        arSession = ArSessionFactory.createArSession(this, arSevType)
        // The `!= true` test covers both a null session and one that is not ready; the return
        // skips the GL setup after finish().
        if (arSession?.isReady() != true) {
            ToastUtils.showToast("AR服务启动失败，请稍后重试~")
            finish()
            return
        }

        binding.arMeasureGlSurfaceView.apply {
            // Where the device allows, the GL context, and with it the camera texture passed to
            // the session, survives pause, so the renderers need not be rebuilt.
            preserveEGLContextOnPause = true
            setEGLContextClientVersion(2)
            setEGLConfigChooser(8, 8, 8, 8, 16, 0)
            // GLSurfaceView requires the client version and config chooser to be set before
            // setRenderer, which is why setRenderer comes after them.
            setRenderer(this@ArMeasureActivity)
            // Frames are drawn without pause, so the hit test and the tip keep up with camera
            // movement.
            renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        }

        binding.arMeasureGlCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.arMeasureAddPointView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (canAddPoint) {
                    measureManager.recordTap()
                }
            }
        })
        binding.arMeasureBackPointView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Same lock as onDrawFrame, so an anchor is not removed while a frame is drawing
                // the anchor list.
                synchronized(measureManager) { measureManager.removeLast() }
            }
        })
        binding.arMeasureDeletePointView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                synchronized(measureManager) { measureManager.clearAll() }
            }
        })
        binding.arMeasureGlIntroView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ArIntroduceDialog().show(supportFragmentManager, "ar_introduce")
            }
        })
        binding.arMeasureGlVideoView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ArVideoHelper.playVideo(this@ArMeasureActivity, funcType)
            }
        })

        binding.arMeasureGlCalareaView.visibility = View.GONE
        // Starts with canAdd false, so the add button shows its disabled icon until a frame hits a
        // plane.
        showTip("正在识别环境，请缓慢移动设备", false)
    }

    override fun onResume() {
        super.onResume()
        // The session resumes before the GL view, and in onPause the GL view stops first, so
        // onDrawFrame only calls into a running session.
        arSession?.resume()
        binding.arMeasureGlSurfaceView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.arMeasureGlSurfaceView.onPause()
        arSession?.pause()
    }

    override fun onPreDestroy() {
        arSession?.destroy()
        // Once this is null, onDrawFrame just clears the screen and returns.
        arSession = null
    }

    /* region GLSurfaceView.Renderer (GL thread) */

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f)
        backgroundRenderer.init(this)
        centreRenderer.init(this)
        pointRenderer.init(this)
        lineRenderer.init(this)
        textRenderer.init(this)
        // The background renderer must be initialised first so that its texture id exists; the
        // session streams the camera image into that texture.
        arSession?.setTextureId(backgroundRenderer.getTextureId())
        arSession?.onSurfaceCreated()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        centreX = width / 2f
        centreY = height / 2f
        centreRenderer.onSizeChanged(width, height)
        @Suppress("DEPRECATION")
        val rotation = windowManager.defaultDisplay.rotation
        arSession?.onSurfaceChanged(rotation, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        val session = arSession ?: return
        // An exception thrown by a frame is logged rather than propagated out of onDrawFrame, and
        // the next frame tries again.
        runCatching {
            synchronized(measureManager) {
                session.onArSessionDrawFrame(
                    backgroundRenderer, centreRenderer, pointRenderer, lineRenderer, textRenderer,
                    measureManager, centreX, centreY, this
                )
            }
        }.onFailure { AppLogger.logErrorTagged(TAG, "draw frame failed: ${it.message}") }
    }

    /* endregion */

    /* region IndicateListener (any thread) */

    override fun showMeasureResult(show: Boolean, result: String) {
        // These callbacks can arrive on the GL thread, so view changes are posted to the UI
        // thread.
        runOnUiThread {
            binding.arMeasureGlCalareaText.text = result
            binding.arMeasureGlCalareaView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun showTip(tip: String, canAdd: Boolean) {
        runOnUiThread {
            canAddPoint = canAdd
            binding.arMeasureGlIndicateView.text = tip
            binding.arMeasureAddPointView.setImageResource(
                if (canAdd) R.mipmap.scanner_ar_measure_add_normal else R.mipmap.scanner_ar_measure_add_disable
            )
            // The guide shows only while no anchor has been placed yet.
            binding.arMeasureGlGuideView.visibility =
                if (measureManager.getMeasureAnchors().isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun reset(closed: Boolean) {
        runOnUiThread {
            // When closed is true the result panel keeps its current visibility; otherwise it is
            // hidden.
            if (!closed) {
                binding.arMeasureGlCalareaView.visibility = View.GONE
            }
        }
    }

    /* endregion */
}
