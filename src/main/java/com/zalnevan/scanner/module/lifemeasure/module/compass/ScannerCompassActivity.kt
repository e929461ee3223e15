/*
 * Shows a live heading, coordinates, elevation and air pressure over an optional camera preview.
 * Sensor events fill the gravity and geomagnetic buffers, and once both have arrived updateHeading
 * turns them into an azimuth that showHeading draws and labels. Position comes from the newest
 * cached fix and then from updates that start once permission is held. Pressure readings also
 * refresh the location text, since elevation can fall back to a pressure-based value. Sensors are
 * registered in onResume and dropped in onPause, while location updates run until onPreDestroy.
 */
package com.zalnevan.scanner.module.lifemeasure.module.compass

import android.annotation.SuppressLint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.permission.PermissionUtils
import com.dordenia.common.app.KiiBaseActivity
import com.zalnevan.scanner.home.helper.PermissionHelper
import com.zalnevan.scanner.module.lifemeasure.module.compass.widget.ScannerCompassWidget
import com.zalnevan.scanner.module.lifemeasure.module.protractor.helper.ProtractorCameraPacket
import listener.DebouncedClickListener
import scanner.binding.CompassBinding
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * Compass: the heading from the accelerometer and the magnetic field sensor, the position and its
 * elevation from the location service, and the air pressure from the pressure sensor (also the
 * elevation when the position has none).
 */
class ScannerCompassActivity : KiiBaseActivity<CompassBinding>(), SensorEventListener, LocationListener {

    private var sensorManager: SensorManager? = null
    private var locationManager: LocationManager? = null
    /**
     * Set only when the camera permission is already granted in initViews, and then added as a
     * lifecycle observer.
     */
    private var cameraPacket: ProtractorCameraPacket? = null

    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    /**
     * Both flags must be true before updateHeading goes on, because a rotation matrix needs one
     * reading from each sensor.
     */
    private var hasGravity = false
    private var hasGeomagnetic = false
    /**
     * Scratch buffers, reused on every heading update.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    /**
     * Last azimuth in degrees, 0 up to 360, returned by getHeading.
     */
    private var heading = 0f
    /**
     * In hPa. A value of 0 means no reading yet, and the display code then shows it as missing.
     */
    private var pressure = 0f
    private var location: Location? = null
    /**
     * Set once any requestLocationUpdates call succeeds. It stops startLocation from registering
     * twice and tells onPreDestroy whether to remove updates.
     */
    private var listeningLocation = false

    private val degreeFormat = DecimalFormat("0.000000")
    private val valueFormat = DecimalFormat("0.0")

    /**
     * Starts location as soon as any one of the requested permissions was granted.
     */
    private val permissionCaller =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.any { it }) startLocation()
        }

    override fun createBinding(inflater: LayoutInflater): CompassBinding {
        return CompassBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View = binding.statusBar

    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.compassView.setCompassListener(object : ScannerCompassWidget.CompassListener {
            override fun onMaskVisibilityChanged(isShow: Boolean) {
                // Shown: the phone lies flat and the dial is drawn; hidden: it is held upright.
                binding.directionPortraitContainer.visibility = if (isShow) View.GONE else View.VISIBLE
                binding.tipsShowView.text = if (isShow) "请远离磁场干扰" else "请将手机水平放置"
            }
        })
        sensorManager = getSystemService(SENSOR_SERVICE) as? SensorManager
        locationManager = getSystemService(LOCATION_SERVICE) as? LocationManager
        if (PermissionUtils.hasCameraPermission(this)) {
            cameraPacket = ProtractorCameraPacket(this, this, binding.previewView).also {
                lifecycle.addObserver(it)
                it.startCamera()
            }
        }
        // Draws the placeholders, a heading of 0 and "--" values, before any sensor or location
        // data arrives.
        showHeading(0f, 0f)
        showLocation()
        showPressure()
        if (PermissionUtils.hasLocationPermission(this)) {
            startLocation()
        } else {
            postRunnable({ permissionCaller.launch(PermissionHelper.locationPermissions()) })
        }
    }

    override fun onResume() {
        super.onResume()
        val manager = sensorManager ?: return
        // Sensors the device lacks are skipped, so a phone without a barometer still gets a
        // heading.
        listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE).forEach { type ->
            manager.getDefaultSensor(type)?.let { manager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
        }
    }

    override fun onPause() {
        super.onPause()
        // One call unregisters all three sensors, but location updates keep running.
        sensorManager?.unregisterListener(this)
    }

    override fun onPreDestroy() {
        if (listeningLocation) {
            locationManager?.removeUpdates(this)
            listeningLocation = false
        }
    }

    fun getHeading(): Float = heading

    @SuppressLint("MissingPermission")
    private fun startLocation() {
        val manager = locationManager ?: return
        // A second call, for example from the permission callback, adds no duplicate listener.
        if (listeningLocation || !PermissionUtils.hasLocationPermission(this)) return
        // Each manager call is wrapped in runCatching, so a provider that throws is skipped and
        // the rest still run.
        val providers = runCatching { manager.getProviders(true) }.getOrNull().orEmpty()
        // Fills the display at once with the newest cached fix, by fix time, across all enabled
        // providers.
        providers.mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }
            ?.let { onLocationChanged(it) }
        // Only the GPS and network providers get updates, at most every 2 s or 1 m, delivered on
        // the main looper so the views may be touched.
        providers.filter { it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER }.forEach {
            runCatching { manager.requestLocationUpdates(it, 2000L, 1f, this, Looper.getMainLooper()) }
                .onSuccess { listeningLocation = true }
        }
    }

    override fun onLocationChanged(location: Location) {
        this.location = location
        showLocation()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val values = event?.values ?: return
        when (event.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Readings with fewer than three axes are dropped.
                if (values.size < 3) return
                System.arraycopy(values, 0, gravity, 0, 3)
                hasGravity = true
                updateHeading()
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                if (values.size < 3) return
                System.arraycopy(values, 0, geomagnetic, 0, 3)
                hasGeomagnetic = true
                updateHeading()
            }
            Sensor.TYPE_PRESSURE -> {
                if (values.isEmpty()) return
                pressure = values[0]
                showPressure()
                // The location view is refreshed too, because the elevation may be derived from
                // pressure.
                showLocation()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun updateHeading() {
        if (!hasGravity || !hasGeomagnetic) return
        // getRotationMatrix returns false when the readings give no orientation, as in free fall,
        // and the last heading then stays.
        if (!SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) return
        SensorManager.getOrientation(rotationMatrix, orientation)
        var azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
        // getOrientation gives -180 to 180 degrees, so -90 becomes 270, which is west.
        if (azimuth < 0f) azimuth += 360f
        // Pitch goes to the widget, which can use it to tell flat from upright.
        val pitch = Math.toDegrees(orientation[1].toDouble()).toFloat()
        showHeading(azimuth, pitch)
    }

    @SuppressLint("SetTextI18n")
    private fun showHeading(azimuth: Float, pitch: Float) {
        heading = azimuth
        // The dial turns against the heading so its north stays north; its label reads the heading.
        binding.compassView.setDirection(-azimuth, pitch)
        var rounded = Math.round(azimuth)
        // Rounding 359.6 gives 360, which is shown as 0.
        if (rounded == 360) rounded = 0
        binding.directionShowView.text = "${directionName(azimuth)} $rounded°"
    }

    private fun directionName(azimuth: Float): String {
        val names = arrayOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")
        // The half-sector shift centres each 45° name on its direction. For 350, (372.5 % 360) /
        // 45 = 0.27, giving index 0 and north. For 100, 122.5 / 45 = 2.7, giving index 2 and east.
        val index = (((azimuth + 22.5f) % 360f) / 45f).toInt().coerceIn(0, 7)
        return names[index]
    }

    @SuppressLint("SetTextI18n")
    private fun showLocation() {
        val current = location
        if (current == null) {
            binding.northLatView.text = "--"
            binding.eastLonView.text = "--"
            binding.locationView.text = "正在获取位置…"
        } else {
            binding.northLatTitle.text = if (current.latitude >= 0) "北纬" else "南纬"
            binding.eastLonTitle.text = if (current.longitude >= 0) "东经" else "西经"
            binding.northLatView.text = "${degreeFormat.format(abs(current.latitude))}°"
            binding.eastLonView.text = "${degreeFormat.format(abs(current.longitude))}°"
            // This line shows signed values, unlike the hemisphere fields above.
            binding.locationView.text = "${degreeFormat.format(current.latitude)}, ${degreeFormat.format(current.longitude)}"
        }
        // The fix altitude comes first. Otherwise the pressure is converted against the standard
        // atmosphere, where about 1013.25 hPa gives roughly 0 m.
        val elevation = when {
            current != null && current.hasAltitude() -> current.altitude.toFloat()
            pressure > 0f -> SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressure)
            else -> null
        }
        binding.elevationView.text = elevation?.let { "${valueFormat.format(it)}米" } ?: "--"
    }

    @SuppressLint("SetTextI18n")
    private fun showPressure() {
        // Zero or less counts as no reading.
        binding.airPressureView.text = if (pressure > 0f) "${valueFormat.format(pressure)}hPa" else "--"
    }
}
