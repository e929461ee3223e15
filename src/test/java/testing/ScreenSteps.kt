package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import app.document.DocumentDirs
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Steps the screen tests share: the main looper's time, a tap after the click debounce, the start-up cleanup. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun waitFor(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!check() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
    idle()
}

fun click(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); view.performClick(); idle()
}

fun Activity.v(id: Int): View = findViewById<View>(id)!!

/**
 * The app's start clears document folders that no stored document names (ScannerCacheDeleteHelper, on a
 * worker): a page made before that finishes would lose its files, so wait for it on a probe folder.
 */
fun awaitStartUpCleanup() {
    val probe = File(DocumentDirs.documentDir(), "probe").apply { mkdirs() }
    val end = System.currentTimeMillis() + 2000
    while (probe.exists() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
}
