package ui.draw

import android.view.View
import app.ui.round.RoundBaseDrawable

/**
 * Puts a round view's RoundBaseDrawable in as its background. A null drawable leaves the view as
 * it is.
 */
object RoundViewBinder {
    fun bind(view: View, drawable: RoundBaseDrawable?) {
        drawable ?: return
        view.background = drawable
    }
}
