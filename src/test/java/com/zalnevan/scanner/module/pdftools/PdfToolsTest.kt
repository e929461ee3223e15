/*
 * Checks the PDF-to-Word flow. It writes two one-page PDFs, one in the shared Download folder and
 * one in DocumentDirs.zipDir(), then opens the conversion screen and waits until both are listed.
 * It picks report.pdf and confirms twice. The first confirm, without VIP, starts the VIP page.
 * After VipBuyer buys VIP, the second confirm starts the detail screen, which shows the extracted
 * paragraphs and carries a single .docx result path. Work that runs in the background is awaited
 * with waitFor, which advances the main looper in 100 ms steps.
 */
package com.zalnevan.scanner.module.pdftools

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.document.DocumentDirs
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.constant.ScannerConvertType
import com.zalnevan.scanner.module.pdfview.ScannerDocxView
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.VipBuyer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PdfToolsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls check for up to 15 s of wall time, advancing looper time by 100 ms and sleeping 20 ms
     * between checks so background threads can post back; on timeout it returns quietly and the
     * next assertion fails instead.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!check() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
    }

    /** A one-page PDF with two lines of text, as a text-producing PDF writer lays them out. */
    private fun pdf(file: File) {
        // BT and ET enclose a text object, Tf sets font F1 at 18 pt, Td moves to (20, 150) and
        // then 30 units down, and each Tj draws one string; these two strings are the paragraphs
        // expected later.
        val content = "BT /F1 18 Tf 20 150 Td (Quarterly report) Tj 0 -30 Td (Revenue grew 12 percent) Tj ET"
        // The Length of object 4 comes from content.length, so it always matches the stream; the
        // objects chain Catalog → Pages → Page → Contents and Font, and no cross-reference table
        // is written.
        file.writeText("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n2 0 obj <</Type /Pages /Kids [3 0 R] /Count 1>> endobj\n" +
            "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources <</Font <</F1 5 0 R>>>>>> endobj\n" +
            "4 0 obj <</Length ${content.length}>>\nstream\n$content\nendstream\nendobj\n" +
            "5 0 obj <</Type /Font /Subtype /Type1 /BaseFont /Helvetica>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n")
    }

    @Test
    fun aPdfOnTheDeviceIsListedConvertedToWordAndItsTextShown() {
        // One in the device's Download folder, one the app exported into its own folder.
        pdf(File(Environment.getExternalStorageDirectory(), "Download/report.pdf").apply { parentFile!!.mkdirs() })
        pdf(File(DocumentDirs.zipDir(), "exported.pdf"))
        ScannerPdfConvertActivity.start(app, ScannerConvertType.PDF2WORD)
        val screen = Robolectric.buildActivity(ScannerPdfConvertActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.pdf_convert_result_view)!!
        // The list fills asynchronously, so wait until it has any item before counting exactly 2,
        // one per folder.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        // Layout makes the rows exist as child views so they can be searched by title.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // single() throws if zero rows or more than one row show report.pdf.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.pdf_convert_item_title_view)!!.text == "report.pdf" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); row.performClick()
        val confirm = screen.findViewById<View>(R.id.pdf_convert_confirm_view)!!

        // Without VIP the conversion opens the VIP page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); confirm.performClick()
        // nextStartedActivity consumes the VIP intent, so the later wait only sees what the second
        // confirm starts.
        assertEquals(ScannerMireRenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        VipBuyer.loginAndBuyVip()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); confirm.performClick()
        // The conversion runs in the background; peek waits without consuming the intent that the
        // next line takes.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val detailIntent = shadowOf(screen).nextStartedActivity
        assertEquals(ScannerConvertDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(ScannerConvertDetailActivity::class.java, detailIntent).setup().get()
        val word = detail.findViewById<ScannerDocxView>(R.id.img_cvt_detail_word_view)!!
        waitFor { word.text.isNotEmpty() }
        assertEquals(View.VISIBLE, word.visibility)
        // The Word view's paragraphs must equal the two Tj strings, in page order.
        assertEquals(listOf("Quarterly report", "Revenue grew 12 percent"), word.paragraphs)
        // The title is the file name without its .pdf extension.
        assertEquals("report", detail.findViewById<TextView>(R.id.img_cvt_detail_title_view)!!.text.toString())
        // result_files must hold exactly one path, and that path must end in .docx.
        assertTrue(File(detailIntent.extras!!.getStringArrayList("result_files")!!.single()).name.endsWith(".docx"))
    }
}
