/*
 * Turns a picture file into a saved signature and returns its path to the caller. onParseIntent
 * reads the picture path and the delete flag, initViews decodes the picture and hands it to the
 * crop view, and the tool buttons change only that view's state. On confirm, saveSignature takes
 * the cut from the view, runs extractSignature on it inside TaskRunner.execute and stores the
 * result through SignatureFileManager. A non-empty saved path ends the page with RESULT_OK and
 * EXTRA_SIGN_PATH. When the delete flag was set, the source file is removed first.
 */
package com.zalnevan.scanner.module.signmgr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.geometry2.ImageExifHelper
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import ext.TaskRunner
import listener.DebouncedClickListener
import scanner.binding.SignCropBinding

/**
 * Cuts the signature out of a photo: the chosen rectangle, turned, with its light background made
 * transparent, is saved as a signature.
 */
class ScannerSignCropActivity : KiiBaseActivity<SignCropBinding>() {

    /**
     * Path of the source picture; it is also the file deleted after a successful save when
     * mDeleteSource is set.
     */
    private var mImagePath: String? = null
    /**
     * True only when start was called with fromTake set.
     */
    private var mDeleteSource = false
    /**
     * Blocks a second save while one is running; it is set before the task starts and cleared in
     * the task's callback.
     */
    private var mSaving = false

    /**
     * Without a bundle the path stays null and the delete flag false.
     */
    override fun onParseIntent(bundle: Bundle?) {
        mImagePath = bundle?.getString(EXTRA_IMAGE_PATH)
        mDeleteSource = bundle?.getBoolean(EXTRA_DELETE_SOURCE, false) ?: false
    }

    override fun createBinding(inflater: LayoutInflater): SignCropBinding = SignCropBinding.inflate(inflater)

    override fun getStatusBarView(): View? = binding.statusBar

    override fun isStatusBarLight(): Boolean = true

    override fun initViews() {
        binding.titleView.text = "裁剪签名"
        val bitmap = ImageExifHelper.decodeUpright(mImagePath)
        // With no picture the page closes before any listener is attached, so no button can reach
        // a missing bitmap.
        if (bitmap == null) {
            ToastUtils.showToast("图片读取失败~")
            finish()
            return
        }
        // setImageBitmap also resets the crop rectangle to the whole picture.
        binding.cropView.setImageBitmap(bitmap)
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.toolSelectAll.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.cropView.selectAll()
            }
        })
        binding.toolTurnLeft.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.cropView.turnLeft()
            }
        })
        binding.toolTurnRight.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.cropView.turnRight()
            }
        })
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                saveSignature()
            }
        })
    }

    private fun saveSignature() {
        if (mSaving) return
        // Null when the rectangle is under one pixel wide or high; the page then stays open.
        val cropped = binding.cropView.getCroppedBitmap()
        if (cropped == null) {
            ToastUtils.showToast("请选择签名区域~")
            return
        }
        mSaving = true
        TaskRunner.execute({
            // The cut is made transparent by extractSignature and saved in the same block; the
            // saved path arrives as savedPath in the callback below.
            SignatureFileManager.saveSignature(extractSignature(cropped))
        }) { savedPath ->
            mSaving = false
            if (savedPath.isNullOrEmpty()) {
                ToastUtils.showToast("签名保存失败~")
                return@execute
            }
            // The source is removed only after the save succeeded, so a failed save leaves the
            // photo in place for another try.
            if (mDeleteSource) {
                FileUtils.delete(mImagePath)
            }
            // The caller reads the new file's path under EXTRA_SIGN_PATH.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SIGN_PATH, savedPath))
            finish()
        }
    }

    companion object {
        private const val EXTRA_IMAGE_PATH = "extra_sign_crop_image"
        private const val EXTRA_DELETE_SOURCE = "extra_sign_crop_delete_source"
        const val EXTRA_SIGN_PATH = "extra_sign_path"

        /**
         * Opens the cut for the picture at [imagePath]; [fromTake] marks a photo taken for it,
         * which is removed once the signature is saved.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, imagePath: String?, fromTake: Boolean = false) {
            // A null context or an empty path starts nothing.
            if (context == null || imagePath.isNullOrEmpty()) return
            val intent = Intent(context, ScannerSignCropActivity::class.java)
            intent.putExtra(EXTRA_IMAGE_PATH, imagePath)
            intent.putExtra(EXTRA_DELETE_SOURCE, fromTake)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Ink stays (dark pixels, made darker), paper goes (light pixels made transparent).
         */
        fun extractSignature(source: Bitmap): Bitmap {
            val width = source.width
            val height = source.height
            // One Int per pixel in row order, with a row stride equal to the width.
            val pixels = IntArray(width * height)
            source.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                val color = pixels[i]
                // Weighted luminance in integer math, 0 to 255. For example, grey (100,100,100)
                // gives (29900+58700+11400)/1000 = 100, and white gives 255.
                val luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
                // Nearly invisible pixels (alpha under 16) and anything lighter than INK_THRESHOLD
                // become fully transparent. White paper at 255 is always dropped.
                pixels[i] = if (Color.alpha(color) < 16 || luminance > INK_THRESHOLD) {
                    Color.TRANSPARENT
                } else {
                    // Darker ink gets more opacity, with a floor of 96. For example, luminance 100
                    // gives 255*60/160 = 95, raised to 96; luminance 0 gives 255.
                    val alpha = (255 * (INK_THRESHOLD - luminance) / INK_THRESHOLD).coerceIn(96, 255)
                    // Halving each channel darkens the ink, so grey 100 becomes (50,50,50).
                    Color.argb(alpha, Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2)
                }
            }
            // The pixels go into a new ARGB_8888 bitmap so the alpha is kept; the source bitmap is
            // only read.
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            result.setPixels(pixels, 0, width, 0, 0, width, height)
            return result
        }

        /**
         * Luminance above this counts as paper; at or below it counts as ink.
         */
        private const val INK_THRESHOLD = 160
    }
}
