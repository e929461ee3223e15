package signs

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.document.DocumentDirs
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.database.objects.ScannerDocumentSign
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import java.io.File

/**
 * The signatures placed on one page: each signature file with its matrix from the signature's
 * pixels to the page image's pixels.
 */
class SignFileWrapper(val scanFile: ScannerScanFileEntity) {

    class PlacedSign(val path: String, val matrix: Matrix)

    /** The signature last chosen. */
    var signPath: String? = null
        private set

    private val placedSigns: MutableList<PlacedSign> = mutableListOf()

    fun updatePath(path: String?) {
        signPath = path
    }

    fun setPlacedSigns(signs: List<PlacedSign>?) {
        placedSigns.clear()
        signs?.let { placedSigns.addAll(it) }
    }

    fun getPlacedSigns(): List<PlacedSign> = placedSigns.toList()

    fun hasPlacedSigns(): Boolean = placedSigns.isNotEmpty()

    /** The page image signatures are drawn on: the page as it is shown now. */
    fun getPageImagePath(): String? = scanFile.getOutputPath() ?: scanFile.filterPath ?: scanFile.croppedPath

    /**
     * Draws the placed signatures into a new signed image of the page and records it; false when
     * there is nothing to draw or it cannot be written.
     */
    fun applySignInfo(): Boolean {
        if (placedSigns.isEmpty()) return false
        val pagePath = getPageImagePath() ?: return false
        val options = BitmapFactory.Options()
        options.inMutable = true
        val page = BitmapFactory.decodeFile(pagePath, options) ?: return false
        val canvas = Canvas(page)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        for (sign in placedSigns) {
            val signBitmap = BitmapFactory.decodeFile(sign.path) ?: continue
            canvas.drawBitmap(signBitmap, sign.matrix, paint)
            signBitmap.recycle()
        }
        val pageDir = File(pagePath).parentFile?.parentFile
        val signedDir = pageDir?.let { DocumentDirs.signedDir(it) } ?: File(pagePath).parentFile
        signedDir?.mkdirs()
        val target = File(signedDir, "signed_${System.currentTimeMillis()}_${scanFile.recordId}.jpg")
        val ok = ImageSaver.compressBitmapToFile(page, target)
        page.recycle()
        if (!ok) return false
        scanFile.signedPath = target.absolutePath
        scanFile.serializeSignedInfo(ScannerDocumentSign())
        placedSigns.clear()
        return true
    }
}
