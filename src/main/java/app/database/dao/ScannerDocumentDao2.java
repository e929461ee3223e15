/*
 * Maps rows of the scanner_document table to ScannerDocumentEntity objects and back, implementing
 * ScannerDocumentDao on top of a RoomDatabase. Writes go through four statement holders built once
 * in the constructor: an insert-or-replace adapter, a delete adapter and an update adapter keyed
 * on _id, and a shared statement that empties the table. Each write method checks it is not inside
 * a suspending transaction, opens a transaction, runs its holder and then marks success, so a
 * throw leaves nothing committed. Reads acquire a pooled RoomSQLiteQuery, run it through
 * DBUtil.query, copy each cursor row into a new entity, and close the cursor and release the query
 * in finally.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Its only state is the database and the four statement holders, all final and set in the
 * constructor; every method reaches SQLite through them.
 */
public final class ScannerDocumentDao2 implements ScannerDocumentDao {
    /**
     * Every method goes through this field, both to open and end transactions and to run read
     * queries.
     */
    public final RoomDatabase database;

    /**
     * Deletes by _id only; no other field of the entity is read when binding.
     */
    public final EntityDeletionOrUpdateAdapter<ScannerDocumentEntity> deleteAdapter;

    /**
     * Rewrites all eleven columns of the row whose _id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<ScannerDocumentEntity> updateAdapter;

    /**
     * Shared by the three insert overloads; with INSERT OR REPLACE, a row that clashes on a
     * uniqueness constraint is removed and the new one written, instead of the insert throwing.
     */
    public final EntityInsertionAdapter<ScannerDocumentEntity> insertAdapter;

    /**
     * Used only by clear(), which acquires it and releases it on each call.
     */
    public final SharedSQLiteStatement clearStatement;

    /**
     * The four statement holders are built once here and reused by every call. Each keeps its SQL
     * in createQuery(), and the entity adapters keep their parameter binding in bind().
     */
    public ScannerDocumentDao2(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<ScannerDocumentEntity>(__db) {
            @Override
            public String createQuery() {
                // Eleven placeholders, bound in bind() in the same order as this column list;
                // changing the list means changing every index there.
                return "INSERT OR REPLACE INTO `scanner_document` (`_id`,`name`,`type`,`dir_path`,`parent_id`,`create_time`,`update_time`,`page_size`,`cover_path`,`merge_path`,`extra_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ScannerDocumentEntity entity) {
                // Each nullable string field is bound as SQL NULL when the getter returns null,
                // and as text otherwise; for example a null name puts NULL in position 2.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // Primitive fields are bound with bindLong and need no null check; the int type
                // widens to long.
                statement.bindLong(3, entity.getType());
                if (entity.getDirPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDirPath());
                }
                if (entity.getParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getParentId());
                }
                statement.bindLong(6, entity.getCreateTime());
                statement.bindLong(7, entity.getUpdateTime());
                // Position 8 is the page_size column and takes its value from getFileCount(); the
                // read methods return that same column as the page-size constructor argument.
                statement.bindLong(8, entity.getFileCount());
                if (entity.getCoverPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCoverPath());
                }
                if (entity.getMergePath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getMergePath());
                }
                if (entity.getExtraInfo() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getExtraInfo());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ScannerDocumentEntity>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, and _id = NULL is never true in SQL, so such a delete
                // removes nothing and does not throw.
                return "DELETE FROM `scanner_document` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ScannerDocumentEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ScannerDocumentEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement; in update()
                // that throw skips setTransactionSuccessful, so the whole transaction is rolled
                // back.
                return "UPDATE OR ABORT `scanner_document` SET `_id` = ?,`name` = ?,`type` = ?,`dir_path` = ?,`parent_id` = ?,`create_time` = ?,`update_time` = ?,`page_size` = ?,`cover_path` = ?,`merge_path` = ?,`extra_info` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ScannerDocumentEntity entity) {
                // Positions 1 to 11 follow the SET list, in the same order and with the same null
                // handling as the insert binding.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getType());
                if (entity.getDirPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDirPath());
                }
                if (entity.getParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getParentId());
                }
                statement.bindLong(6, entity.getCreateTime());
                statement.bindLong(7, entity.getUpdateTime());
                statement.bindLong(8, entity.getFileCount());
                if (entity.getCoverPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCoverPath());
                }
                if (entity.getMergePath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getMergePath());
                }
                if (entity.getExtraInfo() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getExtraInfo());
                }
                // The key is bound again for the WHERE clause.
                if (entity.getId() == null) {
                    // Position 12 comes from the same getId() as position 1, so an update never
                    // moves a row to a different id, and a null id matches no row.
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getId());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed; clear() drops the row count that
                // executeUpdateDelete returns.
                final String _query = "DELETE FROM scanner_document";
                return _query;
            }
        };
    }

    @Override
    public long insert(final ScannerDocumentEntity document) {
        // Throws before any work when called inside a suspending transaction, so in that case no
        // transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // The adapter call and setTransactionSuccessful() share one try, so it is reached only when the write did not
        // throw. endTransaction() in finally runs either way.
        try {
            final long _result = this.insertAdapter.insertAndReturnId(document);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; after a throw it rolls
            // back and the exception keeps propagating to the caller.
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(final ScannerDocumentEntity... documents) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(documents);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends ScannerDocumentEntity> documents) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(documents);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final ScannerDocumentEntity document) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(document);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends ScannerDocumentEntity> documents) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(documents);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final ScannerDocumentEntity document) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(document);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends ScannerDocumentEntity> documents) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(documents);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released after it ends, in
        // finally, so SharedSQLiteStatement can hand the same compiled statement to the next call.
        final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public ScannerDocumentEntity findById(final String id) {
        // SELECT * is used here, so the column positions are looked up by name below rather than
        // assumed.
        final String _sql = "SELECT * FROM scanner_document WHERE _id=?";
        // The 1 sizes the pooled query for one bound argument; release() in finally returns it to
        // the pool for reuse.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and _id=NULL matches no row, so findById(null) returns null rather
        // than throwing.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.database.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than an in-memory copy, and null means the query
        // has no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is absent from the result, so a table
            // lacking any of the eleven columns fails here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "page_size");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
            final int _cursorIndexOfMergePath = CursorUtil.getColumnIndexOrThrow(_cursor, "merge_path");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            final ScannerDocumentEntity _result;
            // Only the first row is read even if more match; an empty result gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpType;
                // Numeric columns are read straight with getInt or getLong, with no isNull check
                // as the string columns have.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpDirPath;
                if (_cursor.isNull(_cursorIndexOfDirPath)) {
                    _tmpDirPath = null;
                } else {
                    _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
                }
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
                final int _tmpPageSize;
                _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
                final String _tmpCoverPath;
                if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                    _tmpCoverPath = null;
                } else {
                    _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                }
                final String _tmpMergePath;
                if (_cursor.isNull(_cursorIndexOfMergePath)) {
                    _tmpMergePath = null;
                } else {
                    _tmpMergePath = _cursor.getString(_cursorIndexOfMergePath);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                    _tmpExtraInfo = null;
                } else {
                    _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                // Arguments are positional and must keep this order: id, name, type, dir path,
                // parent id, create time, update time, page size, cover path, merge path, extra
                // info.
                _result = new ScannerDocumentEntity(_tmpId,_tmpName,_tmpType,_tmpDirPath,_tmpParentId,_tmpCreateTime,_tmpUpdateTime,_tmpPageSize,_tmpCoverPath,_tmpMergePath,_tmpExtraInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called on the statement in finally, so both happen
            // even if building the entity throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScannerDocumentEntity> findAllByUpdateTime() {
        // The SELECT lists all eleven columns with aliases in table order, which is why the loop
        // reads them by fixed index 0 to 10 instead of by name. Rows come newest update_time
        // first; rows sharing an update_time have no defined order among themselves.
        final String _sql = "SELECT `scanner_document`.`_id` AS `_id`, `scanner_document`.`name` AS `name`, `scanner_document`.`type` AS `type`, `scanner_document`.`dir_path` AS `dir_path`, `scanner_document`.`parent_id` AS `parent_id`, `scanner_document`.`create_time` AS `create_time`, `scanner_document`.`update_time` AS `update_time`, `scanner_document`.`page_size` AS `page_size`, `scanner_document`.`cover_path` AS `cover_path`, `scanner_document`.`merge_path` AS `merge_path`, `scanner_document`.`extra_info` AS `extra_info` FROM scanner_document ORDER BY update_time DESC";
        // 0 because this query binds no arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // getCount sizes the list up front; an empty table gives an empty list, never null.
            final List<ScannerDocumentEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScannerDocumentEntity _item;
                final String _tmpId;
                // Index 0 is _id, 1 is name, 2 is type and so on up to 10 for extra_info, matching
                // the SELECT list; reordering that list without changing these indices would put
                // values into the wrong fields.
                if (_cursor.isNull(0)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(0);
                }
                final String _tmpName;
                if (_cursor.isNull(1)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(1);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(2);
                final String _tmpDirPath;
                if (_cursor.isNull(3)) {
                    _tmpDirPath = null;
                } else {
                    _tmpDirPath = _cursor.getString(3);
                }
                final String _tmpParentId;
                if (_cursor.isNull(4)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(4);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(5);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(6);
                final int _tmpPageSize;
                _tmpPageSize = _cursor.getInt(7);
                final String _tmpCoverPath;
                if (_cursor.isNull(8)) {
                    _tmpCoverPath = null;
                } else {
                    _tmpCoverPath = _cursor.getString(8);
                }
                final String _tmpMergePath;
                if (_cursor.isNull(9)) {
                    _tmpMergePath = null;
                } else {
                    _tmpMergePath = _cursor.getString(9);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(10)) {
                    _tmpExtraInfo = null;
                } else {
                    _tmpExtraInfo = _cursor.getString(10);
                }
                _item = new ScannerDocumentEntity(_tmpId,_tmpName,_tmpType,_tmpDirPath,_tmpParentId,_tmpCreateTime,_tmpUpdateTime,_tmpPageSize,_tmpCoverPath,_tmpMergePath,_tmpExtraInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScannerDocumentEntity> findAllByCreateTime() {
        // Same column list, fixed indices and row mapping as findAllByUpdateTime; only the sort
        // key differs, newest create_time first.
        final String _sql = "SELECT `scanner_document`.`_id` AS `_id`, `scanner_document`.`name` AS `name`, `scanner_document`.`type` AS `type`, `scanner_document`.`dir_path` AS `dir_path`, `scanner_document`.`parent_id` AS `parent_id`, `scanner_document`.`create_time` AS `create_time`, `scanner_document`.`update_time` AS `update_time`, `scanner_document`.`page_size` AS `page_size`, `scanner_document`.`cover_path` AS `cover_path`, `scanner_document`.`merge_path` AS `merge_path`, `scanner_document`.`extra_info` AS `extra_info` FROM scanner_document ORDER BY create_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<ScannerDocumentEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScannerDocumentEntity _item;
                final String _tmpId;
                if (_cursor.isNull(0)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(0);
                }
                final String _tmpName;
                if (_cursor.isNull(1)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(1);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(2);
                final String _tmpDirPath;
                if (_cursor.isNull(3)) {
                    _tmpDirPath = null;
                } else {
                    _tmpDirPath = _cursor.getString(3);
                }
                final String _tmpParentId;
                if (_cursor.isNull(4)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(4);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(5);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(6);
                final int _tmpPageSize;
                _tmpPageSize = _cursor.getInt(7);
                final String _tmpCoverPath;
                if (_cursor.isNull(8)) {
                    _tmpCoverPath = null;
                } else {
                    _tmpCoverPath = _cursor.getString(8);
                }
                final String _tmpMergePath;
                if (_cursor.isNull(9)) {
                    _tmpMergePath = null;
                } else {
                    _tmpMergePath = _cursor.getString(9);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(10)) {
                    _tmpExtraInfo = null;
                } else {
                    _tmpExtraInfo = _cursor.getString(10);
                }
                _item = new ScannerDocumentEntity(_tmpId,_tmpName,_tmpType,_tmpDirPath,_tmpParentId,_tmpCreateTime,_tmpUpdateTime,_tmpPageSize,_tmpCoverPath,_tmpMergePath,_tmpExtraInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScannerDocumentEntity> findRecentByUpdateTime() {
        // LIMIT 10 caps the result at the ten most recently updated rows; a table with fewer rows
        // returns all of them, in the same descending order.
        final String _sql = "SELECT `scanner_document`.`_id` AS `_id`, `scanner_document`.`name` AS `name`, `scanner_document`.`type` AS `type`, `scanner_document`.`dir_path` AS `dir_path`, `scanner_document`.`parent_id` AS `parent_id`, `scanner_document`.`create_time` AS `create_time`, `scanner_document`.`update_time` AS `update_time`, `scanner_document`.`page_size` AS `page_size`, `scanner_document`.`cover_path` AS `cover_path`, `scanner_document`.`merge_path` AS `merge_path`, `scanner_document`.`extra_info` AS `extra_info` FROM scanner_document ORDER BY update_time DESC LIMIT 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<ScannerDocumentEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScannerDocumentEntity _item;
                final String _tmpId;
                if (_cursor.isNull(0)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(0);
                }
                final String _tmpName;
                if (_cursor.isNull(1)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(1);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(2);
                final String _tmpDirPath;
                if (_cursor.isNull(3)) {
                    _tmpDirPath = null;
                } else {
                    _tmpDirPath = _cursor.getString(3);
                }
                final String _tmpParentId;
                if (_cursor.isNull(4)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(4);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(5);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(6);
                final int _tmpPageSize;
                _tmpPageSize = _cursor.getInt(7);
                final String _tmpCoverPath;
                if (_cursor.isNull(8)) {
                    _tmpCoverPath = null;
                } else {
                    _tmpCoverPath = _cursor.getString(8);
                }
                final String _tmpMergePath;
                if (_cursor.isNull(9)) {
                    _tmpMergePath = null;
                } else {
                    _tmpMergePath = _cursor.getString(9);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(10)) {
                    _tmpExtraInfo = null;
                } else {
                    _tmpExtraInfo = _cursor.getString(10);
                }
                _item = new ScannerDocumentEntity(_tmpId,_tmpName,_tmpType,_tmpDirPath,_tmpParentId,_tmpCreateTime,_tmpUpdateTime,_tmpPageSize,_tmpCoverPath,_tmpMergePath,_tmpExtraInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScannerDocumentEntity> searchByName(final String name) {
        // The || operator wraps the argument in % on both sides, so inv matches Invoice and my
        // inv. SQLite's LIKE ignores ASCII letter case by default, and a % or _ inside name also
        // acts as a wildcard.
        final String _sql = "SELECT * FROM scanner_document WHERE name LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // With a null name the pattern '%' || NULL || '%' is NULL, LIKE NULL is never true, and
        // the method returns an empty list.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // As in findById, SELECT * leads to looking up each column index by name once, before
            // the loop.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "page_size");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
            final int _cursorIndexOfMergePath = CursorUtil.getColumnIndexOrThrow(_cursor, "merge_path");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            // An empty match gives an empty list, never null.
            final List<ScannerDocumentEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScannerDocumentEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpDirPath;
                if (_cursor.isNull(_cursorIndexOfDirPath)) {
                    _tmpDirPath = null;
                } else {
                    _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
                }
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
                final int _tmpPageSize;
                _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
                final String _tmpCoverPath;
                if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                    _tmpCoverPath = null;
                } else {
                    _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                }
                final String _tmpMergePath;
                if (_cursor.isNull(_cursorIndexOfMergePath)) {
                    _tmpMergePath = null;
                } else {
                    _tmpMergePath = _cursor.getString(_cursorIndexOfMergePath);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                    _tmpExtraInfo = null;
                } else {
                    _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _item = new ScannerDocumentEntity(_tmpId,_tmpName,_tmpType,_tmpDirPath,_tmpParentId,_tmpCreateTime,_tmpUpdateTime,_tmpPageSize,_tmpCoverPath,_tmpMergePath,_tmpExtraInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        // COUNT(*) always yields exactly one row, 0 on an empty table, so the else branch below is
        // only a fallback.
        final String _sql = "SELECT COUNT(*) FROM scanner_document";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The count is read as an int, through getInt.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the shared empty list from Collections, which cannot be modified; calling add on it
     * throws UnsupportedOperationException.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }
}
