/*
 * Stores and reads scan file records in the scanner_scan_file SQLite table through the Room
 * library, as the implementation of ScannerScanFileDao. The constructor prepares an insertion
 * adapter, an update adapter, a delete adapter and two shared delete statements. Each write method
 * runs its adapter or statement inside its own transaction, which commits only if the step returns
 * without throwing. The two readers acquire a pooled query, bind the string argument, walk the
 * cursor and rebuild each row as a ScannerScanFileEntity by passing thirty column values to its
 * constructor. A new column must therefore be added to both SQL column lists, both bind methods,
 * and both readers' column lookups and constructor calls.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All six fields are final and assigned once in the constructor, and every method below reuses
 * them instead of building a statement per call, so the class keeps no other state between calls.
 */
public final class ScanFileRoomDao implements ScannerScanFileDao {
    /**
     * Owner of the connection and of every transaction opened here; the read queries also run
     * through it, so all methods see the same database.
     */
    public final RoomDatabase database;
    /**
     * Deletes by `_id` alone, so only getRecordId() matters to it; an entity whose id matches no
     * row deletes nothing and raises no error.
     */
    public final EntityDeletionOrUpdateAdapter<ScannerScanFileEntity> deleteAdapter;
    /**
     * Writes all thirty columns with INSERT OR REPLACE, so an entity that clashes with an existing
     * row on a unique constraint replaces that row instead of failing.
     */
    public final EntityInsertionAdapter<ScannerScanFileEntity> insertAdapter;
    /**
     * Empties the whole table in one statement; only clear uses it.
     */
    public final SharedSQLiteStatement clearStatement;
    /**
     * Removes every row whose parent_id equals the bound value; only deleteByDocumentId uses it.
     */
    public final SharedSQLiteStatement deleteByParentStatement;
    /**
     * Rewrites all thirty columns of the row found by the entity's current `_id`, aborting the
     * statement if a constraint is violated.
     */
    public final EntityDeletionOrUpdateAdapter<ScannerScanFileEntity> updateAdapter;

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        // Every field of the entity is bound as a plain string or integer in the adapters below,
        // so callers need to supply no converter class.
        return Collections.emptyList();
    }

    /**
     * Only builds the adapter and statement objects; the SQL returned by each createQuery is
     * compiled when the statement is first acquired, not here.
     */
    public ScanFileRoomDao(RoomDatabase database) {
        this.database = database;

        // The bind method fills placeholders by position, so position n must stay the n-th column
        // named in the INSERT list; for example position 18 is countcat_id and receives
        // getCountCatId().
        this.insertAdapter = new EntityInsertionAdapter<ScannerScanFileEntity>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE SQLite deletes any row that clashes on a unique constraint and
                // then inserts the new one, so a repeated insert of the same record overwrites
                // rather than throws.
                return "INSERT OR REPLACE INTO `scanner_scan_file` (`_id`,`name`,`type`,`parent_id`,`create_time`,`update_time`,`origin_path`,`cropped_path`,`filter_path`,`coordinates`,`orientation`,`filter_type`,`excel_result`,`ocr_result`,`translate`,`trans_from`,`trans_to`,`countcat_id`,`result_info`,`process_path`,`proc_changed`,`wmark_path`,`wmark_text`,`wmark_size`,`wmark_color`,`wmark_alpha`,`signed_path`,`signed_info`,`reco_result`,`order_num`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ScannerScanFileEntity entity) {
                // String properties bind SQL NULL when absent, because bindString rejects a null
                // argument; the same null check repeats for each nullable string column below.
                if (entity.getRecordId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRecordId());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFileName());
                }
                // Numeric properties get no null branch and go straight to bindLong, the only
                // integer bind the statement offers.
                statement.bindLong(3, entity.getType());
                if (entity.getParentId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getParentId());
                }
                // The two times are bound as longs and read back with getLong, so millisecond
                // values well above 2147483647 survive the round trip.
                statement.bindLong(5, entity.getCreateTime());
                statement.bindLong(6, entity.getUpdateTime());
                if (entity.getOriginPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getOriginPath());
                }
                if (entity.getCroppedPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCroppedPath());
                }
                if (entity.getFilterPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getFilterPath());
                }
                if (entity.getCoordinates() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCoordinates());
                }
                statement.bindLong(11, entity.getOrientation());
                statement.bindLong(12, entity.getFilterType());
                if (entity.getExcelResult() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getExcelResult());
                }
                if (entity.getOcrResult() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getOcrResult());
                }
                if (entity.getTranslate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getTranslate());
                }
                if (entity.getTransFrom() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getTransFrom());
                }
                if (entity.getTransTo() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getTransTo());
                }
                statement.bindLong(18, entity.getCountCatId());
                if (entity.getResultInfo() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getResultInfo());
                }
                if (entity.getProcessPath() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getProcessPath());
                }
                // Position 21 fills the proc_changed column from getProcState(); both readers pass
                // that column back as the twenty-first constructor argument.
                statement.bindLong(21, entity.getProcState());
                if (entity.getWmarkPath() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getWmarkPath());
                }
                if (entity.getWmarkText() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getWmarkText());
                }
                statement.bindLong(24, entity.getWmarkSize());
                statement.bindLong(25, entity.getWmarkColor());
                statement.bindLong(26, entity.getWmarkAlpha());
                if (entity.getSignedPath() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getSignedPath());
                }
                if (entity.getSignedInfo() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getSignedInfo());
                }
                if (entity.getRecoResult() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getRecoResult());
                }
                // order_num is position 30, the last of thirty placeholders; a skipped bind would
                // leave that column NULL because SQLite treats unbound parameters as NULL.
                statement.bindLong(30, entity.getOrderNum());
            }
        };

        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ScannerScanFileEntity>(database) {
            @Override
            public String createQuery() {
                // A null record id binds NULL, and since NULL never equals anything in SQL, such
                // an entity deletes no row.
                return "DELETE FROM `scanner_scan_file` WHERE `_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ScannerScanFileEntity entity) {
                if (entity.getRecordId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRecordId());
                }
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ScannerScanFileEntity>(database) {
            @Override
            public String createQuery() {
                // The same thirty columns as the insert plus a thirty-first placeholder in the
                // WHERE clause; OR ABORT makes a constraint clash throw and undo this statement,
                // and the surrounding transaction then rolls back because setTransactionSuccessful
                // is never reached.
                return "UPDATE OR ABORT `scanner_scan_file` SET `_id` = ?,`name` = ?,`type` = ?,`parent_id` = ?,`create_time` = ?,`update_time` = ?,`origin_path` = ?,`cropped_path` = ?,`filter_path` = ?,`coordinates` = ?,`orientation` = ?,`filter_type` = ?,`excel_result` = ?,`ocr_result` = ?,`translate` = ?,`trans_from` = ?,`trans_to` = ?,`countcat_id` = ?,`result_info` = ?,`process_path` = ?,`proc_changed` = ?,`wmark_path` = ?,`wmark_text` = ?,`wmark_size` = ?,`wmark_color` = ?,`wmark_alpha` = ?,`signed_path` = ?,`signed_info` = ?,`reco_result` = ?,`order_num` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ScannerScanFileEntity entity) {
                // Position 1 sets `_id` to the entity's own id, the same value bound in the WHERE
                // clause at position 31, so the key of a row never changes through this adapter.
                if (entity.getRecordId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRecordId());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFileName());
                }
                statement.bindLong(3, entity.getType());
                if (entity.getParentId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getParentId());
                }
                statement.bindLong(5, entity.getCreateTime());
                statement.bindLong(6, entity.getUpdateTime());
                if (entity.getOriginPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getOriginPath());
                }
                if (entity.getCroppedPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCroppedPath());
                }
                if (entity.getFilterPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getFilterPath());
                }
                if (entity.getCoordinates() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCoordinates());
                }
                statement.bindLong(11, entity.getOrientation());
                statement.bindLong(12, entity.getFilterType());
                if (entity.getExcelResult() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getExcelResult());
                }
                if (entity.getOcrResult() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getOcrResult());
                }
                if (entity.getTranslate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getTranslate());
                }
                if (entity.getTransFrom() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getTransFrom());
                }
                if (entity.getTransTo() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getTransTo());
                }
                statement.bindLong(18, entity.getCountCatId());
                if (entity.getResultInfo() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getResultInfo());
                }
                if (entity.getProcessPath() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getProcessPath());
                }
                statement.bindLong(21, entity.getProcState());
                if (entity.getWmarkPath() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getWmarkPath());
                }
                if (entity.getWmarkText() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getWmarkText());
                }
                statement.bindLong(24, entity.getWmarkSize());
                statement.bindLong(25, entity.getWmarkColor());
                statement.bindLong(26, entity.getWmarkAlpha());
                if (entity.getSignedPath() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getSignedPath());
                }
                if (entity.getSignedInfo() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getSignedInfo());
                }
                if (entity.getRecoResult() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getRecoResult());
                }
                statement.bindLong(30, entity.getOrderNum());
                // Position 31 picks the row to change. Example: an entity with id a and a new name
                // rewrites the row whose `_id` is a; if no such row exists, zero rows change and
                // nothing is thrown.
                if (entity.getRecordId() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getRecordId());
                }
            }
        };

        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause and no parameter, so the same compiled statement can be executed
                // again without any rebinding.
                return "DELETE FROM scanner_scan_file";
            }
        };

        this.deleteByParentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Because the test is `parent_id=?`, rows whose parent_id is NULL are never
                // matched, even when NULL is bound.
                return "DELETE FROM scanner_scan_file WHERE parent_id=?";
            }
        };
    }

    /**
     * All given entities go in within one transaction: if any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the ones already written.
     * An empty array commits a transaction that changed nothing.
     */
    @Override
    public void insert(final ScannerScanFileEntity... models) {
        // Room's guard that throws when this blocking call runs in a coroutine context carrying a
        // suspending transaction that this thread does not hold; every method here opens with it.
        database.assertNotSuspendingTransaction();
        // Transactions nest on Android SQLite: if the caller already has one open, this joins it,
        // and a failure here marks the outer transaction to roll back as well.
        database.beginTransaction();
        try {
            insertAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            // Runs whether or not insertion threw, so the transaction is always closed; it commits
            // only if setTransactionSuccessful ran first.
            database.endTransaction();
        }
    }

    /**
     * Same all-or-nothing behavior as the array form, inserting the entities in the list's
     * iteration order.
     */
    @Override
    public void insert(final List<? extends ScannerScanFileEntity> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the rowid SQLite assigned to the written row, a number separate from the string that
     * getRecordId() returns.
     */
    @Override
    public long insert(final ScannerScanFileEntity model) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = insertAdapter.insertAndReturnId(model);
            database.setTransactionSuccessful();
            // Returning inside try still runs the finally block, so endTransaction commits before
            // the value reaches the caller.
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The count of removed rows that handle reports is dropped, so callers can't tell a missing
     * row from a deleted one.
     */
    @Override
    public void delete(final ScannerScanFileEntity model) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(model);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The affected-row count from handle is discarded, so updating an entity whose id is absent
     * from the table does nothing and reports nothing.
     */
    @Override
    public void update(final ScannerScanFileEntity model) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(model);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Entities are deleted one by one inside a single transaction; a duplicate in the list is
     * harmless because its second delete matches no row.
     */
    @Override
    public void delete(final List<? extends ScannerScanFileEntity> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handleMultiple(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates every entity in one transaction. If the third entity violates a constraint, OR ABORT
     * throws there and the first two updates are rolled back with it.
     */
    @Override
    public void update(final List<? extends ScannerScanFileEntity> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction starts and handed back in finally
        // after endTransaction, so it returns for reuse even if the delete throws.
        SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows were removed; this method ignores that
            // number.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByDocumentId(final String documentId) {
        database.assertNotSuspendingTransaction();
        // Acquire returns the cached compiled statement when it is free, which is why the
        // parameter is bound again on every call before execution.
        SupportSQLiteStatement _stmt = deleteByParentStatement.acquire();
        // A null documentId binds NULL, and `parent_id=NULL` is never true in SQL, so the call
        // then deletes nothing.
        if (documentId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, documentId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing after endTransaction frees the statement for the next caller, including
            // after a failed delete.
            deleteByParentStatement.release(_stmt);
        }
    }

    @Override
    public List<ScannerScanFileEntity> findByDocumentIdOrdered(final String documentId) {
        // Rows come back sorted by order_num ascending; rows with equal order_num have no defined
        // relative order.
        final String _sql = "SELECT * FROM scanner_scan_file WHERE parent_id=? ORDER BY order_num";
        // Takes a pooled query object sized for one argument; the release in the finally block
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null documentId binds NULL, which no parent_id equals, so the method then returns an
        // empty list.
        if (documentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, documentId);
        }
        database.assertNotSuspendingTransaction();
        // The false argument skips copying the cursor and null gives no cancellation signal, so
        // the cursor reads straight from the database and must be closed below.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the reads below
            // don't depend on the table's column order; a missing column throws here instead of
            // mid-loop.
            final int _cursorIndexOfRecordId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfOriginPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "origin_path");
            final int _cursorIndexOfCroppedPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_path");
            final int _cursorIndexOfFilterPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filter_path");
            final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfOrientation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfFilterType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
            final int _cursorIndexOfExcelResult = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "excel_result");
            final int _cursorIndexOfOcrResult = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ocr_result");
            final int _cursorIndexOfTranslate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
            final int _cursorIndexOfTransFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trans_from");
            final int _cursorIndexOfTransTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trans_to");
            final int _cursorIndexOfCountCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countcat_id");
            final int _cursorIndexOfResultInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "result_info");
            final int _cursorIndexOfProcessPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "process_path");
            final int _cursorIndexOfProcChanged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "proc_changed");
            final int _cursorIndexOfWmarkPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_path");
            final int _cursorIndexOfWmarkText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_text");
            final int _cursorIndexOfWmarkSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_size");
            final int _cursorIndexOfWmarkColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_color");
            final int _cursorIndexOfWmarkAlpha = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_alpha");
            final int _cursorIndexOfSignedPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "signed_path");
            final int _cursorIndexOfSignedInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "signed_info");
            final int _cursorIndexOfRecoResult = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reco_result");
            final int _cursorIndexOfOrderNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
            // Capacity starts at the row count; an empty result yields an empty list, never null.
            final List<ScannerScanFileEntity> _result = new ArrayList<ScannerScanFileEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScannerScanFileEntity _item;
                final String _tmpRecordId;
                // String columns check isNull first so a NULL cell becomes a Java null instead of
                // a string.
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final int _tmpType;
                // Integer columns are read without a null check; on Android's SQLite cursor a NULL
                // cell reads as 0.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                final long _tmpCreateTime;
                // Times are read as long to match the bindLong on write; getInt would truncate any
                // value above 2147483647.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpOriginPath;
                if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                }
                final String _tmpCroppedPath;
                if (_cursor.isNull(_cursorIndexOfCroppedPath)) {
                    _tmpCroppedPath = null;
                } else {
                    _tmpCroppedPath = _cursor.getString(_cursorIndexOfCroppedPath);
                }
                final String _tmpFilterPath;
                if (_cursor.isNull(_cursorIndexOfFilterPath)) {
                    _tmpFilterPath = null;
                } else {
                    _tmpFilterPath = _cursor.getString(_cursorIndexOfFilterPath);
                }
                final String _tmpCoordinates;
                if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                    _tmpCoordinates = null;
                } else {
                    _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                }
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                final int _tmpFilterType;
                _tmpFilterType = _cursor.getInt(_cursorIndexOfFilterType);
                final String _tmpExcelResult;
                if (_cursor.isNull(_cursorIndexOfExcelResult)) {
                    _tmpExcelResult = null;
                } else {
                    _tmpExcelResult = _cursor.getString(_cursorIndexOfExcelResult);
                }
                final String _tmpOcrResult;
                if (_cursor.isNull(_cursorIndexOfOcrResult)) {
                    _tmpOcrResult = null;
                } else {
                    _tmpOcrResult = _cursor.getString(_cursorIndexOfOcrResult);
                }
                final String _tmpTranslate;
                if (_cursor.isNull(_cursorIndexOfTranslate)) {
                    _tmpTranslate = null;
                } else {
                    _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
                }
                final String _tmpTransFrom;
                if (_cursor.isNull(_cursorIndexOfTransFrom)) {
                    _tmpTransFrom = null;
                } else {
                    _tmpTransFrom = _cursor.getString(_cursorIndexOfTransFrom);
                }
                final String _tmpTransTo;
                if (_cursor.isNull(_cursorIndexOfTransTo)) {
                    _tmpTransTo = null;
                } else {
                    _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo);
                }
                final int _tmpCountCatId;
                _tmpCountCatId = _cursor.getInt(_cursorIndexOfCountCatId);
                final String _tmpResultInfo;
                if (_cursor.isNull(_cursorIndexOfResultInfo)) {
                    _tmpResultInfo = null;
                } else {
                    _tmpResultInfo = _cursor.getString(_cursorIndexOfResultInfo);
                }
                final String _tmpProcessPath;
                if (_cursor.isNull(_cursorIndexOfProcessPath)) {
                    _tmpProcessPath = null;
                } else {
                    _tmpProcessPath = _cursor.getString(_cursorIndexOfProcessPath);
                }
                final int _tmpProcChanged;
                // proc_changed becomes the constructor's twenty-first argument, the slot
                // getProcState() supplies on write.
                _tmpProcChanged = _cursor.getInt(_cursorIndexOfProcChanged);
                final String _tmpWmarkPath;
                if (_cursor.isNull(_cursorIndexOfWmarkPath)) {
                    _tmpWmarkPath = null;
                } else {
                    _tmpWmarkPath = _cursor.getString(_cursorIndexOfWmarkPath);
                }
                final String _tmpWmarkText;
                if (_cursor.isNull(_cursorIndexOfWmarkText)) {
                    _tmpWmarkText = null;
                } else {
                    _tmpWmarkText = _cursor.getString(_cursorIndexOfWmarkText);
                }
                final int _tmpWmarkSize;
                _tmpWmarkSize = _cursor.getInt(_cursorIndexOfWmarkSize);
                final int _tmpWmarkColor;
                _tmpWmarkColor = _cursor.getInt(_cursorIndexOfWmarkColor);
                final int _tmpWmarkAlpha;
                _tmpWmarkAlpha = _cursor.getInt(_cursorIndexOfWmarkAlpha);
                final String _tmpSignedPath;
                if (_cursor.isNull(_cursorIndexOfSignedPath)) {
                    _tmpSignedPath = null;
                } else {
                    _tmpSignedPath = _cursor.getString(_cursorIndexOfSignedPath);
                }
                final String _tmpSignedInfo;
                if (_cursor.isNull(_cursorIndexOfSignedInfo)) {
                    _tmpSignedInfo = null;
                } else {
                    _tmpSignedInfo = _cursor.getString(_cursorIndexOfSignedInfo);
                }
                final String _tmpRecoResult;
                if (_cursor.isNull(_cursorIndexOfRecoResult)) {
                    _tmpRecoResult = null;
                } else {
                    _tmpRecoResult = _cursor.getString(_cursorIndexOfRecoResult);
                }
                final int _tmpOrderNum;
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                // Arguments follow the table's column order; swapping two arguments of the same
                // type, such as two path strings, would still compile but put values in the wrong
                // fields.
                _item = new ScannerScanFileEntity(_tmpRecordId,_tmpFileName,_tmpType,_tmpParentId,_tmpCreateTime,_tmpUpdateTime,_tmpOriginPath,_tmpCroppedPath,_tmpFilterPath,_tmpCoordinates,_tmpOrientation,_tmpFilterType,_tmpExcelResult,_tmpOcrResult,_tmpTranslate,_tmpTransFrom,_tmpTransTo,_tmpCountCatId,_tmpResultInfo,_tmpProcessPath,_tmpProcChanged,_tmpWmarkPath,_tmpWmarkText,_tmpWmarkSize,_tmpWmarkColor,_tmpWmarkAlpha,_tmpSignedPath,_tmpSignedInfo,_tmpRecoResult,_tmpOrderNum);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released, and both happen even if a
            // column lookup or a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ScannerScanFileEntity findScanFileById(final String id) {
        // A null id binds NULL and matches no row, so the method then returns null.
        final String _sql = "SELECT * FROM scanner_scan_file WHERE _id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRecordId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfOriginPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "origin_path");
            final int _cursorIndexOfCroppedPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_path");
            final int _cursorIndexOfFilterPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filter_path");
            final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfOrientation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfFilterType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
            final int _cursorIndexOfExcelResult = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "excel_result");
            final int _cursorIndexOfOcrResult = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ocr_result");
            final int _cursorIndexOfTranslate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
            final int _cursorIndexOfTransFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trans_from");
            final int _cursorIndexOfTransTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trans_to");
            final int _cursorIndexOfCountCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countcat_id");
            final int _cursorIndexOfResultInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "result_info");
            final int _cursorIndexOfProcessPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "process_path");
            final int _cursorIndexOfProcChanged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "proc_changed");
            final int _cursorIndexOfWmarkPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_path");
            final int _cursorIndexOfWmarkText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_text");
            final int _cursorIndexOfWmarkSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_size");
            final int _cursorIndexOfWmarkColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_color");
            final int _cursorIndexOfWmarkAlpha = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wmark_alpha");
            final int _cursorIndexOfSignedPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "signed_path");
            final int _cursorIndexOfSignedInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "signed_info");
            final int _cursorIndexOfRecoResult = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reco_result");
            final int _cursorIndexOfOrderNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
            final ScannerScanFileEntity _result;
            // Only the first row is read; with no match the result is null rather than an
            // exception.
            if (_cursor.moveToFirst()) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpOriginPath;
                if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                }
                final String _tmpCroppedPath;
                if (_cursor.isNull(_cursorIndexOfCroppedPath)) {
                    _tmpCroppedPath = null;
                } else {
                    _tmpCroppedPath = _cursor.getString(_cursorIndexOfCroppedPath);
                }
                final String _tmpFilterPath;
                if (_cursor.isNull(_cursorIndexOfFilterPath)) {
                    _tmpFilterPath = null;
                } else {
                    _tmpFilterPath = _cursor.getString(_cursorIndexOfFilterPath);
                }
                final String _tmpCoordinates;
                if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                    _tmpCoordinates = null;
                } else {
                    _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                }
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                final int _tmpFilterType;
                _tmpFilterType = _cursor.getInt(_cursorIndexOfFilterType);
                final String _tmpExcelResult;
                if (_cursor.isNull(_cursorIndexOfExcelResult)) {
                    _tmpExcelResult = null;
                } else {
                    _tmpExcelResult = _cursor.getString(_cursorIndexOfExcelResult);
                }
                final String _tmpOcrResult;
                if (_cursor.isNull(_cursorIndexOfOcrResult)) {
                    _tmpOcrResult = null;
                } else {
                    _tmpOcrResult = _cursor.getString(_cursorIndexOfOcrResult);
                }
                final String _tmpTranslate;
                if (_cursor.isNull(_cursorIndexOfTranslate)) {
                    _tmpTranslate = null;
                } else {
                    _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
                }
                final String _tmpTransFrom;
                if (_cursor.isNull(_cursorIndexOfTransFrom)) {
                    _tmpTransFrom = null;
                } else {
                    _tmpTransFrom = _cursor.getString(_cursorIndexOfTransFrom);
                }
                final String _tmpTransTo;
                if (_cursor.isNull(_cursorIndexOfTransTo)) {
                    _tmpTransTo = null;
                } else {
                    _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo);
                }
                final int _tmpCountCatId;
                _tmpCountCatId = _cursor.getInt(_cursorIndexOfCountCatId);
                final String _tmpResultInfo;
                if (_cursor.isNull(_cursorIndexOfResultInfo)) {
                    _tmpResultInfo = null;
                } else {
                    _tmpResultInfo = _cursor.getString(_cursorIndexOfResultInfo);
                }
                final String _tmpProcessPath;
                if (_cursor.isNull(_cursorIndexOfProcessPath)) {
                    _tmpProcessPath = null;
                } else {
                    _tmpProcessPath = _cursor.getString(_cursorIndexOfProcessPath);
                }
                final int _tmpProcChanged;
                _tmpProcChanged = _cursor.getInt(_cursorIndexOfProcChanged);
                final String _tmpWmarkPath;
                if (_cursor.isNull(_cursorIndexOfWmarkPath)) {
                    _tmpWmarkPath = null;
                } else {
                    _tmpWmarkPath = _cursor.getString(_cursorIndexOfWmarkPath);
                }
                final String _tmpWmarkText;
                if (_cursor.isNull(_cursorIndexOfWmarkText)) {
                    _tmpWmarkText = null;
                } else {
                    _tmpWmarkText = _cursor.getString(_cursorIndexOfWmarkText);
                }
                final int _tmpWmarkSize;
                _tmpWmarkSize = _cursor.getInt(_cursorIndexOfWmarkSize);
                final int _tmpWmarkColor;
                _tmpWmarkColor = _cursor.getInt(_cursorIndexOfWmarkColor);
                final int _tmpWmarkAlpha;
                _tmpWmarkAlpha = _cursor.getInt(_cursorIndexOfWmarkAlpha);
                final String _tmpSignedPath;
                if (_cursor.isNull(_cursorIndexOfSignedPath)) {
                    _tmpSignedPath = null;
                } else {
                    _tmpSignedPath = _cursor.getString(_cursorIndexOfSignedPath);
                }
                final String _tmpSignedInfo;
                if (_cursor.isNull(_cursorIndexOfSignedInfo)) {
                    _tmpSignedInfo = null;
                } else {
                    _tmpSignedInfo = _cursor.getString(_cursorIndexOfSignedInfo);
                }
                final String _tmpRecoResult;
                if (_cursor.isNull(_cursorIndexOfRecoResult)) {
                    _tmpRecoResult = null;
                } else {
                    _tmpRecoResult = _cursor.getString(_cursorIndexOfRecoResult);
                }
                final int _tmpOrderNum;
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                // Same thirty-argument order as in the list reader, so a change to one constructor
                // call must be mirrored in the other.
                _result = new ScannerScanFileEntity(_tmpRecordId,_tmpFileName,_tmpType,_tmpParentId,_tmpCreateTime,_tmpUpdateTime,_tmpOriginPath,_tmpCroppedPath,_tmpFilterPath,_tmpCoordinates,_tmpOrientation,_tmpFilterType,_tmpExcelResult,_tmpOcrResult,_tmpTranslate,_tmpTransFrom,_tmpTransTo,_tmpCountCatId,_tmpResultInfo,_tmpProcessPath,_tmpProcChanged,_tmpWmarkPath,_tmpWmarkText,_tmpWmarkSize,_tmpWmarkColor,_tmpWmarkAlpha,_tmpSignedPath,_tmpSignedInfo,_tmpRecoResult,_tmpOrderNum);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        // COUNT(*) yields exactly one row even for an empty table, so an empty table gives 0
        // through getInt(0).
        final String _sql = "SELECT COUNT(*) FROM scanner_scan_file";
        // The query has no placeholders, so the pooled object is acquired with an argument count
        // of 0 and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // Reached only if the cursor has no row at all, which COUNT(*) does not produce;
                // it keeps the read from failing.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
