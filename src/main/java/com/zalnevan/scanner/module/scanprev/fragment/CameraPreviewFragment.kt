/*
 * Runs the camera preview of a scan session and hands each user action to the PreviewFlow of the
 * selected function mode, which drives the screen back through the PreviewFlowControl methods. The
 * view model is scoped to the activity, so it is the same PreviewViewModel that
 * ScannerCameraPrevActivity fills from its intent. CameraX saves a shot to a file, and the flow
 * receives its path. Album picks and chooser answers arrive through launchers registered as
 * fields. A finished flow's MediaConfig goes to the host's onItemSelected, and the host can swap
 * in the crop screen through CroppedFragmentHost.
 */
package com.zalnevan.scanner.module.scanprev.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.load
import app.storage2.StorageFileNames
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import com.zalnevan.scanner.module.imgtopdf.ScannerImageToPdfHelper
import com.zalnevan.scanner.module.scanprev.ScannerChooseCatActivity
import com.zalnevan.scanner.module.scanprev.ScannerChooseRegActivity
import com.zalnevan.scanner.module.scanprev.pflow.PreviewFlow
import com.zalnevan.scanner.module.scanprev.pflow.PreviewFlowControl
import com.zalnevan.scanner.module.scanprev.pflow.PreviewFlowFactory
import com.zalnevan.scanner.module.scanprev.vmodel.PreviewViewModel
import db.FuncModeHelper
import listener.DebouncedClickListener
import media.MediaConfig
import scanner.binding.AllCardsBinding
import scanner.binding.CameraPreviewBinding
import java.io.File

/**
 * The camera preview: the function tabs, the capture and album buttons, and the current mode's
 * [PreviewFlow], which it serves as [PreviewFlowControl].
 */
class CameraPreviewFragment : CameraPrevBaseFragment<CameraPreviewBinding>(), PreviewFlowControl,
    ScannerImageToPdfHelper.LoadingCallback {

    /**
     * Shared with the host activity, so params set there in onParseIntent or bindData are what
     * this fragment and its flows read and change.
     */
    private val mViewModel by activityViewModels<PreviewViewModel>()

    /**
     * Null only until the first changeFuncMode; each mode switch replaces it, after calling onStop
     * on the old flow.
     */
    private var mFlow: PreviewFlow? = null
    /**
     * Set only when CameraX binding succeeds; while it is null, takePicture fails at once and the
     * flash toggle changes only mFlashMode.
     */
    private var mImageCapture: ImageCapture? = null
    private var mFlashMode = ImageCapture.FLASH_MODE_OFF

    /**
     * Registered as a field so the launcher exists before the fragment starts, as the Activity
     * Result API requires; a null or empty pick is dropped.
     */
    private val mPickImages = registerForActivityResult(ScannerImagePickerActivity.ImagePickerContract()) { (_, paths) ->
        if (!paths.isNullOrEmpty()) {
            // Image to PDF (6): the album images go to the image editor as one document.
            if (mFlow?.getFuncMode() == 6) {
                // Mode 6 bypasses the flow: a new ScannerImageToPdfHelper takes the paths, with
                // this fragment set as its callback.
                ScannerImageToPdfHelper(requireContext()).apply { setCallback(this@CameraPreviewFragment) }.onAlbumSelectImageComplete(paths)
            } else {
                mFlow?.onImgPickFinish(paths)
            }
        }
    }

    /**
     * The chosen count category reaches the flow through onCaptureFinish, not through a separate
     * category callback.
     */
    private val mChooseCountCat = registerForActivityResult(ScannerChooseCatActivity.ChooseCatContract()) { cat ->
        mFlow?.onCaptureFinish(cat)
    }

    /**
     * With no flow in place, the answer is dropped.
     */
    private val mChooseRecognizeCat = registerForActivityResult(ScannerChooseRegActivity.ChooseRegContract()) { data ->
        mFlow?.onRecognizeCatChosen(data)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CameraPreviewBinding {
        return CameraPreviewBinding.inflateWithParent(inflater, parent, attachToParent)
    }

    override fun provideStatusBarView(): View = binding.cameraPreviewStatusHolder

    override fun onViewInitialized(view: View) {
        // The card tab carries CARD_TAB_MODE, and the individual card modes are picked from the
        // second, horizontal list.
        binding.cameraPreviewSelectView.setFuncModes(MAIN_FUNC_MODES)
        binding.cameraPreviewSelectView.setOnFuncSelectedListener { changeFuncMode(it) }
        binding.cameraPreviewSecondSelectView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.cameraPreviewSecondSelectView.adapter = CardsAdapter()
        // Each toggle passes the new state to the current flow; changeFuncMode and resetControls
        // set the switch back to single.
        binding.cameraPreviewMultiTabView.setOnMultiChangedListener { multi -> mFlow?.setMultiSelectMode(multi) }

        binding.cameraPreviewClose.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                activity?.finish()
            }
        })
        binding.cameraPreviewBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The result is ignored, so with no flow in progress this button does nothing,
                // while the system back key then lets the activity close.
                onBackPressedAction()
            }
        })
        binding.cameraPreviewCapture.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                takePicture()
            }
        })
        binding.cameraPreviewAlbum.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // A flow that returns no picker params gets the default ImagePickerParams.
                val params = mFlow?.getImagePickerParams() ?: ScannerImagePickerActivity.ImagePickerParams()
                mPickImages.launch(params)
            }
        })
        binding.cameraCapprevContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Tapping the thumbnail of the captured pages asks the current flow to complete.
                mFlow?.onFlowComplete()
            }
        })
        binding.cameraPreviewFlashImage.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Flips between OFF and ON only; if the capture is not bound yet, bindCamera
                // builds it with this mode.
                mFlashMode = if (mFlashMode == ImageCapture.FLASH_MODE_OFF) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
                mImageCapture?.flashMode = mFlashMode
                binding.cameraPreviewFlashText.text = if (mFlashMode == ImageCapture.FLASH_MODE_OFF) "关闭" else "开启"
            }
        })
        binding.cameraPreviewMore.visibility = View.GONE
        // The thumbnail starts hidden; refreshCapturePreview and setBottomRightView show it once
        // pages exist.
        binding.cameraCapprevContainer.visibility = View.GONE

        // Binding completes asynchronously, so the first flow below can start while mImageCapture
        // is still null.
        bindCamera()
        // A view-model mode of 0 is treated as unset, so the preview opens on mode 1.
        val startMode = mViewModel.funcMode.takeIf { it != 0 } ?: 1
        changeFuncMode(startMode)
    }

    /**
     * The preview shows again: the flow refreshes here, before a chooser's or the album's answer
     * is delivered (at the start), so that the refresh does not undo the answer.
     */
    override fun onStart() {
        super.onStart()
        mFlow?.onReadyToShow()
    }

    override fun doThingsWhenDestroy() {
        // Only the current flow gets onDestroy; flows replaced earlier received only onStop in
        // changeFuncMode.
        mFlow?.onDestroy()
    }

    private fun bindCamera() {
        // A detached fragment skips binding, and no other code in this class calls bindCamera
        // again.
        val context = context ?: return
        val future = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor, where binding and the surface provider are set
        // up.
        future.addListener({
            val provider = future.get()
            val preview = Preview.Builder().build()
            val capture = ImageCapture.Builder().setFlashMode(mFlashMode).build()
            // Unbinding first clears use cases from any earlier bind, so the preview and capture
            // are bound once.
            provider.unbindAll()
            runCatching {
                // Tied to the view lifecycle, so the camera stops when the view is destroyed, even
                // if the fragment lives on.
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                preview.setSurfaceProvider(binding.cameraPreviewPreviewView.surfaceProvider)
                mImageCapture = capture
            }.onFailure {
                ToastUtils.showShortToast("相机启动失败，请重试")
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun changeFuncMode(funcMode: Int) {
        val context = context ?: return
        // Choosing the mode already shown does nothing; with no flow yet the comparison is false,
        // so the first call always builds a flow.
        if (mFlow?.getFuncMode() == funcMode) return
        // The old flow is stopped before params take the new mode.
        mFlow?.onStop()
        mViewModel.params.setFuncMode(funcMode)
        hidePreviewGuideView()
        binding.cameraPreviewMultiTabView.setMulti(false)
        // The new flow gets this fragment as its control and is started immediately.
        mFlow = PreviewFlowFactory.createFlow(context, funcMode, this).also { it.onFlowStart() }
    }

    private fun takePicture() {
        val capture = mImageCapture
        val storeFile = StorageFileNames.createFileInExternalDir()
        // A missing camera binding or an uncreatable file fails the shot at once, without calling
        // CameraX.
        if (capture == null || storeFile == null) {
            dealWithCaptureImageCallback(false, null)
            return
        }
        // Both outcomes go through this CaptureResultCallback on the main executor; a failure
        // carries (false, null).
        val callback = CaptureResultCallback(this)
        val options = ImageCapture.OutputFileOptions.Builder(storeFile).build()
        capture.takePicture(options, ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                callback(true, storeFile)
            }

            override fun onError(exception: androidx.camera.core.ImageCaptureException) {
                callback(false, null)
            }
        })
    }

    /**
     * A picture was taken (or taking it failed).
     */
    fun dealWithCaptureImageCallback(success: Boolean, storeFile: File?) {
        // A failure only shows a toast; the flow is not told.
        if (!success || storeFile == null) {
            ToastUtils.showShortToast("拍照失败，请重试")
            return
        }
        // The flow receives the absolute path of the saved file.
        mFlow?.onCaptureImgDone(storeFile.absolutePath)
    }

    override fun onBackPressedAction(): Boolean {
        val flow = mFlow
        // Back is consumed only while the flow reports progress: the flow resets and true is
        // returned; otherwise the host handles back.
        if (flow != null && flow.isInProgress()) {
            flow.resetFlow()
            return true
        }
        return false
    }

    // <editor-fold desc="PreviewFlowControl">
    override fun getViewModel(): PreviewViewModel = mViewModel

    override fun onPreviewFlowActionComplete(params: MediaConfig) {
        // In ScannerCameraPrevActivity, a null config returns to the preview; any other config has
        // its pages saved into its document and becomes the activity result.
        mCameraPrevControl?.onItemSelected(params)
    }

    override fun startToChooseRecognizeCat() {
        mChooseRecognizeCat.launch(0)
    }

    override fun startToChooseCountCat() {
        mChooseCountCat.launch(0)
    }

    override fun setMultiModeSelectorVisible(visible: Boolean, multi: Boolean) {
        binding.cameraPreviewMultiTabView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cameraPreviewMultiTabView.setMulti(multi)
    }

    override fun getSecondFuncModeSelectorVisible(): Boolean = binding.cameraPreviewSecondSelectView.visibility == View.VISIBLE

    override fun setSecondFuncModeSelectorVisible(visible: Boolean) {
        binding.cameraPreviewSecondSelectView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getMainlyFuncModeSelectorVisible(): Boolean = binding.cameraPreviewSelectView.visibility == View.VISIBLE

    override fun setMainlyFuncModeSelectorVisible(visible: Boolean) {
        binding.cameraPreviewSelectView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun directToCorrectFuncModePosition(funcMode: Int) {
        // Every card mode selects the single card tab: if FuncModeHelper.isCardMode accepts, say,
        // 505, tab 502 is highlighted; any other mode selects its own tab.
        binding.cameraPreviewSelectView.setSelectedFuncMode(if (FuncModeHelper.isCardMode(funcMode)) CARD_TAB_MODE else funcMode)
    }

    override fun setIndicatorFuncModeShowView(visible: Boolean, showTitle: String?) {
        binding.cameraPreviewTabShowView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cameraPreviewIndicatorView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cameraPreviewTabShowView.text = showTitle
    }

    override fun setBottomLeftView(showBack: Boolean, showMore: Boolean) {
        // INVISIBLE keeps the button's space in the layout.
        binding.cameraPreviewBack.visibility = if (showBack) View.VISIBLE else View.INVISIBLE
    }

    override fun setBottomMiddleView(disable: Boolean) {
        // A disabled capture button is also dimmed to 40% opacity.
        binding.cameraPreviewCapture.isEnabled = !disable
        binding.cameraPreviewCapture.alpha = if (disable) 0.4f else 1f
    }

    override fun setBottomRightView(showAlbum: Boolean, disable: Boolean) {
        binding.cameraPreviewAlbum.visibility = if (showAlbum) View.VISIBLE else View.INVISIBLE
        binding.cameraPreviewAlbum.isEnabled = !disable
        binding.cameraPreviewAlbum.alpha = if (disable) 0.4f else 1f
        // Hiding the album shows the thumbnail only when it already holds a picture, and showing
        // the album always hides it; hiding the album over an empty thumbnail leaves its
        // visibility as it was.
        if (!showAlbum && binding.cameraCapprevPrevimage.drawable != null) {
            binding.cameraCapprevContainer.visibility = View.VISIBLE
        } else if (showAlbum) {
            binding.cameraCapprevContainer.visibility = View.GONE
        }
    }

    override fun isAutoDetectRectVisible(): Boolean = binding.cameraPreviewEdgeDetectView.visibility == View.VISIBLE

    override fun setAutoDetectRectVisible(visible: Boolean) {
        binding.cameraPreviewEdgeDetectView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only a host that implements CroppedFragmentHost switches screens; with any other host the
     * request is ignored.
     */
    override fun changeToCroppedFragment(params: MediaConfig) {
        (mCameraPrevControl as? CroppedFragmentHost)?.showCroppedFragment(params)
    }

    override fun showPreviewGuideView(view: View, params: ViewGroup.LayoutParams) {
        // Clearing first keeps at most one guide view in the container.
        binding.cameraPreviewGuideContainer.removeAllViews()
        binding.cameraPreviewGuideContainer.addView(view, params)
        binding.cameraPreviewGuideContainer.visibility = View.VISIBLE
    }

    override fun hidePreviewGuideView() {
        binding.cameraPreviewGuideContainer.removeAllViews()
        binding.cameraPreviewGuideContainer.visibility = View.GONE
    }

    override fun refreshCapturePreview(imagePath: String?, count: Int) {
        // A count of 0 hides the thumbnail; the counter shows the count as given.
        binding.cameraCapprevContainer.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.cameraCapprevPrevimage.load(imagePath)
        binding.cameraCapprevCounter.text = count.toString()
    }

    override fun startShowLoadingDialog() = showLoadingDialog()

    override fun startHideLoadingDialog() = dismissLoadingDialog()

    override fun setTopBarVisible(visible: Boolean) {
        binding.cameraPreviewTopBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setTopActionView(visible: Boolean) {
        binding.cameraPreviewFlashImage.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cameraPreviewFlashText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTopTipsView(visible: Boolean) {
        // Shares cameraPreviewTabShowView with setIndicatorFuncModeShowView, so whichever runs
        // last decides its visibility.
        binding.cameraPreviewTabShowView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setBottomBarVisible(visible: Boolean) {
        // Only the album and back buttons follow this; the capture button keeps its state.
        val state = if (visible) View.VISIBLE else View.INVISIBLE
        binding.cameraPreviewAlbum.visibility = state
        binding.cameraPreviewBack.visibility = state
    }

    override fun setBottomMainListVisible(visible: Boolean) = setMainlyFuncModeSelectorVisible(visible)

    override fun setSecondaryFuncVisible(visible: Boolean) = setSecondFuncModeSelectorVisible(visible)

    /**
     * Covers the flash controls and the multi switch together.
     */
    override fun setControlsVisible(visible: Boolean) {
        setTopActionView(visible)
        binding.cameraPreviewMultiTabView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The multi switch always returns to single; clearing also empties the thumbnail, which
     * setBottomRightView then treats as having nothing to show.
     */
    override fun resetControls(clearPages: Boolean) {
        binding.cameraPreviewMultiTabView.setMulti(false)
        if (clearPages) {
            binding.cameraCapprevPrevimage.setImageDrawable(null)
            binding.cameraCapprevContainer.visibility = View.GONE
        }
    }
    // </editor-fold>

    /**
     * The host that can switch to the crop screen.
     */
    interface CroppedFragmentHost {
        fun showCroppedFragment(params: MediaConfig)
    }

    private inner class CardsAdapter : RecyclerView.Adapter<CardHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
            return CardHolder(AllCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = CARD_MODES.size

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val mode = CARD_MODES[position]
            holder.binding.textView.text = FuncModeHelper.getFuncModeName(mode)
            holder.binding.imageView.setImageResource(FuncModeHelper.getGuideImageResId(mode))
            // A row is selected when its mode is the current flow's mode.
            holder.binding.root.isSelected = mFlow?.getFuncMode() == mode
            holder.binding.root.setOnClickListener {
                // changeFuncMode ignores the current mode, but every row is still rebound so the
                // highlight follows mFlow.
                changeFuncMode(mode)
                notifyDataSetChanged()
            }
        }
    }

    private class CardHolder(val binding: AllCardsBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Stands for all card modes on the main selector; it is also the first entry of
         * CARD_MODES.
         */
        private const val CARD_TAB_MODE = 502
        /**
         * Tab order of the main selector; ScannerCameraPrevActivity sends pages from modes 19 and
         * 20 to document conversion.
         */
        val MAIN_FUNC_MODES = listOf(1, 3, 4, 11, 2, 22, CARD_TAB_MODE, 9, 8, 10, 7, 19, 20, 12)
        val CARD_MODES = listOf(502, 501, 503, 504, 505, 506, 507, 508, 509, 510)
    }
}
