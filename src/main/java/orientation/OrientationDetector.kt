package orientation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Follows the phone's attitude from the accelerometer between enable and disable: the screen
 * rotation it is held in (Surface.ROTATION_*), and the pitch of the back camera, in degrees below
 * the horizon (0 held upright, 90 lying flat face up, negative aiming above the horizon).
 */
open class OrientationDetector(context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var enabled = false

    var rotation: Int = Surface.ROTATION_0
        private set

    var pitch: Float = 0f
        private set

    /**
     * Whether any reading arrived since enable.
     */
    var hasReading: Boolean = false
        private set

    open fun onRotationChanged(rotation: Int) {}

    open fun onPitchChanged(pitch: Float) {}

    fun enable() {
        if (enabled) return
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        enabled = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun disable() {
        if (!enabled) return
        sensorManager?.unregisterListener(this)
        enabled = false
        hasReading = false
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val values = event?.values ?: return
        val type = event.sensor?.type
        if ((type != null && type != Sensor.TYPE_ACCELEROMETER) || values.size < 3) return
        val x = values[0]
        val y = values[1]
        val z = values[2]
        val magnitude = sqrt(x * x + y * y + z * z)
        if (magnitude <= 0f) return
        hasReading = true

        pitch = Math.toDegrees(asin((z / magnitude).coerceIn(-1f, 1f).toDouble())).toFloat()
        onPitchChanged(pitch)

        // Lying (nearly) flat, the rotation is not known: the last one stays.
        if (x * x + y * y < magnitude * magnitude * 0.04f) return
        val degrees = (Math.toDegrees(atan2(-x.toDouble(), y.toDouble())) + 360.0) % 360.0
        val newRotation = when {
            degrees >= 45 && degrees < 135 -> Surface.ROTATION_270
            degrees >= 135 && degrees < 225 -> Surface.ROTATION_180
            degrees >= 225 && degrees < 315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
        if (newRotation != rotation) {
            rotation = newRotation
            onRotationChanged(newRotation)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
