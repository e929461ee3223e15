/*
 * Drives the document detail screen end to end under Robolectric. Each test saves a document of
 * generated JPEG pages through DocumentManager, opens ScannerDocDetailActivity on it, and taps
 * through its list and pager fragments and their dialogs. It then checks the views along with what
 * DocumentManager, MediaStore, the clipboard or the started intents hold. Taps go through click,
 * which runs the main looper before and after the tap, and dialogs are found by tag in a
 * fragment's child fragment manager. waitFor polls for work that ends off the main thread, and two
 * reflection helpers empty process-wide FileProvider and database caches so each test uses its own
 * data folder.
 */
package com.zalnevan.scanner.module.detail.smartscan

import android.content.Intent
import android.net.Uri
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
import com.zalnevan.scanner.module.detail.common.ScannerTxtTransActivity
import android.content.ClipboardManager
import stubs.shell.ShadowPdfDocument
import androidx.lifecycle.ViewModelProvider
import com.zalnevan.scanner.module.database.ScannerAppDatabase
import com.zalnevan.scanner.module.scanprev.fragment.CameraImgCropFragment
import com.zalnevan.scanner.module.scanprev.vmodel.CameraImgCropViewModel
import com.zalnevan.scanner.module.scanprev.ScannerCameraPrevActivity
import testing.VipBuyer
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.core.content.FileProvider
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Tests run in name order, so aDocument…, the only test that never calls loginAndBuyVip, runs
 * first, and withVipAPageIsAdded… runs before withVipAPageText….
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DocDetailTest {

    /**
     * Runs every task already due on the main looper without moving its clock forward, so
     * background work still needs waitFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** FileProvider keeps its roots per process; each test here has its own data folder. */
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** A three-page document saved as the scan flow saves it. */
    private fun document(name: String, pages: Int): String {
        // Each document gets its own folder, named after it, under the app's files dir; mkdirs
        // must run before ImageIO writes pages into it.
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "doc-$name").apply { mkdirs() }
        val document = DocumentManager.createDocument().apply { this.name = name; dirPath = dir.absolutePath }
        // Page i carries i + 1 text lines drawn 60 px apart from y = 60. With three pages, page 1
        // has two lines and page 3 has four, the lowest at y = 240, inside the 300 px height.
        val files = (1..pages).map { i ->
            val jpg = File(dir, "$i.jpg")
            val image = BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = Color.WHITE; fillRect(0, 0, 400, 300); color = Color.BLACK
                font = Font(Font.SANS_SERIF, Font.BOLD, 28)
                (0..i).forEach { drawString("Page $i line $it", 20, 60 + 60 * it) }
            }
            // The JPEG is written before the scan file record points at it.
            ImageIO.write(image, "jpg", jpg)
            // The original path and the filtered path both name the same JPEG, so a page has no
            // separate filtered image yet.
            DocumentManager.createScanFile().apply { originPath = jpg.absolutePath; filterPath = jpg.absolutePath }
        }
        DocumentManager.saveDocument(document, files, true)
        // The id is read after saveDocument and is the key used by every later DocumentManager
        // lookup and by the activity extra.
        return document.id
    }

    private fun open(id: String): ScannerDocDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScannerDocDetailActivity::class.java)
            .putExtra(ScannerDocDetailActivity.ARGS_DOCUMENT_ID, id)
        // setup takes the activity through create, start and resume with the document id extra,
        // and the idle that follows lets queued main-thread work attach its fragments before any
        // lookup.
        return Robolectric.buildActivity(ScannerDocDetailActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Looks up a top-level fragment by tag; the non-null assertion fails the test at once when no
     * fragment with that tag is attached.
     */
    private fun fragment(activity: ScannerDocDetailActivity, tag: String): Fragment =
        activity.supportFragmentManager.findFragmentByTag(tag)!!

    /**
     * Returns the decor view of a dialog fragment shown through the host's child fragment manager,
     * so lookups reach the dialog's own views; a missing tag fails the cast.
     */
    private fun dialog(host: Fragment, tag: String): View =
        (host.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView

    /**
     * Polls check for up to five seconds, running main-looper tasks and sleeping 20 ms between
     * tries. On timeout it returns silently and leaves the following assertion to report the
     * failure, and it always idles once more at the end.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
    }

    /**
     * Moves the main looper clock 600 ms forward before the tap so delayed tasks posted by earlier
     * steps have run, then idles again so the work the click posts completes before the caller
     * asserts.
     */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); view.performClick(); idle()
    }

    private fun pickOperator(host: Fragment, title: String) {
        // The list of the more_op dialog is measured and laid out by hand at 1000×2000 so the
        // RecyclerView binds its rows; without a layout pass it has no children to search.
        val list = dialog(host, "more_op").findViewById<RecyclerView>(R.id.more_operator_recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Only bound rows are searched, and the title must match the row text exactly; first
        // throws when no row matches.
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
        // All three saved pages appear as grid cells, and the stored name appears as the title.
        assertEquals(3, grid.adapter!!.itemCount)
        assertEquals("Scan 3 pages", list.requireView().findViewById<TextView>(R.id.doc_detail_frag_list_title_view)!!.text)

        // Rename through "more": an empty name is refused, a new one is stored and shown.
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_more_view)!!)
        // The operator row is matched by its shown text, so a change to that string breaks the
        // lookup.
        pickOperator(list, "重命名")
        val rename = dialog(list, "rename_op")
        // The input holds only spaces; after confirming, the stored name must still be the
        // original one.
        rename.findViewById<EditText>(R.id.document_rename_edit_view)!!.setText("   ")
        click(rename.findViewById<View>(R.id.document_rename_confirm_view)!!)
        assertEquals("Scan 3 pages", DocumentManager.findDocument(id)!!.name)
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_more_view)!!)
        pickOperator(list, "重命名")
        val again = dialog(list, "rename_op")
        again.findViewById<EditText>(R.id.document_rename_edit_view)!!.setText("Contract")
        click(again.findViewById<View>(R.id.document_rename_confirm_view)!!)
        assertEquals("Contract", DocumentManager.findDocument(id)!!.name)
        // The title view shows the new name without the activity being reopened.
        assertEquals("Contract", list.requireView().findViewById<TextView>(R.id.doc_detail_frag_list_title_view)!!.text)

        // A page opens the pager; its tools need VIP: without it the VIP page opens.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        // Grid cells exist only after the manual layout above; tapping the first cell shows the
        // pager fragment tagged doc_detail_detl.
        click(grid.getChildAt(0))
        val pager = fragment(activity, "doc_detail_detl")
        assertTrue(pager.isVisible)
        click(pager.requireView().findViewById<View>(R.id.doc_detail_frag_detl_tools_recotext)!!)
        // No VIP login has happened in this test, so the text tool starts ScannerMireRenActivity.
        // nextStartedActivity also takes that intent off the queue.
        assertEquals(ScannerMireRenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Deleting a page leaves the other two.
        click(pager.requireView().findViewById<View>(R.id.doc_detail_frag_detl_more_view)!!)
        pickOperator(pager, "删除")
        // The delete operator asks first, and only the confirm button of the delete_op dialog
        // removes the shown page.
        click(dialog(pager, "delete_op").findViewById<View>(R.id.dialog_common_confirm_view)!!)
        // Deletion ends off the main thread, so the test polls until the grid shows two cells
        // before asserting both the grid and the stored fileCount.
        waitFor { grid.adapter!!.itemCount == 2 }
        assertEquals(2, grid.adapter!!.itemCount)
        assertEquals(2, DocumentManager.findDocument(id)!!.fileCount)

        // Back on the list, deleting every page deletes the document and opens the file tab.
        activity.onBackPressed(); idle()
        // The share tool switches the list into selection, select all marks the two remaining
        // pages, and the delete in that bar removes every one of them after confirmation.
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_tools_share)!!)
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_select_all)!!)
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_tools_real_delete)!!)
        click(dialog(list, "delete_op").findViewById<View>(R.id.dialog_common_confirm_view)!!)
        // Removing the last page removes the document record itself.
        assertNull(DocumentManager.findDocument(id))
        // The page query gives an empty list for the removed document, so the test checks a size
        // of 0 rather than null.
        assertEquals(0, DocumentManager.getScanFilesByDocument(id)!!.size)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScannerTabPageActivity::class.java.name, next.component?.className)
        // After starting the tab page, the detail activity finishes itself.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withVipAPageTextIsExtractedCopiedAndExportedAndThePagesMakeAPdf() {
        // VIP is in place before the screen opens, so the text tool here produces text instead of
        // leading to the VIP page as in the first test.
        VipBuyer.loginAndBuyVip()
        val id = document("Lesson", 2)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScannerDocDetailActivity::class.java)
            .putExtra(ScannerDocDetailActivity.ARGS_DOCUMENT_ID, id).putExtra(ScannerDocDetailActivity.ARGS_PAGE_POSITION, 0)
        // ARGS_PAGE_POSITION 0 opens the screen straight on the pager at the first page, which is
        // why doc_detail_detl is looked up without tapping the grid.
        val activity = Robolectric.buildActivity(ScannerDocDetailActivity::class.java, intent).setup().get()
        // The check idles the looper itself before each lookup and passes once the document can be
        // found.
        waitFor { false.also { idle() } || DocumentManager.findDocument(id) != null }
        val pager = fragment(activity, "doc_detail_detl").requireView()

        // Extract text: the server's recognition is stored on the page and shown on the text screen.
        click(pager.findViewById<View>(R.id.doc_detail_frag_detl_tools_recotext)!!)
        // The page's recordId is kept so its stored ocrResult can be read back after recognition
        // ends.
        val page = DocumentManager.getScanFilesByDocument(id)!![0].recordId
        // Recognition finishes off the main thread; its end shows up as the text screen being
        // started.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val textIntent = shadowOf(activity).nextStartedActivity
        assertEquals(ScannerTextShowActivity::class.java.name, textIntent.component?.className)
        // The text is read from the store, which proves recognition wrote it onto the page record.
        val recognised = DocumentManager.findScanFile(page)!!.ocrResult!!
        assertTrue(recognised.isNotBlank())
        val text = Robolectric.buildActivity(ScannerTextShowActivity::class.java, textIntent).setup().get()
        // The text screen shows exactly the stored text.
        assertEquals(recognised, text.findViewById<TextView>(R.id.text_show_text_view)!!.text.toString())
        click(text.findViewById<View>(R.id.text_show_tools_copy)!!)
        // Copy places the text as the first item of the primary clip.
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(recognised, clip.getItemAt(0).text.toString())
        click(text.findViewById<View>(R.id.text_show_tools_export)!!)
        waitFor { shadowOf(text).peekNextStartedActivity() != null }
        val word = shadowOf(text).nextStartedActivity
        // Export may start a send intent directly or wrapped in a chooser; the intent's string
        // form is the failure message.
        assertTrue(word.toString(), word.action == Intent.ACTION_SEND || word.action == Intent.ACTION_CHOOSER)
        // The folder of the page's docx file must hold exactly one file; single throws on zero
        // files or on more than one.
        val docx = DocumentManager.findScanFile(page)!!.getDocxFile()!!.parentFile!!.listFiles()!!.single()
        // A .docx file is a zip archive whose word/document.xml holds the body; the first
        // recognised line must appear in it verbatim.
        val xml = java.util.zip.ZipFile(docx).use { z -> z.getInputStream(z.getEntry("word/document.xml")).reader().readText() }
        assertTrue(xml, xml.contains(recognised.lines().first()))

        // Save to album: the chosen pages go into MediaStore.
        activity.onBackPressed(); idle()
        val list = fragment(activity, "doc_detail_list").requireView()
        // The export tool opens selection, select all chooses both pages, and save to album writes
        // them out.
        click(list.findViewById<View>(R.id.doc_detail_frag_list_tools_export)!!)
        click(list.findViewById<View>(R.id.doc_detail_frag_list_select_all)!!)
        click(list.findViewById<View>(R.id.doc_detail_frag_list_tools_real_savetoalbum)!!)
        // Counts every row of the external images table, giving 0 when the query returns no
        // cursor.
        val images = { RuntimeEnvironment.getApplication().contentResolver
            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)?.use { it.count } ?: 0 }
        waitFor { images() >= 2 }
        // The test waits for at least two rows, then demands exactly two: one row per chosen page
        // and no more.
        assertEquals(2, images())
    }

    /** Opens the document's page list with every page chosen for the tool bar's share or export. */
    private fun listWithAllChosen(id: String, pages: Int, tool: Int): View {
        val list = fragment(open(id), "doc_detail_list").requireView()
        val grid = list.findViewById<RecyclerView>(R.id.doc_detail_frag_list_recycler_view)!!
        // tool is the view id of the share or export button. It is clicked only after the grid
        // holds every page and before select all, the same order the tests above follow by hand.
        waitFor { grid.adapter!!.itemCount == pages }
        click(list.findViewById<View>(tool)!!)
        click(list.findViewById<View>(R.id.doc_detail_frag_list_select_all)!!)
        return list
    }

    /** The share intent inside the chooser the app started. */
    private fun sharedIntent(): Intent {
        // Waits up to five seconds on the application shadow for the next started intent, which
        // must be a chooser.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The real share intent travels as the chooser's EXTRA_INTENT and is read with the typed
        // getParcelableExtra overload.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    @Test
    @Config(shadows = [ShadowPdfDocument::class])
    fun exportingAsPdfSharesAPdfWithOnePagePerPage() {
        VipBuyer.loginAndBuyVip()
        // Three pages are chosen through the export tool.
        val list = listWithAllChosen(document("Report", 3), 3, R.id.doc_detail_frag_list_tools_export)
        click(list.findViewById<View>(R.id.doc_detail_frag_list_tools_real_export)!!)
        val share = sharedIntent()
        assertEquals(Intent.ACTION_SEND, share.action)
        // Export shares a single PDF stream, not the page images.
        assertEquals("application/pdf", share.type)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file is offered under the app's FileProvider authority, so it is read back through
        // the content resolver as a receiving app would read it.
        assertEquals("com.zalnevan.scanner.commonFileProvider", uri.authority)
        val bytes = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // PDFBox parses the shared bytes; three pages means one PDF page for each scanned page.
        Loader.loadPDF(bytes).use { assertEquals(3, it.numberOfPages) }
    }

    @Test
    fun sharingChosenPagesStartsAChooserCarryingTheirFiles() {
        VipBuyer.loginAndBuyVip()
        val id = document("Receipts", 2)
        val list = listWithAllChosen(id, 2, R.id.doc_detail_frag_list_tools_share)
        click(list.findViewById<View>(R.id.doc_detail_frag_list_tools_real_share)!!)
        val share = sharedIntent()
        // Two pages go out as one ACTION_SEND_MULTIPLE intent carrying a list of stream URIs.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        val uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Each page's preferred file is read as bytes, in the order the store returns the pages.
        val pages = DocumentManager.getScanFilesByDocument(id)!!.map { File(it.getPreferredPath()!!).readBytes().toList() }
        // Comparing the two lists element by element checks both the content and the order of the
        // shared URIs.
        assertEquals(pages, uris.map { resolver.openInputStream(it)!!.use { s -> s.readBytes().toList() } })
        assertTrue(uris.all { it.authority == "com.zalnevan.scanner.commonFileProvider" })
    }

    @Test
    fun theTextScreenTranslatesThePageTextThroughTheServer() {
        VipBuyer.loginAndBuyVip()
        val id = document("Note", 1)
        // The page is given its text directly, so the text tool opens the text screen without a
        // recognition round, and no wait is needed before nextStartedActivity.
        DocumentManager.updateScanFile(DocumentManager.getScanFilesByDocument(id)!![0].apply { ocrResult = "hello world" })
        val intent = Intent(RuntimeEnvironment.getApplication(), ScannerDocDetailActivity::class.java)
            .putExtra(ScannerDocDetailActivity.ARGS_DOCUMENT_ID, id).putExtra(ScannerDocDetailActivity.ARGS_PAGE_POSITION, 0)
        val activity = Robolectric.buildActivity(ScannerDocDetailActivity::class.java, intent).setup().get().also { idle() }
        click(fragment(activity, "doc_detail_detl").requireView().findViewById<View>(R.id.doc_detail_frag_detl_tools_recotext)!!)
        val text = Robolectric.buildActivity(ScannerTextShowActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        click(text.findViewById<View>(R.id.text_show_tools_translate)!!)
        val transIntent = shadowOf(text).nextStartedActivity
        assertEquals(ScannerTxtTransActivity::class.java.name, transIntent.component?.className)
        val trans = Robolectric.buildActivity(ScannerTxtTransActivity::class.java, transIntent).setup().get()
        val to = trans.findViewById<TextView>(R.id.text_trans_text_to)!!
        waitFor { to.text.startsWith("[zh]") }
        // The source text appears unchanged, and the result is the full string returned for the
        // default target, marked [zh].
        assertEquals("hello world", trans.findViewById<TextView>(R.id.text_trans_text_from)!!.text.toString())
        assertEquals("[zh] 你好世界", to.text.toString())

        // Another target language translates again.
        click(trans.findViewById<View>(R.id.text_trans_language_to)!!)
        // The language dialog is a top-level fragment tagged show_select_language, not a child of
        // a fragment.
        val dialog = (trans.supportFragmentManager.findFragmentByTag("show_select_language") as DialogFragment).requireDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.language_select_recycler_view)!!
        // A taller 4000 px layout lets more language rows bind, so the English row is among the
        // children searched.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        click((0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.language_select_name_view)!!.text == "English" })
        // The new translation is awaited only after the confirm button is pressed; tapping the row
        // alone is not waited on.
        click(dialog.findViewById<View>(R.id.language_select_confirm_view)!!)
        waitFor { to.text.startsWith("[en]") }
        assertEquals("[en] hello world", to.text.toString())
        // The target-language label also shows the chosen name.
        assertEquals("English", trans.findViewById<TextView>(R.id.text_trans_language_to)!!.text.toString())
    }

    @Test
    fun withVipAPageIsAddedThroughTheCameraAndTheDocumentIsReadBackFromDisk() {
        VipBuyer.loginAndBuyVip()
        closeDatabase() // the database of an earlier test in this JVM lies in that test's data folder
        val id = document("Two pages", 2)
        val activity = open(id)
        val list = fragment(activity, "doc_detail_list")
        // The add button starts the camera preview; its intent is taken from the detail activity,
        // and the camera activity is built from it by hand.
        click(list.requireView().findViewById<View>(R.id.doc_detail_frag_list_add_view)!!)
        val camera = Robolectric.buildActivity(ScannerCameraPrevActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        // This click skips the helper's 600 ms wait; the waitFor calls below cover the capture's
        // background work.
        camera.findViewById<View>(R.id.camera_preview_capture)!!.performClick()
        // as? gives null until the crop fragment sits in the preview container.
        val crop = { camera.supportFragmentManager.findFragmentById(R.id.scanner_camera_preview_container) as? CameraImgCropFragment }
        // Confirm is pressed only once the crop fragment's view model holds a cropController.
        waitFor { crop()?.let { ViewModelProvider(it)[CameraImgCropViewModel::class.java].cropController } != null }
        crop()!!.requireView().findViewById<View>(R.id.img_crop_confirm_button)!!.performClick()
        // After confirming, the camera activity finishes, and the new page is then stored.
        waitFor { camera.isFinishing }
        // Two saved pages plus the captured one make three.
        assertEquals(3, DocumentManager.findDocument(id)!!.fileCount)
        val grid = list.requireView().findViewById<RecyclerView>(R.id.doc_detail_frag_list_recycler_view)!!
        // The detail list already on screen picks up the new page and shows three cells.
        waitFor { grid.adapter!!.itemCount == 3 }
        assertEquals(3, grid.adapter!!.itemCount)

        // The next start of the app opens the database file afresh and finds the three pages in order.
        closeDatabase()
        // Read through a freshly opened database, orderNum comes back as 1, 2, 3 in query order.
        assertEquals(listOf(1, 2, 3), DocumentManager.getScanFilesByDocument(id)!!.map { it.orderNum })
        assertEquals("Two pages", DocumentManager.findDocument(id)!!.name)
    }

    /**
     * Closes the ScannerAppDatabase held in the private static field instance, if there is one,
     * and sets the field to null by reflection so the closed object is not reached through it
     * again.
     */
    private fun closeDatabase() =
        ScannerAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let { field ->
            (field.get(null) as ScannerAppDatabase?)?.close(); field.set(null, null)
        }
}
