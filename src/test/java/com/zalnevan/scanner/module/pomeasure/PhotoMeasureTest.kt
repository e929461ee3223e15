/*
 * Walks the photo-measure flow with camera permission granted and a fake accelerometer. It opens
 * the function from the home page and enters the user's height in a dialog. It then makes three
 * captures, of the whole object, the foot and the top, setting the fake phone's pitch before the
 * last two. It checks the distance and height the activity derives, that a document is saved and
 * shown on the detail screen, and that a VIP copy puts the height text on the clipboard. Order
 * matters: the height must be accepted before capturing, and getStep() must leave 0 before the
 * first aim.
 */
package com.zalnevan.scanner.module.pomeasure

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.detail.pomeasure.ScanPoMeasureDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import testing.TestVip
import java.io.File
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

@RunWith(RobolectricTestRunner::class)
class PhotoMeasureTest {

    /**
     * Advances 600 ms of looper time rather than only running due tasks, so delayed posts also
     * run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    @Test
    fun heightAndPitchGiveDistanceAndHeightSavedAsDocument() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)

        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        home.openFunction(15, ScannerHomeTabTypes.TAB_TYPE_MAIN)
        val activity = Robolectric.buildActivity(ScannerPoMeasureActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        idle()
        // No height yet: the height dialog; 0 is refused and the dialog stays.
        val dialog = activity.supportFragmentManager.findFragmentByTag("height_input") as DialogFragment
        val edit = dialog.requireDialog().findViewById<EditText>(R.id.acl_edit_view)!!
        edit.setText("0")
        dialog.requireDialog().findViewById<View>(R.id.document_rename_confirm_view)!!.performClick()
        idle()
        // A height of 0 is refused, so the dialog is still attached after confirm.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("height_input"))
        edit.setText("170")
        dialog.requireDialog().findViewById<View>(R.id.document_rename_confirm_view)!!.performClick()
        idle()
        // 170 is accepted and the dialog is dismissed, so its tag no longer resolves.
        assertNull(activity.supportFragmentManager.findFragmentByTag("height_input"))

        // Splits gravity between y and z by the pitch: 45° gives y = z ≈ 6.94, and -30° gives y ≈
        // 8.50 and z ≈ -4.91; the timestamp is fixed at 1.
        fun aim(pitch: Double) {
            val r = Math.toRadians(pitch)
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(0f, (9.81 * cos(r)).toFloat(), (9.81 * sin(r)).toFloat())).setTimestamp(1).build())
        }
        fun capture() { activity.findViewById<View>(R.id.pomeasure_capture_view)!!.performClick(); idle() }
        capture() // the photo of the whole object
        val end = System.currentTimeMillis() + 5000
        // The first capture completes asynchronously; this polls for up to 5 s until the step
        // moves on, so the foot capture is not taken as the whole-object photo.
        while (activity.getStep() == 0 && System.currentTimeMillis() < end) { idle(); Thread.sleep(50) }
        // Distance is height / tan(pitch): 170 / tan 45° = 170 / 1 = 170 cm.
        aim(45.0); capture() // the foot: distance = 170 / tan 45° = 170 cm
        assertEquals(170f, activity.getMeasuredDistance(), 0.1f)
        aim(-30.0); capture() // the top: 170 - 170 * tan(-30°) = 268.15 cm
        val waitEnd = System.currentTimeMillis() + 5000
        // After the top capture, waits up to 5 s for the detail screen to be started without
        // consuming its intent.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < waitEnd) { idle(); Thread.sleep(50) }
        // The expected value is recomputed in Double from the same 170 cm distance and then
        // narrowed to Float, within 0.1.
        assertEquals((170 - 170 * tan(Math.toRadians(-30.0))).toFloat(), activity.getMeasuredHeight(), 0.1f)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ScanPoMeasureDetailActivity::class.java.name, detail.component?.className)
        // document_id names the saved document; the !! throws if DocumentManager cannot find it.
        val document = DocumentManager.findDocument(detail.getStringExtra("document_id"))!!
        // The detail screen shows the document with the photo that carries the measured height.
        val screen = Robolectric.buildActivity(ScanPoMeasureDetailActivity::class.java, detail).setup().get()
        idle()
        assertEquals(document.name, screen.findViewById<TextView>(R.id.po_measure_detl_title_view)!!.text.toString())
        // The first scan file's processed image must exist on disk and be non-empty.
        assertTrue(File(DocumentManager.getScanFilesByDocument(document.id)!![0].processPath!!).length() > 0)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.po_measure_detl_image_view)!!.visibility)
        // A VIP copies the measured height as the result picture shows it.
        TestVip.grant()
        screen.findViewById<View>(R.id.po_measure_detl_tools_copy)!!.performClick()
        val copied = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The copied text is a label followed by the height with two decimals, 268.15, and its
        // unit.
        assertEquals("测量高度：268.15厘米", copied.getItemAt(0).text.toString())
        TestVip.reset()
    }
}
