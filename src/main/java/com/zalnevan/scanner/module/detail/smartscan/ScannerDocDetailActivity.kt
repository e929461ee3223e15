/*
 * Hosts the page list and the page pager of one document, both added to one container and both
 * using the activity-scoped view model. The document id comes from the extras, and a missing or
 * empty id finishes the screen before anything is attached. switchFragment is the only place that
 * changes which fragment is visible, and it records the choice in mCurrentFragment, which
 * isCurrentFragment and onBackPressed read. The fragments call back through DocDetailControl to
 * open a page, go back or report deletion. The view model's actionDone closes the screen when no
 * document is loaded and opens the requested start page once, and DataChangedEvent broadcasts
 * trigger a reload.
 */
package com.zalnevan.scanner.module.detail.smartscan

import ac.DocDetailControl
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.bus.RxBus
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.zalnevan.scanner.module.detail.smartscan.fragment.DocDetailBasicFragment
import com.zalnevan.scanner.module.detail.smartscan.fragment.DocDetailDetlFragment
import com.zalnevan.scanner.module.detail.smartscan.fragment.DocDetailListFragment
import com.zalnevan.scanner.module.detail.smartscan.vmodel.DocumentDetailViewModel
import com.zalnevan.scanner.module.rxevent.DataChangedEvent
import scanner.binding.DocDetailActivityBinding

/**
 * Document detail host: the page list and the page pager share one container and one
 * [DocumentDetailViewModel]; only one of them is shown and resumed at a time.
 */
class ScannerDocDetailActivity : KiiBaseActivity<DocDetailActivityBinding>(), DocDetailControl {

    /**
     * Scoped to the activity, so both fragments get this same instance through activityViewModels
     * and work on one document and one page list.
     */
    private val mViewModel: DocumentDetailViewModel by viewModels()

    private var mDocumentId: String? = null
    /**
     * -1 means no page was requested. It is reset to -1 after the first load, so later reloads do
     * not move the pager again.
     */
    private var mStartPosition = -1

    private var mListFragment: DocDetailListFragment? = null
    private var mDetlFragment: DocDetailDetlFragment? = null
    /**
     * Holds whichever fragment switchFragment last showed; it is compared by identity, never by
     * equality.
     */
    private var mCurrentFragment: Fragment? = null

    override fun createBinding(inflater: LayoutInflater): DocDetailActivityBinding {
        return DocDetailActivityBinding.inflate(inflater)
    }

    override fun onParseIntent(bundle: Bundle?) {
        mDocumentId = bundle?.getString(ARGS_DOCUMENT_ID)
        // Both a missing extra and a null bundle give -1, which leads to the page list being shown
        // first.
        mStartPosition = bundle?.getInt(ARGS_PAGE_POSITION, -1) ?: -1
    }

    override fun initViews() {
        if (mDocumentId.isNullOrEmpty()) {
            finish()
            return
        }
        val fm = supportFragmentManager
        // After recreation the fragment manager has already restored the fragments under these
        // tags, so a lookup comes first to avoid adding a second copy to the container.
        val listFragment = fm.findFragmentByTag(TAG_LIST) as? DocDetailListFragment ?: DocDetailListFragment()
        val detlFragment = fm.findFragmentByTag(TAG_DETL) as? DocDetailDetlFragment ?: DocDetailDetlFragment()
        // The control is set on found fragments as well as on new ones, so restored instances also
        // call back into this activity.
        listFragment.setScannerDocDetailControl(this)
        detlFragment.setScannerDocDetailControl(this)
        mListFragment = listFragment
        mDetlFragment = detlFragment
        val transaction = fm.beginTransaction()
        if (!listFragment.isAdded) {
            transaction.add(binding.docDetailFragContainer.id, listFragment, TAG_LIST)
        }
        if (!detlFragment.isAdded) {
            transaction.add(binding.docDetailFragContainer.id, detlFragment, TAG_DETL)
        }
        // The add is committed immediately, so the fragments are attached before switchFragment's
        // own transaction shows or hides them.
        transaction.commitNowAllowingStateLoss()

        // For example, start(context, id, 2) gives mStartPosition 2, so the pager is shown; the
        // default -1 shows the list.
        switchFragment(if (mStartPosition >= 0) detlFragment else listFragment)

        mViewModel.actionDone.observe(this) {
            // The document is gone (deleted here or elsewhere, or never existed): close the screen.
            if (mViewModel.currentDocument == null) {
                finish()
                return@observe
            }
            // The first load opens the requested page; posted so the pager has its pages by then.
            val position = mStartPosition
            if (position >= 0) {
                mStartPosition = -1
                postRunnable({ mDetlFragment?.directToPosition(position) })
            }
        }
        mViewModel.initDocumentDetail(mDocumentId)
    }

    override fun initListeners() {
        RxBus.register(this, DataChangedEvent::class.java) { event ->
            // Type 0 events name a document, type 1 events a page of one.
            if ((event.type == 0 && event.data == mDocumentId)
                || (event.type == 1 && mViewModel.containsScanFile(event.data))
            ) {
                // The reload always uses the id the screen was opened with.
                mViewModel.refreshDocument(mDocumentId)
            }
        }
    }

    override fun onPostDestroy() {
        mViewModel.releaseImageToTextHelper()
    }

    /**
     * Shows the target and lets it reach RESUMED, and hides the other fragment while capping it at
     * STARTED, so only the visible fragment is resumed. The commit is immediate, so
     * mCurrentFragment matches the real fragment state as soon as this returns.
     */
    private fun switchFragment(target: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        listOfNotNull(mListFragment, mDetlFragment).forEach { fragment ->
            if (fragment === target) {
                transaction.show(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                transaction.hide(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        transaction.commitNowAllowingStateLoss()
        mCurrentFragment = target
    }

    /**
     * Fragments use this to act only while they are visible. For example, the list's exportState
     * observer does nothing while the pager is shown.
     */
    override fun isCurrentFragment(fragment: Fragment): Boolean {
        return mCurrentFragment === fragment
    }

    override fun showDetail(position: Int) {
        // This does nothing if initViews returned early and no pager was created.
        val detlFragment = mDetlFragment ?: return
        switchFragment(detlFragment)
        detlFragment.directToPosition(position)
    }

    /**
     * Back from the pager returns to the page list; back from the list first leaves its select or
     * order mode, then closes the screen.
     */
    override fun onBackPressed() {
        val current = mCurrentFragment
        // From the pager, back always returns to the list, whatever mode the list was left in.
        if (current === mDetlFragment && mListFragment != null) {
            switchFragment(mListFragment!!)
            return
        }
        // The fragment returns true when it consumed back, for example by leaving select or order
        // mode; false falls through to finish.
        if (current is DocDetailBasicFragment<*> && current.onBackPressedAction()) {
            return
        }
        finish()
    }

    /**
     * The list fragment calls this after deleting the whole document.
     */
    override fun onDeleted() {
        finish()
    }

    companion object {
        const val ARGS_DOCUMENT_ID = "args_document_id"
        const val ARGS_PAGE_POSITION = "args_page_position"
        private const val TAG_LIST = "doc_detail_list"
        private const val TAG_DETL = "doc_detail_detl"

        /**
         * Opens a document. With [position] >= 0 the page pager opens at that page, otherwise the
         * page list is shown first.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, documentId: String?, position: Int = -1) {
            // A null context or an empty id makes this do nothing, with no error.
            if (context == null || documentId.isNullOrEmpty()) return
            val intent = Intent(context, ScannerDocDetailActivity::class.java)
            intent.putExtra(ARGS_DOCUMENT_ID, documentId)
            intent.putExtra(ARGS_PAGE_POSITION, position)
            AppUtils.startActivity(context, intent)
        }
    }
}
