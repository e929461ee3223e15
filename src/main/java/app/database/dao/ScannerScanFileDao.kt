/*
 * Room queries over scan files, which point to their document through parent_id. A document's
 * pages come back in ascending order_num and can be removed in one statement, unlike the
 * per-entity delete from BaseDao.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity

/**
 * 扫描文件表对应的 Dao
 */
@Dao
interface ScannerScanFileDao : BaseDao<ScannerScanFileEntity> {

    /**
     * 查询某个文档对应的所有扫描文件
     */
    @Query("SELECT * FROM scanner_scan_file WHERE parent_id=:documentId ORDER BY order_num")
    fun findByDocumentIdOrdered(documentId: String): List<ScannerScanFileEntity>?

    /**
     * 删除某个文档对应的所有扫描文件
     */
    @Query("DELETE FROM scanner_scan_file WHERE parent_id=:documentId")
    fun deleteByDocumentId(documentId: String)

    /**
     * 查询某个扫描文件
     */
    @Query("SELECT * FROM scanner_scan_file WHERE _id=:scanFileId")
    fun findScanFileById(scanFileId: String): ScannerScanFileEntity?

    @Query("DELETE FROM scanner_scan_file")
    fun clear()

    /**
     * Counts files across all documents, not per document.
     */
    @Query("SELECT COUNT(*) FROM scanner_scan_file")
    fun count(): Int


}
