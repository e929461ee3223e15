/*
 * Tests the home screen under Robolectric: switching pages, the screen each button or tool tile
 * starts, reordering of the main tool grid by use, and the document lists on the main and file
 * tabs. Each test builds ScannerTabPageActivity through home(), which drains the looper and drops
 * the starts made during creation, so started() sees only what the test triggers. Documents are
 * written straight through DocumentManager by onlyDocuments, which first deletes every stored
 * document so the lists hold only the test's own. List rows are reached by measuring and laying
 * out a RecyclerView by hand, so view holders exist for the positions asked.
 */
package com.zalnevan.scanner.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.codes.DocumentManager
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.module.file.ScannerFileSelectActivity
import com.zalnevan.scanner.home.module.file.ScannerHomeFileFragment
import com.zalnevan.scanner.home.module.main.ScannerHomeMainFragment
import com.zalnevan.scanner.home.module.mine.ScannerHomeMineFragment
import com.zalnevan.scanner.home.module.tool.ScannerHomeToolFragment
import com.zalnevan.scanner.module.detail.smartscan.ScannerDocDetailActivity
import com.zalnevan.scanner.module.lifemeasure.ScannerLifeMeasureActivity
import com.zalnevan.scanner.module.pomeasure.ScannerPoMeasureActivity
import com.zalnevan.scanner.module.scanprev.ScannerCameraPrevActivity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import tools.ToolsAdapter
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets debounced views take the next click. */
    private fun later() = ShadowSystemClock.advanceBy(Duration.ofMillis(600))

    private fun home(): ScannerTabPageActivity =
        Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get().also {
            idle()
            // Starts made while the page is created are dropped here.
            shadowOf(app).clearNextStartedActivities()
        }

    private fun shown(home: ScannerTabPageActivity): Fragment =
        home.supportFragmentManager.fragments.single { it.isVisible }

    /**
     * Unlike click(), a tab switch does not advance the clock first.
     */
    private fun tab(home: ScannerTabPageActivity, id: Int) {
        home.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun click(view: View) {
        later()
        view.performClick()
        idle()
    }

    private fun RecyclerView.row(position: Int): View {
        // Measures and lays out at exactly 1080×6000 px, so every row within that height gets a
        // view holder. A row beyond it has none, and the !! below fails.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the name of every position in adapter order. It relies on all rows fitting inside the
     * 6000 px layout.
     */
    private fun RecyclerView.names(nameId: Int) = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(nameId)!!.text.toString() }

    /**
     * nextStartedActivity removes the intent it returns, so each start can be read once, by either
     * started() or startedName().
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    private fun startedName(): String? = started()?.component?.className

    /** Clicks the tool [func] in a tool grid and returns the screen it started. */
    private fun openTool(grid: View, func: Int): String? {
        val list = grid.findViewById<RecyclerView>(R.id.home_tools_view_recycler_view)!!
        val adapter = list.adapter as ToolsAdapter
        // Takes the first position holding [func]; the call throws NoSuchElementException when the
        // grid lacks it.
        val position = (0 until adapter.itemCount).first { adapter.getItem(it) == func }
        click(list.row(position))
        return startedName()
    }

    private fun saved(name: String, pages: Int): String {
        // Each document gets its own directory, doc-<name>, under filesDir.
        val dir = File(app.filesDir, "doc-$name").apply { mkdirs() }
        // Every page is a file named by its page number, such as 1.jpg and 2.jpg, holding the
        // document name as text.
        val document = DocumentManager.createDocument().apply { this.name = name; dirPath = dir.absolutePath }
        val files = (1..pages).map { page ->
            DocumentManager.createScanFile().apply { filterPath = File(dir, "$page.jpg").apply { writeText(name) }.absolutePath }
        }
        DocumentManager.saveDocument(document, files, true)
        // Moves both the real clock and the shadow clock 5 ms ahead. Documents saved one after
        // another thus get distinct times in either clock: "Receipt", saved after "Invoice March",
        // is newer and listed first.
        Thread.sleep(5)
        ShadowSystemClock.advanceBy(Duration.ofMillis(5))
        return document.id
    }

    private fun onlyDocuments(vararg names: Pair<String, Int>): List<String> {
        // A null result means there is nothing to delete. The ids are returned in the same order
        // as the names passed in.
        DocumentManager.getDocuments()?.let { DocumentManager.deleteDocuments(it) }
        return names.map { (name, pages) -> saved(name, pages) }
    }

    private fun confirm(fragment: Fragment, tag: String, button: Int) {
        // The dialog is looked up in the fragment's child manager, where the page shows it.
        val dialog = fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        click(dialog.requireDialog().findViewById(button)!!)
    }

    @Test
    fun eachTabShowsItsPage() {
        val home = home()
        // The main page is the one shown right after start.
        assertTrue(shown(home) is ScannerHomeMainFragment)
        listOf(
            R.id.home_tab_tool_view to ScannerHomeToolFragment::class.java,
            R.id.home_tab_file_view to ScannerHomeFileFragment::class.java,
            R.id.home_tab_mine_view to ScannerHomeMineFragment::class.java,
            R.id.home_tab_home_view to ScannerHomeMainFragment::class.java
        ).forEach { (id, page) ->
            tab(home, id)
            assertEquals(page, shown(home).javaClass)
            assertTrue(home.findViewById<View>(id)!!.isSelected)
        }
    }

    @Test
    fun buttonsAndToolGridsOpenTheScreenOfTheirFunction() {
        val home = home()
        val camera = ScannerCameraPrevActivity::class.java.name
        // The camera tab and the smart-scan button both start the camera preview.
        click(home.findViewById(R.id.home_tab_camera_view)!!)
        assertEquals(camera, startedName())
        click(home.findViewById(R.id.home_main_smartscan_view)!!)
        assertEquals(camera, startedName())
        click(home.findViewById(R.id.home_main_armeasure_view)!!)
        // AR measuring needs VIP (or a trial, which a new user lacks): the VIP page opens.
        assertEquals(ScannerMireRenActivity::class.java.name, startedName())
        click(home.findViewById(R.id.home_main_top_vip_button)!!)
        assertEquals(ScannerMireRenActivity::class.java.name, startedName())

        val mainGrid = home.findViewById<View>(R.id.home_main_tools_view)!!
        assertEquals(ScannerPoMeasureActivity::class.java.name, openTool(mainGrid, 16))
        assertEquals(camera, openTool(mainGrid, 3))

        tab(home, R.id.home_tab_tool_view)
        val measure = home.findViewById<View>(R.id.tools_measure_count_view)!!
        // The life-measure tile reads its own name and opens its screen.
        val measureList = measure.findViewById<RecyclerView>(R.id.home_tools_view_recycler_view)!!
        // This tile is found by its label rather than by a function number.
        click((0 until measureList.adapter!!.itemCount).map { measureList.row(it) }
            .first { it.findViewById<TextView>(R.id.home_tool_tools_text_view)!!.text == "生活测量" })
        assertEquals(ScannerLifeMeasureActivity::class.java.name, startedName())
        assertEquals(ScannerPoMeasureActivity::class.java.name, openTool(measure, 15))
        assertEquals(camera, openTool(home.findViewById(R.id.tools_scan_tools_view)!!, 4))
        assertEquals(camera, openTool(home.findViewById(R.id.tools_format_cvt_view)!!, 12))
    }

    @Test
    fun theMainGridPutsTheMostClickedToolFirst() {
        val home = home()
        val grid = home.findViewById<View>(R.id.home_main_tools_view)!!
        val list = grid.findViewById<RecyclerView>(R.id.home_tools_view_recycler_view)!!
        val adapter = list.adapter as ToolsAdapter
        // The grid's last tool, which the two uses below should move to the front.
        val last = adapter.getItem(adapter.itemCount - 1)!!
        openTool(grid, last)
        openTool(grid, last)
        // Leaving the tab and coming back is what the check below relies on to see the grid
        // reordered.
        tab(home, R.id.home_tab_tool_view)
        tab(home, R.id.home_tab_home_view)
        // Reads the adapter from the list again in case it was replaced.
        assertEquals(last, (list.adapter as ToolsAdapter).getItem(0))
    }

    @Test
    fun recentDocumentsOnTheMainTabOpenTheDocument() {
        // "Receipt" is saved second, so it is the newer one.
        val (_, newer) = onlyDocuments("Invoice March" to 1, "Receipt" to 2)
        val home = home()
        val recent = home.findViewById<RecyclerView>(R.id.home_recent_recycler_view)!!
        // The recent list is ordered newest first.
        assertEquals(listOf("Receipt", "Invoice March"), recent.names(R.id.main_recent_name_view))
        click(recent.row(0))
        val intent = started()!!
        assertEquals(ScannerDocDetailActivity::class.java.name, intent.component?.className)
        // The detail screen receives the id of the clicked document.
        assertEquals(newer, intent.getStringExtra(ScannerDocDetailActivity.ARGS_DOCUMENT_ID))
    }

    @Test
    fun theFileTabListsSearchesRenamesSharesAndDeletesDocuments() {
        // Holds the ids of the two documents, in the order they were saved.
        val (invoice, receipt) = onlyDocuments("Invoice March" to 1, "Receipt" to 2)
        val home = home()
        tab(home, R.id.home_tab_file_view)
        val page = shown(home)
        val list = home.findViewById<RecyclerView>(R.id.file_recycler_view)!!
        // A lambda, so each call reads the list as it is now.
        val names = { list.names(R.id.scan_file_item_name_view) }
        assertEquals(listOf("Receipt", "Invoice March"), names())

        val search = home.findViewById<EditText>(R.id.file_search_edit_text)!!
        // "voice" matches only "Invoice March". Clearing the search brings both documents back.
        search.setText("voice")
        idle()
        assertEquals(listOf("Invoice March"), names())
        search.setText("")
        idle()
        assertEquals(listOf("Receipt", "Invoice March"), names())

        // Rename the older one: it is named anew and, updated last, comes first.
        click(list.row(1).findViewById<View>(R.id.scan_file_item_tools_rename)!!)
        // The rename dialog lives in the file page's child manager under "rename_op".
        val rename = page.childFragmentManager.findFragmentByTag("rename_op") as DialogFragment
        rename.requireDialog().findViewById<EditText>(R.id.document_rename_edit_view)!!.setText("Invoice April")
        confirm(page, "rename_op", R.id.document_rename_confirm_view)
        assertEquals("Invoice April", DocumentManager.findDocument(invoice)!!.name)
        assertEquals(listOf("Invoice April", "Receipt"), names())

        // Share sends the pages of that row's document.
        click(list.row(1).findViewById<View>(R.id.scan_file_item_tools_share)!!)
        // Row 1 is now "Receipt", so the wrapped send intent carries its 2 page URIs.
        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(2, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)

        // Deletes row 1, which is "Receipt".
        click(list.row(1).findViewById<View>(R.id.scan_file_item_tools_delete)!!)
        confirm(page, "delete_op", R.id.dialog_common_confirm_view)
        assertNull(DocumentManager.findDocument(receipt))
        assertEquals(listOf("Invoice April"), names())

        // The select screen deletes the chosen one; the empty list shows the empty view.
        click(home.findViewById(R.id.file_select_view)!!)
        // The select screen is built from the intent the file page started.
        val select = Robolectric.buildActivity(ScannerFileSelectActivity::class.java, started()).setup().get()
        idle()
        val rows = select.findViewById<RecyclerView>(R.id.file_select_recycler_view)!!
        // Row 0 is the only remaining document, "Invoice April".
        click(rows.row(0))
        click(select.findViewById(R.id.file_select_tools_delete)!!)
        // Here the dialog sits in the activity's own manager, not in a fragment's child manager.
        val dialog = select.supportFragmentManager.findFragmentByTag("delete_op") as DialogFragment
        click(dialog.requireDialog().findViewById(R.id.dialog_common_confirm_view)!!)
        assertNull(DocumentManager.findDocument(invoice))
        assertTrue(select.isFinishing)
        // Leaving the file tab and coming back is what the empty-view check below relies on.
        tab(home, R.id.home_tab_mine_view)
        tab(home, R.id.home_tab_file_view)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.file_empty_view)!!.visibility)
        assertEquals(View.GONE, list.visibility)
    }
}
