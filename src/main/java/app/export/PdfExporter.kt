/*
 * Renders a list of scanned pages into a multi-page A4 PDF file and returns that file. exportPdf
 * resolves an output path, draws each page's image centred on its own PDF page, then writes the
 * whole document to the file. Any failure while drawing or writing yields null instead of a file.
 */
package app.export

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.print.PrintAttributes
import app.document.DocumentDirs
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.RandomUtils
import com.dordenia.common.utils.closeQuietly
import java.io.File
import java.io.FileOutputStream

object PdfExporter {

    /**
     * A4 size converted from thousandths of an inch to 72-per-inch points with integer division,
     * e.g. 8270 * 72 / 1000 = 595 wide and 11690 * 72 / 1000 = 841 high.
     */
    private val PDF_WIDTH = PrintAttributes.MediaSize.ISO_A4.widthMils * 72 / 1000
    private val PDF_HEIGHT = PrintAttributes.MediaSize.ISO_A4.heightMils * 72 / 1000

    val pdfWidth: Int get() = PDF_WIDTH
    val pdfHeight: Int get() = PDF_HEIGHT

    /**
     * Returns null for a null or empty list, when no output directory is available, or on any
     * throwable; an existing file with the same name is deleted first.
     */
    fun exportPdf(pages: List<ScannerScanFileEntity>?, name: String?): File? {
        if (pages == null || pages.isEmpty()) return null
        val output = createOutputFile(name) ?: return null
        if (output.exists()) FileUtils.deleteFile(output)

        var stream: FileOutputStream? = null
        var document: PdfDocument? = null
        try {
            document = PdfDocument()
            // One PageInfo is reused for every page, so all pages share the same A4 size.
            val pageInfo = PdfDocument.PageInfo.Builder(PDF_WIDTH, PDF_HEIGHT, pages.size).create()
            for (page in pages) {
                val pageObj = document.startPage(pageInfo)
                val canvas = pageObj.canvas
                drawPage(canvas, page)
                document.finishPage(pageObj)
            }
            stream = FileOutputStream(output)
            document.writeTo(stream)
            return output
        } catch (ignored: Throwable) {
            return null
        } finally {
            // Runs on both success and failure; errors while closing the document are swallowed.
            closeQuietly(stream)
            runCatching { document?.close() }
        }
    }

    private fun createOutputFile(name: String?): File? {
        val dir = DocumentDirs.zipDir() ?: return null
        // Without a name the file is named from the current millis plus two random characters,
        // e.g. "1700000000000_ab.pdf".
        val filename = if (name.isNullOrEmpty()) {
            "${System.currentTimeMillis()}_${RandomUtils.randomString(2)}.pdf"
        } else {
            "$name.pdf"
        }
        return File(dir, filename)
    }

    private fun drawPage(canvas: Canvas, page: ScannerScanFileEntity) {
        // When no bitmap loads, this returns before drawing, and exportPdf still finishes the
        // page, so it stays blank.
        val bitmap = ImageBitmapHelper.loadScaledBitmap(page.getPreferredPath()).second ?: return
        val rect = ImageBitmapHelper.calcCenteredRect(bitmap.width, bitmap.height, PDF_WIDTH, PDF_HEIGHT)
        canvas.drawBitmap(bitmap, null, rect, null)
        // Recycled right after drawing so each page's pixels are released before the next image
        // loads.
        bitmap.recycle()
    }
}
