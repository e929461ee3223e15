/*
 * Implements the two-table scanner database on top of Room. It hands out one lazily created DAO
 * per table, empties both tables on request, and supplies the RoomOpenHelper that creates,
 * validates and opens the SQLite file. RoomOpenHelper drives the anonymous delegate:
 * createAllTables() and onCreate() run for a new file, dropAllTables() runs on a destructive
 * migration, onValidateSchema() compares the live schema with the expected one, and onOpen()
 * records the connection and starts the invalidation tracker. The table names, the column lists
 * and the identity hash must agree across createAllTables(), onValidateSchema(),
 * createInvalidationTracker() and clearAllTables().
 */
package com.zalnevan.scanner.module.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.ScanFileRoomDao;
import app.database.dao.ScannerDocumentDao;
import app.database.dao.ScannerDocumentDao2;
import app.database.dao.ScannerScanFileDao;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScannerAppDatabase_Impl extends ScannerAppDatabase {
    /**
     * The field is volatile so that a thread reading it outside the lock in documentDao() sees a
     * fully constructed object.
     */
    public volatile ScannerDocumentDao documentDao;

    public volatile ScannerScanFileDao scanFileDao;

    /**
     * Uses double-checked locking. The unlocked read serves the common case, and the second null
     * check inside the lock makes two racing threads still share one ScannerDocumentDao2.
     */
    @Override
    public ScannerDocumentDao documentDao() {
        if (documentDao != null) {
            return documentDao;
        } else {
            synchronized(this) {
                if(documentDao == null) {
                    documentDao = new ScannerDocumentDao2(this);
                }
                return documentDao;
            }
        }
    }

    /**
     * Uses the same double-checked pattern as documentDao() and yields one ScanFileRoomDao per
     * database object.
     */
    @Override
    public ScannerScanFileDao scanFileDao() {
        if (scanFileDao != null) {
            return scanFileDao;
        } else {
            synchronized(this) {
                if(scanFileDao == null) {
                    scanFileDao = new ScanFileRoomDao(this);
                }
                return scanFileDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed when
        // the database was built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs run in one transaction, so either both tables are emptied or neither
            // is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `scanner_document`");
            _db.execSQL("DELETE FROM `scanner_scan_file`");
            super.setTransactionSuccessful();
        } finally {
            // This runs in finally, so the checkpoint and VACUUM happen even when a DELETE throws.
            // VACUUM is skipped whenever inTransaction() returns true.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main database file before the
            // file is rebuilt.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                // SQLite refuses VACUUM inside an open transaction, which is why the
                // inTransaction() check comes first. VACUUM then rebuilds the file to release the
                // space freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These table names must match the tables created in createAllTables() below. Both maps are empty
        // because there are no shadow tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scanner_document","scanner_scan_file");
    }

    /**
     * Wraps the schema delegate in a RoomOpenHelper callback and passes it, together with the
     * configured file name, to the helper factory taken from the configuration.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(5) declares schema version 5, which the helper compares with the version stored
        // in the file to choose between creating, migrating or simply opening it. The two strings
        // after the delegate are the identity hash, which must equal the value written in
        // createAllTables(), and a legacy hash that RoomOpenHelper also accepts.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Any column change here must be mirrored in onValidateSchema(). Otherwise the comparison there
                // reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scanner_document` (`_id` TEXT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `dir_path` TEXT, `parent_id` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `page_size` INTEGER NOT NULL, `cover_path` TEXT, `merge_path` TEXT, `extra_info` TEXT, PRIMARY KEY(`_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scanner_scan_file` (`_id` TEXT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `parent_id` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `origin_path` TEXT, `cropped_path` TEXT, `filter_path` TEXT, `coordinates` TEXT, `orientation` INTEGER NOT NULL, `filter_type` INTEGER NOT NULL, `excel_result` TEXT, `ocr_result` TEXT, `translate` TEXT, `trans_from` TEXT, `trans_to` TEXT, `countcat_id` INTEGER NOT NULL, `result_info` TEXT, `process_path` TEXT, `proc_changed` INTEGER NOT NULL, `wmark_path` TEXT, `wmark_text` TEXT, `wmark_size` INTEGER NOT NULL, `wmark_color` INTEGER NOT NULL, `wmark_alpha` INTEGER NOT NULL, `signed_path` TEXT, `signed_info` TEXT, `reco_result` TEXT, `order_num` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // room_master_table holds a single row with id 42. RoomOpenHelper checks its
                // identity_hash against the constructor hashes on every open, and INSERT OR
                // REPLACE keeps that row unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93ee009b83534bc91dad2203cf3ce5d1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when the version changes with no migration path and destructive
                // migration is allowed. IF EXISTS tolerates a file in which a table is already
                // missing.
                _db.execSQL("DROP TABLE IF EXISTS `scanner_document`");
                _db.execSQL("DROP TABLE IF EXISTS `scanner_scan_file`");
                // Each entry of mCallbacks is run only after both tables are dropped. mCallbacks may be null, so it
                // is checked first.
                if (ScannerAppDatabase_Impl.this.mCallbacks != null) {
                    int _size = ScannerAppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ScannerAppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables() on a brand-new file, so each registered callback
                // sees the fresh schema.
                if (ScannerAppDatabase_Impl.this.mCallbacks != null) {
                    int _size = ScannerAppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ScannerAppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the tracker is initialised and before the
                // registered callbacks run, so both work against the connection the database
                // object now holds.
                ScannerAppDatabase_Impl.this.mDatabase = _db;
                ScannerAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ScannerAppDatabase_Impl.this.mCallbacks != null) {
                    int _size = ScannerAppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ScannerAppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers that remain after the migrations have run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 11 matches the 11 columns of scanner_document. Each Column gives the
                // name, the type affinity, the NOT NULL flag and the primary-key position. The 1
                // on _id makes it the sole key column, and 0 elsewhere means the column is not
                // part of the key.
                final HashMap<String, TableInfo.Column> _columnsScannerDocument = new HashMap<String, TableInfo.Column>(11);
                _columnsScannerDocument.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                _columnsScannerDocument.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsScannerDocument.put("dir_path", new TableInfo.Column("dir_path", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                _columnsScannerDocument.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                _columnsScannerDocument.put("page_size", new TableInfo.Column("page_size", "INTEGER", true, 0, null, 1));
                _columnsScannerDocument.put("cover_path", new TableInfo.Column("cover_path", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("merge_path", new TableInfo.Column("merge_path", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScannerDocument = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScannerDocument = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScannerDocument = new TableInfo("scanner_document", _columnsScannerDocument, _foreignKeysScannerDocument, _indicesScannerDocument);
                // TableInfo.read() loads the live definition from SQLite metadata, and equals()
                // compares name, columns, foreign keys and indices. Because the expected sets are
                // empty, any added index or foreign key also fails the check. A mismatch returns
                // at once with both definitions in the message, so scanner_scan_file is not
                // checked.
                final TableInfo _existingScannerDocument = TableInfo.read(_db, "scanner_document");
                if (!_infoScannerDocument.equals(_existingScannerDocument)) {
                    return new RoomOpenHelper.ValidationResult(false, "scanner_document(com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity).\n"
                            + " Expected:\n" + _infoScannerDocument + "\n"
                            + " Found:\n" + _existingScannerDocument);
                }
                // Applies the same check to scanner_scan_file. Its 30 expected columns must mirror
                // the CREATE statement above column for column, including NOT NULL on every
                // INTEGER column.
                final HashMap<String, TableInfo.Column> _columnsScannerScanFile = new HashMap<String, TableInfo.Column>(30);
                _columnsScannerScanFile.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                _columnsScannerScanFile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("origin_path", new TableInfo.Column("origin_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("cropped_path", new TableInfo.Column("cropped_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("filter_path", new TableInfo.Column("filter_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("filter_type", new TableInfo.Column("filter_type", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("excel_result", new TableInfo.Column("excel_result", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("ocr_result", new TableInfo.Column("ocr_result", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("translate", new TableInfo.Column("translate", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("trans_from", new TableInfo.Column("trans_from", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("trans_to", new TableInfo.Column("trans_to", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("countcat_id", new TableInfo.Column("countcat_id", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("result_info", new TableInfo.Column("result_info", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("process_path", new TableInfo.Column("process_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("proc_changed", new TableInfo.Column("proc_changed", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("wmark_path", new TableInfo.Column("wmark_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("wmark_text", new TableInfo.Column("wmark_text", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("wmark_size", new TableInfo.Column("wmark_size", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("wmark_color", new TableInfo.Column("wmark_color", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("wmark_alpha", new TableInfo.Column("wmark_alpha", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("signed_path", new TableInfo.Column("signed_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("signed_info", new TableInfo.Column("signed_info", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("reco_result", new TableInfo.Column("reco_result", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("order_num", new TableInfo.Column("order_num", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScannerScanFile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScannerScanFile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScannerScanFile = new TableInfo("scanner_scan_file", _columnsScannerScanFile, _foreignKeysScannerScanFile, _indicesScannerScanFile);
                final TableInfo _existingScannerScanFile = TableInfo.read(_db, "scanner_scan_file");
                if (!_infoScannerScanFile.equals(_existingScannerScanFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "scanner_scan_file(com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity).\n"
                            + " Expected:\n" + _infoScannerScanFile + "\n"
                            + " Found:\n" + _existingScannerScanFile);
                }
                // Reached only when both tables match, which lets the open continue to onOpen().
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "93ee009b83534bc91dad2203cf3ce5d1", "1f627bbf9c6ed86e8b089cba46f5c3ba");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The configured factory chooses the concrete SQLite helper, and nothing is opened until a
        // readable or writable database is requested.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes that its implementation reports through
        // a static method. Room checks these against the converters supplied when the database was
        // built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScannerDocumentDao.class, ScannerDocumentDao2.getEmptyClassList());
        _typeConvertersMap.put(ScannerScanFileDao.class, ScanFileRoomDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set, matching the empty list from getAutoMigrations().
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Arrays.asList over an empty array gives a fixed-size empty list, so callers cannot add
        // to it.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }
}
