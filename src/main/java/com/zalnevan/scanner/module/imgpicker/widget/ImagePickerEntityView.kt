/*
 * Inflates the cell layout into itself and always measures as a square. The side is the offered
 * width, or the screen width split by the per-row count when no width is offered. Callers set the
 * row count and then, as items bind, the selection state.
 */
package com.zalnevan.scanner.module.imgpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import scanner.binding.ImagePickerEntityBinding

/**
 * One square cell of the album grid: the picture and, when selected, its place in the selection.
 */
class ImagePickerEntityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ImagePickerEntityBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Cells per row. Only the fallback size in onMeasure uses it.
     */
    private var lineShowCount = 4

    val imageView: ImageView
        get() = binding.imagePickerEntityImageView

    val selectView: View
        get() = binding.imagePickerEntitySelectView

    fun setLineShowCount(count: Int) {
        // Kept at 1 or more so the division in onMeasure can never divide by zero.
        lineShowCount = count.coerceAtLeast(1)
        requestLayout()
    }

    fun setSelectState(isSelect: Boolean, selectIndex: Int) {
        binding.imagePickerEntitySelectView.isSelected = isSelect
        // An index of 0 or less leaves the badge blank even when selected, while (true, 3) shows
        // "3".
        binding.imagePickerEntitySelectView.text = if (isSelect && selectIndex > 0) selectIndex.toString() else ""
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var size = MeasureSpec.getSize(widthMeasureSpec)
        // With no usable width, a 1080-pixel screen at 4 per row gives 270-pixel cells.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || size == 0) {
            size = resources.displayMetrics.widthPixels / lineShowCount
        }
        // The same exact spec for both sides makes the cell square whatever height it was offered.
        val spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        super.onMeasure(spec, spec)
    }
}
