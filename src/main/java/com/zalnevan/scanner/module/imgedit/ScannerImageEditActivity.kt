/*
 * Hosts three editing fragments (review, crop and filter) in one container. It switches between
 * them by hiding and showing, and only the visible fragment may reach RESUMED. mTypeStack records
 * the order in which fragments were opened, and its top is the current one. Leaving pops the top
 * and shows the fragment beneath; emptying the stack either moves a finished first edit on to
 * review or closes the screen. Fragments drive the activity through ImageEditParentControl: they
 * open fragments, report results, toggle the title's replace button and ask for the image picker,
 * whose result replaces one page or adds new ones through the view model.
 */
package com.zalnevan.scanner.module.imgedit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.dordenia.common.app.KiiBaseActivity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgedit.fragment.ImageEditBasicFragment
import com.zalnevan.scanner.module.imgedit.fragment.ImageEditCroppedFragment
import com.zalnevan.scanner.module.imgedit.fragment.ImageEditFilterFragment
import com.zalnevan.scanner.module.imgedit.fragment.ImageEditShowedFragment
import com.zalnevan.scanner.module.imgedit.objects.ImageEditFragmentType
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerImageEditViewModel
import com.zalnevan.scanner.module.imgpicker.ScannerImagePickerActivity
import control.ImageEditParentControl
import listener.DebouncedClickListener
import media.MediaConfig
import scanner.binding.ImageEditActivityBinding
import java.io.File

/**
 * Image editor: review (with watermark), crop and filter pages over one set of pages.
 */
class ScannerImageEditActivity : KiiBaseActivity<ImageEditActivityBinding>(), ImageEditParentControl {

    private val mViewModel: ScannerImageEditViewModel by viewModels()

    private var mConfig: MediaConfig? = null
    private var mPosition: Int = 0

    /**
     * Maps each fragment type to its fragment. The LinkedHashMap keeps the order review, crop,
     * filter.
     */
    private val mFragments: MutableMap<Int, ImageEditBasicFragment<*>> = LinkedHashMap()
    /**
     * Its top is the current fragment. leaveFragment refills it whenever it empties, so
     * currentType keeps naming a real fragment.
     */
    private val mTypeStack: MutableList<Int> = mutableListOf()

    private var mToolsEnabled = true
    private var mCropEnabled = true
    private var mSwipeEnabled = true

    /**
     * The page that the next picker result replaces; null means the result adds new pages.
     */
    private var mReplaceEntity: ScannerScanFileEntity? = null

    private val mPickerCaller = registerForActivityResult(
        ScannerImagePickerActivity.ImagePickerContract()
    ) { result ->
        val images = result?.second
        val replaceEntity = mReplaceEntity
        // Cleared before the result is checked, so a cancelled pick leaves no stale target for the
        // next launch.
        mReplaceEntity = null
        if (images.isNullOrEmpty()) return@registerForActivityResult
        if (replaceEntity != null) {
            mViewModel.replaceImage(replaceEntity, images.firstOrNull())
        } else {
            mViewModel.addImages(images)
        }
    }

    override fun onParseIntent(bundle: Bundle?) {
        mConfig = MediaConfig.fromIntent(intent)
        mPosition = bundle?.getInt(EXTRA_POSITION, 0) ?: 0
    }

    override fun createBinding(inflater: LayoutInflater): ImageEditActivityBinding {
        return ImageEditActivityBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View? = binding.imageEditStatusBar

    override fun isStatusBarLight(): Boolean = true

    override fun initViews() {
        val config = mConfig
        // With no config, the screen still opens if the view model already holds pages or is
        // processing.
        if (config == null && !mViewModel.isProcessing() && mViewModel.getEntityList().isEmpty()) {
            finish()
            return
        }
        mViewModel.initialize(config, mPosition, File(cacheDir, "imgedit"))

        binding.imageEditTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                onBackAction()
            }
        })
        binding.imgEditTitleReplace.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                currentFragment()?.onTitleReplaceToolAction()
            }
        })
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackAction()
            }
        })

        createFragments()
        // The view model decides whether editing starts in crop or in review.
        val first = if (mViewModel.isOpenCropped()) {
            ImageEditFragmentType.TYPE_CROP_FRAGMENT
        } else {
            ImageEditFragmentType.TYPE_SHOW_FRAGMENT
        }
        mTypeStack.clear()
        mTypeStack.add(first)
        showFragment(first)
    }

    private fun createFragments() {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        for (type in listOf(
            ImageEditFragmentType.TYPE_SHOW_FRAGMENT,
            ImageEditFragmentType.TYPE_CROP_FRAGMENT,
            ImageEditFragmentType.TYPE_FILTER_FRAGMENT
        )) {
            val tag = "image_edit_$type"
            @Suppress("UNCHECKED_CAST")
            var fragment = manager.findFragmentByTag(tag) as? ImageEditBasicFragment<*>
            if (fragment == null) {
                fragment = when (type) {
                    ImageEditFragmentType.TYPE_CROP_FRAGMENT -> ImageEditCroppedFragment()
                    ImageEditFragmentType.TYPE_FILTER_FRAGMENT -> ImageEditFilterFragment()
                    else -> ImageEditShowedFragment()
                }
                transaction.add(binding.imageEditFragContainer.id, fragment, tag)
            }
            // Set on every fragment, new or restored, so each one reports to this activity
            // instance.
            fragment.setParentControl(this)
            transaction.hide(fragment)
            // Hidden fragments are capped at STARTED, so only the shown one gets resumed.
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            mFragments[type] = fragment
        }
        // Committed at once so the fragments are attached before the first showFragment call.
        transaction.commitNow()
    }

    private fun currentType(): Int = mTypeStack.lastOrNull() ?: ImageEditFragmentType.TYPE_SHOW_FRAGMENT

    private fun currentFragment(): ImageEditBasicFragment<*>? = mFragments[currentType()]

    private fun showFragment(type: Int) {
        // A type with no fragment is ignored.
        val target = mFragments[type] ?: return
        val transaction = supportFragmentManager.beginTransaction()
        for ((fragmentType, fragment) in mFragments) {
            if (fragmentType == type) continue
            transaction.hide(fragment)
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
        transaction.show(target)
        transaction.setMaxLifecycle(target, Lifecycle.State.RESUMED)
        // Allowing state loss lets a switch requested by a late callback go through even after the
        // state has been saved.
        transaction.commitNowAllowingStateLoss()
        refreshTitle()
    }

    private fun refreshTitle() {
        val type = currentType()
        binding.imageEditTitleView.text = mFragments[type]?.getFragmentShowTitle() ?: ""
        val replaceVisible = when (type) {
            // The replace button shows on review when tools are enabled and on crop when crop is
            // enabled; it is hidden on filter.
            ImageEditFragmentType.TYPE_SHOW_FRAGMENT -> mToolsEnabled
            ImageEditFragmentType.TYPE_CROP_FRAGMENT -> mCropEnabled
            else -> false
        }
        binding.imgEditTitleReplace.visibility = if (replaceVisible) View.VISIBLE else View.GONE
    }

    private fun onBackAction() {
        // While processing, back is ignored on every fragment except review.
        if (mViewModel.isProcessing() && currentType() != ImageEditFragmentType.TYPE_SHOW_FRAGMENT) {
            return
        }
        // The current fragment gets the first chance to handle back; only when it declines is the
        // fragment left.
        val handled = currentFragment()?.onBackPressedAction() ?: false
        if (!handled) {
            leaveFragment(currentType(), false)
        }
    }

    /**
     * The page of [type] is done ([done] tells if its edit is kept): the page before it comes back;
     * from the first page, a finished crop goes on to the review page and anything else leaves.
     */
    private fun leaveFragment(type: Int, done: Boolean) {
        // A request for a fragment that is not on top does nothing, so late or repeated calls are
        // dropped.
        if (currentType() != type) return
        mTypeStack.removeAt(mTypeStack.size - 1)
        if (mTypeStack.isEmpty()) {
            // For example, opening straight into crop gives the stack [crop]. A finished crop
            // replaces it with [review]; backing out instead puts crop back, cancels processing
            // and closes with RESULT_CANCELED.
            if (done && type != ImageEditFragmentType.TYPE_SHOW_FRAGMENT) {
                mTypeStack.add(ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
                showFragment(ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
            } else {
                // The type is pushed back so the stack is not empty while the screen closes.
                mTypeStack.add(type)
                mViewModel.cancelProcessing(ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
                finishWithResult(false)
            }
            return
        }
        showFragment(currentType())
    }

    private fun finishWithResult(saved: Boolean) {
        setResult(if (saved) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    // <editor-fold desc="ImageEditParentControl">
    override fun notifyResult(fragmentType: Int, success: Boolean) {
        // A result from review ends the screen directly, passing success as the result.
        if (fragmentType == ImageEditFragmentType.TYPE_SHOW_FRAGMENT) {
            finishWithResult(success)
            return
        }
        // A successful edit after the view model reports the work saved closes the screen with
        // RESULT_OK instead of returning to the fragment below.
        if (success && mViewModel.isSaved()) {
            finishWithResult(true)
            return
        }
        leaveFragment(fragmentType, success)
    }

    override fun setTypeVisible(fragmentType: Int, visible: Boolean) {
        // Hiding a fragment is the same as leaving it: visible true keeps the edit, false drops
        // it.
        leaveFragment(fragmentType, visible)
    }

    override fun setCropEnabled(enabled: Boolean) {
        mCropEnabled = enabled
        refreshTitle()
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        mSwipeEnabled = enabled
    }

    override fun setToolsEnabled(enabled: Boolean) {
        mToolsEnabled = enabled
        refreshTitle()
    }

    override fun setCurrentEntity(entity: ScannerScanFileEntity?) {
        // Ignored when there is no page or while processing; otherwise the picker opens for
        // exactly one image to replace this page.
        if (entity == null || mViewModel.isProcessing()) return
        mReplaceEntity = entity
        mPickerCaller.launch(ScannerImagePickerActivity.ImagePickerParams().apply {
            setMaxCount(1)
            setMinCount(1)
        })
    }

    override fun openAddTool() {
        if (mViewModel.isProcessing()) return
        mReplaceEntity = null
        mPickerCaller.launch(ScannerImagePickerActivity.ImagePickerParams().apply {
            // Adding allows from one up to MAX_ADD_COUNT images.
            setMaxCount(MAX_ADD_COUNT)
            setMinCount(1)
        })
    }

    override fun openFragment(fragmentType: Int) {
        // Asking for the current fragment again, or asking while processing, does nothing. The
        // view model is told to begin the edit before the new fragment is pushed and shown.
        if (currentType() == fragmentType || mViewModel.isProcessing()) return
        mViewModel.beginFragmentEdit(fragmentType)
        mTypeStack.add(fragmentType)
        showFragment(fragmentType)
    }
    // </editor-fold>

    companion object {
        private const val EXTRA_POSITION = "extra_image_edit_position"
        private const val MAX_ADD_COUNT = 9

        /**
         * Opens the editor on [config]'s pages (or its document's), showing page [position].
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, config: MediaConfig?, position: Int = 0) {
            if (context == null) return
            val intent = Intent(context, ScannerImageEditActivity::class.java)
            config?.attachIntent(intent)
            intent.putExtra(EXTRA_POSITION, position)
            // Android requires this flag when an activity is started from a context that is not an
            // activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
