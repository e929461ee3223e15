package com.zalnevan.scanner.module.scanprev

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.pdftools.ScannerPdfConvertActivity
import testing.TestMediaStore
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.detail.paircard.PairCardDetailActivity
import com.zalnevan.scanner.module.detail.recognize.RecognizedDetailActivity
import com.zalnevan.scanner.module.detail.scancount.ScanCountEditActivity
import com.zalnevan.scanner.module.detail.smartscan.ScannerDocDetailActivity
import com.zalnevan.scanner.module.scanprev.fragment.CameraImgCropFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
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
        idle()
    }

    private fun <T : android.app.Activity> started(from: android.app.Activity, type: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    private fun ScannerCameraPrevActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.scanner_camera_preview_container)

    /** The camera button of the home page, or the home page's function [mode] (as its tool grids open it). */
    private fun openCamera(mode: Int? = null): ScannerCameraPrevActivity {
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        idle()
        if (mode == null) {
            home.findViewById<View>(R.id.home_tab_camera_view)!!.performClick()
        } else {
            home.openFunction(mode, ScannerHomeTabTypes.TAB_TYPE_TOOL)
        }
        return started(home, ScannerCameraPrevActivity::class.java).get()
    }

    /** Takes a picture and confirms the crop screen; the camera screen closes when the pages are saved. */
    private fun captureAndConfirmCrop(camera: ScannerCameraPrevActivity) {
        camera.findViewById<View>(R.id.camera_preview_capture)!!.performClick()
        await { camera.current() is CameraImgCropFragment }
        val crop = camera.current() as CameraImgCropFragment
        await { crop.view != null }
        crop.requireView().findViewById<View>(R.id.img_crop_confirm_button)!!.performClick()
        await { camera.isFinishing }
        assertTrue(camera.isFinishing)
    }

    private fun photo(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    @Test
    fun smartScanFromTheCameraButtonCropsThePictureAndSavesADocument() {
        val camera = openCamera()
        val before = DocumentManager.getDocuments()!!.size

        captureAndConfirmCrop(camera)
        val documents = DocumentManager.getDocuments()!!
        assertEquals(before + 1, documents.size)
        val pages = DocumentManager.getScanFilesByDocument(documents[0].id)!!
        assertEquals(1, pages.size)
        assertEquals(1, documents[0].type)
        assertTrue(File(pages[0].filterPath!!).length() > 0)
        val result = shadowOf(camera).nextStartedActivity
        assertEquals(ScannerDocDetailActivity::class.java.name, result.component?.className)
    }

    /** The mode's guide button opens its category chooser; the first category is chosen and handed back. */
    private fun chooseFirstCategory(camera: ScannerCameraPrevActivity, chooserType: Class<out android.app.Activity>, listId: Int) {
        camera.findViewById<ViewGroup>(R.id.camera_preview_guide_container)!!
            .findViewById<View>(R.id.prev_func_guide_button)!!.performClick()
        val choose = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(chooserType.name, choose.component?.className)
        val chooser = Robolectric.buildActivity(chooserType, choose).setup().get()
        val list = chooser.findViewById<RecyclerView>(listId)!!
        await { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(camera).receiveResult(choose, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        idle()
    }

    @Test
    fun countAndRecognizeAskForTheirKindFirstThenOpenTheirResultScreens() {
        val count = openCamera(2)
        chooseFirstCategory(count, ScannerChooseCatActivity::class.java, R.id.choose_cat_recycler_1)
        captureAndConfirmCrop(count)
        val counted = DocumentManager.getDocuments()!![0]
        assertEquals(2, counted.type)
        assertTrue(DocumentManager.getScanFilesByDocument(counted.id)!![0].countCatId != 0)
        assertEquals(ScanCountEditActivity::class.java.name, shadowOf(count).nextStartedActivity.component?.className)

        val recognize = openCamera(22)
        chooseFirstCategory(recognize, ScannerChooseRegActivity::class.java, R.id.choose_cat_recycler_view)
        captureAndConfirmCrop(recognize)
        assertEquals(22, DocumentManager.getDocuments()!![0].type)
        assertEquals(RecognizedDetailActivity::class.java.name, shadowOf(recognize).nextStartedActivity.component?.className)
    }

    @Test
    fun idCardFrontAndBackAreMergedIntoOneImage() {
        val camera = openCamera(502)
        repeat(2) {
            camera.findViewById<View>(R.id.camera_preview_capture)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        await { camera.isFinishing }
        assertTrue(camera.isFinishing)
        val document = DocumentManager.getDocuments()!![0]
        assertEquals(502, document.type)
        assertEquals(2, DocumentManager.getScanFilesByDocument(document.id)!!.size)
        val merged = BitmapFactory.decodeFile(document.coverPath)
        assertTrue(merged.height > merged.width)
        assertEquals(PairCardDetailActivity::class.java.name, shadowOf(camera).nextStartedActivity.component?.className)
    }

    @Test
    fun theIdCardPickerRefusesMoreThanFrontAndBack() {
        TestMediaStore.withPhotos(photo(500, 400), photo(400, 500), photo(450, 450))
        val camera = openCamera(502)
        camera.findViewById<View>(R.id.camera_preview_album)!!.performClick()
        val pick = shadowOf(camera).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(ScannerImagePickerActivity::class.java, pick).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.image_picker_recycler_view)!!
        for (position in 0..2) {
            await { grid.findViewHolderForAdapterPosition(position) != null }
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        assertEquals("最多支持2张", ShadowToast.getTextOfLatestToast())
        picker.findViewById<View>(R.id.image_picker_titlebar_next_view)!!.performClick()
        assertEquals(2, shadowOf(picker).resultIntent.getStringArrayListExtra(ScannerImagePickerActivity.ARGS_PICKED_PATHS)!!.size)
    }

    @Test
    fun pdfToolsOpenThePdfConvertScreenFromTheGuide() {
        val camera = openCamera(12)
        camera.findViewById<ViewGroup>(R.id.camera_preview_guide_container)!!
            .findViewById<View>(R.id.prev_func_guide_button)!!.performClick()
        assertEquals(ScannerPdfConvertActivity::class.java.name, shadowOf(camera).nextStartedActivity.component?.className)
    }

    @Test
    fun multiPageAlbumPickMakesOneDocumentOfThePickedPhotosInOrder() {
        val (wide, tall) = TestMediaStore.withPhotos(photo(500, 400), photo(400, 500))
        val camera = openCamera()
        val before = DocumentManager.getDocuments()!!.size
        camera.findViewById<View>(R.id.preview_multi_right_view)!!.performClick()
        camera.findViewById<View>(R.id.camera_preview_album)!!.performClick()

        val pick = shadowOf(camera).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(ScannerImagePickerActivity::class.java, pick).setup()
        val grid = picker.get().findViewById<RecyclerView>(R.id.image_picker_recycler_view)!!
        await { grid.adapter!!.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }
        for (position in listOf(1, 0)) {
            await { grid.findViewHolderForAdapterPosition(position) != null }
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        picker.get().findViewById<View>(R.id.image_picker_titlebar_next_view)!!.performClick()
        val result = shadowOf(picker.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf(tall.absolutePath, wide.absolutePath),
            result.resultIntent.getStringArrayListExtra(ScannerImagePickerActivity.ARGS_PICKED_PATHS))

        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, result.resultIntent)
        await { camera.isFinishing }
        val documents = DocumentManager.getDocuments()!!
        assertEquals(before + 1, documents.size)
        val sizes = DocumentManager.getScanFilesByDocument(documents[0].id)!!.map {
            BitmapFactory.decodeFile(it.originPath).let { b -> b.width to b.height }
        }
        assertEquals(listOf(400 to 500, 500 to 400), sizes)
    }
}
