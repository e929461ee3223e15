package com.zalnevan.scanner.module.imgedit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.core.CameraStandIn
import androidx.viewpager2.widget.ViewPager2
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.constant.ScannerFilterType
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerImageEditViewModel
import com.zalnevan.scanner.module.scanprev.vmodel.PreviewViewModel
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import media.MediaConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.TestVip
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageEditTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun await(done: () -> Boolean) {
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** A stored document of two camera pages, made as the camera preview makes it. */
    private fun storedDocument(): ScannerDocumentEntity {
        val preview = PreviewViewModel()
        val document = preview.createDocument(1)
        val pages = (0..1).map { index ->
            val shot = File(app.cacheDir, "shot$index.jpg")
            shot.outputStream().use { CameraStandIn.generatedPage().compress(Bitmap.CompressFormat.JPEG, 90, it) }
            preview.createScanFile(document, shot.absolutePath)!!
        }
        DocumentManager.saveDocument(document, pages, true)
        return document
    }

    /** Opens the editor on the document as the document screen's edit button does. */
    private fun openEditor(document: ScannerDocumentEntity): ScannerImageEditActivity {
        val config = MediaConfig()
        config.setDocType(document.type)
        config.setSourceType(2)
        config.setPageMode(0)
        config.setDocument(document)
        ScannerImageEditActivity.start(app, config, 0)
        val intent = shadowOf(app).nextStartedActivity
        val editor = Robolectric.buildActivity(ScannerImageEditActivity::class.java, intent).setup().get()
        await { editor.findViewById<ViewPager2>(R.id.image_edit_show_view_pager)?.adapter?.itemCount == 2 }
        return editor
    }

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick().also { idle() }

    private fun ScannerImageEditActivity.shown(): View =
        supportFragmentManager.fragments.first { it.isVisible && it !is DialogFragment }.requireView()

    private fun ScannerImageEditActivity.model() = ViewModelProvider(this)[ScannerImageEditViewModel::class.java]

    private fun pixel(path: String?): Int = BitmapFactory.decodeFile(path).getPixel(600, 800)

    private fun isGrey(color: Int) = Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color)

    @Test
    fun savingEditsNeedsVipThenTheGreyFilterAndWatermarkAreSavedIntoThePages() {
        TestVip.reset()
        val document = storedDocument()
        val editor = openEditor(document)
        editor.shown().click(R.id.img_edit_confirm_button)
        assertEquals(ScannerMireRenActivity::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        assertFalse(editor.isFinishing)

        TestVip.grant()
        // Grey filter for all pages.
        editor.shown().click(R.id.img_edit_tool_filter)
        val filterPage = editor.shown()
        filterPage.click(R.id.img_edit_filter_apply_all)
        val filters = filterPage.findViewById<RecyclerView>(R.id.image_edit_filter_recycler)!!
        await { filters.findViewHolderForAdapterPosition(ScannerFilterType.GREY.ordinal) != null }
        filters.findViewHolderForAdapterPosition(ScannerFilterType.GREY.ordinal)!!.itemView.performClick()
        await { !editor.model().isProcessing() }
        filterPage.click(R.id.img_edit_filter_confirm_button)
        await { editor.shown().findViewById<View>(R.id.img_edit_confirm_button) != null }

        // A watermark: empty text is refused, a text is drawn.
        editor.shown().click(R.id.img_edit_tool_addmark)
        val dialog = editor.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().single()
        val dialogView = dialog.requireDialog().window!!.decorView
        dialogView.findViewById<EditText>(R.id.add_wmark_edit_edit_view)!!.setText("  ")
        dialogView.click(R.id.add_wmark_edit_confirm_view)
        assertEquals("请输入要添加的水印~", ShadowToast.getTextOfLatestToast())
        dialogView.findViewById<EditText>(R.id.add_wmark_edit_edit_view)!!.setText("COPY")
        dialogView.click(R.id.add_wmark_edit_confirm_view)
        await { !editor.model().isProcessing() }

        editor.shown().click(R.id.img_edit_confirm_button)
        await { editor.isFinishing }
        assertTrue(editor.isFinishing)
        val pages = DocumentManager.getScanFilesByDocument(document.id)!!
        assertEquals(2, pages.size)
        pages.forEach { page ->
            assertEquals(ScannerFilterType.GREY.value, page.filterType)
            assertTrue(isGrey(pixel(page.filterPath)))
            assertEquals("COPY", page.wmarkText)
            val plain = BitmapFactory.decodeFile(page.filterPath)
            val marked = BitmapFactory.decodeFile(page.wmarkPath)
            assertTrue((0 until plain.width step 8).any { x -> (0 until plain.height step 8).any { y -> plain.getPixel(x, y) != marked.getPixel(x, y) } })
        }
    }
}
