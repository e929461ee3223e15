/*
 * Draws a wrapper's text bitmap as a textured quad at the wrapper's text position, sized by the
 * bitmap's aspect ratio and by its distance from the eye. Each draw returns early unless the
 * program exists and the wrapper supplies ready text, a bitmap, a position, a camera pose and a
 * positive texture id. It then rewrites the shared vertex buffer and builds a model matrix from
 * translation, distance-based scale, a pose-derived rotation and fixed turns. That matrix is
 * combined with view and projection for an indexed, alpha-blended draw. init must run first with a
 * GL context current.
 */
package app.render

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import app.device.ShaderUtil
import wrapper.ArWrapper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.sqrt

/**
 * 文字渲染器
 */
class TextRenderer {
    private val tag = "ATextRenderer"
    /**
     * 顶点着色器
     */
    private val vertexShader = "uniform mat4 u_mvpMatrix;\n" +
            "attribute vec4 a_position;\n" +
            "attribute vec2 a_TexCoord;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = u_mvpMatrix * a_position;\n" +
            "    v_TexCoord = a_TexCoord;\n" +
            "}"

    /**
     * 片段着色器
     */
    private val fragmentShader = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "uniform sampler2D u_TextureUnit;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_FragColor = texture2D(u_TextureUnit, v_TexCoord);\n" +
            "}"

    /**
     * OpenGL ES中程序的唯一句柄
     */
    private var program: Int = -1

    private var positionHandle: Int = -1
    private var texCoordHandle: Int = -1
    private var textureHandle: Int = -1
    private var mvpHandle: Int = -1

    //顶点坐标
    private val vertices = floatArrayOf(
        0.0f, 0.0f, 0.0f,
        0.5f, 0.5f, 0.0f,
        -0.5f, 0.5f, 0.0f,
        -0.5f, -0.5f, 0.0f,
        0.5f, -0.5f, 0.0f
    )

    //缩放后的顶点坐标
    private val scaledVertices = FloatArray(vertices.size)

    //纹理坐标
    val texCoords = floatArrayOf(
        0.5f, 0.5f,
        1.0f, 0.0f,
        0.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f
    )

    //绘制正方形的顶点顺序
    val indices = shortArrayOf(0, 1, 2, 0, 2, 3, 0, 3, 4, 0, 4, 1)

    //将顶点分配给缓冲区
    private val vertexBuffer =
        ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .apply {
                // This holds the unscaled quad only until the first draw, which overwrites it with
                // aspect-corrected vertices every frame.
                put(vertices)
                position(0)
            }

    private val texCoordBuffer =
        ByteBuffer.allocateDirect(texCoords.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .apply {
                put(texCoords)
                position(0)
            }

    // 创建 ShortBuffer（索引缓冲区）
    private val indexBuffer =
        ByteBuffer.allocateDirect(indices.size * 2).order(ByteOrder.nativeOrder()).asShortBuffer()
            .apply {
                put(indices)
                position(0)
            }

    /**
     * Scratch matrices are reused across frames: tempMatrix holds the model transform, modelMatrix
     * holds view × model, and mvpMatrix holds the final product.
     */
    private val mvpMatrix = FloatArray(16)
    private val modelMatrix = FloatArray(16)
    private val tempMatrix = FloatArray(16)

    fun init(context: Context) {
        //加载着色
        program = ShaderUtil.helper.createProgram(vertexShader, fragmentShader)
        //获取位置句柄
        positionHandle = GLES20.glGetAttribLocation(program, "a_position")
        texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoord")
        textureHandle = GLES20.glGetUniformLocation(program, "u_TextureUnit")
        //获取视图投影矩阵句柄
        mvpHandle = GLES20.glGetUniformLocation(program, "u_mvpMatrix")
    }

    /**
     * 绘制图形
     */
    fun draw(
        cameraViewMatrix: FloatArray?,
        perspectiveMatrix: FloatArray?,
        arWrapper: ArWrapper?,
        eyeX: Float,
        eyeY: Float,
        eyeZ: Float
    ) {
        // Any missing piece skips the whole frame, so a label appears only once the wrapper
        // reports its text ready.
        if (program <= 0 || arWrapper == null || !arWrapper.isTextReady()) return
        val bitmap = arWrapper.textBitmap() ?: return
        val textPosition = arWrapper.textPosition() ?: return
        val textPositionX = textPosition.first
        val textPositionY = textPosition.second
        val textPositionZ = textPosition.third
        val cameraPose = arWrapper.cameraPose() ?: return
        val cameraPoseTx = cameraPose.first
        val cameraPoseTy = cameraPose.second
        val cameraPoseTz = cameraPose.third
        val textureId = arWrapper.textureId()
        // The texture id comes from the wrapper, not this renderer; a non-positive id skips the
        // frame.
        if (textureId <= 0) return

        // Example: a 200×50 bitmap gives oriRatio 4, so x spans -2..2 while y stays -0.5..0.5,
        // matching the bitmap's 4:1 shape.
        val oriRatio = bitmap.width.toFloat() / bitmap.height
        for (i in vertices.indices) {
            if (i % 3 == 0) scaledVertices[i] = vertices[i] * oriRatio
            else scaledVertices[i] = vertices[i]
        }
        // The relative put after the previous rewind overwrites all fifteen floats. Rewinding
        // again lets GL read from vertex 0 and lets the next frame overwrite instead of
        // overflowing.
        vertexBuffer.put(scaledVertices)
        vertexBuffer.position(0)

        // 计算缩放
        val scale = distance(eyeX, eyeY, eyeZ, textPositionX, textPositionY, textPositionZ)

        // 计算旋转
        val angle: Float
        val vectorX: Float
        val vectorY: Float
        val vectorZ: Float
        //以xyz为rotateM的vector矢量
        run {
            // The cosine of the angle between the pose translation and the x axis is its x
            // component divided by its length; pose (0, 1, 0) gives cosine 0, so 90°. The axis (0,
            // -tz, ty) is (1, 0, 0) × pose.
            val cameraDirection = cameraPoseTx
            //坐标轴模
            val cameraDirectionMag = sqrt(
                cameraPoseTx * cameraPoseTx + cameraPoseTy * cameraPoseTy + cameraPoseTz * cameraPoseTz
            )
            //归一化
            val normalizeCameraDirection = cameraDirection / cameraDirectionMag
            //对于单位向量 (1, 0, 0)，与cameraDir做点积操作即可得出两者间的夹角余弦
            angle = (acos(normalizeCameraDirection) * 180f / PI).toFloat()
            //旋转轴为 (1, 0, 0) 与方向向量的叉积
            vectorX = 0f
            vectorY = -cameraPoseTz
            vectorZ = cameraPoseTy
        }

        // 构建模型矩阵
        Matrix.setIdentityM(tempMatrix, 0) // 初始化为单位矩阵

        // Post-multiplied operations reach vertices in reverse order. The quad is first pushed
        // 0.03 along its local z, then turned 180° about z and 270° about x. It is then rotated
        // toward the pose, scaled, and finally moved to the text position.
        Matrix.translateM(tempMatrix, 0, textPositionX, textPositionY, textPositionZ)
        Matrix.scaleM(tempMatrix, 0, scale, scale, scale)
        // When the pose lies on the x axis, the cross product is zero, so this rotation is skipped
        // rather than given a zero axis.
        if (vectorY != 0f || vectorZ != 0f) Matrix.rotateM(tempMatrix, 0, angle, vectorX, vectorY, vectorZ)

        // 270° 旋转 (绕 X 轴)
        Matrix.rotateM(tempMatrix, 0, 270f, 1f, 0f, 0f)
        // 180° 旋转 (绕 Z 轴)
        Matrix.rotateM(tempMatrix, 0, 180f, 0f, 0f, 1f)
        // 沿 Z 轴平移
        Matrix.translateM(tempMatrix, 0, 0f, 0f, 0.03f)

        // The two products give projection × view × model, the order the shader expects for
        // u_mvpMatrix.
        Matrix.multiplyMM(modelMatrix, 0, cameraViewMatrix, 0, tempMatrix, 0)
        Matrix.multiplyMM(mvpMatrix, 0, perspectiveMatrix, 0, modelMatrix, 0)

        //启用程序，就是launch到对应的着色器启用
        GLES20.glUseProgram(program);
        //使能控制顶点数据
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        //准备坐标数据
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer)

        // GL_BLEND is left enabled after draw returns.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        //将应用程序中的模型视图投影矩阵传入到程序中
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0)
        // 激活纹理单元
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // 绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)

        //绘制
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES,
            indices.size,
            GLES20.GL_UNSIGNED_SHORT,
            indexBuffer
        )

        // 禁用顶点数组
        GLES20.glDisableVertexAttribArray(positionHandle);
        // The attributes and texture binding are reset so later renderers do not inherit them.
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        // 解绑纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    // 计算两点之间的距离并乘以0.05作为缩放
    private fun distance(x1: Float, y1: Float, z1: Float, x2: Float, y2: Float, z2: Float): Float {
        // Example: an eye 2 units from the text gives scale 0.1, so the 4:1 label above spans 0.4
        // by 0.1 units; size grows linearly with distance.
        val dx = x1 - x2
        val dy = y1 - y2
        val dz = z1 - z2
        return sqrt(dx * dx + dy * dy + dz * dz) * 0.05f
    }
}
