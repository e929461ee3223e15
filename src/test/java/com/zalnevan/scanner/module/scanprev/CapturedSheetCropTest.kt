package com.zalnevan.scanner.module.scanprev

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.module.scanprev.fragment.CameraImgCropFragment
import com.zalnevan.scanner.module.scanprev.vmodel.CameraImgCropViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.AppLaunch
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CapturedSheetCropTest {

    @After
    fun newUserForTheNextTest() = AppLaunch.forgetConsent()

    /** Takes the stand-in camera's picture by smart scan; the crop screen shows once its corners are found. */
    private fun takePictureToTheCropScreen(): Pair<ScannerCameraPrevActivity, CameraImgCropFragment> {
        val splash = AppLaunch.start()
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        home.findViewById<View>(R.id.home_main_smartscan_view)!!.performClick()
        val camera = Robolectric.buildActivity(ScannerCameraPrevActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        camera.findViewById<View>(R.id.camera_preview_capture)!!.performClick()
        val crop = { camera.supportFragmentManager.findFragmentById(R.id.scanner_camera_preview_container) as? CameraImgCropFragment }
        assertTrue(AppLaunch.waitFor { crop()?.let { ViewModelProvider(it)[CameraImgCropViewModel::class.java].cropController } != null })
        return camera to crop()!!
    }

    /** Confirms the crop screen and gives the page the camera saved. */
    private fun confirmAndOpenSavedPage(camera: ScannerCameraPrevActivity, crop: CameraImgCropFragment): Bitmap {
        crop.requireView().findViewById<View>(R.id.img_crop_confirm_button)!!.performClick()
        assertTrue(AppLaunch.waitFor { camera.isFinishing })
        val page = DocumentManager.getScanFilesByDocument(DocumentManager.getDocuments()!![0].id)!![0]
        return BitmapFactory.decodeFile(page.filterPath)
    }

    @Test
    fun aCapturedSheetOnADeskIsSavedCroppedToTheSheet() {
        // The stand-in camera's picture: 1200 x 1600, a white sheet with these corners on a dark desk.
        val sheet = listOf(Point(190, 230), Point(1010, 190), Point(1050, 1400), Point(150, 1430))
        val (camera, crop) = takePictureToTheCropScreen()
        val corners = ViewModelProvider(crop)[CameraImgCropViewModel::class.java].cropController!!.getPoints()
        assertTrue(corners.zip(sheet).all { (p, q) -> abs(p.x - q.x) < 15 && abs(p.y - q.y) < 15 })

        // The page saved is the sheet alone: about its size, light up to its corners.
        val saved = confirmAndOpenSavedPage(camera, crop)
        assertTrue(saved.width in 850..950 && saved.height in 1150..1260)
        for ((x, y) in listOf(5 to 5, saved.width - 6 to 5, saved.width - 6 to saved.height - 6, 5 to saved.height - 6)) {
            assertTrue(Color.red(saved.getPixel(x, y)) > 200)
        }
    }

    @Test
    fun cornersTheUserMovesAreWhatTheSavedPageKeeps() {
        val (camera, crop) = takePictureToTheCropScreen()
        // The user drags the corners in to a 600 x 500 part of the sheet (the crop view hands each drag on so).
        ViewModelProvider(crop)[CameraImgCropViewModel::class.java]
            .notifyCropPointsChanged(listOf(Point(300, 300), Point(900, 300), Point(900, 800), Point(300, 800)))
        val saved = confirmAndOpenSavedPage(camera, crop)
        assertTrue("${saved.width} x ${saved.height}", saved.width in 570..630 && saved.height in 470..530)
    }
}
