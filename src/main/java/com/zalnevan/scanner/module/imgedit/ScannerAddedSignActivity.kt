/*
 * Shows a document's pages in a pager that cannot be swiped, above a horizontal list of saved
 * signature pictures. Tapping a picture, or making a new one, adds it to the page on screen. Each
 * page's placed signs live on the view model's wrapper for that entity: the sticker view writes
 * them there on every change, and the page adapter reads them back when it rebinds, so they
 * survive recycling. Confirm needs at least one page with placed signs and then passes the work to
 * the view model. Any value on the view model's state LiveData closes the screen with RESULT_OK.
 */
package com.zalnevan.scanner.module.imgedit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.image.load
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgedit.sticks.ScannerStickerView
import com.zalnevan.scanner.module.imgedit.vmodel.ScannerAddedSignViewModel
import com.zalnevan.scanner.module.imgedit.widget.AddSignSelectDialog
import com.zalnevan.scanner.module.signmgr.SignPictureSelector
import com.zalnevan.scanner.module.signmgr.SignatureFileManager
import listener.DebouncedClickListener
import scanner.binding.AddSignContentBinding
import scanner.binding.AddedSignBinding
import scanner.binding.SignShowItemBinding
import java.io.File

/**
 * Places signatures on a document's pages and saves them into the pages.
 */
class ScannerAddedSignActivity : KiiBaseActivity<AddedSignBinding>() {

    private val mViewModel: ScannerAddedSignViewModel by viewModels()

    private var mDocumentId: String? = null
    /**
     * The page to show first; it is clamped to the page range when the pages arrive.
     */
    private var mPosition: Int = 0
    /**
     * Absolute paths of the signature files seen at the last refresh; onResume compares against
     * them to find a signature that was just made.
     */
    private var mKnownSigns: Set<String> = emptySet()

    private lateinit var mPictureSelector: SignPictureSelector
    private var mPageAdapter: SignPageAdapter? = null
    private var mSignAdapter: SignListAdapter? = null

    override fun onParseIntent(bundle: Bundle?) {
        mDocumentId = bundle?.getString(EXTRA_DOCUMENT_ID)
        mPosition = bundle?.getInt(EXTRA_POSITION, 0) ?: 0
        // The selector is built here because it is lateinit and the add dialog's callbacks in
        // initViews use it.
        mPictureSelector = SignPictureSelector(this)
    }

    override fun createBinding(inflater: LayoutInflater): AddedSignBinding = AddedSignBinding.inflate(inflater)

    override fun getStatusBarView(): View? = binding.statusBar

    override fun isStatusBarLight(): Boolean = true

    override fun initViews() {
        binding.titleView.text = "添加签名"
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })

        mPageAdapter = SignPageAdapter(this)
        binding.contentView.adapter = mPageAdapter
        // Paging by touch is off, so the page shown is set only from mPosition when the pages
        // load.
        binding.contentView.isUserInputEnabled = false
        // Keeps one page on each side of the current one bound in the pager.
        binding.contentView.offscreenPageLimit = 1

        mSignAdapter = SignListAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = mSignAdapter
        mSignAdapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A missing item gives a null path, which addSignToCurrentPage ignores.
                addSignToCurrentPage(mSignAdapter?.getItem(position)?.absolutePath)
            }
        })

        binding.addButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val dialog = AddSignSelectDialog()
                dialog.setCallback(object : AddSignSelectDialog.SelectCallback {
                    override fun onTakeSign() {
                        mPictureSelector.openSignTaker()
                    }

                    override fun onPickSign() {
                        mPictureSelector.openImagePicker()
                    }

                    override fun onClearSign() {
                        // Only the sticker view of the page on screen is cleared; other pages keep
                        // their signs.
                        currentPageView()?.clearStickers()
                    }
                })
                dialog.show(supportFragmentManager, "add_sign_select")
            }
        })
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val files = mViewModel.getScanFiles()
                // This check reads the wrappers rather than the views, so signs on pages that are
                // not on screen count as well.
                if (files.isNullOrEmpty() || files.none { mViewModel.wrapScanFile(it)?.hasPlacedSigns() == true }) {
                    ToastUtils.showToast("请先添加签名~")
                    return
                }
                // Turned off so the signs are not applied twice; this class does not turn it back
                // on, because the screen closes when the state arrives.
                binding.confirmButton.isEnabled = false
                mViewModel.startToApplySignInfo()
            }
        })

        mViewModel.getScanFileLiveData().observe(this) {
            val files = mViewModel.getScanFiles()
            if (files.isNullOrEmpty()) {
                ToastUtils.showToast("文档不存在~")
                finish()
                return@observe
            }
            mPageAdapter?.replaceData(files.toMutableList())
            // Empty lists were handled above, so the upper bound is at least 0. For example,
            // position 5 with 3 pages opens page 2.
            binding.contentView.setCurrentItem(mPosition.coerceIn(0, files.size - 1), false)
        }
        mViewModel.getStateLiveData().observe(this) {
            // Any value emitted on this LiveData, whatever it holds, counts as done.
            setResult(Activity.RESULT_OK)
            finish()
        }

        // The snapshot is taken here so that files present at start-up are not later taken as new.
        mKnownSigns = currentSignFiles().map { it.absolutePath }.toSet()
        mSignAdapter?.replaceData(currentSignFiles())
        mViewModel.startToInitializeDocDetail(mDocumentId)
    }

    override fun onResume() {
        super.onResume()
        // A signature made by the take or crop screens shows up in the list and goes on the page.
        val signs = currentSignFiles()
        mSignAdapter?.replaceData(signs)
        // A new sign is one whose path was not in the last snapshot. If several appeared, the most
        // recently modified one is used; for example, files made at times 10 and 20 give the one
        // from 20.
        val newSign = signs.filter { it.absolutePath !in mKnownSigns }.maxByOrNull { it.lastModified() }
        mKnownSigns = signs.map { it.absolutePath }.toSet()
        if (newSign != null) {
            mViewModel.updatePath(newSign.absolutePath)
            // Posting waits until the pager has laid out, so the current page's view can be found.
            binding.contentView.post { addSignToCurrentPage(newSign.absolutePath) }
        }
    }

    private fun currentSignFiles(): MutableList<File> {
        // A null list from the manager gives an empty list. Entries that are not files are
        // dropped, and the newest comes first.
        return SignatureFileManager.getSignatureFiles()
            ?.filter { it.isFile }
            ?.sortedByDescending { it.lastModified() }
            ?.toMutableList()
            ?: mutableListOf()
    }

    private fun currentPageView(): ScannerStickerView? {
        // Reaches the RecyclerView that ViewPager2 holds as its first child; anything else gives
        // null.
        val recycler = binding.contentView.getChildAt(0) as? RecyclerView ?: return null
        // Only a holder that is currently bound to the current position is found; otherwise the
        // result is null and adding a sign shows the failure toast.
        val holder = recycler.findViewHolderForAdapterPosition(binding.contentView.currentItem) as? SignPageHolder
        return holder?.binding?.addSignContent
    }

    private fun addSignToCurrentPage(path: String?) {
        if (path.isNullOrEmpty()) return
        val view = currentPageView()
        // The failure toast shows both when there is no page view and when the view refuses the
        // sign.
        if (view == null || !view.addSign(path)) {
            ToastUtils.showToast("签名添加失败~")
        }
    }

    private inner class SignPageHolder(val binding: AddSignContentBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class SignPageAdapter(context: Context) :
        BaseListAdapter<ScannerScanFileEntity, SignPageHolder>(context) {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SignPageHolder {
            val itemBinding = AddSignContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // ViewPager2 requires its pages to fill the pager.
            itemBinding.root.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val holder = SignPageHolder(itemBinding)
            itemBinding.addSignContent.setOnStickerChangedListener(object : ScannerStickerView.OnStickerChangedListener {
                override fun onStickerChanged(view: ScannerStickerView) {
                    // The position is read when the change happens, not when the holder was made,
                    // so the change goes to the page the holder shows now.
                    val entity = getItem(holder.bindingAdapterPosition) ?: return
                    mViewModel.wrapScanFile(entity)?.setPlacedSigns(view.getPlacedSigns())
                }
            })
            return holder
        }

        override fun onBindViewHolder(holder: SignPageHolder, position: Int) {
            val entity = getItem(position) ?: return
            val wrapper = mViewModel.wrapScanFile(entity)
            // Restores the page picture and the signs already placed on it from the wrapper, so a
            // rebound page shows what was there before.
            holder.binding.addSignContent.setPage(wrapper?.getPageImagePath(), wrapper?.getPlacedSigns())
        }
    }

    private class SignListHolder(val binding: SignShowItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class SignListAdapter(context: Context) : BaseListAdapter<File, SignListHolder>(context) {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SignListHolder {
            val itemBinding = SignShowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // FIT_CENTER keeps the whole signature visible inside the item.
            itemBinding.showItemImage.scaleType = ImageView.ScaleType.FIT_CENTER
            return SignListHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: SignListHolder, position: Int) {
            holder.binding.showItemImage.load(getItem(position))
        }
    }

    companion object {
        private const val EXTRA_DOCUMENT_ID = "extra_sign_document_id"
        private const val EXTRA_POSITION = "extra_sign_position"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, documentId: String?, position: Int = 0) {
            if (context == null) return
            val intent = Intent(context, ScannerAddedSignActivity::class.java)
            intent.putExtra(EXTRA_DOCUMENT_ID, documentId)
            intent.putExtra(EXTRA_POSITION, position)
            if (context !is Activity) {
                // Android requires this flag when an activity is started from a context that is
                // not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
