/*
 * Exercises DocumentManager with real files in the app's files directory. The saved helper creates
 * a document with two page files written to disk and saves it. The tests check the listing order,
 * search by name, page numbering and file count, and that deleting a document removes its pages
 * and their files.
 */
package app.codes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentManagerTest {

    /**
     * Each page file contains its own name so that it exists on disk; only filterPath is set on
     * the scan file.
     */
    private fun page(dir: File, name: String) = DocumentManager.createScanFile().apply {
        filterPath = File(dir, name).apply { writeText(name) }.absolutePath
    }

    private fun saved(name: String): Pair<String, List<File>> {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "doc-$name").apply { mkdirs() }
        val document = DocumentManager.createDocument().apply { this.name = name; dirPath = dir.absolutePath }
        val pages = listOf(page(dir, "1.jpg"), page(dir, "2.jpg"))
        DocumentManager.saveDocument(document, pages, true)
        return document.id to pages.map { File(it.filterPath!!) }
    }

    @Test
    fun savedDocumentsAreListedNewestFirstAndFoundByName() {
        val (older, _) = saved("Invoice March")
        val (newer, _) = saved("Receipt")
        // The pause gives the update a later timestamp than the second save, so the older document
        // moves to the front of the newest-first list.
        Thread.sleep(5)
        DocumentManager.updateDocument(DocumentManager.findDocument(older))

        assertEquals(listOf(older, newer), DocumentManager.getDocuments()!!.map { it.id })
        // Search matches a substring anywhere in the name: "voice" finds "Invoice March" but not
        // "Receipt".
        assertEquals(listOf(older), DocumentManager.searchDocuments("voice")!!.map { it.id })
        val pages = DocumentManager.getScanFilesByDocument(newer)!!
        // Pages are numbered from 1 in the order they were passed to saveDocument.
        assertEquals(listOf(1, 2), pages.map { it.orderNum })
        assertEquals(2, DocumentManager.findDocument(newer)!!.fileCount)
    }

    @Test
    fun deletingADocumentRemovesItsPagesAndFiles() {
        val (id, files) = saved("Contract")
        DocumentManager.deleteDocument(DocumentManager.findDocument(id))

        assertNull(DocumentManager.findDocument(id))
        assertEquals(0, DocumentManager.getScanFilesByDocument(id)!!.size)
        files.forEach { assertFalse(it.exists()) }
    }
}
