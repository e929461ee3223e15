/*
 * Shows the pages being edited in a swipeable ViewPager2 with a page indicator, and runs the tool
 * bar beneath it: recapture, add, crop, filter, watermark and confirm. The page list, the selected
 * index, processing state and watermark data all live in a view model scoped to the activity. The
 * fragment pushes taps and page swipes into that view model and redraws when its event and index
 * LiveData emit. Results are reported outward through mParentControl. onViewInitialized must run
 * first, since it creates the adapter that every later refresh reads through null-safe calls.
 */
package com.zalnevan.scanner.module.imgedit.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.account2.UserSession
import app.scanner.TrialGate
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgedit.objects.ImageEditFragmentType
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerImageEditViewModel
import com.zalnevan.scanner.module.imgedit.widget.AddWaterMarkEditDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import control.ImageEditParentControl
import adapter.ImageEditShowAdapter
import model.WaterMarkInfo
import listener.DebouncedClickListener
import mode.FuncModeHelper
import scanner.binding.ImageEditShowBinding

class ImageEditShowedFragment :
    ImageEditBasicFragment<ImageEditShowBinding>() {

    /**
     * Created in onViewInitialized and null before that, so every use goes through a safe call;
     * its items come from mViewModel.showList().
     */
    private var mShowAdapter: ImageEditShowAdapter? = null
    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for this view
     * model gets the same instance and state.
     */
    private val mViewModel: ScannerImageEditViewModel by activityViewModels()

    override fun getFragmentShowTitle(): String = "编辑图片"

    /**
     * Returning true always consumes the back press; it runs the same prompt as recapture, worded
     * for going back.
     */
    override fun onBackPressedAction(): Boolean {
        dealWithCancelTipsAction(false)
        return true
    }

    /**
     * Passes the entity on the visible page to the parent control, or null if the adapter has not
     * been created yet.
     */
    override fun onTitleReplaceToolAction() {
        val item = mShowAdapter?.getItem(getCurrentPosition())
        mParentControl?.setCurrentEntity(item)
    }

    /**
     * While the view model is processing, it cancels at once behind a loading dialog, with no
     * prompt. Otherwise it asks first: the verb is "重拍" for recapture or "返回" for back, and the
     * warning says that either all modifications or all images will be lost, depending on
     * editState().hasModifications().
     */
    private fun dealWithCancelTipsAction(fromRecapture: Boolean) {
        if (mViewModel.isProcessing()) {
            showLoadingDialog()
            mViewModel.cancelProcessing(ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
        } else {
            val actionModel = ScannerUsualImageDialog()
            actionModel.setTitleString("温馨提示")
            val actionName = if (fromRecapture) "重拍" else "返回"
            actionModel.setContentString(
                if (mViewModel.editState().hasModifications()) {
                    "${actionName}将放弃所有修改，确定返回吗？"
                } else {
                    "${actionName}将丢失全部图片，确定返回吗？"
                }
            )
            actionModel.setConfirmString("确定")
            actionModel.setCancelString("取消")
            actionModel.setShowCancel(true)
            // Only onConfirm is handled, so cancelling just closes the dialog; the loading dialog
            // shown on confirm is dismissed later by an event of TYPE_SHOW_FRAGMENT.
            actionModel.setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback {
                override fun onConfirm() {
                    showLoadingDialog()
                    mViewModel.cancelProcessing(ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
                }
            })
            actionModel.show(childFragmentManager, "back_press")
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ImageEditShowBinding {
        return ImageEditShowBinding.inflate(inflater, parent, attachToParent)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(view: View) {
        val context = requireContext()

        // showview
        mShowAdapter = ImageEditShowAdapter(context)
        binding.imageEditShowViewPager.adapter = mShowAdapter
        // Keeps one page on each side of the current one built.
        binding.imageEditShowViewPager.offscreenPageLimit = 1
        // Page taps go to the view model, and the adapter asks the view model whether clicks are
        // currently locked.
        mShowAdapter?.setAdapterListener(object : ImageEditShowAdapter.ShowAdapterListener {
            override fun onEntityClicked(entity: ScannerScanFileEntity?) {
                mViewModel.onItemClicked(entity)
            }

            override fun isLocked(): Boolean = mViewModel.isClickLocked()
        })
        // Fills the pager before the observers below are registered.
        mShowAdapter?.replaceData(mViewModel.showList())
        binding.imageEditShowViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Swipes write the position into the view model, which can then come back through
            // indexLiveData.
            override fun onPageSelected(position: Int) {
                mViewModel.onPageChanged(position)
            }
        })
        binding.imageEditShowIndicator.attachToViewPager(binding.imageEditShowViewPager)
        // The checks are independent ifs, so one event can match several. Code 0 reloads the list
        // and reselects the page. Code 7 dismisses the loading dialog, redraws and reselects.
        // Codes 1 and 3 only redraw.
        mViewModel.eventLiveData().observe(this) { event ->
            if (event.code == 0) {
                mShowAdapter?.replaceData(mViewModel.showList())
                refreshCurrentShowPosition()
            }
            if (event.code == 7) {
                dismissLoadingDialog()
                mShowAdapter?.notifyDataSetChanged()
                refreshCurrentShowPosition()
            }
            if (event.code == 1 || event.code == 3) {
                mShowAdapter?.notifyDataSetChanged()
            }
            // Every event typed for this fragment dismisses the loading dialog; code 2 then
            // reports true to the parent and code 4 reports false.
            if (event.type == ImageEditFragmentType.TYPE_SHOW_FRAGMENT) {
                dismissLoadingDialog()
                if (event.code == 2) {
                    mParentControl?.notifyResult(
                        ImageEditFragmentType.TYPE_SHOW_FRAGMENT,
                        true
                    )
                } else if (event.code == 4) {
                    mParentControl?.notifyResult(
                        ImageEditFragmentType.TYPE_SHOW_FRAGMENT,
                        false
                    )
                }
            }
        }
        // refreshCurrentShowPosition rereads showIndex() from the view model rather than using the
        // emitted value.
        mViewModel.indexLiveData().observe(this) { index ->
            refreshCurrentShowPosition()
        }

        // actions
        binding.imgEditToolRecapture.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dealWithCancelTipsAction(true)
            }
        })
        // Each tool button uses DebouncedClickListener, so repeated quick taps are filtered before
        // they reach the parent control or the dialogs.
        binding.imgEditToolAdd.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mParentControl?.openAddTool()
            }
        })
        binding.imgEditToolCut.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mParentControl?.openFragment(ImageEditFragmentType.TYPE_CROP_FRAGMENT)
            }
        })
        binding.imgEditToolFilter.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mParentControl?.openFragment(ImageEditFragmentType.TYPE_FILTER_FRAGMENT)
            }
        })
        binding.imgEditToolAddmark.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                startToShowAddWaterMarkDialog()
            }
        })
        binding.imgEditConfirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Without VIP and without a free trial left, open the VIP charge page instead
                if (!UserSession.hasActiveVip() && !TrialGate.isTrialAvailable()) {
                    ScannerMireRenActivity.launch(
                        this@ImageEditShowedFragment.context,
                        mViewModel.documentId()
                    )
                    return
                }
                // This point is reached by VIP users as well as trial users, so the trial count
                // goes up on every confirm that gets past the gate. The loading dialog stays up
                // until an event of TYPE_SHOW_FRAGMENT arrives.
                TrialGate.incrementTrialCount()
                showLoadingDialog()
                mViewModel.saveEdits(ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
            }
        })
        // Sets the tool bar for the current mode once here; onVisibleToUser repeats it each time
        // the fragment is shown again.
        refreshImageEditShowedFragment()
        startToAutoShowAddWaterMark()
    }

    /**
     * Reads the pager's own position, not the view model's showIndex().
     */
    private fun getCurrentPosition(): Int {
        return binding.imageEditShowViewPager.currentItem
    }

    override fun onVisibleToUser() {
        refreshImageEditShowedFragment()
    }

    // Tool visibility and confirm button text depend on the current function mode
    private fun refreshImageEditShowedFragment() {
        // The branches are tested in order, so values 3 and 4 are matched before
        // FuncModeHelper.isRecaptureMode is consulted. The recapture branch is the only one that
        // passes false to setToolsEnabled; every other branch passes true.
        val fragmentType = mViewModel.fragmentType()
        if (fragmentType == 3) {
            binding.imgEditToolRecapture.visibility = View.GONE
            binding.imgEditToolFilter.visibility = View.GONE
            binding.imgEditToolAdd.visibility = View.VISIBLE
            binding.imgEditToolAddmark.visibility = View.GONE
            mParentControl?.setToolsEnabled(true)
            binding.imgEditConfirmButton.text = "识别"
        } else if (fragmentType == 4) {
            binding.imgEditToolRecapture.visibility = View.GONE
            binding.imgEditToolFilter.visibility = View.GONE
            binding.imgEditToolAdd.visibility = View.GONE
            binding.imgEditToolAddmark.visibility = View.GONE
            mParentControl?.setToolsEnabled(true)
            binding.imgEditConfirmButton.text = "翻译"
        } else if (FuncModeHelper.isRecaptureMode(fragmentType)) {
            binding.imgEditToolRecapture.visibility = View.VISIBLE
            binding.imgEditToolFilter.visibility = View.VISIBLE
            binding.imgEditToolAdd.visibility = View.GONE
            binding.imgEditToolAddmark.visibility = View.VISIBLE
            mParentControl?.setToolsEnabled(false)
            binding.imgEditConfirmButton.text = "保存"
        } else if (fragmentType == 8) {
            binding.imgEditToolRecapture.visibility = View.GONE
            binding.imgEditToolFilter.visibility = View.GONE
            binding.imgEditToolAdd.visibility = View.VISIBLE
            binding.imgEditToolAddmark.visibility = View.GONE
            mParentControl?.setToolsEnabled(true)
            binding.imgEditConfirmButton.text = "开始擦除"
        } else if (fragmentType == 9) {
            binding.imgEditToolRecapture.visibility = View.GONE
            binding.imgEditToolFilter.visibility = View.GONE
            binding.imgEditToolAdd.visibility = View.GONE
            binding.imgEditToolAddmark.visibility = View.GONE
            mParentControl?.setToolsEnabled(true)
            binding.imgEditConfirmButton.text = "开始修复"
        } else if (fragmentType == 22) {
            binding.imgEditToolRecapture.visibility = View.GONE
            binding.imgEditToolFilter.visibility = View.GONE
            binding.imgEditToolAdd.visibility = View.GONE
            binding.imgEditToolAddmark.visibility = View.GONE
            mParentControl?.setToolsEnabled(true)
            binding.imgEditConfirmButton.text = "开始识别"
        } else if (fragmentType == 11) {
            binding.imgEditToolRecapture.visibility = View.GONE
            binding.imgEditToolFilter.visibility = View.GONE
            binding.imgEditToolAdd.visibility = View.GONE
            binding.imgEditToolAddmark.visibility = View.GONE
            mParentControl?.setToolsEnabled(true)
            binding.imgEditConfirmButton.text = "开始识别"
        } else if (fragmentType == 19 || fragmentType == 20) {
            binding.imgEditToolRecapture.visibility = View.GONE
            binding.imgEditToolFilter.visibility = View.GONE
            binding.imgEditToolAdd.visibility = View.VISIBLE
            binding.imgEditToolAddmark.visibility = View.GONE
            mParentControl?.setToolsEnabled(true)
            binding.imgEditConfirmButton.text = "转换"
        } else {
            // Default layout: filter, add and watermark are shown, and recapture is hidden.
            binding.imgEditToolRecapture.visibility = View.GONE
            binding.imgEditToolFilter.visibility = View.VISIBLE
            binding.imgEditToolAdd.visibility = View.VISIBLE
            binding.imgEditToolAddmark.visibility = View.VISIBLE
            mParentControl?.setToolsEnabled(true)
            if (fragmentType == 19 || fragmentType == 20) {
                binding.imgEditConfirmButton.text = "转换"
            } else {
                binding.imgEditConfirmButton.text = "保存"
            }
        }
    }

    /**
     * Clamps the view model's index to the last page: showIndex 5 with 3 items becomes 2. With no
     * items the index is used unchanged, and a negative index is not clamped.
     */
    private fun refreshCurrentShowPosition() {
        var currentIndex = mViewModel.showIndex()
        val count = mShowAdapter?.getItemCount() ?: 0
        if (count > 0 && currentIndex >= count) {
            currentIndex = count - 1
        }
        binding.imageEditShowViewPager.setCurrentItem(currentIndex)

        // refresh watermark info
        val entity = mShowAdapter?.getItem(currentIndex)
        val sourceInfo: WaterMarkInfo? = mViewModel.waterMarkInfo(entity)
        if (sourceInfo?.text == null || sourceInfo.text!!.isEmpty()) {
            binding.imgEditToolAddmark.text = "添加水印"
        } else {
            binding.imgEditToolAddmark.text = "修改水印"
        }
    }

    /**
     * The view model is marked done before the 500 ms delay. If the fragment is inactive when the
     * delayed block runs, nothing is shown and nothing is posted again.
     */
    private fun startToAutoShowAddWaterMark() {
        if (mViewModel.shouldAutoShowWaterMark()) {
            mViewModel.markAutoShowDone()
            postRunnable(
                {
                    if (isActive) {
                        startToShowAddWaterMarkDialog()
                    }
                },
                500
            )
        }
    }

    /**
     * Uses the same index clamp as refreshCurrentShowPosition, and returns without a dialog when
     * there is no adapter or no entity at that index. The dialog is prefilled with the entity's
     * current watermark text, which may be null.
     */
    private fun startToShowAddWaterMarkDialog() {
        var currentIndex = mViewModel.showIndex()
        val count = mShowAdapter?.getItemCount() ?: 0
        if (count > 0 && currentIndex >= count) {
            currentIndex = count - 1
        }
        if (mShowAdapter == null) return
        val entity = mShowAdapter?.getItem(currentIndex) ?: return
        val sourceInfo: WaterMarkInfo? = mViewModel.waterMarkInfo(entity)
        val sourceText = sourceInfo?.text
        val markDialog = AddWaterMarkEditDialog()
        markDialog.setCurWaterMark(sourceText)
        markDialog.setCallback(object : AddWaterMarkEditDialog.WaterMarkCallback {
            // Applies to the entity captured when the dialog opened, so swiping pages while the
            // dialog is open does not change the target. The applyAll flag is passed through to
            // the view model, and the loading dialog is then dismissed by the event observer.
            override fun onApply(sourceText: String?, applyAll: Boolean) {
                mViewModel.applyWaterMark(entity, sourceText, applyAll)
                showLoadingDialog()
            }
        })
        markDialog.show(childFragmentManager, "addWaterMark")
    }
}
