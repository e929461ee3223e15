/*
 * Room queries over the scanner_document table, covering ordered listings, lookup by id, name
 * search, wipe and count, with writes inherited from BaseDao. searchByName matches the text
 * anywhere in the name, so a % or _ inside it acts as a wildcard.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity

@Dao
interface ScannerDocumentDao : BaseDao<ScannerDocumentEntity> {

    /**
     * Lists documents newest first by creation time, while findRecentByUpdateTime caps the
     * update-time ordering at ten rows.
     */
    @Query("SELECT * FROM scanner_document ORDER BY create_time DESC")
    fun findAllByCreateTime(): List<ScannerDocumentEntity>?


    @Query("SELECT * FROM scanner_document ORDER BY update_time DESC")
    fun findAllByUpdateTime(): List<ScannerDocumentEntity>?

    @Query("SELECT * FROM scanner_document ORDER BY update_time DESC LIMIT 10")
    fun findRecentByUpdateTime(): List<ScannerDocumentEntity>?


    @Query("SELECT * FROM scanner_document WHERE _id=:documentId")
    fun findById(documentId: String): ScannerDocumentEntity?

    @Query("SELECT * FROM scanner_document WHERE name LIKE '%' || :searchText || '%'")
    fun searchByName(searchText: String): List<ScannerDocumentEntity>?

    @Query("DELETE FROM scanner_document")
    fun clear()

    @Query("SELECT COUNT(*) FROM scanner_document")
    fun count(): Int

}
