/*
 * Lets the user trace a closed polygon on a page picture, then asks in a dialog for the real
 * length of the polygon's first side and scales its pixel area to a real area. The image view
 * holds the polygon and its undo and redo history; this activity only reads isClosed, calcArea and
 * firstSideLength from it. Once a valid value is confirmed, the text is put on the view and
 * passed, together with the view, to the view model to save. When the save state turns true, the
 * area detail screen opens and this one closes with RESULT_OK. Back and the title arrow both leave
 * with RESULT_CANCELED.
 */
package com.zalnevan.scanner.module.imgedit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.scanarea.ScanAreaDetailActivity
import com.zalnevan.scanner.module.imgedit.objects.ImageAreaCountUnit
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerAreaCountViewModel
import com.zalnevan.scanner.module.imgedit.widget.AreaCountLengthDialog
import listener.DebouncedClickListener
import media.MediaConfig
import scanner.binding.AreaCountBinding
import java.util.Locale

/**
 * Area count: draw a closed polygon on the page, give the real length of its first side, and the
 * area is saved as the page's result.
 */
class ScannerAreaCountActivity : KiiBaseActivity<AreaCountBinding>() {

    private val mViewModel: ScannerAreaCountViewModel by viewModels()

    override fun onParseIntent(bundle: Bundle?) {
        val config = MediaConfig.fromIntent(intent)
        // With no config, no page reaches the view model, and initViews closes the screen when it
        // finds no scan file.
        if (config != null) {
            mViewModel.setDocumentAndScanFile(config.getDocument(), config.getScanFile())
        }
    }

    override fun createBinding(inflater: LayoutInflater): AreaCountBinding = AreaCountBinding.inflate(inflater)

    override fun getStatusBarView(): View? = binding.areaCountEditStatusBar

    override fun isStatusBarLight(): Boolean = true

    override fun initViews() {
        val scanFile = mViewModel.getScanFile()
        if (scanFile == null) {
            finish()
            return
        }
        binding.areaCountEditShowGuide1.visibility = View.GONE
        binding.areaCountEditShowGuide2.visibility = View.GONE
        binding.areaCountEditTipsView.text = "点击图片描出要计算的区域，点回起点闭合"

        // The most processed version of the picture is used first: the processed one, then the
        // filtered, the cropped, and finally the original.
        val imagePath = scanFile.processPath ?: scanFile.filterPath ?: scanFile.croppedPath ?: scanFile.originPath
        // BitmapFactory.decodeFile returns null for a file it cannot decode, and that null is
        // passed on as it is.
        binding.areaCountEditShowImage.setScannerCalcBitmap(imagePath?.let { BitmapFactory.decodeFile(it) })

        binding.areaCountEditTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                leaveWithoutSave()
            }
        })
        // The system back action leaves without saving, in the same way as the title arrow.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leaveWithoutSave()
            }
        })
        binding.areaCountEditBackward.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.areaCountEditShowImage.undo()
            }
        })
        binding.areaCountEditForward.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.areaCountEditShowImage.redo()
            }
        })
        binding.areaCountEditClear.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.areaCountEditShowImage.clearAll()
                // Invalidating right after clearing makes the cleared drawing show at once.
                binding.areaCountEditShowImage.invalidate()
            }
        })
        binding.areaCountEditConfirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                startToAskLength()
            }
        })
        mViewModel.getSaveState().observe(this) { saved ->
            if (saved == true) {
                val documentId = mViewModel.getDocument()?.id
                ScanAreaDetailActivity.start(this, documentId)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun startToAskLength() {
        val imageView = binding.areaCountEditShowImage
        // An open polygon, or one with no area, is rejected before the dialog opens.
        if (!imageView.isClosed() || imageView.calcArea() <= 0.0) {
            ToastUtils.showToast("请先描出一个闭合的区域~")
            return
        }
        val dialog = AreaCountLengthDialog()
        dialog.setCallback(object : AreaCountLengthDialog.ValueCallback {
            override fun onValueConfirmed(value: Double, countUnit: ImageAreaCountUnit): Boolean {
                val result = areaText(value, countUnit)
                // Returning false tells the dialog that the value was not accepted.
                if (result == null) {
                    ToastUtils.showToast("请输入有效的值~")
                    return false
                }
                // The result is put on the view before saving, since the view itself is handed to
                // the save.
                imageView.resultText = result
                mViewModel.saveAreaCountResult(imageView, result)
                return true
            }
        })
        dialog.show(supportFragmentManager, "area_count_length")
    }

    /**
     * The polygon's area in [unit]², the first side being [length] [unit] long; null for a
     * length that is not above zero.
     */
    fun areaText(length: Double, unit: ImageAreaCountUnit): String? {
        val area = computeArea(length) ?: return null
        // Two decimals in the US locale, so the separator is a point on every device. An area of
        // 12.3456 gives "12.35" followed by the unit symbol and ².
        return String.format(Locale.US, "%.2f%s²", area, unit.symbol)
    }

    fun computeArea(length: Double): Double? {
        // A NaN or non-positive length gives null, which areaText turns into the invalid-value
        // toast.
        if (length.isNaN() || length <= 0.0) return null
        val imageView = binding.areaCountEditShowImage
        val side = imageView.firstSideLength()
        // A first side of zero length would make the scale ratio divide by zero.
        if (side <= 0.0) return null
        val ratio = length / side
        // The area scales with the square of the length ratio. A first side of 200 px given as 2
        // gives a ratio of 0.01, so a pixel area of 40000 becomes 4.0.
        return imageView.calcArea() * ratio * ratio
    }

    private fun leaveWithoutSave() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        /**
         * Opens the area count on [config]'s document and page.
         */
        @JvmStatic
        fun start(context: Context?, config: MediaConfig?) {
            if (context == null) return
            val intent = Intent(context, ScannerAreaCountActivity::class.java)
            config?.attachIntent(intent)
            // Android requires this flag when an activity is started from a context that is not an
            // activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context?, document: ScannerDocumentEntity?, scanFile: ScannerScanFileEntity?) {
            // Wraps the document and the page in a MediaConfig, so both start paths pass them on
            // the same way.
            val config = MediaConfig()
            config.setDocument(document)
            config.setScanFile(scanFile)
            start(context, config)
        }
    }
}
