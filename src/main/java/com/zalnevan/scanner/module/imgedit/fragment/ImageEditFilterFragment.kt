/*
 * Lets the user page through the edited images in a ViewPager2, pick a filter from a horizontal
 * list, and choose whether it applies to one image or to all of them. The pager and the filter
 * list are kept in sync: each page change stores the position in the shared activity view model
 * and highlights that page's stored filter in the list. Applying, saving and cancelling all run in
 * the view model. Their outcomes return through eventLiveData as numeric codes, which close the
 * loading dialog, redraw the adapters, or report true or false to the parent control.
 */
package com.zalnevan.scanner.module.imgedit.fragment

import app.account2.UserSession
import adapter.ImageEditChooseAdapter
import adapter.ImageEditFilterAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnevan.scanner.module.constant.ScannerFilterType
import com.zalnevan.scanner.module.imgedit.objects.ImageEditFragmentType
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerImageEditViewModel
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import scanner.binding.ImageEditFilterBinding
import listener.DebouncedClickListener
import app.scanner.TrialGate

/**
 * 滤镜选择界面
 */
class ImageEditFilterFragment :
    ImageEditBasicFragment<ImageEditFilterBinding>() {

    /**
     * Scoped to the activity, so the same instance is shared with the other edit fragments.
     */
    private val mViewModel: ScannerImageEditViewModel by activityViewModels()
    private var mFilterAdapter: ImageEditFilterAdapter? = null

    // 滤镜列表
    private var mChooseAdapter: ImageEditChooseAdapter? = null

    // 是否应用到所有图片
    private var mAppliedToAll: Boolean = false

    /**
     * Reads the pager's live item, so filter actions target the page on screen rather than the
     * view model's stored showPosition.
     */
    private val currentPosition: Int
        get() = binding.viewPager.currentItem

    /**
     * 初始化界面
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(view: View) {
        // 设置适配器
        mFilterAdapter = ImageEditFilterAdapter(requireContext())
        binding.viewPager.setAdapter(mFilterAdapter)
        binding.viewPager.setOffscreenPageLimit(1)
        mFilterAdapter?.replaceData(mViewModel.filterEntities)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stores the position in the view model before refreshing the list, so the chooser
                // always reflects the visible page.
                mViewModel.setShowPosition(position)
                refreshCurrentSelectFilter(position)
            }
        })
        // 设置指示器
        binding.indicator.attachToViewPager(binding.viewPager)
        // 展示内容结果
        mViewModel.eventLiveData.observe(this) {
            // Code 0 replaces the page data with the view model's current list, then jumps to the
            // stored position.
            if (it.code == 0) {
                mFilterAdapter?.replaceData(mViewModel.filterEntities)
                refreshCurrentShowPosition(mViewModel.showPosition)
            }
            // Code 6 is handled only when tagged for this fragment: it closes the loading dialog
            // and redraws both the list selection and every page.
            if (it.code == 6 && it.fragmentType == ImageEditFragmentType.TYPE_FILTER_FRAGMENT) {
                dismissLoadingDialog()
                refreshCurrentSelectFilter(currentPosition)
                mFilterAdapter?.notifyDataSetChanged()
            }
            // Code 7 is handled only when tagged for the show fragment. It redraws the pages but
            // leaves the dialog open.
            if (it.code == 7 && it.fragmentType == ImageEditFragmentType.TYPE_SHOW_FRAGMENT) {
                mFilterAdapter?.notifyDataSetChanged()
            }
            // Codes 1 and 3 redraw regardless of fragment type. The type-specific branch below may
            // also act on them.
            if (it.code == 1 || it.code == 3) {
                refreshCurrentSelectFilter(currentPosition)
                mFilterAdapter?.notifyDataSetChanged()
            }
            // 页面数据
            if (it.fragmentType == ImageEditFragmentType.TYPE_FILTER_FRAGMENT) {
                // && binds tighter than ||, so this reads (from camera and pending edit) or
                // (single page and VIP required), the same gate the confirm button uses. When it
                // holds, codes 1 and 3 start a further load or show step, and only codes 2 and 4
                // report to the parent. Otherwise codes 1 and 3 report directly.
                if (mViewModel.isFromCamera() && mViewModel.hasPendingEdit() ||
                    mViewModel.pageCount == 1 && mViewModel.isVipRequired()) {
                    if (it.code == 1) {
                        mViewModel.loadFragmentData(it.fragmentType)
                    } else if (it.code == 3) {
                        mViewModel.showFragmentData(it.fragmentType)
                    }
                    else if (it.code == 2) {
                        dismissLoadingDialog()
                        mParentControl?.notifyResult(it.fragmentType, true)
                    }
                    else if (it.code == 4) {
                        dismissLoadingDialog()
                        mParentControl?.notifyResult(it.fragmentType, false)
                    }
                } else {
                    if (it.code == 1) {
                        dismissLoadingDialog()
                        mParentControl?.notifyResult(it.fragmentType, true)
                    }
                    else if (it.code == 3) {
                        dismissLoadingDialog()
                        mParentControl?.notifyResult(it.fragmentType, false)
                    }
                }
            }
        }
        // 展示位置
        mViewModel.positionLiveData.observe(this) {
            // Moves the pager without animation. When the page actually changes, onPageSelected
            // also refreshes the list selection.
            refreshCurrentShowPosition(it)
        }
        // 设置适配器
        mChooseAdapter = ImageEditChooseAdapter(requireContext())
        binding.recycler.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        binding.recycler.setAdapter(mChooseAdapter)
        // 选择滤镜后应用到当前图片
        mChooseAdapter?.setOnFilterSelectListener(object : ImageEditChooseAdapter.OnFilterSelectListener {
            override fun onFilterSelected(filterType: ScannerFilterType) {
                // When getItem returns null, nothing is applied and no loading dialog appears.
                val filterEntity = mFilterAdapter?.getItem(currentPosition)
                if (filterEntity != null) {
                    showLoadingDialog()
                    // Passes the toggle's current state, so a pick from the list goes to all
                    // images only while the toggle is on.
                    mViewModel.applyFilter(filterEntity, filterType.getValue(), mAppliedToAll)
                }
            }
        })
        binding.applyAllView.setSelected(mAppliedToAll)
        binding.applyAllView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Turning the toggle off only clears the flag. Turning it on at once reapplies the
                // current page's filter with the all-images flag set.
                if (mAppliedToAll) {
                    mAppliedToAll = false;
                    binding.applyAllView.setSelected(mAppliedToAll)
                } else {
                    mAppliedToAll = true
                    binding.applyAllView.setSelected(mAppliedToAll)
                    val filterEntity = mFilterAdapter?.getItem(currentPosition)
                    if (filterEntity != null) {
                        showLoadingDialog()
                        val filterInfo = mViewModel.getFilterInfo(filterEntity);
                        // Falls back to the entity's own filterType when the view model has no
                        // filter info for it.
                        val filterValue = filterInfo?.filterValue ?: filterEntity.filterType
                        mViewModel.applyFilter(filterEntity, filterValue, mAppliedToAll)
                    }
                }
            }
        })
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (mViewModel.isFromCamera() && mViewModel.hasPendingEdit() ||
                    mViewModel.pageCount == 1 && mViewModel.isVipRequired()) {
                    // Without an active VIP and with no trial left, the VIP screen opens with the
                    // view model's vipSource, and the save does not start.
                    if (!UserSession.hasActiveVip() && !TrialGate.isTrialAvailable()) {
                        ScannerMireRenActivity.start(this@ImageEditFilterFragment.context, mViewModel.vipSource)
                        return
                    }
                    // A trial use is counted only on the gated path, and only once the check has
                    // passed.
                    TrialGate.incrementTrialCount()
                }
                showLoadingDialog()
                mViewModel.saveImage(ImageEditFragmentType.TYPE_FILTER_FRAGMENT)
            }
        })
        // Re-syncs the pager and the list selection to showPosition 150 ms after setup, in
        // addition to the syncing done by the observers.
        postRunnable(Runnable {
            val position: Int = mViewModel.showPosition
            refreshCurrentShowPosition(position)
            refreshCurrentSelectFilter(position)
        }, 150L)
    }

    /**
     * Always consumes the back press by showing the loading dialog and asking the view model to
     * cancel this fragment's edit.
     */
    override fun onBackPressedAction(): Boolean {
        showLoadingDialog()
        mViewModel.cancelFragmentEdit(ImageEditFragmentType.TYPE_FILTER_FRAGMENT)
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageEditFilterBinding {
        return ImageEditFilterBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * 展示选择的滤镜类型
     */
    private fun refreshCurrentSelectFilter(position: Int) {
        val filterEntity = mFilterAdapter?.getItem(position)
        val filterInfo = mViewModel.getFilterInfo(filterEntity);
        // Selects ORIGIN when there is no filter info, for example for a null entity.
        mChooseAdapter?.setSelectedType(filterInfo?.filterValue ?: ScannerFilterType.ORIGIN.getValue())
    }

    private fun refreshCurrentShowPosition(position: Int) {
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun getFragmentShowTitle(): String {
        return "选择滤镜"
    }

    override fun onVisibleToUser() {
        // Disables the parent's swiping each time this fragment becomes visible.
        mParentControl?.setSwipeEnabled(false);
    }
}
