/*
 * Stateless Android bitmap helpers: decoding from file paths, content Uris and Base64, fitting
 * sizes into target bounds, choosing sample sizes and downscaling large images, tiling a rotated
 * text watermark, and writing Base64 data to a file. Uri loading runs in stages: loadBitmapFromUri
 * reads only the bounds, then decodeSampledFromUri computes a fitted size, decodes with
 * calculateInSampleSize, redraws into an exact-size ARGB_8888 bitmap and applies the EXIF
 * rotation. Most methods return null, an empty Rect, Size(0, 0) or false on null or empty input,
 * and most catch decoding failures instead of throwing.
 */
package com.zalnevan.scanner.home.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import android.util.Size
import app.config.AppConfig
import app.logging.AppLogger
import kotlin.math.roundToInt
import app.units.DensityUtils
import app.util.TextMetricsUtils
import com.dordenia.common.utils.closeQuietly
import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.InputStream

object ImageBitmapHelper {

    private const val TAG = "ScannerImgBitmapHelper"

    /**
     * 添加图片水印
     */
    fun addWatermark(bitmap: Bitmap?, watermark: String?, color: Int, textSize: Int, alpha: Int) {
        // Draws directly on the given bitmap, so it must be mutable (for example from loadBitmap
        // with inMutable = true). Canvas throws on an immutable bitmap, and runCatching turns that
        // into a silent no-op.
        if (bitmap == null || bitmap.isRecycled || watermark.isNullOrEmpty()) {
            return
        }

        runCatching {
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = color
            paint.isAntiAlias = true
            paint.textSize = textSize.toFloat()
            paint.alpha = alpha
            // A non-positive measured width falls back to DensityUtils.toDp(50), so the horizontal
            // step of the inner loop stays positive.
            var wmWidth = TextMetricsUtils.measureTextWidth(watermark, paint)
            if (wmWidth <= 0f) {
                wmWidth = DensityUtils.toDp(50).toFloat()
            }
            // The diagonal length, for example 300×400 gives 500, so the rotated rows can span the
            // whole bitmap.
            val size = Math.sqrt((bitmap.height * bitmap.height + bitmap.width * bitmap.width).toDouble()).toInt()
            // 旋转角度
            canvas.rotate(-45f, 0.5f, 0.5f)
            // 水印行间距
            var density = size / 10
            // The row spacing is a tenth of the diagonal, capped at four text heights: a diagonal
            // of 500 with textSize 10 gives 50, which is capped to 40.
            if (density > textSize * 4) {
                density = textSize * 4
            }
            // Starts at -1 so the first row gets index 0 and is not shifted.
            var line = -1
            var xOffset: Float
            val halfSize = size / 2
            var yOffset = density
            while (yOffset <= size) {
                line += 1
                // 奇数行向左错开一个水印宽度
                xOffset = -(line % 2) * wmWidth - size
                while (xOffset < halfSize) {
                    canvas.drawText(watermark, xOffset, yOffset.toFloat(), paint)
                    // Each column advances 1.5 watermark widths, which leaves half a width of gap
                    // between copies.
                    xOffset += wmWidth * 1.5f
                }
                yOffset += density
            }
        }
    }

    /**
     * 计算压缩比例
     */
    fun calculateInSampleSize(rawWidth: Int, rawHeight: Int, reqWidth: Int, reqHeight: Int): Int {
        // The base factor is the smaller of the rounded height and width ratios. For 4000×3000
        // into 1000×1000 this gives min(3, 4) = 3.
        val sampleSize = if (rawHeight > reqHeight || rawWidth > reqWidth) {
            val sizeH = (rawHeight.toFloat() / reqHeight).roundToInt()
            val sizeW = (rawWidth.toFloat() / reqWidth).roundToInt()
            if (sizeH < sizeW) sizeH else sizeW
        } else {
            1
        }
        var oraPixel = rawWidth.toFloat() * rawHeight
        val requiredPixel = (reqWidth * reqHeight * 2).toFloat()
        var size = sampleSize
        // The factor is raised until the sampled pixel count is at most twice the requested count.
        // In the example, 12,000,000 / 9 ≈ 1,333,333 ≤ 2,000,000, so the result stays 3.
        while (oraPixel / (size * size) > requiredPixel) {
            size += 1
        }

        return size
    }

    /**
     * 将 Base64 数据转化成 bitmap
     */
    fun decodeBase64(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) {
            return null
        }

        // Malformed Base64 throws and becomes null. BitmapFactory also returns null for bytes it
        // cannot decode.
        return runCatching {
            val byteArray = Base64.decode(base64, Base64.DEFAULT)
            return@runCatching BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }.getOrNull()
    }

    /**
     * bitmap 转 base64
     */
    fun encodeToBase64(bitmap: Bitmap?): String? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }
        val baos = ByteArrayOutputStream()
        var result: String? = null
        try {
            // PNG is lossless, so the quality argument of 100 does not affect the output.
            // Base64.DEFAULT wraps the encoded text with line breaks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val bytes = baos.toByteArray()
            result = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Throwable) {
            // 转换失败时返回 null
        }
        // The catch does not return, so the stream is closed on both the success and failure
        // paths.
        closeQuietly(baos)
        return result
    }

    /**
     * 计算在指定大小内的最大尺寸，可用于将超出指定大小的临时容器垂直及水平居中显示
     */
    fun calcCenteredRect(bmpWidth: Int, bmpHeight: Int, dstWidth: Int, dstHeight: Int): Rect {
        // Any non-positive dimension yields an empty Rect.
        if (bmpWidth <= 0 || bmpHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
            return Rect()
        }
        var dstRectWidth = bmpWidth
        var dstRectHeight = bmpHeight
        val ratioBmp = bmpWidth / bmpHeight.toFloat()
        val ratioDst = dstWidth / dstHeight.toFloat()
        // Only shrinks the image. An image that already fits keeps its size and is just centred.
        if (bmpHeight > dstHeight || bmpWidth > dstWidth) {
            // For 2000×1000 in 800×800, ratioBmp 2 > ratioDst 1 gives 800×400, and the centring
            // below yields Rect(0, 200, 800, 600).
            if (ratioBmp < ratioDst) {
                dstRectWidth = (dstHeight / bmpHeight.toFloat() * bmpWidth).toInt()
                dstRectHeight = dstHeight
            } else if (ratioBmp > ratioDst) {
                dstRectWidth = dstWidth
                dstRectHeight = (dstWidth / bmpWidth.toFloat() * bmpHeight).toInt()
            } else {
                dstRectWidth = dstWidth
                dstRectHeight = dstHeight
            }
        }
        val left = (dstWidth - dstRectWidth) / 2
        val top = (dstHeight - dstRectHeight) / 2
        val right = left + dstRectWidth
        val bottom = top + dstRectHeight
        return Rect(left, top, right, bottom)
    }

    /**
     * Uses the same fitting as calcCenteredRect but returns only the size. With imageInside true,
     * images smaller than the target are also enlarged to fit: 100×50 in 400×400 gives 400×200.
     */
    fun calcFitSize(
        bmpWidth: Int,
        bmpHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        imageInside: Boolean = false
    ): Size {
        if (bmpWidth <= 0 || bmpHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
            return Size(0, 0)
        }
        var width: Int
        var height: Int
        val ratioBmp = bmpWidth / bmpHeight.toFloat()
        val ratioDst = dstWidth / dstHeight.toFloat()
        if (bmpHeight > dstHeight || bmpWidth > dstWidth) {
            if (ratioBmp < ratioDst) {
                width = (dstHeight / bmpHeight.toFloat() * bmpWidth).toInt()
                height = dstHeight
            } else if (ratioBmp > ratioDst) {
                width = dstWidth
                height = (dstWidth / bmpWidth.toFloat() * bmpHeight).toInt()
            } else {
                width = dstWidth
                height = dstHeight
            }
        } else {
            if (imageInside) {
                if (ratioBmp < ratioDst) {
                    width = (dstHeight / bmpHeight.toFloat() * bmpWidth).toInt()
                    height = dstHeight
                } else if (ratioBmp > ratioDst) {
                    width = dstWidth
                    height = (dstWidth / bmpWidth.toFloat() * bmpHeight).toInt()
                } else {
                    width = dstWidth
                    height = dstHeight
                }
            } else {
                width = bmpWidth
                height = bmpHeight
            }
        }
        return Size(width, height)
    }

    /**
     * Delegates to loadScaledBitmap with the default 2048 limit, as loadBitmapWithScale below also
     * does.
     */
    fun loadCurImageBitmap(bitmapPath: String?): Pair<Float, Bitmap?> = loadScaledBitmap(bitmapPath)

    fun loadBitmapWithScale(bitmapPath: String?): Pair<Float, Bitmap?> = loadScaledBitmap(bitmapPath)

    /**
     * 将过大的原图进行缩小
     */
    fun loadScaledBitmap(bitmapPath: String?, maxSize: Int = 2048): Pair<Float, Bitmap?> {
        // Returns the applied scale factor together with the bitmap, so callers can map
        // coordinates back to the original image.
        if (bitmapPath.isNullOrEmpty()) {
            return Pair(1f, null)
        }

        var scaledBitmap: Bitmap? = null
        var scale = 1.0f
        runCatching {
            var origin = bitmapPath!!
            val options = BitmapFactory.Options()
            // The bounds-only pass reads the dimensions without allocating pixels. An unreadable
            // file reports -1, so the scale stays 1 and the full decode later yields null.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(origin, options)
            val originWidth = options.outWidth
            val originHeight = options.outHeight

            var scaledWidth = originWidth
            var scaledHeight = originHeight
            // Caps the longer side at maxSize: 4096×3072 gives scale 0.5 and 2048×1536. Equal
            // sides use the height branch.
            if (originWidth <= maxSize && originHeight <= maxSize) {
                scaledWidth = originWidth
                scaledHeight = originHeight
                scale = 1.0f
            } else {
                if (originWidth > originHeight) {
                    scale = maxSize.toFloat() / originWidth
                    scaledWidth = maxSize
                    scaledHeight = (originHeight * scale).toInt()
                } else {
                    scale = maxSize.toFloat() / originHeight
                    scaledHeight = maxSize
                    scaledWidth = (originWidth * scale).toInt()
                }
            }
            AppLogger.logErrorTagged(
                "TEST",
                "origin=[$originWidth * $originHeight], scale = $scale, dst=[$scaledWidth * $scaledHeight]"
            )
            // Decodes at full resolution before scaling. A failure here, including an
            // out-of-memory error, returns the already computed scale with a null bitmap.
            val imgOrigin = BitmapFactory.decodeFile(origin)
            val matrix = Matrix()

            matrix.postScale(scale, scale)
            // createBitmap with the scale matrix resamples the whole source with filtering. At
            // scale 1 the decoded bitmap itself is returned.
            scaledBitmap = if (scale != 1f) {
                Bitmap.createBitmap(
                    imgOrigin,
                    0,
                    0,
                    originWidth,
                    originHeight,
                    matrix,
                    true
                )
            } else {
                imgOrigin
            }
        }
        return Pair(scale, scaledBitmap)
    }


    /**
     * 从 Uri 中载入位图
     *
     * @param forRecoText              是否是用于识别文字
     */
    fun loadBitmapFromUri(
        context: Context?, uri: Uri?,
        forRecoText: Boolean = false
    ): Bitmap? {
        if (context == null || uri == null) {
            return null
        }

        val resolver = context.contentResolver
        var inputStream: InputStream? = resolver?.openInputStream(uri)

        // 原始尺寸
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        // The bounds pass consumes the stream, which is why decodeSampledFromUri reopens the Uri.
        BitmapFactory.decodeStream(inputStream, null, opt)
        closeQuietly(inputStream)
        if (AppConfig.isDebugMode) {
            AppLogger.logErrorTagged(
                TAG,
                "get bitmap from uri: opt.width=" + opt.outWidth + ", opt.height=" + opt.outHeight
            )
        }

        // Text recognition caps each side at 1536 pixels. Otherwise the cap is 3000.
        return if (forRecoText) {
            decodeSampledFromUri(
                context,
                uri,
                opt.outWidth,
                opt.outHeight,
                1536,
                1536
            )
        } else {
            decodeSampledFromUri(
                context,
                uri,
                opt.outWidth,
                opt.outHeight,
                3000,
                3000
            )
        }
    }

    /**
     * 获取图片尺寸
     *
     * @param imagePath 图片本地路径
     * @return 图片尺寸
     */
    fun getImageSize(imagePath: String?): Size {
        if (imagePath.isNullOrEmpty()) {
            return Size(0, 0)
        }

        var size: Size = Size(0, 0)
        // For an unreadable file the bounds decode reports -1, so the result is Size(-1, -1)
        // rather than Size(0, 0).
        runCatching {
            val option = BitmapFactory.Options()
            option.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, option)
            size = Size(option.outWidth, option.outHeight)
        }
        return size
    }

    /**
     * 读取图片
     *
     * @param bitmapPath path path
     * @param inMutable  入参 inMutable
     * @return Bitmap
     */
    fun loadBitmap(bitmapPath: String?, inMutable: Boolean = false): Bitmap? {
        if (bitmapPath.isNullOrEmpty()) {
            return null
        }

        var bitmap: Bitmap? = null
        runCatching {
            // inMutable yields a bitmap that can be drawn on, for example by addWatermark. Decode
            // failures leave null.
            bitmap = if (!inMutable) {
                BitmapFactory.decodeFile(bitmapPath)
            } else {
                val option = BitmapFactory.Options()
                option.inMutable = true
                BitmapFactory.decodeFile(bitmapPath, option)
            }
        }
        return bitmap
    }

    /**
     * 从 Uri 中载入位图
     */
    fun decodeSampledFromUri(
        context: Context, uri: Uri, oriWidth: Int, oriHeight: Int,
        reqWidth: Int, reqHeight: Int
    ): Bitmap? {
        // Expects dimensions from a prior bounds pass. A failed pass reports -1, which returns
        // null here.
        if (oriWidth <= 0 || oriHeight <= 0) {
            return null
        }

        // 图片宽高比例
        val finalWidth: Int
        val finalHeight: Int
        val ratioOri: Float = oriWidth / oriHeight.toFloat()
        val ratioReq: Float = reqWidth / reqHeight.toFloat()
        // Fits inside the requested box and keeps the aspect ratio. For 4000×3000 in 3000×3000,
        // ratioOri 1.33 > 1 gives 3000×2250. Smaller images keep their size.
        if ((oriHeight > reqHeight) || (oriWidth > reqWidth)) {
            if (ratioOri < ratioReq) {
                finalWidth = (reqHeight / oriHeight.toFloat() * oriWidth).toInt()
                finalHeight = reqHeight
            } else if (ratioOri > ratioReq) {
                finalWidth = reqWidth
                finalHeight = (reqWidth / oriWidth.toFloat() * oriHeight).toInt()
            } else {
                finalWidth = reqWidth
                finalHeight = reqHeight
            }
        } else {
            finalWidth = oriWidth
            finalHeight = oriHeight
        }
        if (AppConfig.isDebugMode) {
            AppLogger.logErrorTagged(
                TAG,
                "get scaled bitmap: actual=$finalWidth*$finalHeight, origin=$oriWidth*$oriHeight"
            )
        }
        val resolver = context.contentResolver
        val inputStream: InputStream? = resolver?.openInputStream(uri)
        val orgBitmap: Bitmap?

        // 计算压缩比例
        val options = BitmapFactory.Options()
        // For 4000×3000 to 3000×2250 this yields 1, because 12,000,000 ≤ 2 × 3000 × 2250. The
        // exact size is reached later by drawing, not by sampling.
        options.inSampleSize = calculateInSampleSize(
            oriWidth, oriHeight,
            finalWidth, finalHeight
        )
        var rotateDegree = 0
        options.inJustDecodeBounds = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)
        // Decode errors, including out-of-memory errors, are logged and give null. A null result
        // ends the method after the target allocation below.
        orgBitmap = try {
            BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: Throwable) {
            AppLogger.error("Utils.runSafety", e)
            null
        }
        closeQuietly(inputStream)

        // 旋转角度
        val exifInputStream: InputStream? = resolver?.openInputStream(uri)
        if (exifInputStream != null) {
            val orientation = runCatching {
                // Standard EXIF orientations 3, 6 and 8 map to clockwise rotations of 180, 90 and
                // 270 degrees. Every other value, including the mirrored ones, means no rotation.
                when (androidx.exifinterface.media.ExifInterface(exifInputStream).getAttributeInt("Orientation", 1)) {
                    3 -> 180
                    6 -> 90
                    8 -> 270
                    else -> 0
                }
            }.getOrNull()
            if (orientation != null) {
                rotateDegree = orientation
            }
            closeQuietly(exifInputStream)
        }

        // 缩放
        val realBitmap = try {
            Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Throwable) {
            AppLogger.error("Utils.runSafety", e)
            null
        }
        if (orgBitmap == null || realBitmap == null) {
            return null
        }
        // After decoding, options.outWidth and outHeight hold the sampled size, so these factors
        // stretch the decoded bitmap to exactly finalWidth×finalHeight.
        val widthScale: Float = finalWidth / options.outWidth.toFloat()
        val heightScale: Float = finalHeight / options.outHeight.toFloat()
        var offsetX = 0f
        var offsetY = 0f
        val pivotX = finalWidth / 2f
        val pivotY = finalHeight / 2f
        // The bitmap is drawn centred on the target and then scaled about the target's centre, so
        // it covers the target exactly.
        offsetX += pivotX - orgBitmap.width / 2
        offsetY += pivotY - orgBitmap.height / 2
        val matrix = Matrix()
        matrix.setScale(widthScale, heightScale, pivotX, pivotY)
        val canvas = Canvas(realBitmap)
        canvas.setMatrix(matrix)
        canvas.drawBitmap(
            orgBitmap, offsetX, offsetY,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        // The sampled bitmap is recycled once drawn. Only realBitmap or its rotated copy is
        // returned.
        orgBitmap.recycle()
        AppLogger.logInfoTagged(TAG, "get bitmap from uri :" + uri.path + ", rotateDegree=" + rotateDegree)

        // 旋转后的图片
        if (rotateDegree > 0) {
            val rotateMatrix = Matrix()
            rotateMatrix.postRotate(rotateDegree.toFloat())
            return Bitmap.createBitmap(
                realBitmap, 0, 0,
                realBitmap.width, realBitmap.height, rotateMatrix, true
            )
        }
        return realBitmap
    }

    fun saveBase64ToFile(base64: String?, filePath: String?): Boolean {
        // Writes the decoded raw bytes, replacing any existing file content.
        if (base64.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            return false
        }

        var fos: FileOutputStream? = null
        try {
            val b64Decode = Base64.decode(base64, Base64.DEFAULT)
            fos = FileOutputStream(filePath)
            fos.write(b64Decode)
            fos.flush()
        } catch (e: Throwable) {
            closeQuietly(fos)
            return false
        }
        closeQuietly(fos)
        return true
    }
}
