/*
 * Sets a view's alpha to show its pressed and disabled states. readAttributes loads the switches
 * and alpha values from the JBUIAlphaBaseView styleable, the setters change them at runtime, and
 * the caller is expected to invoke applyPressed and applyEnabled when state changes. The target is
 * held weakly, so every apply step does nothing once the view is collected. Whenever the matching
 * switch is off, alpha falls back to normalAlpha.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalnevan.jbui.R
import java.lang.ref.WeakReference

/**
 * 透明度辅助类
 */
class ViewAlphaHelper(target: View, pressAlpha: Float = 0.6f, disableAlpha: Float = 0.6f) {

    private val targetView = WeakReference(target)
    private var pressAlpha = pressAlpha
    private var disableAlpha = disableAlpha
    private var isChangeAlphaWhenDisable = false
    private var isChangeAlphaWhenPress = false // 按下时改变透明度
    private var normalAlpha = 1.0f

    /**
     * The attribute defaults are both switches off and both alphas 0.6. Any failure here is
     * swallowed and leaves the current values in place.
     */
    fun readAttributes(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        try {
            val ta = context?.obtainStyledAttributes(attrs,
                R.styleable.JBUIAlphaBaseView, defStyleAttr, 0)
            ta?.apply {
                isChangeAlphaWhenPress = getBoolean(
                    R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_enable, false)
                pressAlpha = getFloat(
                    R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_value, 0.6f)
                isChangeAlphaWhenDisable = getBoolean(
                    R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_enable, false)
                disableAlpha = getFloat(
                    R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_value, 0.6f)
                recycle()
            }
        } catch (_: Throwable) {
        }
    }

    fun applyEnabled(current: View, enabled: Boolean) {
        val v = targetView.get() ?: return
        val alpha = if (isChangeAlphaWhenDisable) {
            if (enabled) normalAlpha else disableAlpha
        } else {
            normalAlpha
        }
        // Enabled state is copied to the target only when the caller is a different view and the
        // state actually differs.
        if (current != v && v.isEnabled != enabled) {
            v.isEnabled = enabled
        }
        v.alpha = alpha
    }

    fun applyPressed(current: View, pressed: Boolean) {
        val v = targetView.get() ?: return
        if (current.isEnabled) {
            // All three conditions must hold. A pressed view that is not clickable keeps
            // normalAlpha, which is 1.0 by default.
            v.alpha = if (isChangeAlphaWhenPress && pressed && current.isClickable) {
                pressAlpha
            } else {
                normalAlpha
            }
        } else if (isChangeAlphaWhenDisable) {
            v.alpha = disableAlpha
        }
    }

    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        isChangeAlphaWhenDisable = changeAlphaWhenDisable
        // Reapplies immediately so the change is visible. The press setter below does not do this.
        targetView.get()?.let {
            applyEnabled(it, it.isEnabled)
        }
    }

    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        isChangeAlphaWhenPress = changeAlphaWhenPress
    }

    /**
     * Each argument is checked on its own. For example, setAlphas(1f, 1.5f, 0.3f) keeps the old
     * pressAlpha and updates the other two.
     */
    fun setAlphas(alphaNormal: Float, alphaPress: Float, alphaDisable: Float) {
        if (isValidAlpha(alphaNormal)) {
            normalAlpha = alphaNormal
        }
        if (isValidAlpha(alphaPress)) {
            pressAlpha = alphaPress
        }
        if (isValidAlpha(alphaDisable)) {
            disableAlpha = alphaDisable
        }
    }

    fun isValidAlpha(alpha: Float): Boolean {
        return alpha in 0.0f..1.0f
    }
}
