/*
 * Provides a banner carousel: a FrameLayout that hosts a ViewPager2 and an optional indicator
 * drawn over its bottom edge. The pager's page events pass through an inner callback, which
 * converts adapter positions to real positions with the PagingAdapter and forwards them to the
 * indicator and to one outside callback. Auto-advance is a single Runnable posted on the view's
 * own handler and re-posted after each tick. It stops while the user drags or the view is
 * detached, and restarts when scrolling goes idle or the view is attached. XML attributes are read
 * before the pager and indicator are built, so they shape both.
 */
package com.zalnevan.jbui.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.units.DensityUtils
import com.zalnevan.jbui.R
import com.zalnevan.jbui.banner.indicator.JBUICircleBannerIndicator
import com.zalnevan.jbui.banner.indicator.JBUIBannerIndicator
import kotlin.jvm.JvmOverloads
import paging.PagingAdapter

/**
 * 轮播图的类，可以设置
 * 指示器
 * 无限轮播
 */
class JBUIBannerView<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Values for mIndicatorGravity, matched in addIndicatorView; any other value is laid out like
     * GRAVITY_CENTER.
     */
    companion object {
        const val GRAVITY_START = 0

        const val GRAVITY_CENTER = 1

        const val GRAVITY_END = 2

        /**
         * 切页
         */
        private fun advancePage(view: JBUIBannerView<*, *>) {
            // autoLoop of page disabled
            if (!view.mAutoLoop) {
                return
            }
            // page not attached
            if (!view.isAttachedToWindow) {
                return
            }
            // With zero or one real page nothing moves, but the next tick is still scheduled
            // below, so the loop keeps polling until auto-loop is off or the view is detached.
            if ((view.mAdapter?.realCount ?: 0) > 1) {
                // 强制滚动， 触发 PageChange callback
                view.mInnerViewPager2.setCurrentItem(view.mInnerViewPager2.currentItem + 1, true)
            }
            // 触发下次 循环
            view.scheduleNextLoop()
        }
    }

    /**
     * Set only in initViewPager from the init block, so every public method assumes construction
     * has finished.
     */
    private lateinit var mInnerViewPager2: ViewPager2

    // 轮播图 适配器
    private var mAdapter: PagingAdapter<T, VH>? = null

    // 轮播图 指示器
    private var mBannerIndicator: JBUIBannerIndicator? = null

    // outer callback
    private var mOuterPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    // 无限循环
    private var mInfinite = true

    // 自动循环
    private var mAutoLoop = true

    // 切页 循环 时间间隔
    private var mLoopTime = 4000

    // indicator start margin
    private var mIndicatorMarginStart = 0f

    // indicator end margin
    private var mIndicatorMarginEnd = 0f

    // indicator 是否显示
    private var mIndicatorEnable = true

    // indicator size
    private var mIndicatorSize = DensityUtils.toDp(6)

    // indicator space
    private var mIndicatorSpace = DensityUtils.toDp(6)

    // select indicator color
    private var mIndicatorSelectColor = Color.WHITE

    // normal indicator color
    private var mIndicatorNormalColor = Color.parseColor("#99FFFFFF")

    // 方向
    private var mOrientation = 0

    // 指示器滚动条位置
    private var mIndicatorGravity: Int = GRAVITY_CENTER

    // 底部距离
    private var mIndicatorMarginBottom: Float = DensityUtils.toDp(12)

    // inner listener for scroll state
    private inner class InnerPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        // Holds the raw adapter position last passed to onPageSelected.
        var scrollState = 0
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                // scroller is scrolling
                ViewPager2.SCROLL_STATE_SETTLING -> {
                }
                // scroller is dragged by user
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // A user drag cancels the pending tick, so the page does not jump while it is
                    // being dragged.
                    stopAutoLoop()
                }
                // scroller is stopped
                ViewPager2.SCROLL_STATE_IDLE -> {
                    // Idle removes the tick that advancePage already posted and posts a fresh one,
                    // so each interval counts from when a scroll settles. With mLoopTime 4000 the
                    // next page comes 4 s after the user lets go.
                    restartAutoLoop()
                }
                else                             -> {
                }
            }

            // notify indicator for state change
            mBannerIndicator?.onPageScrollStateChanged(state)

            // callback for clients
            mOuterPageChangeCallback?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            // The raw position is forwarded unchanged while no adapter is set.
            var dispatchPosition = position

            // convert to real position
            if (mAdapter != null) {
                dispatchPosition = mAdapter!!.toRealPosition(position)
            }

            // update indicator for scrolling
            mBannerIndicator?.onPageScrolled(
                dispatchPosition,
                positionOffset,
                positionOffsetPixels
            )

            // report for clients
            mOuterPageChangeCallback?.onPageScrolled(
                dispatchPosition, positionOffset, positionOffsetPixels
            )
        }

        override fun onPageSelected(position: Int) {
            scrollState = position
            var dispatchPosition = position
            // convert to real position
            if (mAdapter != null) {
                dispatchPosition = mAdapter!!.toRealPosition(position)
            }

            // update the new position for indicator
            mBannerIndicator?.onPageSelected(dispatchPosition)

            // report for clients
            mOuterPageChangeCallback?.onPageSelected(dispatchPosition)
        }
    }

    /**
     * 添加指示器
     */
    private fun addIndicatorView() {
        if (!mIndicatorEnable) {
            return
        }
        // A null indicator means there is nothing to add; setBannerIndicator(null) leaves the
        // banner without one.
        val indicator = mBannerIndicator ?: return

        // 已经添加
        if (indexOfChild(indicator) != -1) {
            // This guard keeps repeated calls from adding the same view twice, which FrameLayout
            // would reject because the view already has a parent.
            return
        }
        val indicatorParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        indicatorParams.gravity = when (mIndicatorGravity) {
            GRAVITY_START  -> {
                Gravity.START or Gravity.BOTTOM
            }
            GRAVITY_CENTER -> {
                Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            GRAVITY_END   -> {
                Gravity.END or Gravity.BOTTOM
            }
            // 默认居中
            else           -> {
                Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
        }
        // The float dimensions are truncated, so a margin of 12.7 px becomes 12 px.
        indicatorParams.leftMargin = mIndicatorMarginStart.toInt()
        indicatorParams.rightMargin = mIndicatorMarginEnd.toInt()
        indicatorParams.bottomMargin = mIndicatorMarginBottom.toInt()
        addView(indicator, indicatorParams)
    }

    /**
     * 加载自定义属性
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs == null) {
            // Without attrs, every field keeps the default from its declaration.
            return
        }
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.JBUIBannerView, defStyleAttr, 0)

        // Each attribute falls back to the field's current value, so the declared defaults apply
        // when an attribute is absent.
        mInfinite = a.getBoolean(R.styleable.JBUIBannerView_jbui_banner_infinite, mInfinite)
        mAutoLoop = a.getBoolean(R.styleable.JBUIBannerView_jbui_banner_auto_loop, mAutoLoop)
        mLoopTime = a.getInt(R.styleable.JBUIBannerView_jbui_banner_loop_time, mLoopTime)
        mOrientation = a.getInt(R.styleable.JBUIBannerView_jbui_banner_orientation, mOrientation)
        mIndicatorEnable =
            a.getBoolean(R.styleable.JBUIBannerView_jbui_banner_indicator_enable, mIndicatorEnable)
        mIndicatorSize =
            a.getDimension(R.styleable.JBUIBannerView_jbui_banner_indicator_size, mIndicatorSize)
        mIndicatorSpace =
            a.getDimension(R.styleable.JBUIBannerView_jbui_banner_indicator_space, mIndicatorSpace)
        mIndicatorSelectColor = a.getColor(
            R.styleable.JBUIBannerView_jbui_banner_indicator_select_color,
            mIndicatorSelectColor
        )
        mIndicatorNormalColor = a.getColor(
            R.styleable.JBUIBannerView_jbui_banner_indicator_normal_color,
            mIndicatorNormalColor
        )
        mIndicatorGravity = a.getInt(
            R.styleable.JBUIBannerView_jbui_banner_indicator_gravity,
            mIndicatorGravity
        )
        mIndicatorMarginStart = a.getDimension(
            R.styleable.JBUIBannerView_jbui_banner_indicator_margin_start,
            mIndicatorMarginStart
        )
        mIndicatorMarginBottom = a.getDimension(
            R.styleable.JBUIBannerView_jbui_banner_indicator_margin_bottom,
            mIndicatorMarginBottom
        )
        mIndicatorMarginEnd = a.getDimension(
            R.styleable.JBUIBannerView_jbui_banner_indicator_margin_end,
            mIndicatorMarginEnd
        )
        // The TypedArray must be recycled after the last read. Reading from it after this line is
        // not allowed.
        a.recycle()

    }

    /**
     * 初始化指示器
     */
    private fun initIndicator(context: Context) {

        // A circle indicator is the default. No adapter is set yet, so updateIndicator gives it a
        // count of 0 until setBannerAdapter runs.
        mBannerIndicator = JBUICircleBannerIndicator(context)
        addIndicatorView()
        updateIndicator()
    }

    /**
     * 初始化 ViewPager2
     */
    private fun initViewPager(context: Context) {
        mInnerViewPager2 = ViewPager2(context)
        // The callback and the composite transformer are declared above the init block, so they
        // are already initialized here. Moving the init block above them would hand ViewPager2
        // uninitialized values.
        mInnerViewPager2.registerOnPageChangeCallback(mInnerPageChangeCallback)
        mInnerViewPager2.setPageTransformer(mCompositePageTransformer)
        // 默认两页以供复用
        mInnerViewPager2.offscreenPageLimit = 2
        val viewPagerParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mInnerViewPager2.layoutParams = viewPagerParams
        // This uses the orientation read by readAttributes, which runs earlier in the init block.
        mInnerViewPager2.orientation = mOrientation
        addView(mInnerViewPager2)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-attaching to a window starts a fresh interval. advancePage itself does nothing while
        // the view is detached.
        restartAutoLoop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the posted Runnable here keeps the handler from holding a pending tick for a
        // detached view.
        stopAutoLoop()
    }

    /**
     * 更新指示器配置
     */
    private fun updateIndicator() {
        val indicatorConfig = mBannerIndicator?.indicatorConfig
        if (indicatorConfig != null) {
            // The dot count is the real item count, or 0 with no adapter, so it is re-pushed
            // whenever the adapter or its data changes.
            indicatorConfig.setIndicatorCount(mAdapter?.realCount ?: 0)
            indicatorConfig.setNormalColor(mIndicatorNormalColor)
            indicatorConfig.setSelectedColor(mIndicatorSelectColor)
            indicatorConfig.setNormalSize(mIndicatorSize)
            // Selected and normal dots share one size, so only their colors differ.
            indicatorConfig.setSelectedSize(mIndicatorSize)
            indicatorConfig.setIndicatorSpace(mIndicatorSpace)
        }
        mBannerIndicator?.requestLayout()
        mBannerIndicator?.notifyConfigChanged()
    }

    /**
     * 删除指示器
     */
    private fun removeIndicatorView() {
        mBannerIndicator?.let {
            removeView(it)
        }
        mBannerIndicator = null
    }

    /**
     * 设置内部间隔
     */
    fun setInnerPadding(paddingStartOrEnd: Int, paddingTopOrBottom: Int = 0) {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. If that child
        // is not a RecyclerView, the call does nothing.
        val recyclerView = mInnerViewPager2.getChildAt(0)
        if (recyclerView != null && recyclerView is RecyclerView) {
            recyclerView.setPadding(paddingStartOrEnd, paddingTopOrBottom, paddingStartOrEnd, paddingTopOrBottom)
            // With clipping off, neighbouring pages stay visible inside the padding instead of
            // being cut at the padded edge.
            recyclerView.clipToPadding = false
        }
    }

    /**
     * 设置轮播图适配器
     */
    fun setBannerAdapter(adapter: PagingAdapter<T, VH>?) {
        // The observer is taken off the old adapter first, so data changes there no longer reset
        // this pager.
        mAdapter?.unregisterAdapterDataObserver(mInnerAdapterDataObserver)
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mInnerAdapterDataObserver)
        }
        if (adapter != null) {
            // The infinite flag must reach the adapter before setAdapter, so the pager sees the
            // right item count from the start.
            adapter.setInfinite(mInfinite)
        }

        mAdapter = adapter
        mInnerViewPager2.setAdapter(adapter)
        // Jumps without animation to the adapter's virtual start. Passing null resets the pager to
        // item 0, and the indicator count to 0.
        mInnerViewPager2.setCurrentItem(adapter?.getVirtualStartPosition() ?: 0, false)
        updateIndicator()
    }

    /**
     * 设置轮播图指示器
     */
    fun setBannerIndicator(indicator: JBUIBannerIndicator?) {
        // The old indicator is removed before the new one is stored; otherwise removeIndicatorView
        // would remove and null the new one.
        removeIndicatorView()
        mBannerIndicator = indicator
        // The new indicator is added only if mIndicatorEnable is true, but it still receives the
        // configuration below.
        addIndicatorView()
        updateIndicator()
    }

    /**
     * 设置版面方向
     */
    fun setOrientation(orientation: Int) {
        mOrientation = orientation
        mInnerViewPager2.orientation = orientation
    }

    /**
     * 开启循环
     */
    private fun restartAutoLoop() {
        // Removing the pending Runnable first keeps at most one tick queued, however often this is
        // called.
        removeCallbacks(mInnerLooperRunnable)
        // schedule next loop
        scheduleNextLoop()
    }

    /**
     * 停止循环
     */
    private fun stopAutoLoop() {
        removeCallbacks(mInnerLooperRunnable)
    }

    /**
     * 添加page transform
     */
    fun addPageTransformer(pageTransformer: ViewPager2.PageTransformer) {
        // The composite was installed once in initViewPager, so added transformers take effect
        // without reinstalling it.
        mCompositePageTransformer.addTransformer(pageTransformer)
    }

    /**
     * runnable to trigger next change
     */
    private val mInnerLooperRunnable = Runnable { advancePage(this) }

    /**
     * schedule a change
     */
    private fun scheduleNextLoop() {
        postDelayed(mInnerLooperRunnable, mLoopTime.toLong())
    }

    /**
     * 删除page transform
     */
    fun removePageTransformer(pageTransformer: ViewPager2.PageTransformer) {
        mCompositePageTransformer.removeTransformer(pageTransformer)
    }


    /**
     * 设置页面改变回调
     */
    fun setOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback?) {
        // Only one outside callback is kept: a new one replaces the old, and null clears it. It
        // receives real positions, not adapter positions.
        mOuterPageChangeCallback = callback
    }


    private val mInnerPageChangeCallback: InnerPageChangeCallback = InnerPageChangeCallback()


    /**
     * 监听数据变化
     */
    private val mInnerAdapterDataObserver: RecyclerView.AdapterDataObserver = object :
        RecyclerView.AdapterDataObserver() {
        // Only onChanged is overridden, so range notifications such as notifyItemInserted do not
        // trigger this reset.
        override fun onChanged() {
            // 数据发生变化后，重置页面
            mInnerViewPager2.setCurrentItem(mAdapter?.getVirtualStartPosition() ?: 0, false)
            // 单页图片不轮播
            if ((mAdapter?.realCount ?: 0) <= 1) {
                // With one page or fewer, the loop stops instead of polling.
                stopAutoLoop()
            } else {
                restartAutoLoop()
            }
            // 刷新指示器
            updateIndicator()
        }
    }

    /**
     * 组合的 page transformer
     */
    private val mCompositePageTransformer: CompositePageTransformer = CompositePageTransformer()


    /**
     * Declared last, so every property above, including the Runnable, callbacks and transformer,
     * is initialized before this block runs.
     */
    init {
        // 加载自定义属性
        readAttributes(context, attrs, defStyleAttr)

        // 初始化 ViewPager2
        initViewPager(context)

        // 初始化指示器
        initIndicator(context)
    }
}
