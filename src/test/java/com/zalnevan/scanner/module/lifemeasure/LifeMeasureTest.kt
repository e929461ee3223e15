/*
 * Drives the four life-measure tools end to end under Robolectric. Each test opens the home page,
 * goes through the life-measure tool list to one row, and builds whatever activity that row
 * started. It then feeds touches or fake sensor events and checks the text the tool shows. Sensors
 * are added to the shadow SensorManager before the tool is opened, so they already exist when the
 * activity starts. Every touch and sensor event is followed by idling the main looper, so posted
 * UI updates are applied before the assertions. The tests take rows 0 to 3 to be the protractor,
 * ruler, level and compass in that order.
 */
package com.zalnevan.scanner.module.lifemeasure

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.module.tool.ScannerHomeToolFragment
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.lifemeasure.module.compass.ScannerCompassActivity
import com.zalnevan.scanner.module.lifemeasure.module.gradienter.widget.ScannerGradienterWidget
import com.zalnevan.scanner.module.lifemeasure.module.protractor.widget.ScannerProtractorWidget
import com.zalnevan.scanner.module.lifemeasure.module.straightedge.widget.ScannerStraightWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class LifeMeasureTest {

    /**
     * Runs every task already queued on the paused main looper; without it, callbacks that the
     * views post would not run before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looked up from the application on each access, so sensor() and send() work on the same
     * SensorManager the activity receives.
     */
    private val sensors get() = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Creates a shadow sensor of the type and registers it, so the tests call this before
     * openTool, which is when the tool's activity starts.
     */
    private fun sensor(type: Int): Sensor = ShadowSensor.newInstance(type).also { shadowOf(sensors).addSensor(it) }

    /**
     * Delivers one event with these values to every listener of the sensor, stamped with the
     * current elapsed-realtime clock, then idles so the screen shows the result.
     */
    private fun send(sensor: Sensor, vararg values: Float) {
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
        idle()
    }

    /** Home → tools → life measure → the tool at this row of its list. */
    private fun openTool(row: Int): Activity {
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        home.openFunction(ScannerHomeToolFragment.FUNC_LIFE_MEASURE, ScannerHomeTabTypes.TAB_TYPE_TOOL)
        // Built from the intent the home page just started, so the list screen gets the same
        // extras it would get in the app.
        val list = Robolectric.buildActivity(ScannerLifeMeasureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.choose_lm_tools_recycler_view)!!
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle()
        // Builds whatever class the started intent names, so openTool serves every tool without
        // knowing its activity type.
        val intent = shadowOf(list).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // The arguments are downTime 0, eventTime 0, the action, x, y and metaState 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        idle()
    }

    @Test
    fun protractorShowsTheAngleBetweenItsArms() {
        val activity = openTool(0)
        val protractor = activity.findViewById<ScannerProtractorWidget>(R.id.protractor_protractor_view)!!
        // Gives the widget a 1000 by 600 size so its geometry exists before the arm angles are
        // read.
        protractor.layout(0, 0, 1000, 600)
        val (first, second) = protractor.getArmAngles()
        // Drag the arm nearer to the straight-up direction onto 90°: the angle is 90° from the other arm.
        val cx = 500f
        // The centre is taken 24 dp above the bottom edge; at density 1 that is y 576, so the
        // touch at cy - 200 lies straight above the centre.
        val cy = 600 - 24 * activity.resources.displayMetrics.density
        touch(protractor, MotionEvent.ACTION_DOWN, cx, cy - 200)
        touch(protractor, MotionEvent.ACTION_UP, cx, cy - 200)
        // The arm nearer 90° is the one that moves, and a tie keeps the first arm as the one
        // moved; for example, arms at 60 and 150 are 30 and 60 away, so other is 150.
        val other = if (kotlin.math.abs(first - 90) <= kotlin.math.abs(second - 90)) second else first
        // With other at 150, |90 - 150| = 60 and the label reads "60°"; Math.round on a Double
        // returns a Long, which prints without decimals.
        val expected = Math.round(kotlin.math.abs(90 - other))
        assertEquals("$expected°", activity.findViewById<TextView>(R.id.protractor_angle_view)!!.text.toString())
    }

    @Test
    fun rulerMeasuresToTheLineAndAddsOnContinue() {
        val activity = openTool(1)
        val ruler = activity.findViewById<ScannerStraightWidget>(R.id.straightedge_straightedge_view)!!
        ruler.layout(0, 0, 1080, 2000)
        // ydpi is vertical pixels per inch, so a touch at y = ydpi is one inch, 2.54 cm, from the
        // top edge.
        val inch = activity.resources.displayMetrics.ydpi
        touch(ruler, MotionEvent.ACTION_DOWN, 0f, inch)
        val result = activity.findViewById<TextView>(R.id.straightedge_result_view)!!
        assertEquals("2.54cm", result.text.toString())
        // Continue keeps the length measured so far, so a second inch adds up to 5.08 cm.
        activity.findViewById<View>(R.id.straightedge_continue_button)!!.performClick()
        touch(ruler, MotionEvent.ACTION_DOWN, 0f, inch)
        assertEquals("5.08cm", result.text.toString())
        // The unit switch converts the running total: 5.08 / 2.54 = 2.00 in, shown with two
        // decimals.
        activity.findViewById<View>(R.id.straightedge_unit_change_button)!!.performClick()
        assertEquals("2.00in", result.text.toString())
    }

    @Test
    fun levelBubbleIsCentredFlatAndOffWhenTilted() {
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val activity = openTool(2)
        val level = activity.findViewById<ScannerGradienterWidget>(R.id.gradienter_gradienter_view)!!
        // Gravity entirely along z, with x and y at 0, means the phone lies flat, so both angles
        // read 0.0.
        send(accelerometer, 0f, 0f, 9.81f)
        assertTrue(level.isBubbleCentred())
        assertEquals("X：0.0°  Y：0.0°", activity.findViewById<TextView>(R.id.gradienter_show_view)!!.text.toString())
        // Tilted 10° about the y axis.
        send(accelerometer, (9.81 * kotlin.math.sin(Math.toRadians(10.0))).toFloat(), 0f, (9.81 * kotlin.math.cos(Math.toRadians(10.0))).toFloat())
        assertFalse(level.isBubbleCentred())
        assertTrue(level.bubbleX != 0f)
        assertEquals("X：10.0°  Y：0.0°", activity.findViewById<TextView>(R.id.gradienter_show_view)!!.text.toString())
    }

    @Test
    fun compassShowsTheHeadingAndPressureTheSensorsGive() {
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD)
        val pressure = sensor(Sensor.TYPE_PRESSURE)
        // The cast throws ClassCastException unless row 3 starts ScannerCompassActivity.
        val activity = openTool(3) as ScannerCompassActivity
        // Lying flat with the top edge to the east: magnetic north lies along the phone's -x.
        send(accelerometer, 0f, 0f, 9.81f)
        // With gravity along +z and the horizontal field along -x, the heading must come out as 90
        // within 0.5°.
        send(magnetic, -20f, 0f, -40f)
        assertEquals(90f, activity.getHeading(), 0.5f)
        // The text is a direction label followed by the heading in whole degrees.
        assertEquals("东 90°", activity.findViewById<TextView>(R.id.compass_direction_show_view)!!.text.toString())
        // 899 hPa and no position: the elevation from the standard atmosphere, about 998 m.
        send(pressure, 899f)
        // Pressure is shown with one decimal and the hPa unit.
        assertEquals("899.0hPa", activity.findViewById<TextView>(R.id.compass_air_pressure_view)!!.text.toString())
        val elevation = activity.findViewById<TextView>(R.id.compass_elevation_view)!!.text.toString()
        // 44330·(1 − (899/1013.25)^(1/5.255)) ≈ 44330·0.02251 ≈ 997.8; the unit suffix is removed
        // and the value is compared within 0.3 m.
        assertEquals(997.8f, elevation.removeSuffix("米").toFloat(), 0.3f)
    }
}
