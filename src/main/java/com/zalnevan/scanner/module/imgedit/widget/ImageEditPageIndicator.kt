/*
 * Shows the selected page of a ViewPager2 as one-based "current/count" text, with two arrow
 * buttons that step the pager back or forward. It listens to the pager's page changes and to its
 * adapter's insert, remove and full-change events. Every such event, each attach and the initial
 * setup end in refreshIndicator, which works out the text, the enabled states and the arrow icons
 * from the pager alone. The pager's adapter must already be set when the pager is attached,
 * because the data observer is registered on whatever adapter the pager has at that moment.
 */
package com.zalnevan.scanner.module.imgedit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnevan.scanner.R
import scanner.binding.ImgEditIndicatorBinding

/**
 * "current / total" for a ViewPager2 with a previous and a next arrow.
 */
class ImageEditPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ImgEditIndicatorBinding =
        ImgEditIndicatorBinding.inflateInto(LayoutInflater.from(context), this)

    private var mViewPager: ViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            refreshIndicator()
        }
    }

    /**
     * Only full changes, inserts and removes are overridden. Range-change and move events keep the
     * base class's empty handlers and do not refresh the indicator.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            refreshIndicator()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            refreshIndicator()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            refreshIndicator()
        }
    }

    init {
        binding.imgEditIndLeftView.setOnClickListener {
            val pager = mViewPager ?: return@setOnClickListener
            // At page 0 the tap does nothing, so the pager is never asked for page -1.
            if (pager.currentItem > 0) {
                pager.currentItem = pager.currentItem - 1
            }
        }
        binding.imgEditIndRightView.setOnClickListener {
            val pager = mViewPager ?: return@setOnClickListener
            // The upper bound comes from the adapter's item count. With 3 pages, item 2 is the
            // last one, so a tap there is ignored.
            if (pager.currentItem < getPageCount() - 1) {
                pager.currentItem = pager.currentItem + 1
            }
        }
        // No pager is attached yet, so the count is 0. The view starts at "0/0" with both arrows
        // disabled.
        refreshIndicator()
    }

    /**
     * Follows [viewPager]'s page and its adapter's item count; the adapter must be set first.
     */
    fun attachToViewPager(viewPager: ViewPager2?) {
        // The old pager's listeners are removed first, so attaching again never leaves two of them
        // in place. Removing the observer is wrapped in runCatching because a RecyclerView adapter
        // throws when asked to unregister an observer it never registered.
        mViewPager?.unregisterOnPageChangeCallback(pageCallback)
        runCatching { mViewPager?.adapter?.unregisterAdapterDataObserver(dataObserver) }
        mViewPager = viewPager
        viewPager?.registerOnPageChangeCallback(pageCallback)
        viewPager?.adapter?.registerAdapterDataObserver(dataObserver)
        refreshIndicator()
    }

    fun bindViewPager(viewPager: ViewPager2?) = attachToViewPager(viewPager)

    fun setViewPager(viewPager: ViewPager2?) = attachToViewPager(viewPager)

    private fun getPageCount(): Int = mViewPager?.adapter?.itemCount ?: 0

    fun refreshIndicator() {
        val count = getPageCount()
        // The current item is clamped into 0..count-1, so a currentItem that is out of date after
        // removals still shows a valid number. For example, with count 3 and currentItem 5 the
        // text reads "3/3".
        val current = if (count > 0) (mViewPager?.currentItem ?: 0).coerceIn(0, count - 1) else 0
        binding.imgEditIndTextView.text = if (count > 0) "${current + 1}/$count" else "0/0"
        val hasPrevious = count > 0 && current > 0
        val hasNext = count > 0 && current < count - 1
        binding.imgEditIndLeftView.isEnabled = hasPrevious
        binding.imgEditIndRightView.isEnabled = hasNext
        binding.imgEditIndLeftView.setImageResource(
            if (hasPrevious) R.mipmap.image_ind_left_enable else R.mipmap.image_ind_left_disable
        )
        binding.imgEditIndRightView.setImageResource(
            if (hasNext) R.mipmap.image_ind_right_enable else R.mipmap.image_ind_right_disable
        )
    }
}
