package com.dordenia.common.utils

import android.view.View
import android.view.ViewGroup

object ViewHelper {

    /**
     * Removes the view from its current parent, if it has one.
     */
    @JvmStatic
    fun detachRootView(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
