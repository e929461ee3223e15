/*
 * These tests cover runAsyncWithCallback. The block runs off the main thread, and its result, or
 * null when it throws or returns null, reaches the callback on the main looper.
 */
package ext

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {

    /**
     * If the callback never arrives, done stays false, so the pair tells a timeout (false) apart
     * from a null result (true, null).
     */
    private fun <T : Any> await(block: () -> T?): Pair<Boolean, T?> {
        var done = false
        var value: T? = null
        var thread: Thread? = null
        runAsyncWithCallback(block) { done = true; value = it; thread = Thread.currentThread() }
        val end = System.currentTimeMillis() + 5000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        if (done) assertSame(Looper.getMainLooper().thread, thread)
        return done to value
    }

    @Test
    fun callbackGetsTheResultOnTheMainThread() {
        var worker: Thread? = null
        val (done, value) = await { worker = Thread.currentThread(); "page" }
        assertEquals(true, done)
        assertEquals("page", value)
        // Kotlin's assert only checks when JVM assertions are enabled.
        assert(worker !== Looper.getMainLooper().thread)
    }

    @Test
    fun failureOrNullGivesNull() {
        // A thrown exception still calls back, with null, instead of leaving done false.
        assertEquals(true to null, await<String> { throw IllegalStateException("boom") })
        assertNull(await<String> { null }.second)
    }
}
