/*
 * Room row for a document in scanner_document, keyed by a string id that the caller supplies,
 * since autoGenerate is false. It stores the document's folder, cover and merged-file paths, its
 * timestamps, and its page count in the page_size column. delete() removes those files from disk.
 */
package com.zalnevan.scanner.module.database.objects

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dordenia.common.utils.FileUtils

@Entity(tableName = ScannerDocumentEntity.TABLE_NAME)
class ScannerDocumentEntity(
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = "_id")
        var id: String,

        @ColumnInfo(name = "name")
        var name: String? = null,

        @ColumnInfo(name = "type")
        var type: Int = 0,

        @ColumnInfo(name = "dir_path")
        var dirPath: String? = null,

        @ColumnInfo(name = "parent_id")
        var parentId: String? = null,

        @ColumnInfo(name = "create_time")
        var createTime: Long = 0,

        @ColumnInfo(name = "update_time")
        var updateTime: Long = 0,

        @ColumnInfo(name = "page_size")
        var fileCount: Int = 0,

        @ColumnInfo(name = "cover_path")
        var coverPath: String? = null,

        @ColumnInfo(name = "merge_path")
        var mergePath: String? = null,

        @ColumnInfo(name = "extra_info")
        var extraInfo: String? = null                                   // 序列化的ScannerDocumentExtra
) : ScannerBaseEntity() {
        companion object {
                const val TABLE_NAME = "scanner_document"
        }

        // Removes only the document's own files and folder on disk. The database row is untouched.
        fun delete() {
                // Each path is deleted separately, so a cover or merged file stored outside
                // dirPath is removed as well.
                FileUtils.delete(coverPath)
                FileUtils.delete(mergePath)
                FileUtils.deleteDirectory(dirPath)
        }
}
