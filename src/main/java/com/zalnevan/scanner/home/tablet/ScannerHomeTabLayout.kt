/*
 * Maps each tab type to its view. A tap on a tab only reports its type to the listener and does
 * not change the selection, which is set through setSelectedTab. The camera button reports through
 * onCameraClicked with a debounced listener.
 */
package com.zalnevan.scanner.home.tablet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import listener.DebouncedClickListener
import scanner.binding.HomeTabletBinding

/**
 * The home page's bottom bar: four tabs and the camera button in the centre.
 */
class ScannerHomeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnTabListener {
        fun onTabSelected(type: ScannerHomeTabTypes)

        fun onCameraClicked()
    }

    private val binding = HomeTabletBinding.inflate(LayoutInflater.from(context), this)

    private var mListener: OnTabListener? = null

    /**
     * Declared after binding because it reads binding's views, and property initializers run in
     * order.
     */
    private val tabs: Map<ScannerHomeTabTypes, View> = mapOf(
        ScannerHomeTabTypes.TAB_TYPE_MAIN to binding.homeView,
        ScannerHomeTabTypes.TAB_TYPE_TOOL to binding.toolView,
        ScannerHomeTabTypes.TAB_TYPE_FILE to binding.fileView,
        ScannerHomeTabTypes.TAB_TYPE_MINE to binding.mineView
    )

    init {
        // Tab taps use plain click listeners, unlike the debounced camera button.
        tabs.forEach { (type, view) ->
            view.setOnClickListener { mListener?.onTabSelected(type) }
        }
        binding.cameraView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mListener?.onCameraClicked()
            }
        })
    }

    fun setOnTabListener(listener: OnTabListener?) {
        mListener = listener
    }

    fun setSelectedTab(type: ScannerHomeTabTypes) {
        // Every tab is updated, so with any type from the map exactly one view ends up selected.
        tabs.forEach { (tab, view) -> view.isSelected = tab == type }
    }
}
