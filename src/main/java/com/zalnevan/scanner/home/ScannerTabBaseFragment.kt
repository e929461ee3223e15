package com.zalnevan.scanner.home

import androidx.viewbinding.ViewBinding
import com.dordenia.common.app.KiiBaseFragment

/**
 * Base of the home page's tab fragments.
 */
abstract class ScannerTabBaseFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    /** The home page that hosts this tab. */
    protected val navigator: HomeTabNavigator?
        get() = activity as? HomeTabNavigator
}
