package testing

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue

/**
 * Taps as a user's finger makes them: a view that is disabled or not shown can't be
 * tapped, and the test fails (unlike performClick, which clicks either).
 */
object UserTaps {

    fun tap(view: View?) {
        assertNotNull("nothing to tap", view)
        val name = runCatching { view!!.resources.getResourceEntryName(view.id) }.getOrNull() ?: view.toString()
        assertTrue("$name is not shown", view!!.isShown && view.width > 0 && view.height > 0)
        assertTrue("$name is disabled", view.isEnabled)
        view.performClick()
    }

    /** Taps the clickable view that holds the shown text [text] under this view (a list item, a button). */
    fun View.tapText(text: String) {
        val label = shown(this).firstOrNull { it is TextView && it.text.toString() == text }
        assertNotNull("no shown text \"$text\"", label)
        var node: View? = label
        while (node != null && !node.isClickable) node = node.parent as? View
        tap(node ?: label)
    }

    /**
     * A finger drawn right to left over most of [view]'s width and held still before it lifts (no
     * fling): a list under it scrolls by that much.
     */
    fun swipeLeft(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, time: Long) =
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, at[0] + view.width * 0.9f, down)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, at[0] + view.width * (0.9f - 0.08f * step), down + 20L * step)
        send(MotionEvent.ACTION_UP, at[0] + view.width * 0.1f, down + 1000)
    }

    private fun shown(root: View): List<View> =
        if (root.visibility != View.VISIBLE) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())
}
