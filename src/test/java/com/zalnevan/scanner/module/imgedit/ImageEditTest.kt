/*
 * Exercises the image tools under Robolectric with native graphics, so saved page images can be
 * decoded and their pixels compared. Each test builds a two-page document the way the camera
 * preview does and starts one screen (the editor, the signature screen or the area counter)
 * through its start method. It replays that intent from the application shadow and drives the
 * screen with clicks, while await lets background image work finish. Results are checked on the
 * stored pages: filter type, watermark text, orientation and pixels of the saved images, or the
 * area text written to the page.
 */
package com.zalnevan.scanner.module.imgedit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.core.CameraStandIn
import androidx.viewpager2.widget.ViewPager2
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.widget.ScannerCalAreaImageView
import com.zalnevan.scanner.module.constant.ScannerFilterType
import com.zalnevan.scanner.module.detail.scanarea.ScanAreaDetailActivity
import com.zalnevan.scanner.module.imgedit.objects.ImageAreaCountUnit
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerAddedSignViewModel
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerImageEditViewModel
import com.zalnevan.scanner.module.scanprev.vmodel.PreviewViewModel
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.signmgr.ScannerSignCropActivity
import media.MediaConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.shell.TestMediaStore
import testing.TestVip
import java.io.File
import java.time.Duration

/**
 * Native graphics mode gives real Bitmap decoding and drawing, which the pixel assertions depend
 * on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper clock by 600 ms and runs every task due in that span, delayed ones
     * included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Runs up to 100 rounds of idle, check and a 50 ms sleep. It returns quietly when done never
     * holds, so the next assertion reports the failure.
     */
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
        // Two shots, index 0 and 1, are written as JPEG at quality 90 into the cache folder;
        // createScanFile must return a record for each.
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
        // start only builds and fires the intent; the intent is read back from the application
        // shadow and used to build the editor.
        ScannerImageEditActivity.start(app, config, 0)
        val intent = shadowOf(app).nextStartedActivity
        val editor = Robolectric.buildActivity(ScannerImageEditActivity::class.java, intent).setup().get()
        // The editor is ready once the show pager has one item per page.
        await { editor.findViewById<ViewPager2>(R.id.image_edit_show_view_pager)?.adapter?.itemCount == 2 }
        return editor
    }

    /**
     * Clicks a child of this view by id, then idles so the click's effects, including tasks
     * delayed up to 600 ms, have run.
     */
    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick().also { idle() }

    /**
     * The editor swaps tool pages as fragments; the first visible non-dialog fragment is the page
     * now on screen, so views are looked up there.
     */
    private fun ScannerImageEditActivity.shown(): View =
        supportFragmentManager.fragments.first { it.isVisible && it !is DialogFragment }.requireView()

    private fun ScannerImageEditActivity.model() = ViewModelProvider(this)[ScannerImageEditViewModel::class.java]

    /**
     * Samples the single point (600, 800) of the decoded file, so the saved image must be at least
     * 601 × 801 pixels.
     */
    private fun pixel(path: String?): Int = BitmapFactory.decodeFile(path).getPixel(600, 800)

    /**
     * A pixel counts as grey when its red, green and blue channels are equal; alpha is ignored.
     */
    private fun isGrey(color: Int) = Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color)

    @Test
    fun savingEditsNeedsVipThenTheGreyFilterAndWatermarkAreSavedIntoThePages() {
        // Without VIP, confirming starts ScannerMireRenActivity, and the editor stays open.
        TestVip.reset()
        val document = storedDocument()
        val editor = openEditor(document)
        editor.shown().click(R.id.img_edit_confirm_button)
        assertEquals(ScannerMireRenActivity::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        assertFalse(editor.isFinishing)

        // With VIP granted from here on, the same confirm button saves the pages.
        TestVip.grant()
        // Crop: the second page turned right becomes landscape.
        editor.shown().click(R.id.img_edit_tool_cut)
        // The crop pager is moved to index 1 so the turn applies to the second page only.
        editor.shown().findViewById<ViewPager2>(R.id.image_edit_crop_view_pager)!!.currentItem = 1
        idle()
        editor.shown().click(R.id.img_edit_tool_turn_right)
        editor.shown().click(R.id.img_edit_confirm_button)
        // Leaving crop is complete when processing has stopped and the main tool bar, with its
        // filter tool, is shown again.
        await { !editor.model().isProcessing() && editor.shown().findViewById<View>(R.id.img_edit_tool_filter) != null }
        // The show pager returns to the first page, which is where the watermark below is placed.
        editor.shown().findViewById<ViewPager2>(R.id.image_edit_show_view_pager)!!.currentItem = 0
        idle()
        // Grey filter for all pages.
        editor.shown().click(R.id.img_edit_tool_filter)
        val filterPage = editor.shown()
        // Apply-all is switched on before a filter is chosen, so the grey choice reaches both
        // pages.
        filterPage.click(R.id.img_edit_filter_apply_all)
        await { !editor.model().isProcessing() }
        val filters = filterPage.findViewById<RecyclerView>(R.id.image_edit_filter_recycler)!!
        // GREY's ordinal is used as its adapter position; scrolling there first makes sure its
        // view holder exists.
        filters.scrollToPosition(ScannerFilterType.GREY.ordinal)
        await { filters.findViewHolderForAdapterPosition(ScannerFilterType.GREY.ordinal) != null }
        filters.findViewHolderForAdapterPosition(ScannerFilterType.GREY.ordinal)!!.itemView.performClick()
        await { !editor.model().isProcessing() }
        filterPage.click(R.id.img_edit_filter_confirm_button)
        // The editor is back on the main page once its confirm button can be found.
        await { editor.shown().findViewById<View>(R.id.img_edit_confirm_button) != null }

        // A watermark: empty text is refused, a text is drawn.
        editor.shown().click(R.id.img_edit_tool_addmark)
        // The watermark dialog is a child of one of the editor's fragments, so every child manager
        // is searched, and exactly one dialog must be found.
        val dialog = editor.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().single()
        val dialogView = dialog.requireDialog().window!!.decorView
        dialogView.findViewById<EditText>(R.id.add_wmark_edit_edit_view)!!.setText("  ")
        dialogView.click(R.id.add_wmark_edit_confirm_view)
        // The refusal shows this toast and the dialog stays open, so the same view takes the next
        // text.
        assertEquals("请输入要添加的水印~", ShadowToast.getTextOfLatestToast())
        dialogView.findViewById<EditText>(R.id.add_wmark_edit_edit_view)!!.setText("COPY")
        dialogView.click(R.id.add_wmark_edit_confirm_view)
        await { !editor.model().isProcessing() }

        // Confirming now saves every page and finishes the editor.
        editor.shown().click(R.id.img_edit_confirm_button)
        await { editor.isFinishing }
        assertTrue(editor.isFinishing)
        val pages = DocumentManager.getScanFilesByDocument(document.id)!!
        assertEquals(2, pages.size)
        // Only the second page, which was turned, is wider than tall.
        assertEquals(listOf(false, true), pages.map { BitmapFactory.decodeFile(it.filterPath).let { b -> b.width > b.height } })
        // Both pages record the grey filter type, and the sampled pixel is grey on both.
        pages.forEach { page ->
            assertEquals(ScannerFilterType.GREY.value, page.filterType)
            assertTrue(isGrey(pixel(page.filterPath)))
        }
        // The watermark was put on the shown page only; its saved image carries it: paper that was white is darker where the text runs.
        assertEquals(listOf("COPY", null), pages.map { it.wmarkText })
        // croppedPath serves as the unmarked reference image and filterPath as the saved result.
        val paper = BitmapFactory.decodeFile(pages[0].croppedPath)
        val marked = BitmapFactory.decodeFile(pages[0].filterPath)
        // Every 4th pixel along each axis is sampled. A sample counts when it is near white in the
        // reference (red above 240) and at least 26 lower in red in the saved image; more than 200
        // such samples are required.
        val darker = (0 until paper.width step 4).sumOf { x ->
            (0 until paper.height step 4).count { y ->
                Color.red(paper.getPixel(x, y)) > 240 && Color.red(paper.getPixel(x, y)) - Color.red(marked.getPixel(x, y)) > 25
            }
        }
        assertTrue("watermark pixels: $darker", darker > 200)
    }

    @Test
    fun aSignaturePickedFromAPhotoIsSavedIntoThePageWhereItWasPlaced() {
        // A 400×200 white photo with a black bar from (40, 80) to (360, 120) is handed to the test
        // media store for the picker.
        val photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawRect(40f, 80f, 360f, 120f, Paint().apply { color = Color.BLACK })
        }
        TestMediaStore.withPhotos(photo)
        val document = storedDocument()
        // Opens the signature screen on the first page; controller is kept so its lifecycle can be
        // driven later.
        ScannerAddedSignActivity.start(app, document.id, 0)
        val controller = Robolectric.buildActivity(ScannerAddedSignActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val sign = controller.get()
        await { sign.findViewById<ViewPager2>(R.id.added_sign_content_view)?.adapter?.itemCount == 2 }

        sign.findViewById<View>(R.id.added_sign_add_button)!!.performClick()
        idle()
        // The add button shows the dialog tagged add_sign_select, and its pick option starts the
        // image picker for a result.
        val dialog = sign.supportFragmentManager.findFragmentByTag("add_sign_select") as DialogFragment
        dialog.requireDialog().window!!.decorView.click(R.id.add_sign_select_sign_pick)
        val pick = shadowOf(sign).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(ScannerImagePickerActivity::class.java, pick).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.image_picker_recycler_view)!!
        await { grid.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first photo sets the picker's result.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric keeps no real activity stack, so the picker's result code and intent are
        // delivered back to the sign screen by hand.
        shadowOf(sign).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()

        // The returned photo leads to the signature crop screen.
        val crop = Robolectric.buildActivity(ScannerSignCropActivity::class.java, shadowOf(sign).nextStartedActivity).setup().get()
        idle()
        crop.findViewById<View>(R.id.sign_crop_confirm_button)!!.performClick()
        await { crop.isFinishing }
        // If cropping does not finish, the latest toast becomes the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), crop.isFinishing)
        // Pausing and resuming the sign screen walks it through the lifecycle steps it passes when
        // the crop screen closes.
        controller.pause().resume()
        // Back on the sign screen the new signature goes on the shown page.
        val signs = ViewModelProvider(sign)[ScannerAddedSignViewModel::class.java]
        // Waits until some page, wrapped by the view model, reports a placed signature.
        await { signs.getScanFiles()?.any { signs.wrapScanFile(it)?.hasPlacedSigns() == true } == true }
        sign.findViewById<View>(R.id.added_sign_confirm_button)!!.performClick()
        await { sign.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast(), sign.isFinishing)

        val page = DocumentManager.getScanFilesByDocument(document.id)!![0]
        val plain = BitmapFactory.decodeFile(page.filterPath)
        val signed = BitmapFactory.decodeFile(page.signedPath)
        // Samples every 4th pixel along each axis and keeps those whose red drops by more than 100
        // from the filtered image to the signed one, which is where the black bar landed.
        val changed = (0 until plain.width step 4).flatMap { x -> (0 until plain.height step 4).map { y -> x to y } }
            .filter { (x, y) -> Color.red(plain.getPixel(x, y)) - Color.red(signed.getPixel(x, y)) > 100 }
        assertTrue(changed.isNotEmpty())
        // Placed in the middle of the page at a third of its width.
        assertTrue(changed.all { (x, y) -> x in 300..900 && y in 600..1000 })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun areaCountOfASquareWithSideTwoCentimetresIsFourSquareCentimetres() {
        val document = storedDocument()
        val page = DocumentManager.getScanFilesByDocument(document.id)!![0]
        ScannerAreaCountActivity.start(app, document, page)
        val area = Robolectric.buildActivity(ScannerAreaCountActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val image = area.findViewById<ScannerCalAreaImageView>(R.id.area_count_edit_show_image)!!
        // updateScale must run before mapX and mapY, so that image pixels convert to view
        // coordinates on the fixed 411×891 dp screen.
        image.updateScale()
        // Five taps outline a 400-pixel square in image coordinates and end on its first corner to
        // close it; 0.1 is added to each mapped coordinate.
        for ((x, y) in listOf(300 to 400, 700 to 400, 700 to 800, 300 to 800, 300 to 400)) {
            // Only ACTION_DOWN events are sent, each one marking a point.
            val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, image.mapX(x) + 0.1f, image.mapY(y) + 0.1f, 0)
            image.dispatchTouchEvent(event)
        }
        // Returning to the first corner closes the outline.
        assertTrue(image.isClosed())
        area.findViewById<View>(R.id.area_count_edit_confirm_button)!!.performClick()
        idle()
        val dialog = area.supportFragmentManager.findFragmentByTag("area_count_length") as DialogFragment
        val view = dialog.requireDialog().window!!.decorView
        // The unit is picked by the spinner position equal to CENTIMETER's ordinal.
        view.findViewById<Spinner>(R.id.acl_edit_spinner)!!.setSelection(ImageAreaCountUnit.CENTIMETER.ordinal)
        // A length of 0 is refused with a toast, and the dialog stays added.
        view.findViewById<EditText>(R.id.acl_edit_view)!!.setText("0")
        view.click(R.id.document_rename_confirm_view)
        assertEquals("请输入有效的值~", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        // With the 400-pixel side given as 2 cm, the area is 2 × 2 = 4 square centimetres, stored
        // on the page with two decimals as 4.00cm².
        view.findViewById<EditText>(R.id.acl_edit_view)!!.setText("2")
        view.click(R.id.document_rename_confirm_view)
        await { area.isFinishing }
        assertEquals("4.00cm²", DocumentManager.findScanFile(page.recordId)!!.resultInfo)
        // Confirming also opens ScanAreaDetailActivity and finishes the counter.
        assertEquals(ScanAreaDetailActivity::class.java.name, shadowOf(area).nextStartedActivity.component?.className)
    }
}
