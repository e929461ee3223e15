package com.zalnevan.scanner.module.scanprev

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.codes.DocumentManager
import com.zalnevan.scanner.home.module.file.helper.DocumentActionHelper
import app.picker.ImagePickerView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.module.constant.ScannerConvertType
import com.zalnevan.scanner.module.detail.scantable.executor.ScanDocConvertExecutor
import com.zalnevan.scanner.module.imgedit.ScannerAreaCountActivity
import com.zalnevan.scanner.module.pdftools.ScannerConvertDetailActivity
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.scanprev.fragment.CameraImgCropFragment
import com.zalnevan.scanner.module.scanprev.fragment.CameraPrevBaseFragment
import com.zalnevan.scanner.module.scanprev.fragment.CameraPreviewFragment
import com.zalnevan.scanner.module.scanprev.vmodel.PreviewViewModel
import media.MediaConfig
import scanner.binding.ScannerCameraPreviewBinding

/**
 * Hosts the camera preview and the crop screen of one scan session. The session comes in with
 * the intent ([MediaConfig.attachIntent]) or as a function mode; when pages are done they are
 * saved into their document, and the session goes back as the activity result.
 */
class ScannerCameraPrevActivity : KiiBaseActivity<ScannerCameraPreviewBinding>(), ImagePickerView,
    CameraPreviewFragment.CroppedFragmentHost {

    private val mViewModel by viewModels<PreviewViewModel>()
    private var mPreviewFragment: CameraPreviewFragment? = null
    private var mCropFragment: CameraImgCropFragment? = null

    override fun createBinding(inflater: LayoutInflater): ScannerCameraPreviewBinding {
        return ScannerCameraPreviewBinding.inflate(inflater)
    }

    override fun onParseIntent(bundle: Bundle?) {
        val config = MediaConfig.fromIntent(intent)
        if (config != null) {
            mViewModel.params = config
        } else {
            mViewModel.params.setFuncMode(intent?.getIntExtra(ARGS_FUNC_MODE, 1) ?: 1)
        }
    }

    override fun initViews() {
        val fragment = CameraPreviewFragment()
        fragment.setCameraPrevControl(this)
        mPreviewFragment = fragment
        showFragment(fragment)
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.scannerCameraPreviewContainer.id, fragment)
            .commitAllowingStateLoss()
    }

    override fun showCroppedFragment(params: MediaConfig) {
        val fragment = CameraImgCropFragment()
        fragment.setCameraPrevControl(this)
        fragment.setArgsCropParams(params)
        mCropFragment = fragment
        showFragment(fragment)
    }

    private fun backToPreview() {
        mCropFragment = null
        val fragment = mPreviewFragment ?: CameraPreviewFragment().also {
            it.setCameraPrevControl(this)
            mPreviewFragment = it
        }
        showFragment(fragment)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(binding.scannerCameraPreviewContainer.id)
        if ((current as? CameraPrevBaseFragment<*>)?.onBackPressedAction() == true) {
            return
        }
        super.onBackPressed()
    }

    // <editor-fold desc="ImagePickerView">
    override fun initParams(params: ScannerImagePickerActivity.ImagePickerParams) {
    }

    override fun bindData(params: MediaConfig?) {
        params?.let { mViewModel.params = it }
    }

    override fun showEmptyState() {
    }

    override fun refreshView() {
    }

    override fun dismissDialog() {
        mPreviewFragment?.dismissLoadingDialog()
        mCropFragment?.dismissLoadingDialog()
    }

    /**
     * Back from the crop screen to the preview (recapture, or the crop was given up).
     */
    override fun finishPicking() {
        backToPreview()
    }

    /**
     * The pages of a session are done: saved into their document, handed back as the result.
     */
    override fun onItemSelected(result: MediaConfig?) {
        if (result == null) {
            backToPreview()
            return
        }
        // Added pages (page mode 1) follow the document's pages that are already there.
        val pages = if (result.pageMode == 1) {
            DocumentManager.getScanFilesByDocument(result.document?.id).orEmpty() + result.scanFiles
        } else {
            result.scanFiles
        }
        DocumentManager.saveDocument(result.document, pages, true)
        // A card's cover is the merged picture of its sides (PreviewViewModel.exportDocument), not its first page.
        result.document?.takeIf { !it.mergePath.isNullOrEmpty() }?.let { it.coverPath = it.mergePath; DocumentManager.updateDocument(it) }
        val data = Intent()
        result.attachIntent(data)
        setResult(Activity.RESULT_OK, data)
        if (result.pageMode != 1 && convertPages(result)) return
        if (result.pageMode != 1) {
            openResultScreen(result)
        }
        finish()
    }

    /**
     * Image to Word / Excel (modes 19, 20): the pages go through the document service into one
     * file, shown on the convert screen as the PDF tools show theirs; the camera closes then.
     */
    private fun convertPages(result: MediaConfig): Boolean {
        val type = when (result.funcMode) {
            19 -> ScannerConvertType.IMG2WORD
            20 -> ScannerConvertType.IMG2EXCEL
            else -> return false
        }
        val convert = ScanDocConvertExecutor(result.scanFiles.map { it.filterPath ?: it.getPreferredPath() }, type)
        convert.setConvertCallback(object : ScanDocConvertExecutor.ConvertCallback {
            override fun onResult(resultUri: String?) {
                dismissDialog()
                if (resultUri.isNullOrEmpty()) {
                    ToastUtils.showToast("转换失败，请重试~")
                    openResultScreen(result)
                } else {
                    ScannerConvertDetailActivity.start(this@ScannerCameraPrevActivity, type, convert.resultFiles, result.document?.name)
                }
                finish()
            }
        })
        if (!convert.start()) return false
        (mCropFragment ?: mPreviewFragment)?.showLoadingDialog()
        return true
    }

    /**
     * A new document goes on to the result screen of its function.
     */
    private fun openResultScreen(result: MediaConfig) {
        val document = result.document ?: return
        if (result.funcMode == 7) {
            ScannerAreaCountActivity.start(this, document, result.scanFiles.firstOrNull())
        } else {
            DocumentActionHelper.openDocument(this, document)
        }
    }

    override fun startToChooseCountCat() {
        mPreviewFragment?.startToChooseCountCat()
    }

    override fun startToChooseRecognizeCat() {
        mPreviewFragment?.startToChooseRecognizeCat()
    }

    override fun isMultiSelect(): Boolean = mViewModel.params.isMultiMode
    // </editor-fold>

    companion object {
        const val ARGS_FUNC_MODE = "args_func_mode"

        fun start(context: Context, funcMode: Int) {
            context.startActivity(Intent(context, ScannerCameraPrevActivity::class.java).putExtra(ARGS_FUNC_MODE, funcMode))
        }
    }
}
