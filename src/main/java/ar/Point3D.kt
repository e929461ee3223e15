package ar

import kotlin.math.sqrt

/**
 * A point in the AR world, in metres. Subclasses hold the AR SDK's pose and anchor.
 */
open class Point3D(x: Float = 0f, y: Float = 0f, z: Float = 0f) {

    @get:JvmName("xValue")
    var x: Float = x
        protected set

    @get:JvmName("yValue")
    var y: Float = y
        protected set

    @get:JvmName("zValue")
    var z: Float = z
        protected set

    /**
     * Normal of the plane the point lies on, when known.
     */
    open val normal: Triple<Float, Float, Float>?
        get() = null

    fun getX(): Float = x

    fun getY(): Float = y

    fun getZ(): Float = z

    fun x(): Float = x

    fun y(): Float = y

    fun z(): Float = z

    /**
     * Fixes the point in the AR world (an anchor of the SDK). Calling it again does nothing.
     */
    open fun attach() {}

    /**
     * Releases what attach took.
     */
    open fun detach() {}

    fun distanceTo(other: Point3D): Float {
        val dx = x - other.x
        val dy = y - other.y
        val dz = z - other.z
        return sqrt(dx * dx + dy * dy + dz * dz)
    }
}
