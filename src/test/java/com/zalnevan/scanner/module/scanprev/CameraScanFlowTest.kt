package com.zalnevan.scanner.module.scanprev

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.detail.paircard.PairCardDetailActivity
import com.zalnevan.scanner.module.detail.recognize.RecognizedDetailActivity
import com.zalnevan.scanner.module.detail.scancount.ScanCountEditActivity
import com.zalnevan.scanner.module.detail.smartscan.ScannerDocDetailActivity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity.Companion.ARGS_PICKED_PATHS
import com.zalnevan.scanner.module.pdftools.ScannerPdfConvertActivity
import com.zalnevan.scanner.module.scanprev.fragment.CameraImgCropFragment
import com.zalnevan.scanner.module.scanprev.vmodel.CameraImgCropViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.TestMediaStore
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraScanFlowTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (background work posts back), at most ~5 s. */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun Activity.opened(): String? = shadowOf(this).nextStartedActivity.component?.className

    /** The camera button of the home page, or the home page's function [mode] (as its tool grids open it). */
    private fun openCamera(mode: Int? = null): ScannerCameraPrevActivity {
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        idle()
        if (mode == null) home.click(R.id.home_tab_camera_view) else home.openFunction(mode, ScannerHomeTabTypes.TAB_TYPE_TOOL)
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(ScannerCameraPrevActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Takes a picture and confirms the crop screen; the camera screen closes when the pages are saved. */
    private fun captureAndConfirmCrop(camera: ScannerCameraPrevActivity) {
        camera.click(R.id.camera_preview_capture)
        val crop = { camera.supportFragmentManager.findFragmentById(R.id.scanner_camera_preview_container) as? CameraImgCropFragment }
        // The page shows on the crop screen once its crop controller is built.
        await { crop()?.let { ViewModelProvider(it)[CameraImgCropViewModel::class.java].cropController } != null }
        crop()!!.requireView().findViewById<View>(R.id.img_crop_confirm_button)!!.performClick()
        await { camera.isFinishing }
        assertTrue(camera.isFinishing)
    }

    /** Clicks the [listId] items at [positions] of a list screen started for [from]'s result, and hands its result back. */
    private fun pickFor(from: Activity, type: Class<out Activity>, listId: Int, positions: List<Int>, next: Int? = null): Activity {
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(type.name, intent.component?.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(listId)!!
        for (position in positions) {
            await { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        next?.let { screen.click(it) }
        shadowOf(from).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        return screen
    }

    private fun photo(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    @Test
    fun smartScanFromTheCameraButtonCropsThePictureAndSavesADocument() {
        val camera = openCamera()
        val before = DocumentManager.getDocuments()!!.size
        captureAndConfirmCrop(camera)
        val documents = DocumentManager.getDocuments()!!
        assertEquals(before + 1, documents.size)
        assertEquals(1, documents[0].type)
        val pages = DocumentManager.getScanFilesByDocument(documents[0].id)!!
        assertEquals(1, pages.size)
        assertTrue(File(pages[0].filterPath!!).length() > 0)
        assertEquals(ScannerDocDetailActivity::class.java.name, camera.opened())
    }

    @Test
    fun countAndRecognizeAskForTheirKindFirstThenOpenTheirResultScreens() {
        val count = openCamera(2)
        count.click(R.id.prev_func_guide_button)
        pickFor(count, ScannerChooseCatActivity::class.java, R.id.choose_cat_recycler_1, listOf(0))
        captureAndConfirmCrop(count)
        val counted = DocumentManager.getDocuments()!![0]
        assertEquals(2, counted.type)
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
    fun idCardFrontAndBackAreMergedIntoOneImage() {
        val camera = openCamera(502)
        repeat(2) {
            camera.click(R.id.camera_preview_capture)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        await { camera.isFinishing }
        val document = DocumentManager.getDocuments()!![0]
        assertEquals(502, document.type)
        assertEquals(2, DocumentManager.getScanFilesByDocument(document.id)!!.size)
        BitmapFactory.decodeFile(document.coverPath).let { assertTrue(it.height > it.width) }
        assertEquals(PairCardDetailActivity::class.java.name, camera.opened())
    }

    @Test
    fun theIdCardPickerRefusesMoreThanFrontAndBack() {
        TestMediaStore.withPhotos(photo(500, 400), photo(400, 500), photo(450, 450))
        val camera = openCamera(502)
        camera.click(R.id.camera_preview_album)
        val picker = pickFor(camera, ScannerImagePickerActivity::class.java, R.id.image_picker_recycler_view, listOf(0, 1, 2), R.id.image_picker_titlebar_next_view)
        assertEquals("最多支持2张", ShadowToast.getTextOfLatestToast())
        assertEquals(2, shadowOf(picker).resultIntent.getStringArrayListExtra(ARGS_PICKED_PATHS)!!.size)
    }

    @Test
    fun pdfToolsOpenThePdfConvertScreenFromTheGuide() {
        val camera = openCamera(12)
        camera.click(R.id.prev_func_guide_button)
        assertEquals(ScannerPdfConvertActivity::class.java.name, camera.opened())
    }

    @Test
    fun multiPageAlbumPickMakesOneDocumentOfThePickedPhotosInOrder() {
        val (wide, tall) = TestMediaStore.withPhotos(photo(500, 400), photo(400, 500))
        val camera = openCamera()
        val before = DocumentManager.getDocuments()!!.size
        camera.click(R.id.preview_multi_right_view)
        camera.click(R.id.camera_preview_album)
        val picker = pickFor(camera, ScannerImagePickerActivity::class.java, R.id.image_picker_recycler_view, listOf(1, 0), R.id.image_picker_titlebar_next_view)
        assertEquals(listOf(tall.absolutePath, wide.absolutePath), shadowOf(picker).resultIntent.getStringArrayListExtra(ARGS_PICKED_PATHS))

        await { camera.isFinishing }
        val documents = DocumentManager.getDocuments()!!
        assertEquals(before + 1, documents.size)
        val sizes = DocumentManager.getScanFilesByDocument(documents[0].id)!!.map {
            BitmapFactory.decodeFile(it.originPath).let { b -> b.width to b.height }
        }
        assertEquals(listOf(400 to 500, 500 to 400), sizes)
    }
}
