package app.config3

import com.zalnevan.scanner.module.imgpicker.entity.ImageEntity

/**
 * Tells the album grid whether a picture is selected and its 1-based place in the selection.
 */
interface ImageSelectionListener {
    fun getSelectState(entity: ImageEntity): Pair<Boolean, Int>?
}
