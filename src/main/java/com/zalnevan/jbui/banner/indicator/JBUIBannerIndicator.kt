/*
 * Holds what a page indicator needs to draw: a shared IndicatorConfig, an anti-aliased paint and
 * the selected page. The pager forwards its callbacks here. The base class acts only on
 * onPageSelected, which records the page and invalidates; the scroll callbacks are left empty for
 * subclasses to override.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Base of the banner's page indicators: keeps the page count, sizes and colours, and the current
 * page. Subclasses draw it.
 */
abstract class JBUIBannerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    protected val mIndicatorConfig = IndicatorConfig()
    protected val mIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected var mCurrentPosition = 0

    val indicatorConfig: IndicatorConfig
        get() = mIndicatorConfig

    open fun onPageScrollStateChanged(state: Int) {
    }

    open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    open fun onPageSelected(position: Int) {
        mCurrentPosition = position
        invalidate()
    }

    open fun notifyConfigChanged() {
        invalidate()
    }

    /**
     * Plain holder whose setters only assign. A change is drawn only after notifyConfigChanged or
     * another invalidate.
     */
    class IndicatorConfig {
        @JvmField var count = 0
        @JvmField var normalColor = 0
        @JvmField var selectedColor = 0
        /**
         * normalWidth and selectedWidth are set through setNormalSize and setSelectedSize.
         */
        @JvmField var normalWidth = 0f
        @JvmField var selectedWidth = 0f
        @JvmField var spacing = 0f

        fun setIndicatorCount(count: Int) {
            this.count = count
        }

        fun setNormalColor(color: Int) {
            normalColor = color
        }

        fun setSelectedColor(color: Int) {
            selectedColor = color
        }

        fun setNormalSize(size: Float) {
            normalWidth = size
        }

        fun setSelectedSize(size: Float) {
            selectedWidth = size
        }

        fun setIndicatorSpace(space: Float) {
            spacing = space
        }
    }
}
