/*
 * Lists the saved documents for the file tab, filtered by the search box, and sends row taps and
 * each row's rename, share and delete to DocumentActionHelper. loadDocuments is the one path that
 * reads from DocumentManager, sorts the result, fills HomeFileListAdapter and switches between the
 * list and the empty view. It runs at start, on each search text change, on the search key, when
 * the tab is shown again and after a rename or delete. The VIP entry is hidden for VIP users and
 * is refreshed both by the session observer and by every load. The select button opens
 * ScannerFileSelectActivity only when the list has rows.
 */
package com.zalnevan.scanner.home.module.file

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.UserSession
import app.adapter.BaseListAdapter
import app.analytics.EventIds
import app.analytics.EventReporter
import app.codes.DocumentManager
import app.logging.AppLogger
import com.zalnevan.scanner.home.ScannerTabBaseFragment
import com.zalnevan.scanner.home.module.file.adapter.HomeFileListAdapter
import com.zalnevan.scanner.home.module.file.helper.DocumentActionHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import listener.DebouncedClickListener
import scanner.binding.HomeFileBinding

/**
 * 文件 tab.
 */
class ScannerHomeFileFragment : ScannerTabBaseFragment<HomeFileBinding>() {

    /**
     * Set in onViewInitialized; loadDocuments returns early while it is null.
     */
    private var mAdapter: HomeFileListAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeFileBinding =
        HomeFileBinding.inflate(inflater, parent, attachToParent)

    override fun provideStatusBarView(): View = binding.fileStatusHolder

    override fun isStatusBarDarkMode(): Boolean = true

    override fun onViewInitialized(view: View) {
        val adapter = HomeFileListAdapter(requireContext())
        mAdapter = adapter
        adapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A null item at the tapped position opens nothing.
                adapter.getItem(position)?.let { DocumentActionHelper.openDocument(context, it) }
            }
        })
        adapter.setOperateListener(object : HomeFileListAdapter.OnFileOperateListener {
            override fun onRenameClicked(document: ScannerDocumentEntity) {
                // Rename and delete reload the list from storage in their callbacks so the rows
                // show the change; share changes nothing and needs no reload.
                DocumentActionHelper.renameDocument(childFragmentManager, document) { loadDocuments() }
            }

            override fun onShareClicked(document: ScannerDocumentEntity) {
                DocumentActionHelper.shareDocument(context, document)
            }

            override fun onDeleteClicked(document: ScannerDocumentEntity) {
                DocumentActionHelper.deleteDocuments(childFragmentManager, listOf(document)) { loadDocuments() }
            }
        })
        binding.fileRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.fileRecyclerView.adapter = adapter

        binding.fileSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the box holds text; loading here makes the
                // list follow each keystroke.
                binding.fileSearchCloseText.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                loadDocuments()
            }
        })
        binding.fileSearchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                EventReporter.reportEvent(EventIds.wdSearch)
                hideKeyboard()
                // The text watcher has already loaded for the current text, so this repeats the
                // same query after reporting the search event.
                loadDocuments()
                true
            } else {
                false
            }
        }
        binding.fileSearchCloseText.visibility = View.GONE
        binding.fileSearchCloseText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Setting empty text fires afterTextChanged, which hides this button and reloads
                // with an empty query.
                binding.fileSearchEditText.setText("")
                hideKeyboard()
            }
        })

        binding.fileVipView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent(EventIds.wdVip)
                ScannerMireRenActivity.openMireRen(context, "home_file_tab")
            }
        })
        binding.fileSelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // isEmpty() != false is true both when the adapter is null and when it has no
                // rows, so the select screen opens only when there is at least one document.
                if (mAdapter?.isEmpty() != false) return
                EventReporter.reportEvent(EventIds.wdBianji)
                ScannerFileSelectActivity.start(context)
            }
        })

        // Keeps the VIP entry in step when the session's VIP info changes.
        UserSession.observeVipInfo().observe(this) {
            refreshVipViews()
        }
        loadDocuments()
    }

    /**
     * Reloads whenever the base class reports the tab as visible, so changes made on other screens
     * show up.
     */
    override fun onVisibleToUser() {
        loadDocuments()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only when the tab is shown again while the fragment is resumed.
        if (!hidden && isResumed) {
            loadDocuments()
        }
    }

    /**
     * Surrounding spaces are trimmed and null text becomes an empty string before it reaches the
     * search.
     */
    private fun searchText(): String = binding.fileSearchEditText.text?.toString()?.trim().orEmpty()

    /**
     * All documents newest first, or those whose name holds the search text; an empty result shows
     * the empty view.
     */
    private fun loadDocuments() {
        val adapter = mAdapter ?: return
        // If the search throws, the error is logged and the method returns before touching the
        // adapter, so the previous rows and empty-view state stay as they were.
        val documents = runCatching { DocumentManager.searchDocuments(searchText()) }
            .getOrElse {
                AppLogger.logErrorWithThrowableTagged("ScannerHomeFileFragment", "Failed to load documents", it)
                return
            }
            ?.sortedByDescending { it.updateTime }
            ?.toMutableList()
        // documents is null when the search returns null; it reaches the adapter as null and
        // counts as empty on the next line.
        adapter.replaceData(documents)
        val empty = documents.isNullOrEmpty()
        binding.fileEmptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.fileRecyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        // The VIP entry is refreshed on every load as well as by the observer.
        refreshVipViews()
    }

    private fun refreshVipViews() {
        binding.fileVipView.visibility = if (UserSession.isVip()) View.GONE else View.VISIBLE
    }

    private fun hideKeyboard() {
        // Does nothing when the fragment has no context.
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(binding.fileSearchEditText.windowToken, 0)
    }
}
