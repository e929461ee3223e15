/*
 * Holds one page's editing state, seeded from the scan file entity: watermark text settings, the
 * filter, a rotation kept in 0..359, and a four-corner crop quad in the upright original's pixels.
 * The constructor reads the image size (swapping width and height for a 90 or 270 EXIF turn)
 * before resetting the quad, because clamping and the whole-page quad both depend on that size.
 * selectAuto decodes a downscaled preview through getPreviewBitmap, runs the detector on it and
 * divides the found corners by the preview scale to get back to original pixels. The preview stays
 * cached until release recycles it.
 */
package model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import androidx.exifinterface.media.ExifInterface
import app.geometry2.QuadPoints
import app.scan.detect.DocumentDetector
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity

/**
 * Edit state of one page: the crop quad (lt, rt, rb, lb in the upright original's pixels), the
 * rotation in degrees, the filter and the watermark text. Used by the image editor and, as the
 * crop controller, by the single-capture crop page.
 */
class WaterMarkInfo(val entity: ScannerScanFileEntity) {

    var text: String? = entity.wmarkText
    var textSize: Int = entity.wmarkSize
    var textColor: Int = entity.wmarkColor
    var textAlpha: Int = entity.wmarkAlpha
    var filterValue: Int = entity.filterType
    /**
     * Starts from the entity's orientation passed through normalize, so a stored -90 becomes 270.
     */
    var rotation: Int = normalize(entity.orientation)
        private set

    var imageWidth: Int = 0
        private set
    var imageHeight: Int = 0
        private set

    private var mPoints: MutableList<Point> = mutableListOf()

    private var mPreview: Bitmap? = null
    private var mPreviewScale: Float = 1f

    /**
     * readImageSize must run first: resetPoints clamps to imageWidth and imageHeight, and falls
     * back to a whole-page quad built from them.
     */
    init {
        readImageSize()
        resetPoints()
    }

    private fun readImageSize() {
        val path = entity.originPath ?: return
        val options = BitmapFactory.Options()
        // Only the bounds are read and no pixels are decoded; when decoding fails the sizes come
        // back negative and are raised to 0.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var width = options.outWidth.coerceAtLeast(0)
        var height = options.outHeight.coerceAtLeast(0)
        // Any failure to read EXIF counts as normal orientation, so the size is taken as stored.
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Throwable) {
            ExifInterface.ORIENTATION_NORMAL
        }
        // For example, a 4000x3000 file tagged ROTATE_90 is 3000x4000 upright; the other
        // orientation values keep the stored size.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            val tmp = width
            width = height
            height = tmp
        }
        imageWidth = width
        imageHeight = height
    }

    /**
     * Hands out copies, so callers cannot move the internal corners.
     */
    fun getPoints(): List<Point> = mPoints.map { Point(it) }

    fun setPoints(points: List<Point>?) {
        // Anything other than exactly four points is ignored and the current quad stays.
        if (points == null || points.size != 4) return
        mPoints = points.map { Point(clampX(it.x), clampY(it.y)) }.toMutableList()
    }

    fun updateCropPoints(points: List<Point>?) = setPoints(points)

    /**
     * While the size is unknown (0), coordinates pass through unclamped.
     */
    private fun clampX(x: Int) = if (imageWidth > 0) x.coerceIn(0, imageWidth) else x
    private fun clampY(y: Int) = if (imageHeight > 0) y.coerceIn(0, imageHeight) else y

    private fun fullPoints(): MutableList<Point> = mutableListOf(
        Point(0, 0),
        Point(imageWidth, 0),
        Point(imageWidth, imageHeight),
        Point(0, imageHeight)
    )

    fun selectAll() {
        mPoints = fullPoints()
    }

    /**
     * Document edges as the detector finds them; the whole page when it finds none or cannot run.
     */
    fun selectAuto() {
        val corners = try {
            val preview = getPreviewBitmap()
            // The detector returns flat x, y pairs; a result with fewer than 8 values, or any
            // exception, counts as nothing found.
            DocumentDetector.detectCorners(preview)?.takeIf { it.size >= 8 }
        } catch (e: Throwable) {
            null
        }
        if (corners == null) {
            selectAll()
            return
        }
        // Maps preview pixels back to original pixels: with a scale of 0.4, a preview corner at
        // (400, 200) becomes (1000, 500), which setPoints then clamps.
        val points = (0 until 4).map {
            Point((corners[it * 2] / mPreviewScale).toInt(), (corners[it * 2 + 1] / mPreviewScale).toInt())
        }
        setPoints(points)
    }

    fun turnLeft() {
        // For example, turning left from 0 gives normalize(-90) = 270.
        rotation = normalize(rotation - 90)
    }

    fun turnRight() {
        rotation = normalize(rotation + 90)
    }

    fun reset() {
        resetPoints()
        resetRotation()
    }

    fun resetPoints() {
        // Saved coordinates are used only when they parse to four corners; otherwise the whole
        // page is selected.
        val initial = QuadPoints.parseCorners(entity.coordinates)
        if (initial != null && initial.size == 4) {
            setPoints(initial)
        } else {
            selectAll()
        }
    }

    fun resetRotation() {
        rotation = normalize(entity.orientation)
    }

    /** True when the quad is not the whole page or the page is turned. */
    fun isCropChanged(): Boolean {
        // Compares against 0 and not the entity's orientation, so a page stored turned still
        // counts as changed.
        return rotation != 0 || !QuadPoints.samePoints(mPoints, fullPoints())
    }

    fun hasCropPoints(): Boolean = mPoints.size == 4

    /**
     * The upright original scaled to at most [maxSize] pixels on its long side; cached until
     * [release].
     */
    fun getPreviewBitmap(maxSize: Int = 1600): Bitmap? {
        // A cached preview is returned as it is, whatever maxSize is passed this time.
        mPreview?.let { if (!it.isRecycled) return it }
        val path = entity.originPath ?: return null
        val upright = app.geometry2.ImageExifHelper.decodeUpright(path) ?: return null
        val longSide = maxOf(upright.width, upright.height)
        if (longSide > maxSize) {
            // For example, a 4000x3000 upright image with maxSize 1600 gives a scale of 0.4 and a
            // 1600x1200 preview.
            mPreviewScale = maxSize.toFloat() / longSide
            val scaled = Bitmap.createScaledBitmap(
                upright,
                (upright.width * mPreviewScale).toInt().coerceAtLeast(1),
                (upright.height * mPreviewScale).toInt().coerceAtLeast(1),
                true
            )
            // createScaledBitmap can return its source, so the source is recycled only when a new
            // bitmap was made.
            if (scaled != upright) upright.recycle()
            mPreview = scaled
        } else {
            mPreviewScale = 1f
            mPreview = upright
        }
        // When the bounds could not be read, the size is taken from the decoded image; points set
        // before that were not clamped.
        if (imageWidth <= 0 || imageHeight <= 0) {
            imageWidth = upright.width
            imageHeight = upright.height
        }
        return mPreview
    }

    /** Preview pixels per original pixel. */
    fun getPreviewScale(): Float = mPreviewScale

    fun release() {
        // The scale is kept; the next getPreviewBitmap decodes again and sets it anew.
        mPreview?.recycle()
        mPreview = null
    }

    /**
     * The second modulo keeps negative input in range: -90 % 360 = -90, plus 360 gives 270, and
     * 270 % 360 = 270.
     */
    private fun normalize(degrees: Int): Int = ((degrees % 360) + 360) % 360
}
