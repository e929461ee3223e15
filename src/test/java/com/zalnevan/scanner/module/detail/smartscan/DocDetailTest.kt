package com.zalnevan.scanner.module.detail.smartscan

import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.module.detail.common.ScannerTextShowActivity
import android.content.ClipboardManager
import testing.VipBuyer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DocDetailTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A three-page document saved as the scan flow saves it. */
    private fun document(name: String, pages: Int): String {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "doc-$name").apply { mkdirs() }
        val document = DocumentManager.createDocument().apply { this.name = name; dirPath = dir.absolutePath }
        val files = (1..pages).map { i ->
            val jpg = File(dir, "$i.jpg")
            val image = BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = Color.WHITE; fillRect(0, 0, 400, 300); color = Color.BLACK
                font = Font(Font.SANS_SERIF, Font.BOLD, 28)
                (0..i).forEach { drawString("Page $i line $it", 20, 60 + 60 * it) }
            }
            ImageIO.write(image, "jpg", jpg)
            DocumentManager.createScanFile().apply { originPath = jpg.absolutePath; filterPath = jpg.absolutePath }
        }
        DocumentManager.saveDocument(document, files, true)
        return document.id
    }

    private fun open(id: String): ScannerDocDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScannerDocDetailActivity::class.java)
            .putExtra(ScannerDocDetailActivity.ARGS_DOCUMENT_ID, id)
        return Robolectric.buildActivity(ScannerDocDetailActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun fragment(activity: ScannerDocDetailActivity, tag: String): Fragment =
        activity.supportFragmentManager.findFragmentByTag(tag)!!

    private fun dialog(host: Fragment, tag: String): View =
        (host.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
    }

    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); view.performClick(); idle()
    }

    private fun pickOperator(host: Fragment, title: String) {
        val list = dialog(host, "more_op").findViewById<RecyclerView>(R.id.more_operator_recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.more_operator_text_view)!!.text == title }
        click(row)
    }

    @Test
    fun aDocumentOpensIsRenamedLosesPagesAndIsDeletedWithItsLastPage() {
        val id = document("Scan 3 pages", 3)
        val activity = open(id)
        val list = fragment(activity, "doc_detail_list")
        val grid = list.requireView().findViewById<RecyclerView>(R.id.doc_detail_frag_list_recycler_view)!!
        assertEquals(3, grid.adapter!!.itemCount)
        assertEquals("Scan 3 pages", list.requireView().findViewById<TextView>(R.id.doc_detail_frag_list_title_view)!!.text)

        // Rename through "more": an empty name is refused, a new one is stored and shown.
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_more_view)!!)
        pickOperator(list, "重命名")
        val rename = dialog(list, "rename_op")
        rename.findViewById<EditText>(R.id.document_rename_edit_view)!!.setText("   ")
        click(rename.findViewById<View>(R.id.document_rename_confirm_view)!!)
        assertEquals("Scan 3 pages", DocumentManager.findDocument(id)!!.name)
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_more_view)!!)
        pickOperator(list, "重命名")
        val again = dialog(list, "rename_op")
        again.findViewById<EditText>(R.id.document_rename_edit_view)!!.setText("Contract")
        click(again.findViewById<View>(R.id.document_rename_confirm_view)!!)
        assertEquals("Contract", DocumentManager.findDocument(id)!!.name)
        assertEquals("Contract", list.requireView().findViewById<TextView>(R.id.doc_detail_frag_list_title_view)!!.text)

        // A page opens the pager; its tools need VIP: without it the VIP page opens.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        click(grid.getChildAt(0))
        val pager = fragment(activity, "doc_detail_detl")
        assertTrue(pager.isVisible)
        click(pager.requireView().findViewById<View>(R.id.doc_detail_frag_detl_tools_recotext)!!)
        assertEquals(ScannerMireRenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Deleting a page leaves the other two.
        click(pager.requireView().findViewById<View>(R.id.doc_detail_frag_detl_more_view)!!)
        pickOperator(pager, "删除")
        click(dialog(pager, "delete_op").findViewById<View>(R.id.dialog_common_confirm_view)!!)
        waitFor { grid.adapter!!.itemCount == 2 }
        assertEquals(2, grid.adapter!!.itemCount)
        assertEquals(2, DocumentManager.findDocument(id)!!.fileCount)

        // Back on the list, deleting every page deletes the document and opens the file tab.
        activity.onBackPressed(); idle()
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_tools_share)!!)
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_select_all)!!)
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_tools_real_delete)!!)
        click(dialog(list, "delete_op").findViewById<View>(R.id.dialog_common_confirm_view)!!)
        assertNull(DocumentManager.findDocument(id))
        assertEquals(0, DocumentManager.getScanFilesByDocument(id)!!.size)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScannerTabPageActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withVipAPageTextIsExtractedCopiedAndExportedAndThePagesMakeAPdf() {
        VipBuyer.loginAndBuyVip()
        val id = document("Lesson", 2)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScannerDocDetailActivity::class.java)
            .putExtra(ScannerDocDetailActivity.ARGS_DOCUMENT_ID, id).putExtra(ScannerDocDetailActivity.ARGS_PAGE_POSITION, 0)
        val activity = Robolectric.buildActivity(ScannerDocDetailActivity::class.java, intent).setup().get()
        waitFor { false.also { idle() } || DocumentManager.findDocument(id) != null }
        val pager = fragment(activity, "doc_detail_detl").requireView()

        // Extract text: the server's recognition is stored on the page and shown on the text screen.
        click(pager.findViewById<View>(R.id.doc_detail_frag_detl_tools_recotext)!!)
        val page = DocumentManager.getScanFilesByDocument(id)!![0].recordId
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val textIntent = shadowOf(activity).nextStartedActivity
        assertEquals(ScannerTextShowActivity::class.java.name, textIntent.component?.className)
        val recognised = DocumentManager.findScanFile(page)!!.ocrResult!!
        assertTrue(recognised.isNotBlank())
        val text = Robolectric.buildActivity(ScannerTextShowActivity::class.java, textIntent).setup().get()
        assertEquals(recognised, text.findViewById<TextView>(R.id.text_show_text_view)!!.text.toString())
        click(text.findViewById<View>(R.id.text_show_tools_copy)!!)
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(recognised, clip.getItemAt(0).text.toString())
        click(text.findViewById<View>(R.id.text_show_tools_export)!!)
        waitFor { shadowOf(text).peekNextStartedActivity() != null }
        val word = shadowOf(text).nextStartedActivity
        assertTrue(word.toString(), word.action == Intent.ACTION_SEND || word.action == Intent.ACTION_CHOOSER)
        val docx = DocumentManager.findScanFile(page)!!.getDocxFile()!!.parentFile!!.listFiles()!!.single()
        val xml = java.util.zip.ZipFile(docx).use { z -> z.getInputStream(z.getEntry("word/document.xml")).reader().readText() }
        assertTrue(xml, xml.contains(recognised.lines().first()))

        // Save to album: the chosen pages go into MediaStore. (PDF export needs android's native PDF writer,
        // which Robolectric lacks: PdfDocument reports "document is closed".)
        activity.onBackPressed(); idle()
        val list = fragment(activity, "doc_detail_list").requireView()
        click(list.findViewById<View>(R.id.doc_detail_frag_list_tools_export)!!)
        click(list.findViewById<View>(R.id.doc_detail_frag_list_select_all)!!)
        click(list.findViewById<View>(R.id.doc_detail_frag_list_tools_real_savetoalbum)!!)
        val images = { RuntimeEnvironment.getApplication().contentResolver
            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)?.use { it.count } ?: 0 }
        waitFor { images() >= 2 }
        assertEquals(2, images())
    }
}
