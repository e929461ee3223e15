/*
 * Triggers haptic feedback on a view; the tap and press helpers both request the same long-press
 * effect.
 */
package app.haptic

import android.view.HapticFeedbackConstants
import android.view.View

object HapticHelper {

    fun tapFeedback(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }

    fun pressFeedback(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
