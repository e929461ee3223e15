/*
 * Draws the camera image as a full-screen background quad sampled from an external OES texture,
 * for either an ARCore Frame or a Huawei ARFrame. init creates the texture and shader program and
 * fills the fixed vertex and texture-coordinate buffers, and it must run on the GL thread before
 * draw. On each frame, updateTexCoords refreshes transformedTexCoordBuffer from the session's
 * display transform. draw then samples the texture through those coordinates, with depth testing
 * and depth writes turned off.
 */
package app.render

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.device.ShaderUtil
import com.google.ar.core.Frame
import com.huawei.hiar.ARFrame
import java.nio.ByteBuffer
import java.nio.ByteOrder

class BackgroundRenderer() {

    val vertexShader =
        "attribute vec4 a_Position;\n" +
                "attribute vec2 a_TexCoord;\n" +
                "\n" +
                "varying vec2 v_TexCoord;\n" +
                "\n" +
                "void main() {\n" +
                "   gl_Position = a_Position;\n" +
                "   v_TexCoord = a_TexCoord;\n" +
                "}"

    val fragmentShader =
        "#extension GL_OES_EGL_image_external : require\n" +
                "\n" +
                "precision mediump float;\n" +
                "varying vec2 v_TexCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, v_TexCoord);\n" +
                "}"

    /**
     * Clip-space corners in triangle-strip order (bottom-left, top-left, bottom-right, top-right),
     * with z fixed at 0 so the quad covers the whole viewport.
     */
    val quadCoords = floatArrayOf(
        -1f,-1f,0f,
        -1f, 1f,0f,
        1f,-1f,0f,
        1f, 1f,0f
    )
    /**
     * Texture coordinates paired with quadCoords: v is 1 at the bottom corners and 0 at the top,
     * which flips the image vertically relative to clip space.
     */
    val quadTexCoords = floatArrayOf(
        0f,1f,
        0f,0f,
        1f,1f,
        1f,0f
    )
    private var positionLocation = 0
    private var texCoordLocation = 0
    private var textureId = -1
    private var programId = -1

    /**
     * 12 floats × 32 bits / 8 gives 48 bytes; direct buffers handed to GL need native byte order.
     */
    private var vertexBuffer = ByteBuffer.allocateDirect(quadCoords.size * java.lang.Float.SIZE / 8)
        .order(ByteOrder.nativeOrder()).asFloatBuffer()
    private var texCoordBuffer = ByteBuffer.allocateDirect(quadTexCoords.size * java.lang.Float.SIZE / 8)
        .order(ByteOrder.nativeOrder()).asFloatBuffer()

    /**
     * draw reads its texture coordinates from this buffer, and only updateTexCoords fills it.
     * Until a frame reports a geometry change, it keeps the zeroed contents from allocateDirect.
     */
    private var transformedTexCoordBuffer = ByteBuffer.allocateDirect(quadTexCoords.size * java.lang.Float.SIZE / 8)
        .order(ByteOrder.nativeOrder()).asFloatBuffer()

    fun updateTexCoords(frame: Frame) {
        // The display transform is recomputed only when the display geometry changed; otherwise
        // the previously transformed coordinates are kept.
        if (frame.hasDisplayGeometryChanged()) {
            frame.transformDisplayUvCoords(texCoordBuffer, transformedTexCoordBuffer)
        }
    }

    fun updateTexCoords(frame: ARFrame) {
        if (frame.hasDisplayGeometryChanged()) {
            frame.transformDisplayUvCoords(texCoordBuffer, transformedTexCoordBuffer)
        }
    }

    private fun createTexture(): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        val textureId = textures[0]
        val target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
        GLES20.glBindTexture(target, textureId)


        // External OES textures allow only clamp-to-edge wrapping and no mipmaps, which is why
        // these wrap and filter values are used.
        GLES20.glTexParameteri(
            target,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE
        )

        GLES20.glTexParameteri(
            target,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE
        )

        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
        return textureId
    }

    fun init(context: Context) {
        textureId = createTexture()
        programId = ShaderUtil.createProgram(vertexShader, fragmentShader)
        positionLocation = GLES20.glGetAttribLocation(programId, "a_Position")
        texCoordLocation = GLES20.glGetAttribLocation(programId, "a_TexCoord")
        // put moves the buffer position to the end, so the position is reset to 0; otherwise GL
        // would read from past the data.
        vertexBuffer.put(quadCoords)
        vertexBuffer.position(0)
        texCoordBuffer.put(quadTexCoords)
        texCoordBuffer.position(0)
    }

    fun draw() {
        // The background must not write depth, or it would hide virtual content drawn afterwards.
        // Both settings are restored at the end of draw.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glDepthMask(false)

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)

        GLES20.glUseProgram(programId)

        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glVertexAttribPointer(
            texCoordLocation,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            transformedTexCoordBuffer
        )

        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glEnableVertexAttribArray(texCoordLocation)

        // The four strip vertices form two triangles that cover the screen.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)
        GLES20.glDepthMask(true)
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
    }

    /**
     * Returns -1 until init has created the texture.
     */
    fun getTextureId() : Int {
        return textureId
    }

}
