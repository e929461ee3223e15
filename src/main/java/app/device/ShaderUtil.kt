package app.device

import android.content.Context
import android.opengl.GLES20

/**
 * Shader entry points of the AR renderers; the GLSL sources live inline or in res/raw.
 */
object ShaderUtil {

    val helper: ShaderHelper
        get() = ShaderHelper.instance

    fun createProgram(vertexShader: String, fragmentShader: String): Int =
        helper.createProgram(vertexShader, fragmentShader)

    /**
     * Reads a GLSL source from res/raw.
     */
    fun readRawShader(context: Context, rawResId: Int): String =
        context.resources.openRawResource(rawResId).bufferedReader().use { it.readText() }

    /**
     * Compiles a GLSL source from res/raw; type is GL_VERTEX_SHADER or GL_FRAGMENT_SHADER.
     */
    fun loadGLShader(context: Context, type: Int, rawResId: Int): Int =
        helper.compileShader(type, readRawShader(context, rawResId))

    /**
     * Links a program from a vertex and a fragment shader in res/raw.
     */
    fun createProgram(context: Context, vertexRawId: Int, fragmentRawId: Int): Int =
        helper.linkProgram(
            loadGLShader(context, GLES20.GL_VERTEX_SHADER, vertexRawId),
            loadGLShader(context, GLES20.GL_FRAGMENT_SHADER, fragmentRawId)
        )
}
