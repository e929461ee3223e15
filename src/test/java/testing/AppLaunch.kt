package testing

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.storage.PrefsStore
import com.zalnevan.scanner.R
import com.zalnevan.scanner.splash.ScannerSplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app from its launcher; with agree, consents on the privacy dialog if it is asked. */
object AppLaunch {
    fun start(agree: Boolean = true): ScannerSplashActivity {
        StandInServer.url
        val splash = Robolectric.buildActivity(ScannerSplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = splash.supportFragmentManager.findFragmentByTag("protocol_first") as DialogFragment?
        if (dialog != null) {
            val button = if (agree) R.id.protocol_dialog_confirm_view else R.id.protocol_dialog_cancel_view
            dialog.requireDialog().findViewById<View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return splash
    }

    /** The app's preferences outlive a test in this JVM: take back the consent so later tests meet a new user. */
    fun forgetConsent() {
        PrefsStore.putBoolean("sp_privacy_agreed_key", false)
    }

    /** Idles the main looper until check holds, up to 10 s of real time. */
    fun waitFor(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return check()
    }

    /** The count in the stand-in server's state, e.g. "events". */
    fun serverCount(field: String): Int =
        Regex("\"$field\":(\\d+)").find(StandInServer.hook("/__test/state"))?.groupValues?.get(1)?.toInt() ?: -1
}
