/*
 * Turns a photo and a measured height into a stored document, builds the shooting guide text, and
 * keeps the last measured height in preferences. buildDocumentPair checks the mode and image,
 * creates a document with a linked scan-file record, and copies the image into three document
 * folders. For export-type records it calls createWatermarkBitmap to draw the photo over a strip
 * that shows the height. The picture and the record's result text both format the height to two
 * decimals, so they match.
 */
package app.measure

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import app.codes.DocumentManager
import app.document.DocumentDirs
import app.storage.PrefsStore
import app.storage2.StorageFileNames
import app.units.dp
import app.units.sp
import app.util.TextMetricsUtils
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgedit.objects.ImageAreaCountUnit
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.SpanTextBuilder
import java.io.File
import java.text.DecimalFormat

object MeasureHelper {

    /**
     * saveMeasuredHeight and getSavedHeight share this key, so changing it stops earlier values
     * from being read.
     */
    private const val measureHeightKey: String = "sp_po_measure_input_height"

    /**
     * 创建水印图
     */
    fun createWatermarkBitmap(srcPath: String?, measuredHeight: Float): Bitmap? {
        // Only the bitmap half of the loader's pair is used; if it is null, the method returns
        // null.
        val baseBitmap: Bitmap? = ImageBitmapHelper.loadScaledBitmap(srcPath, 1536).second
        if (baseBitmap == null) {
            return null
        }

        val matrixWidth = AppDeviceUtils.getScreenWidth()
        // The image is stretched to screen width with its aspect ratio kept, using integer
        // division: a 1536×2048 image on a 1080-pixel screen gets 1080×2048/1536 = 1440 pixels of
        // height.
        val matrixHeight = matrixWidth * baseBitmap.height / baseBitmap.width
        // The label strip is 52dp tall and sits below the image.
        val bottomHeight = 52.dp.toInt()

        val matrixBitmap: Bitmap = Bitmap.createBitmap(
            matrixWidth,
            matrixHeight + bottomHeight,
            Bitmap.Config.ARGB_8888
        )

        val numberFormat = DecimalFormat("0.00")

        val namePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#333333")
            textSize = 14.sp.toFloat()
        }
        val numberPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#227CFE")
            textSize = 20.sp.toFloat()
        }
        // Both baselines put the bottom of the text 16dp above the bitmap's lower edge; the larger
        // 20sp number is moved a further 2.5dp down.
        val baselineNamePadding = TextMetricsUtils.bottomYToBaseline(matrixBitmap.height - 16.dp.toFloat(), namePaint)
        val baselineNumberPadding = TextMetricsUtils.bottomYToBaseline(matrixBitmap.height - 16.dp.toFloat(), numberPaint) + 2.5.dp

        val canvas = Canvas(matrixBitmap)
        canvas.drawColor(Color.WHITE)

        val baseRect = Rect(0, 0, matrixWidth, matrixHeight)
        canvas.drawBitmap(baseBitmap, null, baseRect, null)

        // 用途文字
        canvas.drawText("测量高度：", 16.dp.toFloat(), baselineNamePadding, namePaint)
        // 数值起始 X 坐标
        val baseLine1_XPadding = 16.dp.toFloat() + TextMetricsUtils.measureTextWidth("测量高度：", namePaint)
        // 测量数值
        val measureHeightText = numberFormat.format(measuredHeight)
        // The label, number and unit run from left to right, each starting where the text before
        // it was measured to end; 1.5 prints as "1.50".
        canvas.drawText(measureHeightText, baseLine1_XPadding, baselineNumberPadding, numberPaint)

        // 单位起始 X 坐标
        val baseLine2_YPadding = baseLine1_XPadding + TextMetricsUtils.measureTextWidth(measureHeightText, numberPaint)
        // 单位文字
        namePaint.color = Color.parseColor("#227CFE")
        // baseLine2_YPadding holds the x position after the number; the unit reuses the label
        // paint, recolored blue, on the label baseline.
        canvas.drawText("厘米", baseLine2_YPadding, baselineNamePadding, namePaint)

        return matrixBitmap
    }

    /**
     * 生成文档及扫描文件记录
     * @return Pair(ScannerDocumentEntity, ScannerScanFileEntity)
     */
    fun buildDocumentPair(
        funcMode: Int,
        imagePath: String?,
        calHeight: Float = 0f
    ): Pair<ScannerDocumentEntity, ScannerScanFileEntity>? {
        // Only modes 15 and 16 go on; another mode, an empty path or no document folder returns
        // null before anything is created.
        if (funcMode != 15 && funcMode != 16) {
            return null
        }

        if (imagePath.isNullOrEmpty()) {
            return null
        }

        val dcoDir: File? = DocumentDirs.namedDocumentDir()
        val docDirPath = dcoDir?.absolutePath
        if (docDirPath.isNullOrEmpty()) {
            return null
        }

        val docEntity = DocumentManager.createDocument()
        docEntity.type = funcMode
        docEntity.name = DocumentManager.generateDocumentName(funcMode)
        docEntity.dirPath = docDirPath

        val srcFile = File(imagePath)
        val docDir = File(docDirPath)

        // 生成扫描文件记录
        val scanEntity = DocumentManager.createScanFile()
        // The scan record takes the document's id as its parent and also takes its type, which
        // links the pair.
        scanEntity.parentId = docEntity.id
        scanEntity.type = docEntity.type
        val fileName = StorageFileNames.createFileName()
        scanEntity.fileName = fileName
        // The result is the measured height as the result picture shows it.
        scanEntity.resultInfo = "测量高度：" + DecimalFormat("0.00").format(calHeight) + "厘米"

        // 原始图片
        val srcOriginPath = StorageFileNames.fileInDocDir(fileName, docDir)
        // The same source file is copied to the origin, primary and secondary locations under one
        // generated name, so all three paths start with identical content.
        FileUtils.copyFile(srcFile, srcOriginPath)
        scanEntity.originPath = srcOriginPath?.absolutePath

        // 裁剪图
        val primaryPath = StorageFileNames.fileInPrimaryDir(fileName, docDir)
        FileUtils.copyFile(srcFile, primaryPath)
        scanEntity.croppedPath = primaryPath?.absolutePath

        // 滤镜图
        val secondaryPath = StorageFileNames.fileInSecondaryDir(fileName, docDir)
        FileUtils.copyFile(srcFile, secondaryPath)
        scanEntity.filterPath = secondaryPath?.absolutePath

        // 临时图(带水印)
        if (scanEntity.isExportType()) {
            val exportPath = StorageFileNames.fileInCacheDir(fileName, docDir)
            val exportBitmap = createWatermarkBitmap(srcFile.absolutePath, calHeight)
            // processPath is set only when compressBitmapToFile reports success; the bitmap is
            // recycled either way.
            if (ImageSaver.compressBitmapToFile(exportBitmap, exportPath)) {
                scanEntity.processPath = exportPath?.absolutePath
            }
            exportBitmap?.recycle()
        }

        return docEntity to scanEntity
    }

    /**
     * 生成指导文案
     */
    fun buildGuideText(mode: Int, step: Int): Spannable? {
        val spanHelper = SpanTextBuilder()
        // Step labels count from one, so step 0 is shown as 步骤1.
        spanHelper.appendText("步骤${step + 1}：")
        
        if (step == 0) {
            spanHelper.appendText("手机垂直地面，拍摄物体")
            spanHelper.appendColor("整体图", Color.parseColor("#FFD400"))
            return spanHelper.build()
        } else if (mode == 1 && step == 1) {
            spanHelper.appendText("将黄线对准物体")
            spanHelper.appendColor("正下方地面", Color.parseColor("#FFD400"))
            spanHelper.appendText("后拍照")
            return spanHelper.build()
        } else {
            // In mode 1, steps 2 and 3 map to 1 (bottom) and 2 (top); other modes use steps 1 and
            // 2 directly; anything else returns null.
            val detailStep = if (mode == 1) {
                step - 1
            } else {
                step
            }
            when (detailStep) {
                1 -> {
                    spanHelper.appendText("黄线对准物体")
                    spanHelper.appendColor("底部", Color.parseColor("#FFD400"))
                    spanHelper.appendText("，点击拍照")
                    return spanHelper.build()
                }
                2 -> {
                    spanHelper.appendText("黄线对准物体")
                    spanHelper.appendColor("顶部", Color.parseColor("#FFD400"))
                    spanHelper.appendText("，点击拍照")
                    return spanHelper.build()
                }
                else -> return null
            }
        }
    }

    /**
     * 保存测量参数
     */
    fun saveMeasuredHeight(height: Float, unit: ImageAreaCountUnit) {
        // Dividing by the factor and multiplying by 100 turns 1.5 with factor 1 into 150; a result
        // of zero, a negative result or NaN is not stored, so the old value stays.
        val saveHeight = (height / unit.getFactor()) * 100
        if (saveHeight > 0) {
            PrefsStore.putFloat(measureHeightKey, saveHeight)
        }
    }

    fun getSavedHeight(): Float {
        // Returns the value as saveMeasuredHeight scaled it, without converting it back.
        return PrefsStore.getFloat(measureHeightKey)
    }

}
