package com.zalnevan.scanner.module.detail

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.module.file.helper.DocumentActionHelper
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.home.widget.ScannerCalAreaImageView
import com.zalnevan.scanner.module.detail.paperclean.PaperCleanDetailActivity
import com.zalnevan.scanner.module.detail.scanarea.ScanAreaDetailActivity
import com.zalnevan.scanner.module.detail.textscan.TextScanDetailActivity
import com.zalnevan.scanner.module.imgedit.ScannerAreaCountActivity
import com.zalnevan.scanner.module.scanprev.ScannerCameraPrevActivity
import com.zalnevan.scanner.module.scanprev.vmodel.PreviewViewModel
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.StandInServer
import testing.VipBuyer
import testing.awaitStartUpCleanup
import testing.click
import testing.idle
import testing.v
import testing.waitFor
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Result screens reached through the app's own routing: the file list's opener or the camera flow. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ResultRoutingTest {

    /**
     * Re-read on each access, it returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Waits for the start-up cleanup of unknown document folders (see awaitStartUpCleanup). */
    @Before
    fun startUpCleanupDone() {
        // Waits first, so that documents saved by a test are not removed as unknown folders by the
        // start-up cleanup.
        awaitStartUpCleanup()
    }

    /** A document of [mode] with one page per picture of [lines] dark bars, made as the preview flow makes it. */
    private fun scanned(mode: Int, vararg lines: Int): String {
        val flow = PreviewViewModel()
        val document = flow.createDocument(mode)
        val pages = lines.mapIndexed { i, n ->
            val image = BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).apply {
                createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 600, 400); color = Color.BLACK; repeat(n) { fillRect(40, 60 + 110 * it, 500, 40) } }
            }
            flow.createScanFile(document, File(app.cacheDir, "page-$mode-$i.jpg").also { ImageIO.write(image, "jpg", it) }.absolutePath)!!
        }
        // The document and all of its pages are saved together, and its id is returned for the
        // routing call.
        DocumentManager.saveDocument(document, pages, true)
        return document.id
    }

    /** Opens the document as the file list does and builds the screen from the intent sent. */
    private fun <A : Activity> open(type: Class<A>, id: String): A {
        // The intent is whatever openDocument picks for the document's stored mode. The assertion
        // below checks that it reaches [type].
        DocumentActionHelper.openDocument(app, DocumentManager.findDocument(id)!!)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // Builds the screen through setup() and then idles, so the work posted during creation has
        // run before the test reads anything.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    @Test
    fun a_paperCleanStoresAndShowsTheCleanedPageForVipOnly() {
        val id = scanned(8, 2)
        val locked = open(PaperCleanDetailActivity::class.java, id)
        // Without VIP, the retry button opens the VIP page and the page stays unprocessed.
        click(locked.v(R.id.paper_clean_detl_tools_retry))
        assertEquals(ScannerMireRenActivity::class.java.name, shadowOf(locked).nextStartedActivity?.component?.className)
        assertTrue(DocumentManager.getScanFilesByDocument(id)!![0].isProcUnchanged())
        // The locked screen is finished, so that only the screen opened after the purchase is
        // working on the page.
        locked.finish()

        VipBuyer.loginAndBuyVip()
        val screen = open(PaperCleanDetailActivity::class.java, id)
        waitFor { !DocumentManager.getScanFilesByDocument(id)!![0].isProcUnchanged() }
        val page = DocumentManager.getScanFilesByDocument(id)!![0]
        assertFalse(page.isProcUnchanged())
        assertTrue(File(page.processPath!!).length() > 0)
        // Confirms that the cleaned output differs byte for byte from the filtered input, not just
        // that a file exists.
        assertFalse(File(page.filterPath!!).readBytes().contentEquals(File(page.processPath!!).readBytes()))
        // The pager fills after processing ends, so the test waits for its single item before
        // checking the "1/1" indicator.
        waitFor { (screen.v(R.id.paper_clean_detl_view_pager) as ViewPager2).adapter!!.itemCount == 1 }
        assertEquals(1, (screen.v(R.id.paper_clean_detl_view_pager) as ViewPager2).adapter!!.itemCount)
        assertEquals("1/1", (screen.v(R.id.img_edit_ind_text_view) as TextView).text.toString())
    }

    @Test
    fun b_textScanShowsTheRecognisedTextOfEachPage() {
        VipBuyer.loginAndBuyVip()
        val id = scanned(3, 1, 3)
        val screen = open(TextScanDetailActivity::class.java, id)
        // Both conditions must hold: every page has stored text, and the scanning view is gone.
        waitFor { DocumentManager.getScanFilesByDocument(id)!!.all { !it.ocrResult.isNullOrEmpty() } && screen.v(R.id.text_scan_detail_scanning_view).visibility == View.GONE }
        val pages = DocumentManager.getScanFilesByDocument(id)!!.map { it.ocrResult!! }
        // Each stored result has one line per bar, so pages with 1 and 3 bars give [1, 3].
        assertEquals(listOf(1, 3), pages.map { it.lines().size })
        val shown = screen.v(R.id.text_scan_detail_show_view) as TextView
        waitFor { shown.text.isNotEmpty() }
        assertEquals(pages[0], shown.text.toString())
        (screen.v(R.id.text_scan_detail_view_pager) as ViewPager2).currentItem = 1
        idle()
        assertEquals(pages[1], shown.text.toString())
        assertEquals("2/2", (screen.v(R.id.text_scan_detail_page_view) as TextView).text.toString())
    }

    @Test
    fun c_aFailedRecognitionShowsTheEmptyStateAndRetryReadsThePage() {
        VipBuyer.loginAndBuyVip()
        StandInServer.hook("/__test/fail?path=/rest/2.0/ocr/v1/general_basic")
        val id = scanned(3, 2)
        val screen = open(TextScanDetailActivity::class.java, id)
        waitFor { ShadowToast.getTextOfLatestToast() == "识别失败，请重试~" && screen.v(R.id.text_scan_detail_empty_view).visibility == View.VISIBLE }
        assertEquals("识别失败，请重试~", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, screen.v(R.id.text_scan_detail_empty_view).visibility)
        assertEquals(View.GONE, screen.v(R.id.text_scan_detail_content_view).visibility)
        // The failure shows once and the page waits for the user's retry: it is not read again on its own.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(DocumentManager.getScanFilesByDocument(id)!![0].ocrResult.isNullOrEmpty())

        // The retry is read successfully. Its two lines match the page's two bars and are stored
        // as the page's ocrResult.
        click(screen.v(R.id.text_scan_detail_retry_view))
        val shown = screen.v(R.id.text_scan_detail_show_view) as TextView
        waitFor { shown.text.isNotEmpty() && !DocumentManager.getScanFilesByDocument(id)!![0].ocrResult.isNullOrEmpty() }
        assertEquals(2, shown.text.lines().size)
        assertEquals(View.VISIBLE, screen.v(R.id.text_scan_detail_content_view).visibility)
        assertEquals(shown.text.toString(), DocumentManager.getScanFilesByDocument(id)!![0].ocrResult)
    }

    @Test
    fun d_scanAreaFromTheCameraMeasuresTheDrawnSquareAndOpensItsDetail() {
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        // Function 7 on the tool tab opens the camera in the mode that leads to
        // ScannerAreaCountActivity.
        home.openFunction(7, ScannerHomeTabTypes.TAB_TYPE_TOOL)
        val camera = Robolectric.buildActivity(ScannerCameraPrevActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        click(camera.v(R.id.prev_func_guide_button))
        click(camera.v(R.id.camera_preview_capture)) // no crop step in this mode
        waitFor { camera.isFinishing }
        val next = shadowOf(camera).nextStartedActivity
        assertEquals(ScannerAreaCountActivity::class.java.name, next.component?.className)
        // visible() attaches the activity's window, so the image view is measured before its
        // coordinates are used.
        val area = Robolectric.buildActivity(ScannerAreaCountActivity::class.java, next).setup().visible().get()
        idle()

        val image = area.v(R.id.area_count_edit_show_image) as ScannerCalAreaImageView
        // Updates the view's scale first, so that mapX and mapY convert picture coordinates with
        // the current layout.
        image.updateScale()
        // A tap is a single ACTION_DOWN at the picture point (x, y), converted to view
        // coordinates.
        fun tap(x: Int, y: Int) {
            val t = SystemClock.uptimeMillis()
            image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, image.mapX(x), image.mapY(y), 0))
        }
        // q is a quarter of the picture's shorter side. On a 600×400 picture, for example, q = 100
        // and the corners run from 100 to 300. The fifth point repeats the first, which closes the
        // outline.
        val q = minOf(image.drawable.intrinsicWidth, image.drawable.intrinsicHeight) / 4
        listOf(q to q, 3 * q to q, 3 * q to 3 * q, q to 3 * q, q to q).forEach { (x, y) -> tap(x, y) } // a square, closed
        assertTrue(image.isClosed())
        click(area.v(R.id.area_count_edit_confirm_button))
        val dialog = area.supportFragmentManager.findFragmentByTag("area_count_length") as DialogFragment
        // The length entered in the dialog is 2.
        dialog.requireView().findViewById<EditText>(R.id.acl_edit_view)!!.setText("2")
        click(dialog.requireView().findViewById<View>(R.id.document_rename_confirm_view)!!)
        waitFor { shadowOf(area).peekNextStartedActivity() != null }
        val detail = shadowOf(area).nextStartedActivity
        assertEquals(ScanAreaDetailActivity::class.java.name, detail.component?.className)
        val id = detail.getStringExtra("document_id")!!
        val page = DocumentManager.getScanFilesByDocument(id)!![0]
        // The expected area, "4.00m²", equals the entered 2 squared, since the drawn outline is a
        // square with equal sides.
        assertEquals("4.00m²", page.resultInfo)
        assertTrue(File(page.processPath!!).length() > 0)

        val screen = Robolectric.buildActivity(ScanAreaDetailActivity::class.java, detail).setup().get()
        idle()
        // The title shows the saved document's name, which is read back from DocumentManager.
        assertEquals(DocumentManager.findDocument(id)!!.name, (screen.v(R.id.area_count_detl_title_view) as TextView).text.toString())
        assertTrue(screen.v(R.id.area_count_detl_areacount_tab).isSelected)
        assertEquals(View.VISIBLE, screen.v(R.id.area_count_detl_repair_view).visibility)
        // Reopened from the file list, it comes back to the same screen.
        DocumentActionHelper.openDocument(app, DocumentManager.findDocument(id)!!)
        assertEquals(ScanAreaDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
