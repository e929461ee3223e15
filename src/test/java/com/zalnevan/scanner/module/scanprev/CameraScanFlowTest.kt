package com.zalnevan.scanner.module.scanprev

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import testing.TestMediaStore
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.module.scanprev.fragment.CameraImgCropFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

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

    private fun openCamera(): ScannerCameraPrevActivity {
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        idle()
        home.findViewById<View>(R.id.home_tab_camera_view)!!.performClick()
        return started(home, ScannerCameraPrevActivity::class.java).get()
    }

    private fun photo(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    @Test
    fun smartScanFromTheCameraButtonCropsThePictureAndSavesADocument() {
        val camera = openCamera()
        val before = DocumentManager.getDocuments()!!.size

        camera.findViewById<View>(R.id.camera_preview_capture)!!.performClick()
        await { camera.current() is CameraImgCropFragment }
        val crop = camera.current() as CameraImgCropFragment
        await { crop.view?.findViewById<View>(R.id.img_crop_cropped_view) != null }
        crop.requireView().findViewById<View>(R.id.img_crop_confirm_button)!!.performClick()
        await { camera.isFinishing }

        assertTrue(camera.isFinishing)
        val documents = DocumentManager.getDocuments()!!
        assertEquals(before + 1, documents.size)
        val pages = DocumentManager.getScanFilesByDocument(documents[0].id)!!
        assertEquals(1, pages.size)
        assertEquals(1, documents[0].type)
        assertTrue(File(pages[0].filterPath!!).length() > 0)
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
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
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
