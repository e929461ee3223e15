package ac

import androidx.fragment.app.Fragment

/**
 * Implemented by the document detail host; the page fragments reach the host through it.
 */
interface DocDetailControl {

    fun isCurrentFragment(fragment: Fragment): Boolean

    fun onBackPressed()

    fun onDeleted()

    fun showDetail(position: Int)
}
