/*
 * Drives the feedback flow end to end under Robolectric. It goes from the mine tab of the home
 * page into FeedbackMainActivity, tries an empty submit, uploads two pictures through faked pick
 * results, submits text, and finally opens FeedbackMineActivity. All helpers work on the main
 * looper: idle() drains it, click() advances its clock 600 ms before clicking, and until() polls a
 * condition against the real clock. until() is needed because the upload and the send are not
 * finished after a single idle.
 */
package com.zalnevan.feedback.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import ext.putEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackFlowTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Allows 8000 ms of wall-clock time, not looper time. Each pass idles, checks, then sleeps 50
     * ms. On timeout the error includes the latest toast text, which shows why the wait failed.
     */
    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what; toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /**
     * The !! makes a missing id fail right here instead of at a later use.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    private fun click(view: View) {
        // Spaces every click 600 ms apart in looper time before performing it, then drains the
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    /**
     * A depth-first search that is true if any TextView in the tree has exactly this text. Views
     * that are neither TextView nor ViewGroup never match, and visibility is not checked.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun picture(name: String): Uri {
        // Writes an 8×8 PNG into the cache dir and returns a file: Uri to it. Each slot gets its
        // own name, p0.png and p1.png.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        return Uri.fromFile(file)
    }

    @Test
    fun feedbackWithTextAndTwoPicturesIsSentAndListedInBothLists() {
        StandInServer.url
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        // Opens the home page with TAB_TYPE_MINE in extra_tab_type so the feedback row exists.
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ScannerTabPageActivity::class.java)
                .putExtras(Bundle().apply { putEnum("extra_tab_type", ScannerHomeTabTypes.TAB_TYPE_MINE) })
        ).setup().get()
        click(home.v(R.id.mine_feedback_container))
        // Builds the feedback screen from the intent the home page started, so its extras arrive
        // as in the app.
        val main = Robolectric.buildActivity(FeedbackMainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()

        // Submitting before any text is entered must only raise a toast.
        click(main.v(R.id.feedback_edit_view_commit_view))
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())

        // For each slot, a click on its image must start ACTION_PICK for a result, and the test
        // answers it with a fresh PNG.
        listOf(R.id.feedback_edit_view_picture_1, R.id.feedback_edit_view_picture_2).forEachIndexed { i, slot ->
            click(main.v<View>(slot).findViewById<View>(R.id.feedback_upload_image_image)!!)
            val pick = shadowOf(main).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture("p$i.png")))
        }
        // Only the second slot's progress view is awaited; it turns GONE once that upload ends.
        until("uploaded") { main.v<View>(R.id.feedback_edit_view_picture_2).findViewById<View>(R.id.feedback_upload_image_progress)!!.visibility == View.GONE }

        // nanoTime makes the text unique, so only this submission can match in the lists.
        val text = "导出的 PDF 页码顺序错了 ${System.nanoTime()}"
        main.v<TextView>(R.id.feedback_edit_view_edit_text).text = text
        click(main.v(R.id.feedback_edit_view_commit_view))
        // Needs both the success toast and the text inside the main list.
        until("sent and listed") { ShadowToast.getTextOfLatestToast() == "提交成功" && shows(main.v(R.id.feedback_main_recycler_view), text) }

        click(main.v(R.id.feedback_main_mine_view))
        val mine = Robolectric.buildActivity(FeedbackMineActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Searches the whole window, as the list id of this screen is not used.
        until("mine lists it") { shows(mine.window.decorView, text) }
    }
}
