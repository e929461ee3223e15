/*
 * Reads and writes the EXIF orientation tag of image files and builds the page images made from a
 * photo. Every path-based step decodes its source upright with decodeUpright, works on bitmaps in
 * memory and writes a JPEG through save. cropAndFilterImage writes the cut-out first and then
 * calls filterImage on that file, so the two outputs are made in that order. Each step frees its
 * intermediate bitmaps with recycle once the file is written. perspectiveCrop does the same quad
 * crop on OpenCV matrices instead.
 */
package app.geometry2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import androidx.exifinterface.media.ExifInterface
import db.CardTypeInfo
import db.RotationHelper
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import java.io.File
import java.io.FileOutputStream
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Page image work: EXIF orientation, perspective crop of the four corners, filters, merging the
 * two sides of a card, watermark text. Files are written as JPEG.
 */
object ImageExifHelper {

    /**
     * Compression quality on the 0 to 100 scale, used for every JPEG that save writes.
     */
    private const val JPEG_QUALITY = 90

    // <editor-fold desc="EXIF">
    fun setOrientation(path: String?, exifOrientation: Int) {
        // A null or empty path does nothing, and any failure opening or rewriting the file is
        // swallowed.
        if (path.isNullOrEmpty()) return
        try {
            val exif = ExifInterface(path)
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation.toString())
            // saveAttributes rewrites the file on disk; without it the new tag stays only in this
            // ExifInterface object.
            exif.saveAttributes()
        } catch (e: Throwable) {
            // A file that keeps no EXIF is left as it is.
        }
    }

    fun writeOrientation(path: String?, exifOrientation: Int) = setOrientation(path, exifOrientation)

    fun readOrientation(path: String?): Int {
        // No path, no tag or an unreadable file all give ORIENTATION_NORMAL, so callers do not
        // turn the image in those cases.
        if (path.isNullOrEmpty()) return ExifInterface.ORIENTATION_NORMAL
        return try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Throwable) {
            ExifInterface.ORIENTATION_NORMAL
        }
    }

    /**
     * Decodes the file upright (its EXIF orientation applied).
     */
    fun decodeUpright(path: String?): Bitmap? {
        // A missing file, or one BitmapFactory cannot decode, gives null, and every caller below
        // treats that as failure.
        if (path.isNullOrEmpty() || !File(path).isFile) return null
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        return rotate(bitmap, RotationHelper.getDegrees(readOrientation(path)))
    }
    // </editor-fold>

    // <editor-fold desc="page images">
    /**
     * Turns [src] by [orientation] degrees, applies the filter and writes [dst].
     */
    fun filterImage(src: String?, dst: String?, orientation: Int, filterType: Int, cardTypeInfo: CardTypeInfo?): Boolean {
        // orientation is an extra turn in degrees on top of the EXIF one; for example, 90 turns
        // the upright image a quarter turn clockwise.
        if (dst.isNullOrEmpty()) return false
        val bitmap = decodeUpright(src) ?: return false
        val rotated = rotate(bitmap, orientation)
        val filtered = applyFilter(rotated, filterType)
        // rotate and applyFilter may hand back the same bitmap they were given, and recycle frees
        // each distinct bitmap only once, after the file is written.
        return save(filtered, dst).also {
            recycle(bitmap, rotated, filtered)
        }
    }

    /**
     * Cuts the quad [points] (lt, rt, rb, lb) out of [src] into [cropped], then filters it into
     * [filtered]. A card mode keeps the card's width/height ratio.
     */
    fun cropAndFilterImage(
        src: String?,
        cropped: String?,
        filtered: String?,
        points: List<Point>?,
        orientation: Int,
        filterType: Int,
        cardTypeInfo: CardTypeInfo?
    ): Boolean {
        if (cropped.isNullOrEmpty()) return false
        val bitmap = decodeUpright(src) ?: return false
        // With any count of points other than four, the upright image is saved uncut. A ratio of 0
        // lets quadSize take the height from the quad itself.
        val cut = if (points != null && points.size == 4) cropQuad(bitmap, points, cardTypeInfo?.ratio ?: 0f) else bitmap
        val ok = save(cut, cropped)
        recycle(bitmap, cut)
        // filterImage decodes the cropped file from disk again, so a failed save or a null
        // filtered path makes the whole call return false.
        return ok && filterImage(cropped, filtered, orientation, filterType, cardTypeInfo)
    }

    /**
     * Puts the two sides of a card one above the other on a white A4-shaped page and writes
     * [dst], filtered.
     */
    fun mergeCardImages(dst: String?, front: String?, back: String?, filterType: Int, cardTypeInfo: CardTypeInfo?): Boolean {
        if (dst.isNullOrEmpty()) return false
        // The front is required. A back that cannot be decoded is left out, and only the front is
        // drawn.
        val first = decodeUpright(front) ?: return false
        val second = decodeUpright(back)
        val pageWidth = 1240
        val pageHeight = 1754
        val page = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(page)
        canvas.drawColor(Color.WHITE)
        // Each side is 826 px wide (1240 * 2 / 3 in integer division) and centred, with 207 px on
        // either side.
        val cardWidth = pageWidth * 2 / 3
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        // Worked example: the first side starts at 219. With a ratio of 1.5 it is 826 / 1.5 =
        // 550.7, rounded to 551 px high, so the second side starts at 219 + 551 + 175 = 945.
        var top = pageHeight / 8
        for (side in listOfNotNull(first, second)) {
            // A ratio that is null or not positive falls back to the side's own width / height.
            val ratio = cardTypeInfo?.ratio?.takeIf { it > 0f } ?: (side.width.toFloat() / side.height)
            val cardHeight = (cardWidth / ratio).roundToInt()
            val left = (pageWidth - cardWidth) / 2
            canvas.drawBitmap(side, null, android.graphics.Rect(left, top, left + cardWidth, top + cardHeight), paint)
            top += cardHeight + pageHeight / 10
        }
        val filtered = applyFilter(page, filterType)
        return save(filtered, dst).also {
            recycle(first, second, page, filtered)
        }
    }

    /**
     * Writes [src] with [text] drawn across it, tiled and faint, to [dst]; a copy when there is no
     * text.
     */
    fun applyWatermark(src: String?, dst: String?, text: String?): Boolean {
        if (dst.isNullOrEmpty()) return false
        val bitmap = decodeUpright(src) ?: return false
        // A mutable copy is needed because Canvas cannot draw on the immutable bitmap that
        // BitmapFactory returns.
        val out = bitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return false
        if (!text.isNullOrEmpty()) {
            val canvas = Canvas(out)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.argb(64, 128, 128, 128)
            // Text size follows the longer edge: a 1200 x 900 image gives 50 px text with rows 300
            // px apart.
            paint.textSize = max(out.width, out.height) / 24f
            val step = paint.textSize * 6
            canvas.save()
            // The canvas is turned 30 degrees about the centre, so the loops below run from minus
            // one to two times each size to let the tilted rows still reach every corner.
            canvas.rotate(-30f, out.width / 2f, out.height / 2f)
            var y = -out.height.toFloat()
            while (y < out.height * 2) {
                var x = -out.width.toFloat()
                while (x < out.width * 2) {
                    canvas.drawText(text, x, y, paint)
                    // Each copy is followed by a gap of two text heights.
                    x += paint.measureText(text) + paint.textSize * 2
                }
                y += step
            }
            canvas.restore()
        }
        return save(out, dst).also {
            recycle(bitmap, out)
        }
    }

    /**
     * OpenCV form of the quad crop (needs the native library).
     */
    fun perspectiveCrop(src: Mat, points: List<Point>): Mat {
        // Needs exactly four points in lt, rt, rb, lb order. The target rectangle has the size
        // quadSize measures, with no ratio applied.
        val size = quadSize(points, 0f)
        val from = MatOfPoint2f(*points.map { org.opencv.core.Point(it.x.toDouble(), it.y.toDouble()) }.toTypedArray())
        val to = MatOfPoint2f(
            org.opencv.core.Point(0.0, 0.0),
            org.opencv.core.Point(size.first.toDouble(), 0.0),
            org.opencv.core.Point(size.first.toDouble(), size.second.toDouble()),
            org.opencv.core.Point(0.0, size.second.toDouble())
        )
        val transform = Imgproc.getPerspectiveTransform(from, to)
        val out = Mat()
        Imgproc.warpPerspective(src, out, transform, Size(size.first.toDouble(), size.second.toDouble()))
        // These helper matrices hold native memory and are released here; the returned Mat belongs
        // to the caller.
        from.release()
        to.release()
        transform.release()
        return out
    }
    // </editor-fold>

    // <editor-fold desc="bitmaps">
    fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        // Normalises any angle to 0..359: -90 gives 270 and 450 gives 90. A multiple of 360
        // returns the same bitmap, not a copy.
        val turn = (degrees % 360 + 360) % 360
        if (turn == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(turn.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The filter stored as [filterType] (see ScannerFilterType) on a copy of [bitmap].
     */
    fun applyFilter(bitmap: Bitmap, filterType: Int): Bitmap {
        // Each case builds a colour matrix. Any other filterType returns the input itself, which
        // is why callers recycle only distinct bitmaps.
        val matrix = when (filterType) {
            1 -> contrast(1.4f, -30f)
            // Type 2 removes colour first and then stretches contrast hard: a grey of 100 becomes
            // 100 * 2.2 - 160 = 60, and 150 becomes 170.
            2 -> ColorMatrix().apply { setSaturation(0f); postConcat(contrast(2.2f, -160f)) }
            3 -> contrast(1.1f, 40f)
            4 -> ColorMatrix().apply { setSaturation(0f) }
            else -> return bitmap
        }
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        Canvas(out).drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }

    private fun contrast(scale: Float, offset: Float): ColorMatrix {
        // Red, green and blue each become value * scale + offset, clamped to 0..255, while alpha
        // is kept. With 1.4 and -30, a value of 100 becomes 110.
        return ColorMatrix(
            floatArrayOf(
                scale, 0f, 0f, 0f, offset,
                0f, scale, 0f, 0f, offset,
                0f, 0f, scale, 0f, offset,
                0f, 0f, 0f, 1f, 0f
            )
        )
    }

    private fun quadSize(points: List<Point>, ratio: Float): Pair<Int, Int> {
        // Destructuring needs at least four points; a shorter list throws
        // IndexOutOfBoundsException.
        val (lt, rt, rb, lb) = points
        // Width is the longer of the top and bottom edges, at least 1. Example: lt(0,0),
        // rt(300,0), rb(310,400), lb(0,400) give width 310 and, with no ratio, height 400 (the
        // longer side edge). With ratio 1.5 the height is 310 / 1.5 = 206.7, rounded to 207.
        val width = max(dist(lt, rt), dist(lb, rb)).roundToInt().coerceAtLeast(1)
        val height = if (ratio > 0f) (width / ratio).roundToInt().coerceAtLeast(1)
        else max(dist(lt, lb), dist(rt, rb)).roundToInt().coerceAtLeast(1)
        return Pair(width, height)
    }

    private fun dist(a: Point, b: Point): Double = hypot((a.x - b.x).toDouble(), (a.y - b.y).toDouble())

    private fun cropQuad(bitmap: Bitmap, points: List<Point>, ratio: Float): Bitmap {
        val (width, height) = quadSize(points, ratio)
        val src = FloatArray(8)
        // Flattens the points into x, y pairs in the same lt, rt, rb, lb order as the target
        // corners below.
        points.forEachIndexed { i, p -> src[i * 2] = p.x.toFloat(); src[i * 2 + 1] = p.y.toFloat() }
        val dst = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix()
        // When setPolyToPoly cannot build the mapping, the uncut bitmap is returned and the caller
        // saves it as it is.
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) return bitmap
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // Parts of the rectangle that the quad does not cover stay white.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }

    private fun save(bitmap: Bitmap, path: String): Boolean {
        return try {
            // Missing parent folders are created first. Any exception, or compress returning
            // false, gives false.
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        } catch (e: Throwable) {
            false
        }
    }

    private fun recycle(vararg bitmaps: Bitmap?) {
        // distinct keeps a bitmap passed twice from being recycled twice. Nulls, such as a missing
        // back side, are skipped.
        val distinct = bitmaps.filterNotNull().distinct()
        distinct.forEach { if (!it.isRecycled) it.recycle() }
    }
    // </editor-fold>
}
