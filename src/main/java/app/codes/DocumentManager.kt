/*
 * Builds document and scan-file entities with fresh timestamps, and reads and writes them through
 * the ScannerAppDatabase DAOs. Write methods stamp updateTime, link children to their parent
 * through parentId and type, then post a DataChangedEvent on RxBus so listeners can refresh. Some
 * of these events sit behind a notify flag. Most database work runs inside runCatching, so a
 * failure ends the method silently: writes skip their remaining steps and reads return null.
 * removeScanFile only acts when scanFile.parentId equals document.id, the link that saveDocument
 * sets.
 */
package app.codes

import android.annotation.SuppressLint
import app.bus.RxBus
import com.zalnevan.scanner.module.database.ScannerAppDatabase
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.rxevent.DataChangedEvent
import db.FuncModeHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 业务逻辑管理/数据库操作
 */
object DocumentManager {

    /** 时间戳格式化对象（用于生成文档名称） */
    @SuppressLint("ConstantLocale")
    private val TIMESTAMP_FORMAT = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())

    /**
     * 创建新的文档实体，创建时间与更新时间均为当前时间。
     */
    fun createDocument(): ScannerDocumentEntity {
        // One clock read is shared by both fields, so createTime and updateTime start out exactly
        // equal.
        val currentTime = System.currentTimeMillis()
        val document = ScannerDocumentEntity(CodeGenerator.buildTypeOneCode())
        document.createTime = currentTime
        document.updateTime = currentTime
        return document
    }

    /**
     * 根据功能类型生成文档名称（功能名称 + 当前时间戳）。
     */
    fun generateDocumentName(func: Int): String {
        // The func name from FuncModeHelper is followed directly by a 14-digit local time, from
        // year down to second. Two calls with the same func in the same second therefore return
        // the same name.
        return FuncModeHelper.getFuncName(func) + TIMESTAMP_FORMAT.format(Date())
    }

    /**
     * 创建新的子文件实体，创建时间与更新时间均为当前时间。
     */
    fun createScanFile(): ScannerScanFileEntity {
        // Uses the same single clock read as createDocument, so both times match.
        val currentTime = System.currentTimeMillis()
        val scanFile = ScannerScanFileEntity(CodeGenerator.buildTypeOneCode())
        scanFile.createTime = currentTime
        scanFile.updateTime = currentTime
        return scanFile
    }

    /**
     * 移除文档中的一个文件。
     *
     * @param document 父文档实体
     * @param scanFile 要移除的子文件实体
     * @param notify 是否发送数据变更事件
     */
    fun removeScanFile(
        document: ScannerDocumentEntity?,
        scanFile: ScannerScanFileEntity?,
        notify: Boolean = true
    ) {
        // 校验参数与父子关系，避免误删
        if (document == null || scanFile == null || document.id != scanFile.parentId) return

        // If any DAO call throws, the block ends silently and skips the later steps, including the
        // event.
        runCatching {
            val documentDao = ScannerAppDatabase.getInstance().documentDao()
            val scanFileDao = ScannerAppDatabase.getInstance().scanFileDao()

            // 删除子文件记录
            scanFileDao.delete(scanFile)

            // 更新父文档的文件数量
            document.fileCount = document.fileCount - 1
            // fileCount is lowered on the passed object before the update, for example from 3 to
            // 2. The caller's object keeps the new count even if update throws.
            documentDao.update(document)

            // 是否通知 UI 更新
            if (notify) {
                // Posts the scan file's recordId with the same event codes that deleteScanFile
                // uses.
                RxBus.post(DataChangedEvent(1, 2, scanFile.recordId))
            }
        }
    }

    /**
     * 批量新建文档：插入 [ScannerDocumentEntity] 并批量插入其关联的 [ScannerScanFileEntity] 子文件，
     * 同时发布数据变更事件通知 UI 刷新。
     *
     * @param document  要保存的父文档实体
     * @param scanFiles 要保存的子文件实体列表
     * @param setSizeAndOrder 是否同时设置封面、文件数量与子文件顺序号
     */
    fun saveDocument(
        document: ScannerDocumentEntity?,
        scanFiles: List<ScannerScanFileEntity>?,
        setSizeAndOrder: Boolean = false
    ) {
        // 参数校验：父文档或子文件列表为空时不执行任何操作
        if (document == null || scanFiles.isNullOrEmpty()) return

        // An exception from either insert is dropped, and no event is posted.
        runCatching {
            val currentTime = System.currentTimeMillis()

            // Without this flag the document's existing coverPath and fileCount and each child's
            // orderNum are left unchanged. With it and three files, fileCount becomes 3 and the
            // orderNums become 1, 2 and 3.
            if (setSizeAndOrder) {
                // 取第一张图片作为封面
                document.coverPath = scanFiles.first().filterPath
                document.fileCount = scanFiles.size
            }
            document.updateTime = currentTime

            // 遍历子文件，填充父ID、类型、顺序号并设置更新时间
            for (i in scanFiles.indices) {
                val scanFile = scanFiles[i]
                // Each child takes the parent's id and type. This parentId is what removeScanFile
                // later checks.
                scanFile.parentId = document.id
                scanFile.type = document.type
                if (setSizeAndOrder) {
                    // 按在列表中的位置设置顺序号（从1开始）
                    scanFile.orderNum = (i + 1)
                }

                // The document and all its children share the same currentTime.
                scanFile.updateTime = currentTime
            }

            val database = ScannerAppDatabase.getInstance()
            val documentDao = database.documentDao()
            // The document row is inserted first, then the whole child list in one insert call.
            val scanFileDao = database.scanFileDao()
            // 将文档本身插入 document 表
            documentDao.insert(document)
            // 批量插入所有子文件
            scanFileDao.insert(scanFiles)

            // 发布数据变更事件
            RxBus.post(DataChangedEvent(0, 1, document.id))
        }
    }

    /**
     * 更新指定文档，同时刷新其更新时间。
     */
    fun updateDocument(document: ScannerDocumentEntity?, notify: Boolean = true) {
        if (document == null) return
        runCatching {
            // updateTime is set before update, so the stored row carries the new time.
            document.updateTime = System.currentTimeMillis()
            val documentDao = ScannerAppDatabase.getInstance().documentDao()
            documentDao.update(document)
            if (notify) {
                // Uses the same event codes and id as saveDocument.
                RxBus.post(DataChangedEvent(0, 1, document.id))
            }
        }
    }

    /**
     * 查找指定的文档，查询失败时返回 null。
     */
    fun findDocument(id: String?): ScannerDocumentEntity? {
        // A null or empty id returns null without opening the database. A DAO exception also
        // returns null, so null does not tell "not found" apart from "query failed".
        if (id.isNullOrEmpty()) return null
        return runCatching {
            val documentDao = ScannerAppDatabase.getInstance().documentDao()
            documentDao.findById(id)
        }.getOrNull()
    }

    /**
     * 查找文档下的所有子文件，查询失败时返回 null。
     */
    fun getScanFilesByDocument(documentId: String?): MutableList<ScannerScanFileEntity>? {
        if (documentId.isNullOrEmpty()) return null
        return runCatching {
            val scanFileDao = ScannerAppDatabase.getInstance().scanFileDao()
            // Order comes from the DAO query. The result is copied into a mutable list, and a null
            // from the DAO passes through as null.
            scanFileDao.findByDocumentIdOrdered(documentId)?.toMutableList()
        }.getOrNull()
    }

    /**
     * 查找指定的子文件，查询失败时返回 null。
     */
    fun findScanFile(id: String?): ScannerScanFileEntity? {
        // Like findDocument, returns null for a null or empty id and for a failed query.
        if (id.isNullOrEmpty()) return null
        return runCatching {
            val scanFileDao = ScannerAppDatabase.getInstance().scanFileDao()
            scanFileDao.findScanFileById(id)
        }.getOrNull()
    }

    /**
     * 获取所有文档，同步查询。
     *
     * @return 文档列表，查询失败时返回 null
     */
    fun findAllContentSync(): MutableList<ScannerDocumentEntity>? {
        // Returns the same result as getDocuments() with its default update-time order.
        return runCatching {
            val documentDao = ScannerAppDatabase.getInstance().documentDao()
            documentDao.findAllByUpdateTime()?.toMutableList()
        }.getOrNull()
    }

    /**
     * 获取所有文档，同步查询。
     *
     * @param orderByCreateTime 是否按创建时间排序
     * @return 文档列表，查询失败时返回 null
     */
    fun getDocuments(orderByCreateTime: Boolean = false): MutableList<ScannerDocumentEntity>? {
        return runCatching {
            val documentDao = ScannerAppDatabase.getInstance().documentDao()
            // The flag only chooses which DAO query runs. Both results are copied into mutable
            // lists.
            if (orderByCreateTime) {
                documentDao.findAllByCreateTime()?.toMutableList()
            } else {
                documentDao.findAllByUpdateTime()?.toMutableList()
            }
        }.getOrNull()
    }

    /**
     * 按名称搜索文档，同步查询；搜索内容为空时返回全部文档。
     *
     * @param searchText 搜索关键字
     * @return 文档列表
     */
    fun searchDocuments(searchText: String?): MutableList<ScannerDocumentEntity>? {
        // An empty query falls back to getDocuments() ordered by update time and caught by
        // runCatching. A failing search query throws to the caller.
        val result = if (searchText.isNullOrEmpty()) {
            getDocuments()
        } else {
            val documentDao = ScannerAppDatabase.getInstance().documentDao()
            documentDao.searchByName(searchText)?.toMutableList()
        }
        return result
    }

    /**
     * 删除单个文档
     */
    fun deleteDocument(document: ScannerDocumentEntity?) {
        // A null document does nothing.
        document?.apply {
            runCatching {
                val database = ScannerAppDatabase.getInstance()
                val documentDao = database.documentDao()
                val scanFileDao = database.scanFileDao()

                // The children are found by document.id. Each child's own delete() runs before its
                // rows are removed, and the children go before the parent.
                val scanFiles = scanFileDao.findByDocumentIdOrdered(document.id)
                if (!scanFiles.isNullOrEmpty()) {
                    scanFiles.forEach { scanFile ->
                        scanFile.delete()
                    }
                }
                scanFileDao.delete(scanFiles)

                // The document's own delete() runs before its row is removed from the document
                // table.
                document.delete()
                documentDao.delete(document)
                // The event carries the deleted document's id.
                RxBus.post(DataChangedEvent(
                    0,
                    2,
                    document.id
                ))
            }
        }
    }

    /**
     * 批量删除文档
     */
    fun deleteDocuments(documents: List<ScannerDocumentEntity>?) {
        documents?.apply {
            // An empty list returns before the database is opened.
            if (documents.isEmpty()) return
            runCatching {
                val database = ScannerAppDatabase.getInstance()
                val documentDao = database.documentDao()
                val scanFileDao = database.scanFileDao()

                // All documents share one runCatching. If the third document throws, the first two
                // stay deleted, the rest are skipped and no event is posted.
                documents.forEach { document ->
                    val scanFiles = scanFileDao.findByDocumentIdOrdered(document.id)
                    if (!scanFiles.isNullOrEmpty()) {
                        scanFiles.forEach { scanFile ->
                            scanFile.delete()
                        }
                    }
                    scanFileDao.delete(scanFiles)

                    document.delete()
                    documentDao.delete(document)
                }
                // One event covers the whole batch, and it carries no document id.
                RxBus.post(DataChangedEvent(
                    0,
                    2
                ))
            }
        }
    }

    /**
     * 删除文件数据
     */
    fun deleteScanFile(scanFile: ScannerScanFileEntity?, notify: Boolean = true) {
        // This method does not check the parent or change its fileCount, unlike removeScanFile.
        scanFile?.apply {
            runCatching {
                val database = ScannerAppDatabase.getInstance()
                val scanFileDao = database.scanFileDao()

                // A null scanFile does nothing. A failed delete is dropped, and no event is
                // posted.
                scanFileDao.delete(scanFile)
                if (notify) {
                    RxBus.post(DataChangedEvent(
                        1,
                        2,
                        scanFile.recordId
                    ))
                }
            }
        }
    }

    /**
     * 更新文件数据
     */
    fun updateScanFile(scanFile: ScannerScanFileEntity?, notify: Boolean = true) {
        if (scanFile == null) return
        runCatching {
            // The entity is stored as given. Unlike updateDocument, this method does not refresh
            // updateTime.
            ScannerAppDatabase.getInstance().scanFileDao().update(scanFile)
            if (notify) {
                RxBus.post(DataChangedEvent(1, 1, scanFile.recordId))
            }
        }
    }
}
