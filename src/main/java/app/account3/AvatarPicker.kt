/*
 * Gets an avatar image either from the gallery, after a storage permission request, or from the
 * camera, optionally crops it, then processes it and passes the result file to the callback. All
 * launchers are registered while the object is being built, so under the AndroidX rules it must be
 * created before the activity is started. Gallery picks are copied into the shared temp file and
 * camera shots are written straight into it. Both paths then go through startCrop or deliverImage.
 * Denial, cancellation and copy failure report null.
 */
package app.account3

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.dordenia.common.utils.FileUtils
import app.config.AppConfig
import app.imagefile.CacheImageFiles
import java.io.File

/**
 * 表述：拍照或者相册选择图片(支持: 处理图片，裁剪图片)
 */
class AvatarPicker(
    private val activity: FragmentActivity,
) {

    interface ResultCallback {
        fun onResult(bitmapFile: File?)
    }

    // 临时处理文件
    private val tempFile = CacheImageFiles.createCacheFile("jb_temp_photo_pic").apply {
        // Any stale file at this path is removed at construction; only the path is kept, and later
        // steps write into it.
        FileUtils.delete(this)
    }

    // 临时处理文件Uri
    private val tempUri = CacheImageFiles.getFileUri(tempFile)

    /**
     * Receives the final file or null; while it is unset, results are silently dropped.
     */
    var callback: ResultCallback? = null

    // 是否裁剪
    var crop: Boolean = true

    // 是否处理图片
    var process: Boolean = true


    //// permission contract START ////
    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionResult(it) }

    /**
     * Only the read grant decides the outcome: {READ=true, WRITE=false} opens the picker,
     * {READ=false, WRITE=true} reports null. A null map counts as denied. return@forEach ends only
     * the current entry, and once the flag is set it stays true.
     */
    private fun onPermissionResult(result: Map<String, Boolean>?) {
        var hasReadStoragePermission = false
        result?.forEach { (permission, granted) ->
            if (permission == Manifest.permission.READ_EXTERNAL_STORAGE && granted) {
                hasReadStoragePermission = true
                return@forEach
            }
        }

        if (hasReadStoragePermission) {
            pickImageLauncher.launch("image/*")
        } else {
            callback?.onResult(null)
        }
    }

    /**
     * Entry point for the gallery path. pickImageLauncher is declared further down but is only
     * read inside the permission callback, by which time it is initialised.
     */
    fun requestStoragePermission() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        permissionLauncher.launch(permissions)
    }
    //// permission contract END ////


    //// pick image START ////
    private val pickImageLauncher = activity.registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri == null) {
            // 用户取消相册选择图片
            callback?.onResult(null)
        } else {
            // The picked content Uri is copied into tempFile, so cropping and processing work on
            // this object's own file Uri.
            val file = PictureUtils.copyUriToFile(uri, tempFile)
            val newFileUri = CacheImageFiles.getFileUri(file)
            if (newFileUri == null) {
                // 拷贝文件失败，完成回调
                callback?.onResult(null)
            } else {
                if (crop) {
                    startCrop(newFileUri)
                } else {
                    deliverImage(newFileUri)
                }
            }
        }
    }
    //// pick image END ////


    //// crop contract START ////
    private val cropLauncher = activity.registerForActivityResult(CropContract()) { onCropResult(it) }

    /**
     * createIntent keeps its input in a field so that parseResult can return it. EXTRA_OUTPUT
     * points at that same Uri, so the crop overwrites its source in place. Because the field is
     * per instance, one contract serves one crop at a time.
     */
    class CropContract : ActivityResultContract<Uri, Uri?>() {
        private var inputUri : Uri? = null

        override fun createIntent(context: Context, input: Uri): Intent {
            inputUri = input

            val intent = Intent("com.android.camera.action.CROP")
            // From API 24 on, the cropping app needs explicit read/write grants on the content Uri
            // that is passed to it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            intent.setDataAndType(input, "image/*")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, input)
            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 1) // don't change
            intent.putExtra("aspectY", 1) // don't change
            intent.putExtra("outputX", 200) // don't change
            intent.putExtra("outputY", 200) // don't change
            intent.putExtra("scale", true)
            // 仅联想机型要求返回data，由parseResult重新保存
            intent.putExtra("return-data", isLenovoDevice())
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            intent.putExtra("noFaceDetection", true)
            return intent
        }

        /**
         * Returns null unless RESULT_OK. On Lenovo devices, a returned "data" bitmap is saved to
         * crop_temp and that file's Uri is returned. If there is no bitmap or the save fails, the
         * input Uri is returned instead, which is also always what happens on other devices.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            var retUri : Uri? = null
            if (resultCode == Activity.RESULT_OK) {
                var considerInputUri: Boolean = true
                if (isLenovoDevice()) {
                    val data : Bitmap? = intent?.extras?.getParcelable("data")
                    if(data != null) {
                        // 在联想机型上尝试重新保存一次图片
                        val cacheFiles = CacheImageFiles
                        val savedFile = cacheFiles.createCacheFile("crop_temp").apply {
                            if(this != null && exists()) {
                                FileUtils.delete(this)
                            }
                        }

                        val savedBitmapFile = PictureUtils.saveJpeg(data, savedFile)
                        if(savedBitmapFile != null) {
                            retUri = cacheFiles.getFileUri(savedBitmapFile)
                            considerInputUri = false
                        }
                    }
                }
                if(considerInputUri) {
                    retUri = inputUri
                }
            }

            return retUri
        }

        /**
         * The check is a case-insensitive substring match, so "LENOVO" becomes "lenovo" and
         * matches; a null or empty manufacturer gives false.
         */
        private fun isLenovoDevice(): Boolean {
            val manufacturer = Build.MANUFACTURER?.lowercase()
            return !manufacturer.isNullOrEmpty() && manufacturer.contains("lenovo")
        }
    }

    private fun onCropResult(uri: Uri?) {
        deliverImage(uri)
    }

    private fun startCrop(newFileUri: Uri) {
        cropLauncher.launch(newFileUri)
    }
    //// crop contract END ////


    //// take photo contract START ////
    private val takePhotoLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { onCameraResult(it) }
    private fun onCameraResult(success: Boolean) {
        // If tempUri could not be built, even a successful shot is reported as null.
        if (!success || tempUri == null) {
            // 相机拍照失败或者无法生成文件
            callback?.onResult(null)
        } else {
            if (crop) {
                startCrop(tempUri!!)
            } else {
                deliverImage(tempUri!!)
            }
        }
    }

    fun launchCamera() {
        takePhotoLauncher.launch(tempUri)
    }
    //// take photo contract END ////



    //// common result START ////
    /**
     * 根据图片Uri处理成想要的图片
     */
    private fun deliverImage(uri: Uri?) {
        // Processing runs on the thread of the result callback. The temp file is deleted only
        // after onResult returns, so it still exists while the callback runs.
        val context = AppConfig.getAppContext()
        val bitmapFile = PictureUtils.processPicture(context, uri, process)
        callback?.onResult(bitmapFile)

        // 删除临时文件
        FileUtils.delete(tempFile)
    }
    //// common result END ////
}
