/*
 * Draws up to two small white discs in world space, at the first and second points held by an
 * ArWrapper, turned by the wrapper's normal and scaled by the distance to the given camera
 * position. init compiles the program and fills one shared vertex buffer with a circle fan. For
 * each non-null point, draw rebuilds the model and MVP matrices in computeMvpMatrix, then issues a
 * triangle-fan draw with that MVP. modelMatrix and mvpMatrix are overwritten for each point, so
 * every upload has to follow its own computeMvpMatrix call.
 */
package app.render

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import app.device.ShaderUtil
import ar.Point3D
import wrapper.ArWrapper
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PointCloudRenderer() {

    private val tag = "PointRenderer"
    private val vertexShader = "uniform mat4 u_mvpMatrix;\n" +
            "attribute vec4 v_position;\n" +
            "\n" +
            "void main() {\n" +
            "    gl_Position = u_mvpMatrix * v_position;\n" +
            "}"
    private val fragmentShader = "precision mediump float;\n" +
            "uniform vec4 u_color;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_FragColor = u_color;\n" +
            "}"

    private var program = -1
    private var positionLocation = -1
    private var colorLocation = -1
    private var mvpMatrixLocation = -1
    /**
     * Holds projection × view × model for the point currently being drawn; both draws in one call
     * reuse it.
     */
    private val mvpMatrix = FloatArray(16)
    private var modelMatrix = FloatArray(16)

    /**
     * Number of rim segments. The fan uses pointCount + 2 vertices: the centre plus pointCount + 1
     * rim points, the last repeating the first to close the circle.
     */
    private var pointCount = 60
    /**
     * Disc radius in model units, before the distance scale is applied.
     */
    private var pointSize = 0.5f

    /**
     * (60 + 2) vertices × 3 floats × 4 bytes = 744 bytes.
     */
    private var vertexBuffer = ByteBuffer.allocateDirect((pointCount+2) * 3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()

    fun init(context: Context) {
        this.program = ShaderUtil.createProgram(vertexShader, fragmentShader)
        this.positionLocation = GLES20.glGetAttribLocation(program, "v_position")
        this.colorLocation = GLES20.glGetUniformLocation(program, "u_color")
        this.mvpMatrixLocation = GLES20.glGetUniformLocation(program, "u_mvpMatrix")
        buildCircleVertices()
    }

    private fun computeMvpMatrix(
        centralPoint: Point3D, cameraViewMatrix: FloatArray, projMatrix: FloatArray,
        normalX: Float, normalY: Float, normalZ: Float, ctx: Float, cty: Float, ctz: Float
    ) {
        Matrix.setIdentityM(modelMatrix, 0)
        val pointX = centralPoint.x
        val pointY = centralPoint.y
        val pointZ = centralPoint.z

        // 查找相机与中心点距离，并计算缩放比例
        val scale = computeScale(ctx, cty, ctz, pointX, pointY, pointZ)

        // 向量[normalX, normalY, normalZ]与x轴的夹角
        val mod = Math.sqrt((normalX * normalX + normalY * normalY + normalZ*normalZ).toDouble()).toFloat()
        // Dividing by mod makes the normal's length irrelevant, and acos then yields an angle
        // between 0 and 180 degrees.
        val cos = normalX / mod
        val rad = Math.acos(cos.toDouble()).toFloat()
        val angle = (180 * rad / Math.PI).toFloat()

        Matrix.setIdentityM(modelMatrix, 0)
        // Matrix.*M calls post-multiply, so vertices receive these steps in reverse order. First
        // comes 270° about X, which moves the XY-plane circle into the XZ plane. Next is the
        // rotation by angle about (0, -normalZ, normalY), the cross product of the X axis with the
        // normal. Scaling and the translation to the point come last.
        Matrix.translateM(modelMatrix, 0, pointX, pointY, pointZ)
        Matrix.scaleM(modelMatrix, 0, scale, scale, scale)
        Matrix.rotateM(modelMatrix, 0, angle, 0f, -normalZ, normalY)
        Matrix.rotateM(modelMatrix,0, 270f, 1f,0f,0f)

        Matrix.multiplyMM(mvpMatrix, 0, cameraViewMatrix, 0, modelMatrix, 0)
        // multiplyMM results are undefined when the output overlaps an input, so the view × model
        // product is cloned before the projection is applied.
        Matrix.multiplyMM(mvpMatrix, 0, projMatrix, 0, mvpMatrix.clone(), 0)
    }

    private fun computeScale(ctx: Float, cty: Float, ctz: Float, pointX: Float, pointY: Float, pointZ: Float) : Float {
        val mod = Math.sqrt(((ctx - pointX)*(ctx - pointX) + (cty - pointY)*(cty - pointY) + (ctz - pointZ)*(ctz - pointZ)).toDouble())
        // The scale grows linearly with distance, so the disc keeps a roughly constant size on
        // screen. For example, 2 units away gives 0.04, so the radius becomes 0.5 × 0.04 = 0.02.
        return mod.toFloat() * 0.02f
    }

    fun draw(cameraViewMatrix: FloatArray, perspectiveMatrix: FloatArray, wrap: ArWrapper, ctx: Float, cty: Float, ctz: Float) {
        // With no normal, nothing is drawn and no GL state is changed.
        val normal = wrap.normal ?: return

        val normalX = normal.first
        val normalY = normal.second
        val normalZ = normal.third
        GLES20.glUseProgram(program)
        GLES20.glEnableVertexAttribArray(positionLocation)
        // vertexBuffer's position stays at 0 because buildCircleVertices writes with absolute
        // puts.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glUniform4f(colorLocation, 1f, 1f, 1f, 1f)

        val centralPoint1 = wrap.firstPoint
        if (centralPoint1 != null) {
            computeMvpMatrix(centralPoint1, cameraViewMatrix, perspectiveMatrix, normalX, normalY, normalZ, ctx, cty, ctz)
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, pointCount+2);
        }

        val centralPoint2 = wrap.secondPoint
        if (centralPoint2 != null) {
            computeMvpMatrix(centralPoint2, cameraViewMatrix, perspectiveMatrix, normalX, normalY, normalZ, ctx, cty, ctz)
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, pointCount+2);
        }
        GLES20.glDisableVertexAttribArray(positionLocation)
    }

    private fun buildCircleVertices() {
        // 360 / 60 gives 6 degrees per step. i runs from 0 to 60 inclusive, so the last rim vertex
        // lands at 360°, the same place as the first.
        val size = 360f / pointCount
        // center index 0
        vertexBuffer.put(0, 0f)
        vertexBuffer.put(1, 0f)
        vertexBuffer.put(2, 0f)
        // create circle vertices
        var index = 3
        for (i in 0..pointCount) {
            // sin goes to x and cos to y, so the rim starts at (0, pointSize) and runs clockwise
            // when viewed from +z.
            vertexBuffer.put(index++, (pointSize * Math.sin(i * size * Math.PI/ 180f)).toFloat())
            vertexBuffer.put(index++, (pointSize * Math.cos(i * size * Math.PI/ 180f)).toFloat())
            vertexBuffer.put(index++, 0f)
        }
    }
}
