/*
 * Turns a content Uri into a picture file in the "propic" folder, either as a raw byte copy or as
 * a bitmap scaled to fit 200x200 and compressed. processPicture drives the flow: a bounds-only
 * decode gives the size and MIME type, createPictureFile names the file from the shared lastStamp
 * counter, then decodeScaled plus saveBitmap, or copyUriToFile, fills it. calculateInSampleSize
 * keeps the decode small, and saveBitmap lowers the quality until the output fits. Failures come
 * back as null or as a deleted file rather than as exceptions.
 */
package app.account3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import app.config.AppConfig
import app.logging.AppLogger
import app.math.MathUtils
import app.storage.FileUtils
import com.dordenia.common.utils.closeQuietly
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Image process helpers.
 */
object PictureUtils
{
    // Upper bound for the scaled picture in decodeScaled; smaller images keep their size.
    const val maxWidth = 200
    const val maxHeight = 200
    const val folderName = "propic"

    // Starts from the smaller of the two per-axis ratios from MathUtils.roundUp, then only raises
    // the value. For a 4000x3000 source and a 200x150 target, the loop needs n*n >=
    // 12,000,000/60,000 = 200, so the result is at least 15.
    fun calculateInSampleSize(srcWidth: Int, srcHeight: Int, destWidth: Int, destHeight: Int): Int
    {
        var inSampleSize = 1
        if (srcHeight > destHeight || srcWidth > destWidth)
        {
            val widthRatio = MathUtils.roundUp(srcHeight.toFloat() / destHeight)
            val heightRatio = MathUtils.roundUp(srcWidth.toFloat() / destWidth)
            inSampleSize = if (widthRatio < heightRatio) widthRatio else heightRatio
        }

        // Caps the decoded pixel count at twice the target area, so the later matrix scaling
        // starts from a small bitmap.
        val totalPixels = srcWidth.toFloat() * srcHeight.toFloat()
        val totalReqPixels = (destWidth * destHeight * 2).toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixels)
            inSampleSize++
        return inSampleSize
    }

    // Any MIME type other than image/png is written as JPEG. On failure the file is deleted, which
    // callers detect through exists().
    fun saveBitmap(bitmapFile: File?, bitmap: Bitmap?, mime: String? = "image/jpeg")
    {
        if (bitmapFile != null && bitmap != null)
        {
            var outputStream: OutputStream? = null
            var bitmapStream: ByteArrayOutputStream? = null
            var quality = 95
            var format = Bitmap.CompressFormat.JPEG
            if (mime == "image/jpeg")
                format = Bitmap.CompressFormat.JPEG
            if (mime == "image/png")
                format = Bitmap.CompressFormat.PNG

            try
            {
                outputStream = FileOutputStream(bitmapFile)
                bitmapStream = ByteArrayOutputStream()
                bitmap.compress(format, quality, bitmapStream)
                // Quality steps 95, 85, ... 15 while the encoding is over 200 KiB, so 15 is the
                // lowest used. PNG ignores quality, so for PNG the loop just repeats the same
                // encoding.
                while (bitmapStream!!.size() > 200 * 1024 && quality > 15)
                {
                    quality -= 10
                    bitmapStream!!.reset()
                    bitmap.compress(format, quality, bitmapStream)
                }
                bitmapStream!!.writeTo(outputStream)
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                bitmapFile.delete()
            }
            finally
            {
                closeQuietly(bitmapStream)
                closeQuietly(outputStream)
            }
        }
    }

    // Returns destFile on success, or null when the resolver gives no stream or anything throws.
    fun copyUriToFile(uri: Uri?, destFile: File?): File?
    {
        if (uri == null || destFile == null)
            return null

        val context = AppConfig.getAppContext()

        var inputStream : InputStream? = null
        var outputStream : OutputStream? = null

        try
        {
            inputStream = context.contentResolver.openInputStream(uri) ?: return null
            outputStream = FileOutputStream(destFile)

            val buffer = ByteArray(4096)
            var readCount : Int
            val bis = BufferedInputStream(inputStream, 4096)
            val bos = BufferedOutputStream(outputStream, 4096)

            // apply stores the read count for the loop body; -1 marks the end of the stream.
            while (bis.read(buffer, 0, buffer.size).apply { readCount = this } != -1)
                bos.write(buffer, 0, readCount)

            // Flushes the buffered writer before closing, so the last partial buffer reaches the
            // file.
            bos.flush()
            bis.close()
            bos.close()
        }
        catch (e: Throwable)
        {
            return null
        }
        finally
        {
            closeQuietly(inputStream)
            closeQuietly(outputStream)
        }

        return destFile
    }

    // Returns null for a non-positive size, which is how an undecodable picture from
    // processPicture ends here.
    fun decodeScaled(context: Context, uri: Uri, srcWidth: Int, srcHeight: Int): Bitmap?
    {
        if (srcWidth <= 0 || srcHeight <= 0)
            return null

        val targetAspectRatio = srcWidth.toFloat() / srcHeight.toFloat()
        var targetWidth = srcWidth
        var targetHeight = srcHeight
        // Fits the longer side to 200 and keeps the ratio. For example, 400x300 becomes 200x150
        // and 300x600 becomes 100x200; squares become 200x200.
        if (srcHeight > maxHeight || srcWidth > maxWidth)
        {
            if (targetAspectRatio < 1f)
            {
                targetHeight = maxWidth
                targetWidth = (maxWidth / srcHeight.toFloat() * srcWidth).toInt()
            }
            else if (targetAspectRatio > 1f)
            {
                targetHeight = (maxHeight / srcWidth.toFloat() * srcHeight).toInt()
                targetWidth = maxHeight
            }
            else
            {
                targetWidth = maxWidth
                targetHeight = maxHeight
            }
        }

        var inputStream : InputStream? = null
        var outputBitmap: Bitmap? = null
        // A new stream is opened because the bounds pass in processPicture already consumed its
        // own stream.
        inputStream = context.contentResolver?.openInputStream(uri)
        var srcBmp : Bitmap? = null
        val options = BitmapFactory.Options()
        options.inSampleSize = calculateInSampleSize(srcWidth, srcHeight, targetWidth, targetHeight)
        options.inJustDecodeBounds = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)
        srcBmp = try
        {
            BitmapFactory.decodeStream(inputStream, null, options)
        }
        catch (e: Throwable)
        {
            AppLogger.error("Utils.runSafety", e)
            null
        }
        closeQuietly(inputStream)

        outputBitmap = try
        {
            Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        }
        catch (e: Throwable)
        {
            AppLogger.error("Utils.runSafety", e)
            null
        }

        if (srcBmp == null || outputBitmap == null)
            return null

        // After a sampled decode, outWidth and outHeight hold the decoded size, so these factors
        // map the sampled bitmap onto the target.
        val scaleX = targetWidth / options.outWidth.toFloat()
        val scaleY = targetHeight / options.outHeight.toFloat()
        val px = targetWidth / 2.0f
        val py = targetHeight / 2.0f
        var matrix = Matrix()
        matrix.setScale(scaleX, scaleY, px, py)
        val canvas = Canvas(outputBitmap)
        canvas.setMatrix(matrix)
        // Centring the source on the pivot makes the scale about the centre fill the canvas. For a
        // 100-wide decode and a 200-wide target, x = 100 - 50 = 50, which maps to 100 + (50 - 100)
        // * 2 = 0.
        canvas.drawBitmap(srcBmp, px - srcBmp.width / 2, py - srcBmp.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

        // The source is freed here; the caller owns the returned bitmap.
        srcBmp.recycle()
        return outputBitmap
    }

    // Process-wide counter seeded at load; nextFileName adds 9 per call, so names in one run never
    // repeat.
    private var lastStamp = System.currentTimeMillis()
    // Only JPEG and PNG get an extension; other or null types give a bare number. A failed
    // createNewFile is only logged, and the File is still returned.
    fun createPictureFile(context: Context, mime: String? = "image/jpeg"): File?
    {
        val bitmapFolder = FileUtils.getFolder(context, folderName) ?: return null
        var filename = nextFileName()
        if (mime == "image/jpeg")
            filename = "$filename.jpg"
        if (mime == "image/png")
            filename = "$filename.png"
        val result = File(bitmapFolder, filename)
        if (!result.exists())
        {
            try
            {
                result.createNewFile()
            }
            catch (e: Throwable)
            {
                AppLogger.error("Utils.runSafety", e)
            }
        }

        return result
    }

    fun nextFileName() : String
    {
        lastStamp += 9
        return lastStamp.toString()
    }

    // Always saved as JPEG through the default mime.
    fun saveBitmapToCache(context: Context?, bitmap: Bitmap?): File?
    {
        if (context == null || bitmap == null)
            return null

        val bitmapFile = createPictureFile(context) ?: return null
        saveBitmap(bitmapFile, bitmap)
        if (!bitmapFile.exists())
            return null
        return bitmapFile
    }

    // The bounds-only decode reads no pixels but fills outWidth, outHeight and outMimeType, which
    // decide the file extension and the scaling.
    fun processPicture(context: Context?, pictureUri: Uri?, resize: Boolean): File?
    {
        if (context == null || pictureUri == null)
            return null

        val inJustDecodeBoundsOptions = BitmapFactory.Options()
        inJustDecodeBoundsOptions.inJustDecodeBounds = true
        var inputStream = context.contentResolver?.openInputStream(pictureUri)
        BitmapFactory.decodeStream(inputStream, null, inJustDecodeBoundsOptions)
        closeQuietly(inputStream)

        val mimeType = inJustDecodeBoundsOptions.outMimeType
        val bitmapFile = createPictureFile(context, mimeType) ?: return null
        // The resized bitmap is recycled after saving, since nothing else holds it.
        if (resize)
        {
            val bitmap = decodeScaled(context, pictureUri, inJustDecodeBoundsOptions.outWidth, inJustDecodeBoundsOptions.outHeight) ?: return null
            saveBitmap(bitmapFile, bitmap, mimeType)
            bitmap.recycle()
            if (!bitmapFile.exists())
                return null
        }
        else
        {
            // Without resizing, the bytes are copied unchanged, even when the bounds pass could
            // not decode them.
            copyUriToFile(pictureUri, bitmapFile) ?: return null
        }

        return bitmapFile
    }

    // Unlike saveBitmap, this writes a single JPEG pass at quality 100 with no size limit, and
    // returns null on an IOException.
    fun saveJpeg(bitmap: Bitmap?, destFile: File?): File?
    {
        if (bitmap == null || destFile == null)
            return null

        var outputStream: ByteArrayOutputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try
        {
            outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            fileOutputStream = FileOutputStream(destFile)
            fileOutputStream!!.write(outputStream!!.toByteArray())
            outputStream!!.flush()
            fileOutputStream!!.flush()
        }
        catch (e: IOException)
        {
            return null
        }
        finally
        {
            closeQuietly(fileOutputStream)
            closeQuietly(outputStream)
        }

        return destFile
    }

}
