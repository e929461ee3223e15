/*
 * Runs a spirit level over an optional camera preview. Each accelerometer event becomes either two
 * tilt angles, when the phone lies flat, or one roll angle, when it stands upright. showAngles
 * passes these to the widget and to the text. The camera starts and the mask hides only when
 * camera permission is already granted, and the accelerometer listener lives from onResume to
 * onPause.
 */
package com.zalnevan.scanner.module.lifemeasure.module.gradienter

import android.annotation.SuppressLint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import app.permission.PermissionUtils
import com.dordenia.common.app.KiiBaseActivity
import com.zalnevan.scanner.module.lifemeasure.module.protractor.helper.ProtractorCameraPacket
import listener.DebouncedClickListener
import scanner.binding.GradienterBinding
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Spirit level from the accelerometer, over the camera image when the camera may be used.
 */
class ScannerGradienterActivity : KiiBaseActivity<GradienterBinding>(), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var cameraPacket: ProtractorCameraPacket? = null
    private val decimalFormat = DecimalFormat("0.0")

    override fun createBinding(inflater: LayoutInflater): GradienterBinding {
        return GradienterBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View = binding.statusBar

    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        sensorManager = getSystemService(SENSOR_SERVICE) as? SensorManager
        if (PermissionUtils.hasCameraPermission(this)) {
            cameraPacket = ProtractorCameraPacket(this, this, binding.previewView).also {
                lifecycle.addObserver(it)
                it.startCamera()
            }
            binding.previewMask.visibility = View.GONE
        }
        // Shows a level, lying reading before the first sensor event.
        showAngles(0f, 0f, true)
    }

    override fun onResume() {
        super.onResume()
        val manager = sensorManager ?: return
        manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            manager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val values = event?.values ?: return
        val type = event.sensor?.type
        // A null sensor type is let through, while any other sensor or a short reading is ignored.
        if ((type != null && type != Sensor.TYPE_ACCELEROMETER) || values.size < 3) return
        val x = values[0]
        val y = values[1]
        val z = values[2]
        val magnitude = sqrt(x * x + y * y + z * z)
        // A zero vector has no direction, so the event is dropped.
        if (magnitude <= 0f) return
        // Lying when gravity is mostly along the screen's normal.
        val lying = abs(z) >= magnitude * 0.7071f
        // 0.7071 is cos 45°, so lying means the screen is within 45° of horizontal. For example,
        // (0, 0, 9.81) counts as lying and (0, 9.81, 0) as standing.
        if (lying) {
            // Using abs(z) keeps the sign the same whether the screen faces up or down. For
            // example, x = 1 and z = 9.76 gives about 5.9°.
            val angleX = Math.toDegrees(atan2(x.toDouble(), abs(z).toDouble())).toFloat()
            val angleY = Math.toDegrees(atan2(y.toDouble(), abs(z).toDouble())).toFloat()
            showAngles(angleX, angleY, true)
        } else {
            // Roll is the angle of gravity from the phone's long axis: x = 0, y = 9.81 gives 0°,
            // and x equal to y gives 45°.
            val roll = Math.toDegrees(atan2(x.toDouble(), y.toDouble())).toFloat()
            showAngles(roll, 0f, false)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    @SuppressLint("SetTextI18n")
    private fun showAngles(angleX: Float, angleY: Float, lying: Boolean) {
        binding.gradienterWidget.setAngles(angleX, angleY, lying)
        // The text shows magnitudes only, while the widget gets the signs.
        binding.showView.text = if (lying) {
            "X：${decimalFormat.format(abs(angleX))}°  Y：${decimalFormat.format(abs(angleY))}°"
        } else {
            "${decimalFormat.format(abs(angleX))}°"
        }
    }
}
