/*
 * Lets the user pick a signature image from the picker or capture one, then sends its path to the
 * crop screen. Both launchers are registered at construction, so an instance must exist before the
 * activity starts; the open methods only launch them.
 */
package com.zalnevan.scanner.module.signmgr

import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.dordenia.common.app.KiiBaseActivity

class SignPictureSelector(
    private val activity: KiiBaseActivity<*>
) {

    private val pickerImageCaller = activity.registerForActivityResult(
        ScannerImagePickerActivity.ImagePickerContract()
    ) { (_, imageList) ->
        selectPictures(imageList)
    }

    private val takeImageCaller = activity.registerForActivityResult(
        ScannerSignTakeActivity.SignTakeContract()
    ) { imagePath ->
        selectPicture(imagePath)
    }

    private fun selectPictures(imageList: List<String>?) {
        // A cancelled or empty pick stops here; otherwise only the first image is cropped.
        if (imageList.isNullOrEmpty()) {
            return
        }
        // 展示裁剪界面
        ScannerSignCropActivity.start(activity, imageList.firstOrNull())
    }

    private fun selectPicture(imagePath: String?) {
        if (imagePath.isNullOrEmpty()) {
            return
        }
        ScannerSignCropActivity.start(activity, imagePath, true)
    }

    fun openImagePicker() {
        val params = ScannerImagePickerActivity.ImagePickerParams().apply {
            // Equal bounds ask for exactly one image.
            setMaxCount(1)
            setMinCount(1)
        }
        pickerImageCaller.launch(params)
    }

    fun openSignTaker() {
        takeImageCaller.launch(0)
    }
}
