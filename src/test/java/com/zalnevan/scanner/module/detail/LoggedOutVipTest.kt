/*
 * Runs two server-backed functions for a device that holds VIP while UserCenter has no token. The
 * @Before step waits for the start-up folder cleanup, grants VIP through TestVip and confirms
 * there is no token. One test saves a single-page document and waits until the repair screen has
 * stored a processed page. The other drives the camera flow from the tool tab: it captures two
 * generated pictures and checks the .docx returned to the convert detail screen, both the zip's
 * document.xml and the screen that shows it.
 */
package com.zalnevan.scanner.module.detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.codes.DocumentManager
import app.usercenter2.UserCenter
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.detail.imgrepair.ImageRepairDetailActivity
import com.zalnevan.scanner.module.pdftools.ScannerConvertDetailActivity
import com.zalnevan.scanner.module.pdfview.ScannerDocxView
import com.zalnevan.scanner.module.scanprev.ScannerCameraPrevActivity
import com.zalnevan.scanner.module.scanprev.vmodel.PreviewViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestVip
import testing.awaitStartUpCleanup
import testing.click
import testing.idle
import testing.v
import testing.waitFor
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.util.zip.ZipFile
import javax.imageio.ImageIO

/** The server functions for a device that bought VIP without logging in (this JVM never logs in). */
@RunWith(RobolectricTestRunner::class)
class LoggedOutVipTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Waits for the start-up cleanup of unknown document folders (see awaitStartUpCleanup), then buys VIP for the device. */
    @Before
    fun deviceVip() {
        // The cleanup step comes first. The document folders that the tests create must not be
        // taken for unknown ones and deleted.
        awaitStartUpCleanup()
        TestVip.grant()
        // Confirms the VIP was granted with no login token present.
        assertNull(UserCenter.getToken())
    }

    @Test
    fun anOldPhotoIsRepairedWithoutLogin() {
        val shot = File(app.cacheDir, "old.jpg")
        // The photo is a 400×300 light grey picture with a dark circle of diameter 200, written as
        // a JPEG into the cache directory.
        ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = Color.LIGHT_GRAY; fillRect(0, 0, 400, 300); color = Color.DARK_GRAY; fillOval(100, 50, 200, 200) }
        }, "jpg", shot)
        val flow = PreviewViewModel()
        val document = flow.createDocument(9)
        // The document and its one page are made by PreviewViewModel, as the preview flow makes
        // them, and then saved through DocumentManager.
        DocumentManager.saveDocument(document, listOf(flow.createScanFile(document, shot.absolutePath)!!), true)
        ImageRepairDetailActivity.start(app, document.id)
        // start() only records an intent on the application. The screen itself is built from that
        // recorded intent.
        Robolectric.buildActivity(ImageRepairDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // isProcUnchanged() turns false once the repair screen has stored a processed image for
        // the page.
        waitFor { !DocumentManager.getScanFilesByDocument(document.id)!![0].isProcUnchanged() }
        val page = DocumentManager.getScanFilesByDocument(document.id)!![0]
        assertFalse(page.isProcUnchanged())
        assertTrue(File(page.processPath!!).length() > 0)
    }

    @Test
    fun twoPagesScannedInImageToWordComeBackAsOneDocx() {
        // The stand-in camera's two pictures: pages of two and three dark lines.
        val pictures = File(app.cacheDir, "camera").apply { mkdirs() }
        // Picture i gets a number of black bars equal to its "lines" value. The bars are 40 px
        // high and sit at y = 60, 170 and 280 (60 + 110 × index), so three bars fit in the 400 px
        // height.
        listOf(2, 3).forEachIndexed { i, lines ->
            ImageIO.write(BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).apply {
                createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 600, 400); color = Color.BLACK; repeat(lines) { fillRect(40, 60 + 110 * it, 500, 40) } }
            }, "jpg", File(pictures, "page$i.jpg"))
        }
        // "scanner.camera.dir" points the camera at the folder of prepared pictures, page0.jpg and
        // page1.jpg.
        System.setProperty("scanner.camera.dir", pictures.absolutePath)
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        home.openFunction(19, ScannerHomeTabTypes.TAB_TYPE_TOOL)
        val camera = Robolectric.buildActivity(ScannerCameraPrevActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        // The guide button may be absent or hidden, so it is clicked only when it is shown.
        camera.findViewById<View>(R.id.prev_func_guide_button)?.let { if (it.isShown) click(it) }
        // Switches the preview to multi-page capture, so that each capture adds to the counter
        // instead of ending the flow.
        click(camera.v(R.id.preview_multi_right_view))
        val counter = camera.v(R.id.camera_capprev_counter) as TextView
        // The counter must read "1" after the first capture and "2" after the second before the
        // flow goes on.
        for (pages in listOf("1", "2")) {
            click(camera.v(R.id.camera_preview_capture))
            waitFor { counter.text.toString() == pages }
        }
        // Tapping the counter's container ends capture. The camera screen finishes and starts the
        // convert detail screen.
        click(camera.v(R.id.camera_capprev_container))
        waitFor { camera.isFinishing }
        val intent = shadowOf(camera).nextStartedActivity
        assertEquals(ScannerConvertDetailActivity::class.java.name, intent.component?.className)
        // result_files must hold exactly one path. single() fails on zero or on more than one, so
        // both pages must be in one file.
        val docx = File(intent.extras!!.getStringArrayList("result_files")!!.single())
        assertTrue(docx.name, docx.name.endsWith(".docx"))
        val text = ZipFile(docx).use { zip -> zip.getInputStream(zip.getEntry("word/document.xml")).reader().readText() }
        assertEquals(listOf(2, 2, 1), (1..3).map { n -> Regex("第${n}行").findAll(text).count() }) // both pages' lines
        val detail = Robolectric.buildActivity(ScannerConvertDetailActivity::class.java, intent).setup().get()
        // ScannerDocxView fills its text asynchronously, so the test waits for it before checking
        // visibility.
        waitFor { (detail.v(R.id.img_cvt_detail_word_view) as ScannerDocxView).text.isNotEmpty() }
        assertEquals(View.VISIBLE, detail.v(R.id.img_cvt_detail_word_view).visibility)
        assertEquals("导出Word", (detail.v(R.id.img_cvt_detail_tools_share) as TextView).text.toString())
    }
}
