/*
 * Keeps the user's image selection within a minimum and maximum count and publishes it to
 * observers through LiveData. toggle adds or removes one entity, enforcing maxCount, and re-posts
 * the list after every change. findIndex gives the selection order, and getSelectedPaths turns the
 * selection into file paths. setLimits should run before toggling, because isFull reads maxCount
 * on every call.
 */
package app.imageselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.scanner.module.imgpicker.entity.ImageEntity

class ImageSelectViewModel : ViewModel() {
    private val selected = mutableListOf<ImageEntity>()
    /**
     * The LiveData wraps the very list that toggle mutates, so every posted value is that same
     * instance.
     */
    private val selectedLiveData = MutableLiveData<List<ImageEntity>>(selected)

    private var minCount = 0
    private var maxCount = 500

    fun setLimits(minCount: Int, maxCount: Int) {
        this.minCount = minCount
        this.maxCount = maxCount
    }

    val maxCountValue: Int get() = maxCount
    val minCountValue: Int get() = minCount

    val selectedLiveDataValue: MutableLiveData<List<ImageEntity>> get() = selectedLiveData

    /**
     * With maxCount 0 this is already true for an empty selection.
     */
    fun isFull(): Boolean = selected.size >= maxCount
    fun isMinSatisfied(): Boolean = selected.size >= minCount

    /**
     * Returns (changed, message); a null item gives (false, null). contains and remove use equals,
     * so equal entities count as one selection.
     */
    fun toggle(item: ImageEntity?): Pair<Boolean, String?> {
        if (item == null) return false to null
        val already = selected.contains(item)
        if (already) {
            selected.remove(item)
            selectedLiveData.value = selected
            return true to null
        }

        if (isFull()) {
            // With maxCount 1 a new pick replaces the old one; with any larger limit the list
            // stays unchanged and a message with maxCount is returned.
            return if (maxCount == 1) {
                selected.clear()
                selected.add(item)
                selectedLiveData.value = selected
                true to null
            } else {
                false to "最多支持${maxCount}张"
            }
        }

        selected.add(item)
        selectedLiveData.value = selected
        return true to null
    }

    fun getSelectedPaths(): ArrayList<String>? {
        // Returns null, not an empty list, when nothing is selected; the result can still be empty
        // if every path is null or empty.
        if (selected.isEmpty()) return null
        val result = ArrayList<String>()
        for (e: ImageEntity in selected) {
            val path = e.path
            if (!path.isNullOrEmpty()) {
                result.add(path)
            }
        }
        return result
    }

    // Returns whether the item is selected and its 1-based position.
    fun findIndex(item: ImageEntity?): Pair<Boolean, Int> {
        if (item == null) return false to 0
        // For example, the third selected entity gives (true, 3); (false, 0) means it is not
        // selected.
        for ((i, e) in selected.withIndex()) {
            if (e == item) return true to (i + 1)
        }
        return false to 0
    }
}
