/*
 * Shows the scanned-page entities in a ViewPager2 for cropping, with each page's crop state held
 * in the view model's WaterMarkInfo for that entity. The adapter writes dragged crop points back
 * through the listener. The tool buttons change the current page's WaterMarkInfo and then redraw
 * only that page. The confirm button shows the loading dialog and starts crop processing in the
 * view model. Events from the view model's event LiveData then reload the list, close the dialog
 * and toggle the crop type's visibility in the parent control. The pager position and the view
 * model position are kept in step in both directions.
 */
package com.zalnevan.scanner.module.imgedit.fragment

import adapter.ImageEditCroppedAdapter
import android.annotation.SuppressLint
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgedit.objects.ImageEditFragmentType
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerImageEditViewModel
import scanner.binding.ImageEditCroppedBinding
import listener.DebouncedClickListener
import model.WaterMarkInfo

class ImageEditCroppedFragment : ImageEditBasicFragment<ImageEditCroppedBinding>() {

    /**
     * Scoped to the activity, so every edit fragment under it shares the same entity list and
     * positions.
     */
    private val mViewModel: ScannerImageEditViewModel by activityViewModels()
    private var mCroppedAdapter: ImageEditCroppedAdapter? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ImageEditCroppedBinding {
        return ImageEditCroppedBinding.inflate(inflater, parent, attachToParent)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(view: View) {
        mCroppedAdapter = ImageEditCroppedAdapter(requireContext()).also { adapter ->
            adapter.setCropListener(
                object : ImageEditCroppedAdapter.OnCropListener {
                    override fun onCropChanged(
                        entity: ScannerScanFileEntity?,
                        points: List<Point>?,
                    ) {
                        // If the view model has no WaterMarkInfo for this entity, the new points
                        // are dropped by the ?. call.
                        mViewModel.getWaterMarkInfo(entity)?.setPoints(points)
                    }

                    override fun getWaterMarkInfo(entity: ScannerScanFileEntity?): WaterMarkInfo? {
                        return mViewModel.getWaterMarkInfo(entity)
                    }
                }
            )
        }

        binding.imageEditCropViewPager.adapter = mCroppedAdapter
        // Keeps one page on each side of the visible one attached.
        binding.imageEditCropViewPager.offscreenPageLimit = 1
        binding.imageEditCropViewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Saves the selected page in the view model, so that
                    // refreshCurrentShowPosition can restore it after a reload.
                    mViewModel.setCurrentShowPosition(position)
                }
            }
        )
        binding.imageEditCropIndicator.setViewPager(binding.imageEditCropViewPager)

        // Action 0 reloads the list and restores the position. If the view model reports that
        // processing is needed, it starts cropping at once and returns, so the later checks are
        // skipped for that event.
        mViewModel.getEventLiveData()
            .observe(this) { event ->
                if (event.action == 0) {
                    mCroppedAdapter?.replaceData(mViewModel.getEntityList())
                    refreshCurrentShowPosition()

                    // 如果需要对图片进行裁切，直接触发
                    if (mViewModel.isNeedProcess()) {
                        showLoadingDialog()
                        mViewModel.startProcess(ImageEditFragmentType.TYPE_CROP_FRAGMENT)
                        return@observe
                    }
                }

                // Action 5 for the crop type marks the end of processing: the dialog closes and
                // the processed list is loaded.
                if (event.action == 5
                    && event.fragmentType == ImageEditFragmentType.TYPE_CROP_FRAGMENT
                ) {
                    dismissLoadingDialog()
                    mCroppedAdapter?.replaceData(mViewModel.getEntityList())
                    refreshCurrentShowPosition()
                }

                // Action 7 from the show fragment only redraws the pages.
                if (event.action == 7
                    && event.fragmentType == ImageEditFragmentType.TYPE_SHOW_FRAGMENT
                ) {
                    mCroppedAdapter?.notifyDataSetChanged()
                }

                // Actions 1 and 3 redraw the pages for any fragment type.
                if (event.action == 1
                    || event.action == 3
                ) {
                    mCroppedAdapter?.notifyDataSetChanged()
                }

                // Any crop-type event closes the dialog. For example, action 1 of the crop type
                // redraws the pages, closes the dialog and makes the crop type visible. A second
                // dismiss after action 5 does nothing, because the field is already null.
                if (event.fragmentType == ImageEditFragmentType.TYPE_CROP_FRAGMENT) {
                    dismissLoadingDialog()

                    if (event.action == 1) {
                        mParentControl?.setTypeVisible(
                            ImageEditFragmentType.TYPE_CROP_FRAGMENT,
                            true
                        )
                    } else if (event.action == 3) {
                        mParentControl?.setTypeVisible(
                            ImageEditFragmentType.TYPE_CROP_FRAGMENT,
                            false
                        )
                    }
                }
            }

        // Moves the pager whenever the view model changes the position.
        mViewModel.getPositionLiveData().observe(this) {
            refreshCurrentShowPosition()
        }

        binding.imgEditToolSelectAll.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The current page's entity is read from the adapter at the pager's current item.
                // After the edit, only that item is redrawn.
                val currentEntity =
                    mCroppedAdapter?.getItem(getCurrentPosition()) as ScannerScanFileEntity?
                mViewModel.getWaterMarkInfo(currentEntity)?.selectAll()
                mCroppedAdapter?.notifyItemChanged(getCurrentPosition())
            }
        })

        binding.imgEditToolSelectAuto.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val currentEntity =
                    mCroppedAdapter?.getItem(getCurrentPosition()) as ScannerScanFileEntity?
                mViewModel.getWaterMarkInfo(currentEntity)?.selectAuto()
                mCroppedAdapter?.notifyItemChanged(getCurrentPosition())
            }
        })

        binding.imgEditToolTurnLeft.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val currentEntity =
                    mCroppedAdapter?.getItem(getCurrentPosition()) as ScannerScanFileEntity?
                mViewModel.getWaterMarkInfo(currentEntity)?.turnLeft()
                mCroppedAdapter?.notifyItemChanged(getCurrentPosition())
            }
        })

        binding.imgEditToolTurnRight.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val currentEntity =
                    mCroppedAdapter?.getItem(getCurrentPosition()) as ScannerScanFileEntity?
                mViewModel.getWaterMarkInfo(currentEntity)?.turnRight()
                mCroppedAdapter?.notifyItemChanged(getCurrentPosition())
            }
        })

        // Follows the same path as the automatic start on action 0. The result arrives later as an
        // action 5 crop event.
        binding.imgEditConfirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLoadingDialog()
                mViewModel.startProcess(ImageEditFragmentType.TYPE_CROP_FRAGMENT)
            }
        })

        // Posted with a delay rather than run inline, so the first load happens after the view has
        // been set up.
        postRunnable({ refreshImageCroppedFragment() }, 100)
    }

    private fun getCurrentPosition(): Int {
        return binding.imageEditCropViewPager.currentItem
    }

    private fun refreshImageCroppedFragment() {
        mCroppedAdapter?.replaceData(mViewModel.getEntityList())
        // If the position LiveData has no value yet, the pager stays where it is after the reload.
        val position = mViewModel.getPositionLiveData().value
        if (position != null) {
            binding.imageEditCropViewPager.setCurrentItem(position)
        }
    }

    private fun refreshCurrentShowPosition() {
        // Uses the view model's current show position, not the position LiveData that
        // refreshImageCroppedFragment reads.
        val currentShowPosition = mViewModel.getCurrentShowPosition()
        binding.imageEditCropViewPager.setCurrentItem(currentShowPosition)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onVisibleToUser() {
        // The crop control in the parent is enabled exactly when the view model reports that
        // processing is still needed.
        if (mViewModel.isNeedProcess()) {
            mParentControl?.setCropEnabled(true)
        } else {
            mParentControl?.setCropEnabled(false)
        }
        mCroppedAdapter?.notifyDataSetChanged()
    }

    override fun onTitleReplaceToolAction() {
        // Hands the entity on the current page to the parent control.
        val currentEntity = mCroppedAdapter?.getItem(getCurrentPosition()) as ScannerScanFileEntity?
        mParentControl?.setCurrentEntity(currentEntity)
    }

    override fun getFragmentShowTitle(): String {
        return "图片裁剪"
    }

    override fun onBackPressedAction(): Boolean {
        // Back handling goes to the view model for the crop type, and the return of true marks the
        // press as consumed here every time.
        mViewModel.handleBackPressed(ImageEditFragmentType.TYPE_CROP_FRAGMENT)
        return true
    }

}
