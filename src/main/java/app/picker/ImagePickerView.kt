/*
 * Contract for an image picker screen: receiving launch parameters and media config, showing empty
 * or refreshed content, dismissing and finishing, reporting selections and multi-select mode.
 */
package app.picker

import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import media.MediaConfig

interface ImagePickerView {
    fun initParams(params: ScannerImagePickerActivity.ImagePickerParams)
    fun bindData(params: MediaConfig?)
    fun showEmptyState()
    fun refreshView()
    fun dismissDialog()
    fun finishPicking()
    fun onItemSelected(result: MediaConfig?)
    fun startToChooseCountCat()
    fun startToChooseRecognizeCat()
    fun isMultiSelect(): Boolean
}
