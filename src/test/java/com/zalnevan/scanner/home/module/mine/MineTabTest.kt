/*
 * Covers the mine tab: the screens its rows start, the update check against replies set on
 * StandInServer, the FAQ screen, the agreement pages, the permission screen, a hidden tap
 * sequence, the VIP-only video guide and copying the user id. mine() builds the home screen,
 * switches to the mine tab and clears recorded starts, so started() sees only what the test
 * triggers. waitFor polls for results that arrive after several looper passes.
 */
package com.zalnevan.scanner.home.module.mine

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.update.UpdatePrompt
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.module.webview.ScannerWebViewActivity
import com.zalnevan.uc.login.JBUserCenterLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import testing.StandInServer
import testing.TestVip
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: View) {
        // Every click is spaced 600 ms apart on the shadow clock.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    private fun mine(): ScannerTabPageActivity {
        // Reads StandInServer.url before the screen starts; the value is not used.
        StandInServer.url
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        idle()
        click(home.findViewById(R.id.home_tab_mine_view)!!)
        shadowOf(app).clearNextStartedActivities()
        return home
    }

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    private fun startedName(): String? = started()?.component?.className

    /**
     * The default argument removes the next started intent, so this call consumes that start.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent? = started()): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /**
     * Tries 50 times, idling and then sleeping 100 ms of real time between tries. It returns false
     * instead of throwing, so !waitFor can assert that something never appears, at the cost of
     * about 5 seconds.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(50) {
            idle()
            if (condition()) return true
            Thread.sleep(100)
        }
        return false
    }

    @Test
    fun eachMineRowOpensItsScreen() {
        val home = mine()
        val rows = listOf(
            R.id.mine_user_container_view to JBUserCenterLoginActivity::class.java,
            R.id.mine_feedback_container to FeedbackMainActivity::class.java,
            R.id.mine_problem_container to ScannerProblemsActivity::class.java,
            R.id.mine_aboutus_container to ScannerAboutUsActivity::class.java,
            R.id.mine_privilege_container to ScannerMireRenActivity::class.java
        )
        // Each click's start is removed before the next row is clicked.
        rows.forEach { (row, screen) ->
            click(home.findViewById(row)!!)
            assertEquals(screen.name, startedName())
        }
        // Usage videos are for VIPs: a new user has no such row, only the privileges that lead to the VIP page.
        assertEquals(View.GONE, home.findViewById<View>(R.id.mine_video_container)!!.visibility)
    }

    @Test
    fun theUpdateCheckOffersOnlyANewerVersionAndRemembersLater() {
        val home = mine()
        val row = home.findViewById<View>(R.id.mine_upgrade_container)!!
        val dialog = { home.supportFragmentManager.findFragmentByTag("app_upgrade") as DialogFragment? }

        // A reply with version code 0 must bring no dialog.
        StandInServer.hook("/__test/upgrade?version_code=0")
        click(row)
        assertTrue(!waitFor { dialog() != null })

        // A reply with version code 99999 brings the dialog, and its description becomes the
        // dialog text.
        StandInServer.hook("/__test/upgrade?version_code=99999&version_name=9.9.9&description=new")
        click(row)
        assertTrue(waitFor { dialog() != null })
        val upgrade = dialog()!!.requireDialog()
        assertEquals("new", upgrade.findViewById<TextView>(R.id.upgrade_dialog_content_view)!!.text.toString())
        click(upgrade.findViewById(R.id.upgrade_dialog_cancel_view)!!)
        assertTrue(waitFor { dialog() == null })
        // After cancelling, the prompt is suppressed. The next click therefore brings no dialog
        // even though the newer reply is still set.
        assertTrue(!UpdatePrompt.shouldShowUpdate())

        click(row)
        assertTrue(!waitFor { dialog() != null })
    }

    @Test
    fun theFaqListsTheServersQuestionsAndExpandsOne() {
        click(mine().findViewById(R.id.mine_problem_container)!!)
        val faq = open(ScannerProblemsActivity::class.java)
        val text = faq.findViewById<TextView>(R.id.problems_content_text)!!
        // The question list arrives from the server; the answer text stays absent until a question
        // is expanded.
        assertTrue(waitFor { text.text.contains("如何开通会员") })
        assertTrue(!text.text.contains("选择套餐"))

        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        // The list holds exactly three clickable spans, and clicking the second expands its
        // answer.
        assertEquals(3, spans.size)
        spans[1].onClick(text)
        assertTrue(text.text.contains("选择套餐"))
    }

    @Test
    fun aboutUsOpensTheAgreementsFromTheStandInServerAndThePermissionScreen() {
        click(mine().findViewById(R.id.mine_aboutus_container)!!)
        val about = open(ScannerAboutUsActivity::class.java)
        // Each agreement row loads its page under /scanner/xieyi/ on the StandInServer address.
        listOf(R.id.aboutus_protocol_container to "user1_2.html", R.id.aboutus_secret_container to "privacy1_2.html").forEach { (row, page) ->
            click(about.findViewById(row)!!)
            val web = open(ScannerWebViewActivity::class.java)
            val url = shadowOf(web.findViewById<WebView>(R.id.webview_webview)).lastLoadedUrl
            assertEquals("${StandInServer.url}/scanner/xieyi/$page", url)
        }

        // The VIP agreement, from the VIP page that the privileges row opens.
        click(mine().findViewById(R.id.mine_privilege_container)!!)
        val vip = open(ScannerMireRenActivity::class.java)
        click(vip.findViewById(R.id.vip_charge_rule_view)!!)
        // The charge-rule view shows the agreement in a dialog with its own WebView.
        val serv = vip.supportFragmentManager.findFragmentByTag("member_serv_dialog") as DialogFragment
        val vipUrl = shadowOf(serv.requireDialog().findViewById<WebView>(R.id.member_serv_web_view)).lastLoadedUrl
        assertEquals("${StandInServer.url}/scanner/xieyi/vip1_2.html", vipUrl)

        click(about.findViewById(R.id.aboutus_permission_container)!!)
        val controller = Robolectric.buildActivity(ScannerPermissionActivity::class.java, started()).setup()
        val camera = controller.get().findViewById<TextView>(R.id.permission_camera_status)!!
        // The status text is read again on resume, so it changes once the permission is granted.
        assertEquals("去设置", camera.text.toString())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        assertEquals("已开启", camera.text.toString())
    }

    @Test
    fun theBackDoorOpensAfterFiveQuickTapsOnly() {
        val door = mine().findViewById<View>(R.id.mine_backdoor_view)!!
        // Five taps, each 400 ms apart on the shadow clock and about 310 ms apart in real time,
        // must start nothing.
        repeat(5) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(400))
            Thread.sleep(310)
            door.performClick()
        }
        assertNull(started())
        // Five taps in immediate succession start the hidden screen.
        repeat(5) { door.performClick() }
        assertEquals(ScannerBackdoorActivity::class.java.name, startedName())
        // Builds that screen directly to check that it opens.
        open(ScannerBackdoorActivity::class.java, Intent(app, ScannerBackdoorActivity::class.java))
    }

    @Test
    fun aVipPlaysTheUsageVideosFromTheAppsFiles() {
        // VIP is granted before the tab is built, so the video row shows.
        TestVip.grant()
        val home = mine()
        idle()
        val row = home.findViewById<View>(R.id.mine_video_container)!!
        assertEquals(View.VISIBLE, row.visibility)
        click(row)
        val guide = open(ScannerVideoGuideActivity::class.java)
        click(guide.findViewById(R.id.video_guide_video_1)!!)
        val play = started()!!
        // The player intent may come wrapped in a chooser; its EXTRA_INTENT is used when present,
        // otherwise the intent itself.
        val video = (play.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: play)
        assertEquals("video/*", video.type)
        // The video URI must resolve to content with at least one byte.
        app.contentResolver.openInputStream(video.data!!)!!.use { assertTrue(it.read() >= 0) }
    }

    @Test
    fun theIdIsCopiedAndCustomerServiceNeedsWechat() {
        val home = mine()
        click(home.findViewById(R.id.mine_user_id_view)!!)
        val copied = app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertTrue(copied.isNotEmpty())
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())

        click(home.findViewById(R.id.mine_wechat_container)!!)
        // The service dialog is in the mine fragment's child manager, so that fragment is found by
        // type first.
        val mine = home.supportFragmentManager.fragments.first { it is ScannerHomeMineFragment }
        val confirm = mine.childFragmentManager.findFragmentByTag("confirm_kefu") as DialogFragment
        click(confirm.requireView().findViewById(R.id.dialog_common_confirm_view)!!)
        // Confirming the dialog only shows this toast.
        assertEquals("请先安装微信并登录", ShadowToast.getTextOfLatestToast())
    }
}
