/*
 * A Room table row for one scanned file, which the app can also pass as a Parcelable. It stores
 * paths to the image at each processing step, plus the recognition, OCR, translation and signature
 * data. getPreferredPath decides which stored path to show, based on the numeric type, and falls
 * back to getOutputPath, which depends on whether signedInfo is set. The signature object is kept
 * as a JSON string, written by serializeSignedInfo and read back by parseSignedInfo. Equality is
 * based on record id and type only.
 */
package com.zalnevan.scanner.module.database.objects

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnevan.scanner.module.constant.ScannerFilterType
import com.dordenia.common.utils.FileUtils
import app.document.DocumentDirs
import json.JsonHelper
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * The primary key is not generated by Room, so each row needs a recordId supplied before it is
 * inserted.
 */
@Parcelize
@Entity(tableName = ScannerScanFileEntity.TABLE_NAME)
class ScannerScanFileEntity(
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = "_id")
        var recordId: String,

        @ColumnInfo(name = "name")
        var fileName: String? = null,

        @ColumnInfo(name = "type")
        var type: Int = 0,

        @ColumnInfo(name = "parent_id")
        var parentId: String? = null,

        @ColumnInfo(name = "create_time")
        var createTime: Long = 0,

        @ColumnInfo(name = "update_time")
        var updateTime: Long = 0,

        @ColumnInfo(name = "origin_path")
        var originPath: String? = null,

        @ColumnInfo(name = "cropped_path")
        var croppedPath: String? = null,

        @ColumnInfo(name = "filter_path")
        var filterPath: String? = null,

        @ColumnInfo(name = "coordinates")
        var coordinates: String? = null,

        @ColumnInfo(name = "orientation")
        var orientation: Int = 0,

        @ColumnInfo(name = "filter_type")
        var filterType: Int = ScannerFilterType.ORIGIN.type,

        @ColumnInfo(name = "excel_result")
        var excelResult: String? = null,

        @ColumnInfo(name = "ocr_result")
        var ocrResult: String? = null,

        @ColumnInfo(name = "translate")
        var translate: String? = null,

        @ColumnInfo(name = "trans_from")
        var transFrom: String? = null,

        @ColumnInfo(name = "trans_to")
        var transTo: String? = null,

        @ColumnInfo(name = "countcat_id")
        var countCatId: Int = 0,

        @ColumnInfo(name = "result_info")
        var resultInfo: String? = null,

        @ColumnInfo(name = "process_path")
        var processPath: String? = null,                                // 导出图文件路径

        @ColumnInfo(name = "proc_changed")
        var procState: Int = 0,// 0:未改变；1:修改了

        @ColumnInfo(name = "wmark_path")
        var wmarkPath: String? = null,                                  // 加水印后的文件路径

        @ColumnInfo(name = "wmark_text")
        var wmarkText: String? = null,                                  // 水印文字

        @ColumnInfo(name = "wmark_size")
        var wmarkSize: Int = 0,

        @ColumnInfo(name = "wmark_color")
        var wmarkColor: Int = 0,

        @ColumnInfo(name = "wmark_alpha")
        var wmarkAlpha: Int = 0,

        @ColumnInfo(name = "signed_path")
        var signedPath: String? = null,                                 // 签名图文件路径

        @ColumnInfo(name = "signed_info")
        var signedInfo: String? = null,                                 // 签名对应的序列化ScannerDocumentSign

        @ColumnInfo(name = "reco_result")
        var recoResult: String? = null,

        @ColumnInfo(name = "order_num")
        var orderNum: Int = 0
) : ScannerBaseEntity(), Parcelable {
        // This must be a compile-time constant because the @Entity annotation above reads it for
        // the table name.
        companion object {
                const val TABLE_NAME = "scanner_scan_file"
        }

        // 按类型选择对应的文件路径
        fun getPreferredPath(): String? {
                // For example, type 8 with no wmarkPath returns processPath, type 13 returns
                // processPath, and type 3 with a non-empty signedInfo returns signedPath through
                // getOutputPath.
                return when {
                        type == 8 -> {
                                wmarkPath ?: processPath
                        }
                        // This list includes 13, 19 and 20, which isExportType does not. Both
                        // places must be edited together whenever a type moves between groups.
                        type == 9 || type == 7 || type == 15 || type == 16
                            || type == 13 || type == 19 || type == 20 -> {
                                processPath
                        }
                        else -> {
                                getOutputPath()
                        }
                }
        }

        // 获取文件对应的txt文件
        fun getTxtFile(): File? {
                // Returns null, without building a name, when the text directory cannot be
                // resolved.
                val txtPath = DocumentDirs.txtDir() ?: return null
                // Only the last extension is removed: "scan.page.jpg" becomes "scan.page", and a
                // name with no dot is kept whole.
                var txtFileName = fileName?.substringBeforeLast(".")
                if (txtFileName.isNullOrEmpty()) {
                        // A null or empty name gets the current time in milliseconds as its name,
                        // so separate calls can point to different files.
                        txtFileName = System.currentTimeMillis().toString()
                }
                return File(txtPath, "$txtFileName.txt")
        }

        fun getDocxFile(): File? {
                // The docx file goes in the same txtDir directory as the txt file. Only the
                // extension differs, so both files share a base name.
                val docxPath = DocumentDirs.txtDir() ?: return null
                var docxFileName = fileName?.substringBeforeLast(".")
                if (docxFileName.isNullOrEmpty()) {
                        docxFileName = System.currentTimeMillis().toString()
                }
                return File(docxPath, "$docxFileName.docx")
        }

        //  解析签名信息
        fun parseSignedInfo(): ScannerDocumentSign? {
                // A null or empty string skips parsing and returns null.
                if (signedInfo.isNullOrEmpty()) {
                        return null
                }
                // Any parse failure returns null instead of throwing, so callers cannot tell bad
                // JSON apart from a missing signature.
                return try {
                        JsonHelper.converter().fromJson(signedInfo, ScannerDocumentSign::class.java)
                } catch (t: Throwable) {
                        null
                }
        }

        // Passing null clears the stored signature. If serialization throws, the previous
        // signedInfo is left unchanged.
        fun serializeSignedInfo(sign: ScannerDocumentSign?) {
                if (sign == null) {
                        this.signedInfo = null
                        return
                }
                try {
                        this.signedInfo = JsonHelper.converter().toJson(sign)
                } catch (t: Throwable) {
                }
        }

        // Deletes only the files behind the six path fields. It does not touch the database row or
        // the txt and docx files.
        fun delete() {
                FileUtils.delete(originPath)
                FileUtils.delete(croppedPath)
                FileUtils.delete(filterPath)
                FileUtils.delete(processPath)
                FileUtils.delete(wmarkPath)
                FileUtils.delete(signedPath)
        }

        // Two rows with the same id and type are equal even if their paths or results differ,
        // which matters for sets and list diffing.
        override fun equals(other: Any?): Boolean {
                return (other is ScannerScanFileEntity
                    && recordId == other.recordId && type == other.type)
        }

        override fun hashCode(): Int {
                var result = recordId.hashCode()
                // Uses the same two fields as equals, so equal objects always produce equal
                // hashes.
                result = 31 * result + type
                return result
        }

        fun getOutputPath(): String? {
                // The choice depends on signedInfo, not on signedPath. A row with signedInfo set
                // but no signedPath returns null.
                return if (signedInfo.isNullOrEmpty()) {
                        // 未添加签名
                        filterPath
                } else {
                        // 添加了签名
                        signedPath
                }
        }

        fun hasSignedInfo(): Boolean {
                return !signedInfo.isNullOrEmpty()
        }

        fun hasWmarkText(): Boolean {
                return !wmarkText.isNullOrEmpty()
        }

        // Returns true only for types 7, 8, 9, 15 and 16.
        fun isExportType(): Boolean {
                return type == 8
                    || type == 9
                    || type == 7
                    || type == 15
                    || type == 16
        }

        // Any procState other than 0, not just 1, counts as changed here.
        fun isProcUnchanged() = procState == 0

        fun clearProcChanged() {
                procState = 0
        }

        fun markProcChanged() {
                procState = 1
        }

        fun clearSignedInfo() {
                signedInfo = null
        }

        fun clearWmarkText() {
                wmarkText = null
        }
}
