/*
 * Lets the user pick pictures from the device's albums and returns their file paths. The picker
 * options arrive as a serializable extra, are copied into mParams and turned into selection limits
 * on ImageSelectViewModel, which owns the selected set. The grid adapter asks that view model for
 * each item's selection state. Albums load once and the first one is shown; its pictures then load
 * page by page as the grid reaches its bottom. mAlbumToken throws away page results that belong to
 * an album which is no longer current. The result goes back through ImagePickerContract as the
 * result code plus the picked paths, or null paths on cancel.
 */
package com.zalnevan.scanner.module.imgpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HeaderFooterAdapter
import app.config3.ImageSelectionListener
import app.image.load
import app.imageselect.ImageSelectViewModel
import app.picker2.ImagePickerAdapter
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.imgpicker.entity.AlbumEntity
import com.zalnevan.scanner.module.imgpicker.entity.ImageEntity
import com.zalnevan.scanner.module.imgpicker.loader.ImageLoaderManager
import listener.DebouncedClickListener
import scanner.binding.ImageAlbumEntityBinding
import scanner.binding.ImagePickerBinding

/**
 * The album picker: pictures of MediaStore (all, or one album), paged by 200, picked up to the
 * limits of [ImagePickerParams]; the result is the list of picked file paths.
 */
class ScannerImagePickerActivity : KiiBaseActivity<ImagePickerBinding>() {

    /**
     * An empty subclass, so that the contract and start() take the activity's own parameter type
     * while the fields themselves live in ImagePickerOptions.
     */
    class ImagePickerParams : ImagePickerOptions()

    /**
     * Result: (RESULT_OK or RESULT_CANCELED, picked paths or null).
     */
    class ImagePickerContract : ActivityResultContract<ImagePickerParams, Pair<Int, List<String>?>>() {
        override fun createIntent(context: Context, input: ImagePickerParams): Intent {
            // The params travel as a Serializable extra, and onParseIntent reads them back under
            // the same key.
            return Intent(context, ScannerImagePickerActivity::class.java).putExtra(ARGS_PICKER_PARAMS, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, List<String>?> {
            // Paths are read only on RESULT_OK. A cancel or back press gives null paths, and so
            // does an OK intent without the extra.
            val paths = if (resultCode == Activity.RESULT_OK) intent?.getStringArrayListExtra(ARGS_PICKED_PATHS) else null
            return Pair(resultCode, paths)
        }
    }

    private val mViewModel by viewModels<ImageSelectViewModel>()
    /**
     * Keeps ImagePickerOptions' defaults whenever no params extra was sent, as with start(context,
     * null).
     */
    private var mParams = ImagePickerParams()
    private var mImageAdapter: ImagePickerAdapter? = null
    private var mAlbums: List<AlbumEntity> = emptyList()
    private var mCurrentAlbum: AlbumEntity? = null
    /**
     * This is the last page whose results were applied, and the scroll listener asks for mPage +
     * 1.
     */
    private var mPage = 1
    private var mHasMore = false
    /**
     * Set while a page request is out, so the scroll listener does not send a second one. Only a
     * result carrying the current album token clears it.
     */
    private var mLoading = false
    /**
     * Raised on each album switch. Each page callback compares the token it captured with this
     * value and drops results from an earlier album.
     */
    private var mAlbumToken = 0

    override fun createBinding(inflater: LayoutInflater): ImagePickerBinding {
        return ImagePickerBinding.inflate(inflater)
    }

    override fun isStatusBarLight(): Boolean = true

    override fun getStatusBarView(): View = binding.statusHolder

    override fun onParseIntent(bundle: Bundle?) {
        (intent?.getSerializableExtra(ARGS_PICKER_PARAMS) as? ImagePickerOptions)?.let {
            // The fields are copied one by one into the existing ImagePickerParams, because the
            // deserialized object is only cast to ImagePickerOptions.
            mParams.selectMode = it.selectMode
            mParams.minCount = it.minCount
            mParams.maxCount = it.maxCount
        }
        // Single mode caps the view model at one picture whatever maxCount says. For example,
        // selectMode 1 with maxCount 9 gives the limits (minCount, 1).
        mViewModel.setLimits(mParams.minCount, if (mParams.isSingleSelect) 1 else mParams.maxCount)
    }

    override fun initViews() {
        binding.titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finishCanceled()
            }
        })
        binding.titleTitleView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.albumView.visibility =
                    if (binding.albumView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        })
        binding.titleNextView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finishWithSelection()
            }
        })

        val adapter = ImagePickerAdapter(this)
        adapter.setListener(object : ImageSelectionListener {
            // The adapter stores no selection state. It looks each entity up in the view model
            // when it binds, which is why a toggle is followed by notifyDataSetChanged.
            override fun getSelectState(entity: ImageEntity): Pair<Boolean, Int>? = mViewModel.findIndex(entity)
        })
        adapter.setOnItemClickListener(object : HeaderFooterAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The toggle returns whether the selection changed and a message. The message is
                // shown whenever it is non-empty, even when nothing changed.
                val (changed, message) = mViewModel.toggle(adapter.getItem(position))
                if (!message.isNullOrEmpty()) {
                    ToastUtils.showShortToast(message)
                }
                if (changed) {
                    // The whole grid is rebound because the state of every cell comes from the
                    // view model.
                    adapter.notifyDataSetChanged()
                    // In single mode the activity closes as soon as a toggle leaves the minimum
                    // met, so no Next tap is needed.
                    if (mParams.isSingleSelect && mViewModel.isMinSatisfied()) {
                        finishWithSelection()
                    }
                }
            }
        })
        mImageAdapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires when the grid can no longer scroll down. mHasMore stops requests past the
                // last page, and mLoading stops repeated scroll events from asking for the next
                // page twice.
                if (!recyclerView.canScrollVertically(1) && mHasMore && !mLoading) {
                    loadPage(mPage + 1)
                }
            }
        })
        binding.albumView.layoutManager = LinearLayoutManager(this)
        binding.albumView.visibility = View.GONE

        // The Next label and its enabled state follow every change in the view model's selection.
        mViewModel.selectedLiveDataValue.observe(this) { refreshNextView() }
        refreshNextView()
        loadAlbums()
    }

    private fun loadAlbums() {
        binding.loadingView.visibility = View.VISIBLE
        ImageLoaderManager.loadAlbums(contentResolver, object : ImageLoaderManager.AlbumsCallback {
            override fun onAlbumsLoaded(result: List<AlbumEntity>?) {
                mAlbums = result ?: emptyList()
                // The album adapter is created only after the albums arrive, and it reads mAlbums
                // directly.
                binding.albumView.adapter = AlbumAdapter()
                // An empty album list passes null, which hides the loading view and shows the
                // empty view.
                selectAlbum(mAlbums.firstOrNull())
            }
        })
    }

    private fun selectAlbum(album: AlbumEntity?) {
        binding.albumView.visibility = View.GONE
        if (album == null) {
            binding.loadingView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            return
        }
        mCurrentAlbum = album
        // The token is raised before the grid is cleared and page 1 is requested. A page still
        // loading for the previous album is therefore discarded when it returns.
        mAlbumToken++
        binding.titleTitleView.text = album.displayName
        mImageAdapter?.setData(ArrayList())
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        val album = mCurrentAlbum ?: return
        val token = mAlbumToken
        mLoading = true
        ImageLoaderManager.loadImages(contentResolver, album, page, object : ImageLoaderManager.ImagesCallback {
            override fun onImagesLoaded(result: List<ImageEntity>?, hasMore: Boolean) {
                // A stale result returns early and leaves mLoading set. The request just made by
                // selectAlbum clears it when its own result arrives.
                if (token != mAlbumToken) return
                mLoading = false
                mPage = page
                mHasMore = hasMore
                binding.loadingView.visibility = View.GONE
                // Page 1 replaces the grid's content and any later page appends to it.
                if (page == 1) {
                    mImageAdapter?.setData(result?.toMutableList() ?: ArrayList())
                } else {
                    mImageAdapter?.addData(result?.toMutableList())
                }
                binding.emptyView.visibility = if ((mImageAdapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
            }
        })
    }

    private fun refreshNextView() {
        val count = mViewModel.getSelectedPaths()?.size ?: 0
        binding.titleNextView.text = if (count > 0) "下一步($count)" else "下一步"
        // Next stays disabled until the minimum is met, even with some pictures picked. For
        // example, a minimum of 3 with 2 picked shows the count 2 but keeps the button disabled.
        binding.titleNextView.isEnabled = count > 0 && mViewModel.isMinSatisfied()
    }

    private fun finishWithSelection() {
        val paths = mViewModel.getSelectedPaths()
        // Guards both the single-select auto finish and the Next tap. The number in the toast is
        // at least 1 even when minCount is 0.
        if (paths.isNullOrEmpty() || !mViewModel.isMinSatisfied()) {
            ToastUtils.showShortToast("请至少选择${mViewModel.minCountValue.coerceAtLeast(1)}张图片")
            return
        }
        // parseResult reads these paths back under the same key.
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(ARGS_PICKED_PATHS, paths))
        finish()
    }

    private fun finishCanceled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A back press first closes an open album list; only a second back press cancels the
        // picker.
        if (binding.albumView.visibility == View.VISIBLE) {
            binding.albumView.visibility = View.GONE
            return
        }
        finishCanceled()
    }

    private inner class AlbumAdapter : RecyclerView.Adapter<AlbumHolder>() {
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): AlbumHolder {
            return AlbumHolder(ImageAlbumEntityBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = mAlbums.size

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            val album = mAlbums[position]
            holder.binding.imageAlbumEntityNameView.text = album.displayName
            holder.binding.imageAlbumEntityCountView.text = album.count.toString()
            holder.binding.imageAlbumEntityImageView.load(album.cover?.path, R.mipmap.app_image_picker_default, R.mipmap.app_image_picker_default)
            // Tapping an album hides the list and reloads the grid from page 1 through
            // selectAlbum.
            holder.binding.root.setOnClickListener { selectAlbum(album) }
        }
    }

    private class AlbumHolder(val binding: ImageAlbumEntityBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val ARGS_PICKER_PARAMS = "args_picker_params"
        const val ARGS_PICKED_PATHS = "args_picked_paths"

        /**
         * Starts the picker without a result channel; ImagePickerContract is the way to get the
         * picked paths back. With null params the picker runs on the default options.
         */
        fun start(context: Context, params: ImagePickerParams?) {
            val intent = Intent(context, ScannerImagePickerActivity::class.java)
            params?.let { intent.putExtra(ARGS_PICKER_PARAMS, it) }
            context.startActivity(intent)
        }
    }
}
