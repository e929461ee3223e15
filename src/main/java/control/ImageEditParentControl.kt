package control

import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity

/**
 * What the image editor's pages ask of their host activity.
 */
interface ImageEditParentControl {

    /** A page's work ended: saved (true) or given up (false). */
    fun notifyResult(fragmentType: Int, success: Boolean)

    /** The page of [fragmentType] is done with its edit (true) or left it unchanged (false). */
    fun setTypeVisible(fragmentType: Int, visible: Boolean)

    fun setCropEnabled(enabled: Boolean)

    fun setSwipeEnabled(enabled: Boolean)

    fun setToolsEnabled(enabled: Boolean)

    /** The title's replace tool was used on [entity]: its picture is replaced by a new one. */
    fun setCurrentEntity(entity: ScannerScanFileEntity?)

    fun openAddTool()

    fun openFragment(fragmentType: Int)
}
