/*
 * Checks the first-start consent flow. The splash screen shows a protocol dialog, and declining
 * through a second dialog finishes the app without consent. Agreeing records consent and starts
 * the home page, and a later start skips the dialog. All three launches share the consent state
 * read through PrivacyPermissions, so the order of the steps matters.
 */
package com.zalnevan.scanner

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.privacy.PrivacyPermissions
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.splash.ScannerSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Each launch builds a new splash screen and drains the looper so dialogs posted after
     * creation are already shown.
     */
    private fun launch(): ScannerSplashActivity =
        Robolectric.buildActivity(ScannerSplashActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun press(splash: ScannerSplashActivity, tag: String, button: Int) {
        // The cast fails the test if no dialog with this tag is shown.
        val dialog = splash.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        dialog.requireDialog().findViewById<View>(button)!!.performClick()
        idle()
    }

    @Test
    fun theLauncherAsksForConsentThenOpensTheHomePage() {
        assertTrue(RuntimeEnvironment.getApplication() is ScannerApplication)

        // "Disagree", then "exit" on the stay dialog: the app ends without consent.
        val declined = launch()
        // Cancelling the first dialog opens the "protocol_stay" dialog; cancelling that one exits.
        press(declined, "protocol_first", R.id.protocol_dialog_cancel_view)
        press(declined, "protocol_stay", R.id.protocol_dialog_cancel_view)
        assertFalse(PrivacyPermissions.hasAgreed())
        assertTrue(declined.isFinishing)
        // No screen is started after a decline.
        assertNull(shadowOf(declined).nextStartedActivity)

        // A new start asks again; "agree" records consent and opens the home page.
        val splash = launch()
        press(splash, "protocol_first", R.id.protocol_dialog_confirm_view)
        assertTrue(PrivacyPermissions.hasAgreed())
        assertEquals(ScannerTabPageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)

        // A restart goes straight to the home page.
        val again = launch()
        // With consent stored, the first dialog is never added.
        assertNull(again.supportFragmentManager.findFragmentByTag("protocol_first"))
        assertEquals(ScannerTabPageActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
