/*
 * Draws a textured square marker as a fan of four triangles around a centre vertex, sized in
 * screen pixels rather than scene units. init must run first with a GL context current, to load
 * the circle texture, build the shader program and look up its handles. onSizeChanged then fills
 * the vertex buffer with corners scaled to a 172-pixel square for the given surface. draw binds
 * that state, patches one entry of its own fixed matrix from the camera view matrix, and issues an
 * indexed, alpha-blended draw. draw does nothing until program creation has produced a positive
 * id.
 */
package app.render

import android.content.Context
import android.opengl.GLES20
import app.device.ShaderHelper
import app.device.ShaderUtil
import app.logging.AppLogger
import com.zalnevan.scanner.R
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 中心点渲染器
 */
class CentreRenderer {
    /**
     * Used only to label the size log written by onSizeChanged.
     */
    private val tag = "CentreRenderer"
    /**
     * 顶点着色器
     */
    private val vertexShader = "attribute vec4 a_Position;\n" +
            "attribute vec2 a_TexCoord;\n" +
            "uniform mat4 mvpMatrix;\n" +
            "varying vec2 v_TexCoord;\n" +
            "\n" +
            "void main() {\n" +
            "   gl_Position = mvpMatrix * a_Position;\n" +
            "   v_TexCoord = a_TexCoord;\n" +
            "}"

    /**
     * 片段着色器
     */
    private val fragmentShader = "#extension GL_OES_EGL_image_external : require\n\n" +
            "precision mediump float;\n" +
            "uniform sampler2D u_TextureUnit;\n" +
            "varying vec2 v_TexCoord;\n" +
            "\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(u_TextureUnit, v_TexCoord);\n" +
            "}"

    private var textureId: Int = -1

    /**
     * Program and handles start at -1, so draw can recognise an uninitialised renderer by its
     * non-positive programId.
     */
    private var programId: Int = -1

    private var positionHandle: Int = -1
    private var texCoordHandle: Int = -1
    private var textureUnitHandle: Int = -1
    private var mvpHandle: Int = -1

    //顶点坐标
    private val vertices = floatArrayOf(
        0.0f, 0.0f, 0.0f,      // 中心点 (center)
        1.0f, 1.0f, 0.0f,
        -1.0f, 1.0f, 0.0f,
        -1.0f, -1.0f, 0.0f,
        1.0f, -1.0f, 0.0f
    )

    //缩放后的顶点坐标
    private val scaledVertices = FloatArray(vertices.size)

    // 纹理坐标 顶点的 texCoords[i*2], texCoords[i*2+1] 坐标为顶点 vertices[i*3], vertices[i*3+1] 的纹理坐标
    // 这两组数据需要是一一对应的
    val texCoords = floatArrayOf(
        0.5f, 0.5f,      // 中心点 (center)
        1.0f, 0.0f,
        0.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f
    )

    //绘制正方形的顶点顺序
    val indices = shortArrayOf(0, 1, 2, 0, 2, 3, 0, 3, 4, 0, 4, 1)

    //顶点缓冲区，在 onSizeChanged 中填充
    private val vertexBuffer = ByteBuffer.allocateDirect(vertices.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer()

    /**
     * The texture coordinates are uploaded once and rewound so glVertexAttribPointer reads from
     * the first pair. The v axis runs opposite to vertex y, so the corner at (1, 1) samples texel
     * (1, 0).
     */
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
                // Twelve shorts make four triangles that all share vertex 0. The buffer is rewound
                // so glDrawElements starts at the first index.
                put(indices)
                position(0)
            }

    /**
     * The matrix is column-major. Input y feeds output y through element 5, which draw overwrites
     * every frame, and output z through element 6. The third column multiplies z, which is 0 for
     * every vertex.
     */
    val mvpMatrix =
        floatArrayOf(1f, 0f, 0f, 0f, 0f, 0.7f, 0.5f, 0f, 0f, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 1f)

    /**
     * Needs a current GL context. It loads the texture, builds the program, then resolves the
     * attribute and uniform locations that draw binds.
     */
    fun init(context: Context) {
        textureId =
            ShaderHelper.instance.loadTexture(context, R.mipmap.scanner_image_point_circle)
        //加载着色器
        programId = ShaderUtil.helper.createProgram(vertexShader, fragmentShader)
        //获取位置句柄
        positionHandle = GLES20.glGetAttribLocation(programId, "a_Position")
        texCoordHandle = GLES20.glGetAttribLocation(programId, "a_TexCoord")
        textureUnitHandle = GLES20.glGetUniformLocation(programId, "u_TextureUnit")
        //获取视图投影矩阵句柄
        mvpHandle = GLES20.glGetUniformLocation(programId, "mvpMatrix")
    }

    /**
     * 重新计算视图
     */
    fun onSizeChanged(width: Int, height: Int) {
        //顶点坐标缩放比例  -  将屏幕宽高比改为1:1，为172：172
        val ratioX = 172.0f / width
        // Example: a 1080×2340 surface gives ratioX ≈ 0.159 and ratioY ≈ 0.0735, so corner (1, 1)
        // becomes (0.159, 0.0735). That is a square 172 pixels per side in normalised device
        // coordinates before the matrix is applied.
        val ratioY = 172.0f / height
        AppLogger.logErrorTagged(tag, "onChanged: $width, $height   $ratioX, $ratioY")
        //重新计算顶点坐标的值【令屏幕比例为1:1】
        for (i in vertices.indices) {
            // Only the x and y components are scaled. The z entries (i % 3 == 2) are never written
            // and keep the array's initial 0.
            when (i % 3) {
                0 -> scaledVertices[i] = vertices[i] * ratioX
                1 -> scaledVertices[i] = vertices[i] * ratioY
            }
        }
        // The relative put writes from the current position, so the rewind is needed for GL to
        // read from vertex 0 and for the next call to overwrite rather than overflow. Until this
        // first runs, the buffer holds only zeros and all five vertices sit at the origin.
        vertexBuffer.put(scaledVertices)
        vertexBuffer.position(0)
    }

    fun draw(cameraViewMatrix: FloatArray, perspectiveMatrix: FloatArray) {
        // programId stays -1 until init creates a program, so earlier calls return without
        // touching GL state. Element 5 is then set from the view's y entry: cameraViewMatrix[5] =
        // 1 gives 0.22, and 0.5 gives 0.72, so the marker grows taller as that entry shrinks.
        if (programId <= 0) return
        //根据相机视图矩阵调整 Y 方向缩放
        mvpMatrix[5] = 1 - cameraViewMatrix[5] + 0.22f

        //启用程序，就是launch到对应的着色器启用
        GLES20.glUseProgram(programId);
        //使能控制顶点数据
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        //准备坐标数据
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // Blending by source alpha lets the transparent parts of the circle image show the scene
        // behind. GL_BLEND is left enabled after draw returns.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        //将应用程序中的模型视图投影矩阵传入到程序中
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0)
        // 激活纹理单元
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // 绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        //绘制
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES,
            indices.size,
            GLES20.GL_UNSIGNED_SHORT,
            indexBuffer
        );

        // 禁用顶点数组
        GLES20.glDisableVertexAttribArray(positionHandle);
        // The attribute arrays and the texture binding are reset, so the next renderer starts
        // without this one's pointers or texture bound.
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        // 解绑纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
