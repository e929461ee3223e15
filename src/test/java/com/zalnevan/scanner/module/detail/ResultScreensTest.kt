/*
 * Opens the result screen of each server-backed function on a one-page document that scanned()
 * builds with PreviewViewModel from a picture drawn in Java2D. Each screen is started through its
 * own start or launch method, and open() builds it from the intent recorded on the application.
 * The tests then wait for the result to be stored on the page in DocumentManager and compare the
 * screen with it. They run in name order, and a_ checks the locked state before loginAndBuyVip is
 * first called in this class. Every other test buys VIP first.
 */
package com.zalnevan.scanner.module.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.imgrepair.ImageRepairDetailActivity
import com.zalnevan.scanner.module.detail.papercort.ScanCorrectDetailActivity
import com.zalnevan.scanner.module.detail.papercort.vmodel.ScanCorrectDetailViewModel
import com.zalnevan.scanner.module.detail.recognize.RecognizedDetailActivity
import com.zalnevan.scanner.module.detail.translate.TextTransDetailActivity
import com.zalnevan.scanner.module.detail.scantable.ScanTableDetailActivity
import com.zalnevan.scanner.module.detail.scancount.ScanCountDetailActivity
import com.zalnevan.scanner.module.detail.scancount.ScanCountEditActivity
import com.zalnevan.scanner.module.scanprev.vmodel.PreviewViewModel
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.VipBuyer
import testing.awaitStartUpCleanup
import testing.click
import testing.idle
import testing.v
import testing.waitFor
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The result screens of the server functions, each opened on a document made as its scan flow makes it. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ResultScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Gives a white picture of w×h and then sets the drawing colour to black, so a draw block
     * draws in black unless it sets its own colour.
     */
    private fun picture(w: Int = 400, h: Int = 300, draw: java.awt.Graphics2D.() -> Unit): BufferedImage =
        BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = Color.WHITE; fillRect(0, 0, w, h); color = Color.BLACK; draw() }
        }

    /** Waits for the start-up cleanup of unknown document folders (see awaitStartUpCleanup). */
    @Before
    fun startUpCleanupDone() {
        // Waits first, so that documents saved by a test are not removed by the start-up cleanup.
        awaitStartUpCleanup()
    }

    /** A one-page document of [mode], made by the preview flow's own view model and saved as the camera screen saves it. */
    private fun scanned(mode: Int, image: BufferedImage, init: (ScannerScanFileEntity) -> Unit = {}): String {
        val shot = File(app.cacheDir, "shot-$mode.jpg").also { ImageIO.write(image, "jpg", it) }
        val flow = PreviewViewModel()
        val document = flow.createDocument(mode)
        val page = flow.createScanFile(document, shot.absolutePath)!!.also(init)
        DocumentManager.saveDocument(document, listOf(page), true)
        return document.id
    }

    /** Starts the screen by its own start method and builds the activity from the intent it sent. */
    private fun <A : Activity> open(type: Class<A>, start: () -> Unit): A {
        start()
        // The recorded intent is removed from the application's shadow and must name [type].
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * Reads and removes the next intent started by the activity, and compares its target with the
     * VIP page.
     */
    private fun vipPageOpened(activity: Activity) =
        shadowOf(activity).nextStartedActivity?.component?.className == ScannerMireRenActivity::class.java.name

    @Test
    fun a_anOldPhotoIsRepairedAndTheRepairedTabShowsIt() {
        val id = scanned(9, picture { color = Color.GRAY; fillOval(100, 50, 200, 200); color = Color.WHITE; drawLine(0, 0, 400, 300) })
        val before = DocumentManager.getScanFilesByDocument(id)!![0]
        // The page's bytes before any repair, which the test compares with the bytes after.
        val original = File(before.processPath!!).readBytes()

        // Without VIP (and no trial on this channel) nothing is repaired and the repair button opens the VIP page.
        val locked = open(ImageRepairDetailActivity::class.java) { ImageRepairDetailActivity.start(app, id) }
        // Opening the screen without VIP leaves the page unprocessed.
        assertTrue(DocumentManager.getScanFilesByDocument(id)!![0].isProcUnchanged())
        click(locked.v(R.id.image_repair_detl_tools_repair))
        assertTrue(vipPageOpened(locked))
        locked.finish()

        VipBuyer.loginAndBuyVip()
        val screen = open(ImageRepairDetailActivity::class.java) { ImageRepairDetailActivity.start(app, id) }
        waitFor { !DocumentManager.getScanFilesByDocument(id)!![0].isProcUnchanged() }
        idle()
        val after = DocumentManager.getScanFilesByDocument(id)!![0]
        assertFalse(after.isProcUnchanged())
        // The repaired file must differ from the bytes read before the purchase.
        assertFalse(original.contentEquals(File(after.processPath!!).readBytes()))
        assertEquals(View.VISIBLE, screen.v(R.id.image_repair_detl_tab_container).visibility)
        // After the repair, the repaired tab is selected and its view is shown, while the original
        // view is hidden until its tab is clicked.
        assertTrue(screen.v(R.id.image_repair_detl_repaired_tab).isSelected)
        assertEquals(View.VISIBLE, screen.v(R.id.image_repair_detl_repair_view).visibility)
        assertEquals(View.GONE, screen.v(R.id.image_repair_detl_origin_view).visibility)
        click(screen.v(R.id.image_repair_detl_origin_tab))
        assertEquals(View.VISIBLE, screen.v(R.id.image_repair_detl_origin_view).visibility)
    }

    @Test
    fun b_aPageOfSumsIsCorrectedEachSumMarkedRightOrWrong() {
        VipBuyer.loginAndBuyVip()
        val id = scanned(10, picture(600, 400) {
            font = Font(Font.SANS_SERIF, Font.BOLD, 40)
            // Three sums are drawn one per row, 120 px apart, starting at baseline y = 90.
            listOf("12+7=19", "9-4=6", "3x5=15").forEachIndexed { i, sum -> drawString(sum, 40, 90 + 120 * i) }
        })
        val screen = open(ScanCorrectDetailActivity::class.java) { ScanCorrectDetailActivity.start(app, id) }
        val result = screen.v(R.id.paper_correct_show_result) as TextView
        waitFor { result.text.startsWith("共") }
        val stored = DocumentManager.getScanFilesByDocument(id)!![0].resultInfo!!
        // Each '"right":true|false' in the stored JSON counts as one judged sum. The test does not
        // fix which sums are right, so it uses whatever the service returned.
        val marks = Regex("\"right\":(true|false)").findAll(stored).map { it.groupValues[1] == "true" }.toList()
        assertEquals(3, marks.size)
        val right = marks.count { it }
        // The summary, the wrong count and the number of answer tags are all derived from the
        // marks. For example, 2 right gives 1 wrong and one tag.
        assertEquals("共3题，对${right}题，错${3 - right}题", result.text.toString())
        assertEquals("${3 - right}", (screen.v(R.id.paper_correct_show_detail_end) as TextView).text.toString())
        assertEquals(3 - right, (screen.v(R.id.paper_answer_tag_view) as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)
        // A one-character sum and one in double brackets are worked out too.
        assertEquals("7 = 7 ", ScanCorrectDetailViewModel().formatScript("7=8"))
        assertEquals("( ( 2 + 3 ) ) = 5 ", ScanCorrectDetailViewModel().formatScript("((2+3))=4"))
    }

    @Test
    fun c_aPictureOfAnAnimalIsRecognisedThroughTheVisionApi() {
        VipBuyer.loginAndBuyVip()
        // countCatId = 1 is set on the page before it is saved.
        val id = scanned(22, picture { color = Color.ORANGE; fillOval(80, 60, 240, 180) }) { it.countCatId = 1 }
        val screen = open(RecognizedDetailActivity::class.java) { RecognizedDetailActivity.launch(app, id) }
        val success = screen.v(R.id.recognized_detl_pannel_success)
        waitFor { success.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, success.visibility)
        assertEquals(View.GONE, screen.v(R.id.recognized_detl_pannel_error).visibility)
        val name = (screen.v(R.id.recognized_detl_pannel_success_text) as TextView).text.toString()
        // The recognised name must be one of these ten names. The assertion message shows the name
        // that came back.
        assertTrue(name, name in listOf("猫", "狗", "熊猫", "老虎", "金鱼", "鹦鹉", "兔子", "斑马", "长颈鹿", "企鹅"))
        // The stored recognition result must contain the name that is shown.
        assertTrue(DocumentManager.getScanFilesByDocument(id)!![0].recoResult!!.contains(name))
    }

    @Test
    fun d_aPrintedPageIsReadAndTranslated() {
        VipBuyer.loginAndBuyVip()
        val id = scanned(4, picture(600, 400) {
            font = Font(Font.SANS_SERIF, Font.BOLD, 36)
            listOf("Hello world", "Good morning").forEachIndexed { i, line -> drawString(line, 40, 100 + 120 * i) }
        })
        val screen = open(TextTransDetailActivity::class.java) { TextTransDetailActivity.start(app, id) }
        val shown = screen.v(R.id.text_trans_detail_show_view) as TextView
        // Both conditions must hold: the translation is stored, and the shown text has been filled
        // in.
        waitFor { !DocumentManager.getScanFilesByDocument(id)!![0].translate.isNullOrEmpty() && shown.text.isNotEmpty() }
        val page = DocumentManager.getScanFilesByDocument(id)!![0]
        assertTrue(page.translate!!.isNotBlank())
        assertEquals(page.translate, shown.text.toString())
        // The two drawn lines must come back as two translated lines.
        assertEquals(page.translate!!.lines().size, 2)
    }

    @Test
    fun e_aTwoColumnTableBecomesAnXlsxShownOnTheExcelTab() {
        VipBuyer.loginAndBuyVip()
        val id = scanned(11, picture(600, 400) {
            font = Font(Font.SANS_SERIF, Font.BOLD, 30)
            // One line at x = 300 and one at y = 200 split the outer rectangle into a 2×2 grid,
            // and each cell gets one word.
            drawRect(20, 20, 560, 360); drawLine(300, 20, 300, 380); drawLine(20, 200, 580, 200)
            drawString("Name", 60, 120); drawString("Price", 340, 120); drawString("Tea", 60, 300); drawString("12", 340, 300)
        })
        val screen = open(ScanTableDetailActivity::class.java) { ScanTableDetailActivity.start(app, id) }
        // Both conditions must hold: the page's processPath is set, and the Excel view is visible.
        waitFor { DocumentManager.getScanFilesByDocument(id)!![0].processPath != null && screen.v(R.id.scan_table_detail_excel_view).visibility == View.VISIBLE }
        val xlsx = File(DocumentManager.getScanFilesByDocument(id)!![0].processPath!!)
        assertTrue(xlsx.name, xlsx.name.endsWith(".xlsx"))
        // The stored file must be an .xlsx zip that contains the first worksheet's XML.
        java.util.zip.ZipFile(xlsx).use { assertTrue(it.getEntry("xl/worksheets/sheet1.xml") != null) }
        assertTrue(screen.v(R.id.scan_table_detail_excel_tab).isSelected)
        assertEquals("导出Excel", (screen.v(R.id.scan_table_detail_tools_share) as TextView).text.toString())
        // The image tab keeps the toolbar, now to export the image.
        click(screen.v(R.id.scan_table_detail_image_tab))
        assertEquals(View.VISIBLE, screen.v(R.id.scan_table_detail_tools_container).visibility)
        assertEquals("导出图片", (screen.v(R.id.scan_table_detail_tools_share) as TextView).text.toString())
    }

    @Test
    fun f_roundObjectsAreCountedAndTheCountIsSavedToTheDetail() {
        VipBuyer.loginAndBuyVip()
        // Five circles of diameter 70 are drawn at x = 30, 125, 220, 315 and 410. The last one
        // ends at 480, inside the 500 px width. The page gets countCatId = 201.
        val id = scanned(2, picture(500, 300) { (0 until 5).forEach { fillOval(30 + 95 * it, 110, 70, 70) } }) { it.countCatId = 201 }
        val editor = open(ScanCountEditActivity::class.java) { ScanCountEditActivity.start(app, id) }
        val number = editor.v(R.id.scan_count_edit_show_number) as TextView
        // The number starts at "0", so the test waits for the count to arrive.
        waitFor { number.text.toString() != "0" }
        assertEquals("5", number.text.toString())
        assertEquals("个", (editor.v(R.id.scan_count_edit_show_unit) as TextView).text.toString())
        waitFor { DocumentManager.getScanFilesByDocument(id)!![0].resultInfo != null }
        val stored = DocumentManager.getScanFilesByDocument(id)!![0].resultInfo
        // The stored JSON is parsed as ScannerScanCountResult, and its count must match the 5
        // shown.
        assertEquals(5, json.GsonHelper.gson.fromJson(stored, com.zalnevan.scanner.module.remote.objects.ScannerScanCountResult::class.java).count)
        click(editor.v(R.id.scan_count_edit_confirm_button))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Confirming starts ScanCountDetailActivity through the application and finishes the
        // editor.
        assertEquals(ScanCountDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(editor.isFinishing)
    }
}
