/*
 * Drives the camera scan screen through its modes under Robolectric, with native graphics on a
 * fixed 360x760 dp xxhdpi screen. Each test opens the camera from the home page, either through
 * its camera button or a function id. It then takes or picks pictures and confirms the crop or
 * editor screen. Finally it checks what DocumentManager holds and which screen the camera started
 * next. Screens started for a result run through pickFor, which stops the camera through its
 * stored controller, runs the list screen, then restarts the camera, delivers the result and
 * resumes it. The tests take element 0 of getDocuments() to be the document just saved.
 */
package com.zalnevan.scanner.module.scanprev

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.constant.ScannerFilterType
import com.zalnevan.scanner.module.detail.paircard.PairCardDetailActivity
import com.zalnevan.scanner.module.detail.paircard.vmodel.PairCardDetailViewModel
import com.zalnevan.scanner.module.detail.recognize.RecognizedDetailActivity
import com.zalnevan.scanner.module.detail.scancount.ScanCountEditActivity
import com.zalnevan.scanner.module.detail.smartscan.ScannerDocDetailActivity
import com.zalnevan.scanner.module.imgedit.ScannerAreaCountActivity
import com.zalnevan.scanner.module.imgedit.ScannerImageEditActivity
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerImageEditViewModel
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity.Companion.ARGS_PICKED_PATHS
import com.zalnevan.scanner.module.pdftools.ScannerPdfConvertActivity
import com.zalnevan.scanner.module.scanprev.fragment.CameraImgCropFragment
import com.zalnevan.scanner.module.scanprev.fragment.CameraPreviewFragment
import com.zalnevan.scanner.module.scanprev.vmodel.CameraImgCropViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.shell.TestMediaStore
import testing.TestVip
import testing.UserTaps
import testing.UserTaps.tapText
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class CameraScanFlowTest {

    /**
     * Runs only the tasks already due on the main looper; it does not move the looper clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (background work posts back), at most ~5 s. */
    private fun await(done: () -> Boolean) {
        // 100 rounds with a 50 ms sleep allow about 5 s; it returns once done holds, and returns
        // quietly on timeout, leaving the caller's assertion to fail.
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun Activity.click(id: Int) = UserTaps.tap(findViewById<View>(id))

    /** The camera screens' controllers, to send a screen to the back while another one covers it. */
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /**
     * Consumes the next started intent and gives its class name, or null if it has no component.
     */
    private fun Activity.opened(): String? = shadowOf(this).nextStartedActivity.component?.className

    /** The camera button of the home page, or the home page's function [mode] (as its tool grids open it). */
    private fun openCamera(mode: Int? = null): ScannerCameraPrevActivity {
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        idle()
        // With mode null the camera button is tapped; otherwise the function id is opened in the
        // tool tab.
        if (mode == null) home.click(R.id.home_tab_camera_view) else home.openFunction(mode, ScannerHomeTabTypes.TAB_TYPE_TOOL)
        val intent = shadowOf(home).nextStartedActivity
        val controller = Robolectric.buildActivity(ScannerCameraPrevActivity::class.java, intent).setup()
        // The controller is kept so pickFor can pause, stop, restart and resume this same
        // instance.
        controllers[controller.get()] = controller
        return controller.get().also { idle() }
    }

    /** Takes a picture and confirms the crop screen; the camera screen closes when the pages are saved. */
    private fun captureAndConfirmCrop(camera: ScannerCameraPrevActivity) {
        camera.click(R.id.camera_preview_capture)
        // Re-read on each call because the container swaps fragments; as? yields null while the
        // preview is still shown.
        val crop = { camera.supportFragmentManager.findFragmentById(R.id.scanner_camera_preview_container) as? CameraImgCropFragment }
        // The page shows on the crop screen once its crop controller is built.
        await { crop()?.let { ViewModelProvider(it)[CameraImgCropViewModel::class.java].cropController } != null }
        // The confirm is tapped only after the crop controller exists, so there is a page to crop.
        UserTaps.tap(crop()!!.requireView().findViewById(R.id.img_crop_confirm_button))
        // await returns quietly on timeout, so the assertion is what fails if the pages are never
        // saved.
        await { camera.isFinishing }
        assertTrue(camera.isFinishing)
    }

    /**
     * Clicks the [listId] items at [positions] of a list screen started for [from]'s result, and hands its result back;
     * [from] stays in the back meanwhile and comes back as on the phone: started, given the result, resumed.
     */
    private fun pickFor(from: Activity, type: Class<out Activity>, listId: Int, positions: List<Int>, next: Int? = null): Activity {
        // Consumes the intent that from started for a result and checks it targets the expected
        // class.
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(type.name, intent.component?.className)
        // Pause and then stop, the order a covered screen goes through; back is null for screens
        // that openCamera did not build.
        val back = controllers[from]?.pause()?.stop()
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(listId)!!
        // Items are tapped in the listed order and 600 ms apart; the order matters, because
        // listOf(1, 0) picks the second photo first.
        for (position in positions) {
            await { list.findViewHolderForAdapterPosition(position) != null }
            UserTaps.tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        // Optional button, such as next, that ends the list screen with its result set.
        next?.let { screen.click(it) }
        // Restart, then the result, then resume: onActivityResult arrives between start and
        // resume, as on a device.
        back?.restart()
        shadowOf(from).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        back?.resume()
        idle()
        return screen
    }

    /**
     * A white ARGB_8888 bitmap; its width and height later show which photo became which page.
     */
    private fun photo(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    @Test
    fun smartScanFromTheCameraButtonCropsThePictureAndSavesADocument() {
        val camera = openCamera()
        // Counted first, so a new document shows as one more than before.
        val before = DocumentManager.getDocuments()!!.size
        captureAndConfirmCrop(camera)
        val documents = DocumentManager.getDocuments()!!
        assertEquals(before + 1, documents.size)
        assertEquals(1, documents[0].type)
        val pages = DocumentManager.getScanFilesByDocument(documents[0].id)!!
        assertEquals(1, pages.size)
        // A non-empty filtered file means the cropped page was processed and written.
        assertTrue(File(pages[0].filterPath!!).length() > 0)
        assertEquals(ScannerDocDetailActivity::class.java.name, camera.opened())
    }

    @Test
    fun countAndRecognizeAskForTheirKindFirstThenOpenTheirResultScreens() {
        val count = openCamera(2)
        // The guide button opens the category list for a result, which pickFor runs with its first
        // row.
        count.click(R.id.prev_func_guide_button)
        pickFor(count, ScannerChooseCatActivity::class.java, R.id.choose_cat_recycler_1, listOf(0))
        captureAndConfirmCrop(count)
        val counted = DocumentManager.getDocuments()!![0]
        assertEquals(2, counted.type)
        // A non-zero countCatId shows that the chosen category was stored on the page.
        assertTrue(DocumentManager.getScanFilesByDocument(counted.id)!![0].countCatId != 0)
        assertEquals(ScanCountEditActivity::class.java.name, count.opened())

        val recognize = openCamera(22)
        recognize.click(R.id.prev_func_guide_button)
        pickFor(recognize, ScannerChooseRegActivity::class.java, R.id.choose_cat_recycler_view, listOf(0))
        captureAndConfirmCrop(recognize)
        assertEquals(22, DocumentManager.getDocuments()!![0].type)
        assertEquals(RecognizedDetailActivity::class.java.name, recognize.opened())
    }

    @Test
    fun idCardFrontAndBackAreMergedIntoOneImageThatIsShared() {
        TestVip.grant()
        val camera = openCamera(502)
        camera.click(R.id.prev_card_guide_button)
        // Front and back are two captures 600 ms apart, with no crop confirm; the camera closes by
        // itself afterwards.
        repeat(2) {
            camera.click(R.id.camera_preview_capture)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        await { camera.isFinishing }
        val document = DocumentManager.getDocuments()!![0]
        assertEquals(502, document.type)
        assertEquals(2, DocumentManager.getScanFilesByDocument(document.id)!!.size)
        // The merged cover must be taller than it is wide.
        BitmapFactory.decodeFile(document.coverPath).let { assertTrue(it.height > it.width) }
        val opened = shadowOf(camera).nextStartedActivity
        assertEquals(PairCardDetailActivity::class.java.name, opened.component?.className)

        // The card screen shares the merged picture.
        val card = Robolectric.buildActivity(PairCardDetailActivity::class.java, opened).setup().get()
        // Share needs the view model's document, so wait until it has loaded.
        await { ViewModelProvider(card)[PairCardDetailViewModel::class.java].currentDocument != null }
        card.click(R.id.paircard_detail_tools_share)
        // Share starts a chooser, so the real send intent sits in EXTRA_INTENT, and its
        // EXTRA_STREAM is the content URI.
        val share = shadowOf(card).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val shared = card.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // The bytes read through the content resolver must equal the merged file on disk.
        assertTrue(File(DocumentManager.findDocument(document.id)!!.mergePath!!).readBytes().contentEquals(shared))
    }

    @Test
    fun theModeBarReachesTheAreaCountAndTheCardListASecondCardType() {
        val camera = openCamera()
        val modes = camera.findViewById<View>(R.id.camera_preview_select_view)!!
        // The swipe brings later modes into view, and each mode is then chosen by the label the
        // bar shows.
        UserTaps.swipeLeft(modes)
        idle()
        modes.tapText("面积测量")
        idle()
        camera.click(R.id.prev_func_guide_button)
        camera.click(R.id.camera_preview_capture)
        await { camera.isFinishing }
        // Area counting opens ScannerAreaCountActivity right after the capture, without a crop
        // confirm.
        assertEquals(ScannerAreaCountActivity::class.java.name, camera.opened())

        val cards = openCamera(502)
        // Choosing the other card label in the second bar changes the saved type from 502 to 501.
        cards.findViewById<View>(R.id.camera_preview_second_select_view)!!.tapText("单页证件")
        idle()
        cards.click(R.id.prev_card_guide_button)
        captureAndConfirmCrop(cards)
        assertEquals(501, DocumentManager.getDocuments()!![0].type)
    }

    @Test
    fun backOnTheCropScreenAsksThenReturnsToTheCamera() {
        val camera = openCamera()
        camera.click(R.id.camera_preview_capture)
        await { camera.supportFragmentManager.findFragmentById(R.id.scanner_camera_preview_container) is CameraImgCropFragment }
        // Back on the crop screen does not leave; it shows a dialog tagged back_press in the crop
        // fragment's child manager.
        camera.onBackPressed()
        idle()
        val crop = camera.supportFragmentManager.findFragmentById(R.id.scanner_camera_preview_container) as CameraImgCropFragment
        val dialog = crop.childFragmentManager.findFragmentByTag("back_press") as DialogFragment
        UserTaps.tap(dialog.requireDialog().findViewById(R.id.dialog_common_confirm_view))
        idle()
        // Confirming returns the container to the preview fragment with the capture button enabled
        // again.
        assertTrue(camera.supportFragmentManager.findFragmentById(R.id.scanner_camera_preview_container) is CameraPreviewFragment)
        assertTrue(camera.findViewById<View>(R.id.camera_preview_capture)!!.isEnabled)
    }

    @Test
    fun theIdCardPickerRefusesMoreThanFrontAndBack() {
        TestMediaStore.withPhotos(photo(500, 400), photo(400, 500), photo(450, 450))
        val camera = openCamera(502)
        camera.click(R.id.prev_card_guide_button)
        camera.click(R.id.camera_preview_album)
        // All three photos are tapped even though this flow takes two.
        val picker = pickFor(camera, ScannerImagePickerActivity::class.java, R.id.image_picker_recycler_view, listOf(0, 1, 2), R.id.image_picker_titlebar_next_view)
        // The third pick is refused with a toast, and the result keeps only two paths.
        assertEquals("最多支持2张", ShadowToast.getTextOfLatestToast())
        assertEquals(2, shadowOf(picker).resultIntent.getStringArrayListExtra(ARGS_PICKED_PATHS)!!.size)
    }

    @Test
    fun pdfToolsOpenThePdfConvertScreenFromTheGuide() {
        val camera = openCamera(12)
        camera.click(R.id.prev_func_guide_button)
        // This function's guide button starts the PDF convert screen directly, with no capture.
        assertEquals(ScannerPdfConvertActivity::class.java.name, camera.opened())
    }

    @Test
    fun multiPageAlbumPickMakesOneDocumentOfThePickedPhotosInOrder() {
        // withPhotos returns the created files, destructured in the order they were given.
        val (wide, tall) = TestMediaStore.withPhotos(photo(500, 400), photo(400, 500))
        val camera = openCamera()
        val before = DocumentManager.getDocuments()!!.size
        // Multi-page mode is switched on before opening the album.
        camera.click(R.id.preview_multi_right_view)
        camera.click(R.id.camera_preview_album)
        val picker = pickFor(camera, ScannerImagePickerActivity::class.java, R.id.image_picker_recycler_view, listOf(1, 0), R.id.image_picker_titlebar_next_view)
        // The result lists the paths in the order they were tapped, tall before wide.
        assertEquals(listOf(tall.absolutePath, wide.absolutePath), shadowOf(picker).resultIntent.getStringArrayListExtra(ARGS_PICKED_PATHS))

        await { camera.isFinishing }
        val documents = DocumentManager.getDocuments()!!
        assertEquals(before + 1, documents.size)
        val sizes = DocumentManager.getScanFilesByDocument(documents[0].id)!!.map {
            BitmapFactory.decodeFile(it.originPath).let { b -> b.width to b.height }
        }
        // Pages keep the pick order: the 400x500 photo first, then the 500x400 one.
        assertEquals(listOf(400 to 500, 500 to 400), sizes)
    }

    @Test
    fun albumPicturesInImageToPdfOpenTheEditorThatSavesOneDocumentInBlackAndWhite() {
        TestVip.grant()
        TestMediaStore.withPhotos(photo(500, 400), photo(400, 500))
        val camera = openCamera(6)
        val before = DocumentManager.getDocuments()!!.size
        camera.click(R.id.preview_multi_right_view)
        camera.click(R.id.camera_preview_album)
        pickFor(camera, ScannerImagePickerActivity::class.java, R.id.image_picker_recycler_view, listOf(0, 1), R.id.image_picker_titlebar_next_view)
        // Waits for the editor's intent in particular, since the check matches only that class
        // name.
        await { shadowOf(camera).peekNextStartedActivity()?.component?.className == ScannerImageEditActivity::class.java.name }
        val intent = shadowOf(camera).nextStartedActivity
        assertEquals(ScannerImageEditActivity::class.java.name, intent.component?.className)
        val editor = Robolectric.buildActivity(ScannerImageEditActivity::class.java, intent).setup().get()
        // Re-evaluated on each use, because the editor swaps panels; it takes the first visible
        // fragment that is not a dialog.
        val shown = { editor.supportFragmentManager.fragments.first { it.isVisible && it !is DialogFragment }.requireView() }
        // The pager holds both picked photos before editing starts.
        await { editor.findViewById<ViewPager2>(R.id.image_edit_show_view_pager)?.adapter?.itemCount == 2 }

        UserTaps.tap(shown().findViewById(R.id.img_edit_tool_filter))
        idle()
        val edits = ViewModelProvider(editor)[ScannerImageEditViewModel::class.java]
        // Apply-all is turned on before the filter is chosen, so the filter covers both pages;
        // each step waits for processing to end.
        UserTaps.tap(shown().findViewById(R.id.img_edit_filter_apply_all))
        await { !edits.isProcessing() }
        shown().findViewById<View>(R.id.image_edit_filter_recycler)!!.tapText("黑白")
        await { !edits.isProcessing() }
        UserTaps.tap(shown().findViewById(R.id.img_edit_filter_confirm_button))
        // Confirming the filter returns to the edit panel, whose confirm button has to exist
        // before it is tapped.
        await { shown().findViewById<View>(R.id.img_edit_confirm_button) != null }
        UserTaps.tap(shown().findViewById(R.id.img_edit_confirm_button))
        await { editor.isFinishing }

        val documents = DocumentManager.getDocuments()!!
        assertEquals(before + 1, documents.size)
        assertEquals(6, documents[0].type)
        val pages = DocumentManager.getScanFilesByDocument(documents[0].id)!!
        assertEquals(2, pages.size)
        // Every saved page must carry the black-and-white filter value.
        assertTrue(pages.all { it.filterType == ScannerFilterType.BLACK_WHITE.value })
    }
}
