/*
 * Builds OpenGL ES 2.0 programs and textures through one lazily created instance. createProgram
 * compiles the vertex and fragment sources and links them. A failed compile or link is logged, the
 * failed object deleted and 0 returned. loadTexture creates a texture name or reuses one, sets
 * linear filtering and edge clamping, uploads the bitmap as level 0 and then unbinds.
 */
package app.device

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import app.logging.AppLogger

/**
 * Compiles GL programs and uploads textures. Every call must run on the GL thread.
 */
class ShaderHelper private constructor() {

    companion object {
        private const val TAG = "ShaderHelper"

        val instance: ShaderHelper by lazy { ShaderHelper() }
    }

    /**
     * Returns the shader name, or 0 when compilation fails; 0 is GL's "no object" name, so callers
     * can test for it.
     */
    fun compileShader(type: Int, code: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, code)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        // The info log is read before the shader is deleted, because it cannot be read afterwards.
        if (status[0] == 0) {
            AppLogger.logErrorTagged(TAG, "compile shader failed: ${GLES20.glGetShaderInfoLog(shader)}")
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    fun createProgram(vertexShader: String, fragmentShader: String): Int {
        val vertex = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader)
        val fragment = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        return linkProgram(vertex, fragment)
    }

    fun linkProgram(vertexShader: Int, fragmentShader: Int): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        // Link status 0 means failure; as with shaders, the log is taken before the program is
        // deleted.
        if (status[0] == 0) {
            AppLogger.logErrorTagged(TAG, "link program failed: ${GLES20.glGetProgramInfoLog(program)}")
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    /**
     * Uploads a drawable resource as a 2D texture; 0 when it can't be decoded.
     */
    fun loadTexture(context: Context, resId: Int): Int {
        val bitmap = BitmapFactory.decodeResource(context.resources, resId) ?: return 0
        // Passing -1 makes the other overload generate a new texture name. The bitmap can be
        // recycled right after the upload because GL holds its own copy of the pixels.
        val textureId = loadTexture(bitmap, -1)
        bitmap.recycle()
        return textureId
    }

    /**
     * Uploads the bitmap into the texture, making one when textureId is not above 0.
     */
    fun loadTexture(bitmap: Bitmap, textureId: Int): Int {
        var id = textureId
        // Any id not above 0 (such as -1 or 0) gets a freshly generated name; a positive id is
        // rebound and its contents replaced.
        if (id <= 0) {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            id = textures[0]
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // Edge clamping, together with linear filtering without mipmaps, also lets ES 2.0 sample
        // textures whose sizes are not powers of two.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        // Unbinding leaves the 2D binding at 0, so later GL calls cannot change this texture by
        // accident.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return id
    }
}
