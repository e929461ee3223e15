/*
 * Draws measurement segments as white, 8-pixel-wide GL lines in world space. update copies each
 * wrapper's start and end points into a shared direct float buffer and records how many vertices
 * it wrote. draw multiplies the perspective and camera view matrices and renders consecutive
 * vertex pairs as separate segments. init must run first with a GL context current. update must
 * precede draw for anything to appear, because vertexCount starts at 0.
 */
package app.render

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import app.device.ShaderUtil
import wrapper.ArWrapper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * 测量线的渲染器
 */
class LineRenderer {
    private val tag = "ALineRenderer"
    /**
     * 顶点着色器
     */
    private val vertexShader = "uniform mat4 u_mvpMatrix;\n" +
            "attribute vec4 v_position;\n" +
            "\n" +
            "void main() {\n" +
            "    gl_Position = u_mvpMatrix * v_position;\n" +
            "}"

    /**
     * 片段着色器
     */
    private val fragmentShader = "precision mediump float;\n" +
            "uniform vec4 u_color;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_FragColor = u_color;\n" +
            "}"

    /**
     * OpenGL ES中程序的唯一句柄
     */
    private var program: Int = -1

    /**
     * 位置句柄
     */
    private var positionHandle: Int = -1

    /**
     * 颜色句柄
     */
    private var colorHandle: Int = -1

    /**
     *  MVP矩阵句柄
    */
    private var mvpHandle: Int = -1

    /**
     * 透视投影变换一次对象的乘积
     */
    private val mvpMatrix = FloatArray(16)

    /**
     * 顶点个数
     */
    private var vertexCount = 0

    /**
     * 线条顶点浮点缓存
     */
    private val vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(1200).order(ByteOrder.nativeOrder()).asFloatBuffer()

    /**
     * 初始化
     */
    fun init(context: Context) {
        //加载着色
        program = ShaderUtil.helper.createProgram(vertexShader, fragmentShader)
        //获取位置句柄
        positionHandle = GLES20.glGetAttribLocation(program, "v_position")
        //获取颜色句柄
        colorHandle = GLES20.glGetUniformLocation(program, "u_color")
        //获取视图投影矩阵句柄
        mvpHandle = GLES20.glGetUniformLocation(program, "u_mvpMatrix")
    }

    /**
     * 绘制图形
     */
    fun draw(cameraViewMatrix: FloatArray?, perspectiveMatrix: FloatArray?) {
        //矩阵相乘
        Matrix.multiplyMM(mvpMatrix, 0, perspectiveMatrix, 0, cameraViewMatrix, 0)
        //使用程序
        GLES20.glUseProgram(program)
        //使能控制顶点数据
        GLES20.glEnableVertexAttribArray(positionHandle)
        //准备坐标数据
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        //设置颜色
        GLES20.glUniform4f(colorHandle, 1.0f, 1.0f, 1.0f, 1.0f)
        //将应用程序中的模型视图投影矩阵传入到程序中
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0)

        // GL clamps line widths to the device's supported range, so the drawn width may be less
        // than 8.
        GLES20.glLineWidth(8.0f)
        //绘制
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertexCount)
        //禁用顶点数组
        GLES20.glDisableVertexAttribArray(positionHandle)
    }

    /**
     * Writes use absolute indices, so the buffer position stays 0 and needs no rewind. Each
     * measure with both points contributes six floats and two vertices. A measure with either
     * point null adds nothing, which keeps start and end paired for GL_LINES. The 1200-byte buffer
     * holds 300 floats, which is 50 complete segments.
     */
    private fun fillVertices(measures: List<ArWrapper>) {
        var index = 0
        // Resetting the count makes draw use only the latest list; floats left over from a longer
        // earlier list lie beyond vertexCount and are ignored.
        vertexCount = 0
        measures.forEach { aMeasure ->
            val startPoint = aMeasure.startPoint()
            val endPoint = aMeasure.endPoint()
            if (null != startPoint && null != endPoint) {
                vertexBuffer.put(index++, startPoint.x())
                vertexBuffer.put(index++, startPoint.y())
                vertexBuffer.put(index++, startPoint.z())
                vertexCount++
            }
            if (null != startPoint && null != endPoint) {
                vertexBuffer.put(index++, endPoint.x())
                vertexBuffer.put(index++, endPoint.y())
                vertexBuffer.put(index++, endPoint.z())
                vertexCount++
            }
        }
    }

    /**
     * 更新数据
     */
    fun update(anchorMeasures: List<ArWrapper>) {
        // The buffer is rewritten from index 0 on each call, so callers must pass every measure to
        // be shown, not only new ones.
        fillVertices(anchorMeasures)
    }
}
