package com.zalnevan.scanner.module.database;

import androidx.room.l_2;

import app.database.dao.ScanFileRoomDao;
import app.database.dao.ScannerDocumentDao;
import dao.ScannerDocumentDaoImpl;
import app.database.dao.ScannerScanFileDao;

import e.l0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o2.h_2;

import p2.f_2;

/**
 * The DAO getters create each DAO lazily with double-checked locking. The fields are volatile so
 * other threads never see a partly built DAO, and the lock on this instance allows at most one DAO
 * of each kind.
 */
public final class ScannerAppDatabase_Impl extends ScannerAppDatabase {
    public volatile ScannerDocumentDao documentDao;

    public volatile ScannerScanFileDao scanFileDao;

    @Override
    public ScannerDocumentDao getDocumentDao() {
        if (documentDao != null) {
            return documentDao;
        } else {
            synchronized(this) {
                if(documentDao == null) {
                    documentDao = new ScannerDocumentDaoImpl(this);
                }
                return documentDao;
            }
        }
    }

    @Override
    public ScannerScanFileDao getScanFileDao() {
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
    public void f() {
        // The two tables declare no foreign keys, so the order of the deletes carries no
        // constraint.
        super.c();
        final p2.e_2 _db = super.p().w0();
        try {
            super.e();
            _db.x("DELETE FROM `scanner_document`");
            _db.x("DELETE FROM `scanner_scan_file`");
            super.H();
        } finally {
            // This runs in finally, so the checkpoint and VACUUM happen even when a DELETE throws.
            // VACUUM is skipped whenever c1() returns true.
            super.k();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.c1()) {
                _db.x("VACUUM");
            }
        }
    }

    @Override
    public androidx.room.e_2 i() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These table names must match the tables created in a() below. Both maps are empty
        // because there are no shadow tables and no views.
        return new androidx.room.e_2(this, _shadowTablesMap, _viewTables, "scanner_document","scanner_scan_file");
    }

    @Override
    public f_2 j(androidx.room.a_2 config) {
        final l_2 _openCallback = new l_2(config, new l_2.a_2(5) {
            @Override
            public void a(p2.e_2 _db) {
                // Any column change here must be mirrored in g(). Otherwise the comparison there
                // reports a mismatch.
                _db.x("CREATE TABLE IF NOT EXISTS `scanner_document` (`_id` TEXT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `dir_path` TEXT, `parent_id` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `page_size` INTEGER NOT NULL, `cover_path` TEXT, `merge_path` TEXT, `extra_info` TEXT, PRIMARY KEY(`_id`))");
                _db.x("CREATE TABLE IF NOT EXISTS `scanner_scan_file` (`_id` TEXT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `parent_id` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `origin_path` TEXT, `cropped_path` TEXT, `filter_path` TEXT, `coordinates` TEXT, `orientation` INTEGER NOT NULL, `filter_type` INTEGER NOT NULL, `excel_result` TEXT, `ocr_result` TEXT, `translate` TEXT, `trans_from` TEXT, `trans_to` TEXT, `countcat_id` INTEGER NOT NULL, `result_info` TEXT, `process_path` TEXT, `proc_changed` INTEGER NOT NULL, `wmark_path` TEXT, `wmark_text` TEXT, `wmark_size` INTEGER NOT NULL, `wmark_color` INTEGER NOT NULL, `wmark_alpha` INTEGER NOT NULL, `signed_path` TEXT, `signed_info` TEXT, `reco_result` TEXT, `order_num` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal must stay equal to the first hash passed after the callback.
                // Room reads the row with id 42 to compare them.
                _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93ee009b83534bc91dad2203cf3ce5d1')");
            }

            @Override
            public void b(p2.e_2 _db) {
                _db.x("DROP TABLE IF EXISTS `scanner_document`");
                _db.x("DROP TABLE IF EXISTS `scanner_scan_file`");
                // Each entry of h is run only after both tables are dropped. h may be null, so it
                // is checked first.
                if (ScannerAppDatabase_Impl.this.h != null) {
                    int _size = ScannerAppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ScannerAppDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(p2.e_2 _db) {
                if (ScannerAppDatabase_Impl.this.h != null) {
                    int _size = ScannerAppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ScannerAppDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(p2.e_2 _db) {
                ScannerAppDatabase_Impl.this.a = _db;
                ScannerAppDatabase_Impl.this.A(_db);
                if (ScannerAppDatabase_Impl.this.h != null) {
                    int _size = ScannerAppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ScannerAppDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(p2.e_2 _db) {
            }

            @Override
            public void f(p2.e_2 _db) {
                o2.c_2.b(_db);
            }

            @Override
            public l_2.b_2 g(p2.e_2 _db) {
                // The map capacity equals the column count (11 here, 30 below). In each entry,
                // true marks a NOT NULL column from the CREATE statement, and 1 in the fourth
                // argument marks _id as the only primary key column.
                final HashMap<String, h_2.a_2> _columnsScannerDocument = new HashMap<String, h_2.a_2>(11);
                _columnsScannerDocument.put("_id", new h_2.a_2("_id", "TEXT", true, 1, null, 1));
                _columnsScannerDocument.put("name", new h_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("type", new h_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsScannerDocument.put("dir_path", new h_2.a_2("dir_path", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("parent_id", new h_2.a_2("parent_id", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("create_time", new h_2.a_2("create_time", "INTEGER", true, 0, null, 1));
                _columnsScannerDocument.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
                _columnsScannerDocument.put("page_size", new h_2.a_2("page_size", "INTEGER", true, 0, null, 1));
                _columnsScannerDocument.put("cover_path", new h_2.a_2("cover_path", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("merge_path", new h_2.a_2("merge_path", "TEXT", false, 0, null, 1));
                _columnsScannerDocument.put("extra_info", new h_2.a_2("extra_info", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are declared, so adding one to the CREATE statement
                // also needs an entry here.
                final HashSet<h_2.b_2> _foreignKeysScannerDocument = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesScannerDocument = new HashSet<h_2.d_2>(0);
                final h_2 _infoScannerDocument = new h_2("scanner_document", _columnsScannerDocument, _foreignKeysScannerDocument, _indicesScannerDocument);
                final h_2 _existingScannerDocument = h_2.a(_db, "scanner_document");
                // The first table that differs returns at once, so only one mismatch is ever
                // reported.
                if (!_infoScannerDocument.equals(_existingScannerDocument)) {
                    return new l_2.b_2(false, "scanner_document(com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity).\n"
                            + " Expected:\n" + _infoScannerDocument + "\n"
                            + " Found:\n" + _existingScannerDocument);
                }
                final HashMap<String, h_2.a_2> _columnsScannerScanFile = new HashMap<String, h_2.a_2>(30);
                _columnsScannerScanFile.put("_id", new h_2.a_2("_id", "TEXT", true, 1, null, 1));
                _columnsScannerScanFile.put("name", new h_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("type", new h_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("parent_id", new h_2.a_2("parent_id", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("create_time", new h_2.a_2("create_time", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("origin_path", new h_2.a_2("origin_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("cropped_path", new h_2.a_2("cropped_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("filter_path", new h_2.a_2("filter_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("coordinates", new h_2.a_2("coordinates", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("orientation", new h_2.a_2("orientation", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("filter_type", new h_2.a_2("filter_type", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("excel_result", new h_2.a_2("excel_result", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("ocr_result", new h_2.a_2("ocr_result", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("translate", new h_2.a_2("translate", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("trans_from", new h_2.a_2("trans_from", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("trans_to", new h_2.a_2("trans_to", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("countcat_id", new h_2.a_2("countcat_id", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("result_info", new h_2.a_2("result_info", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("process_path", new h_2.a_2("process_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("proc_changed", new h_2.a_2("proc_changed", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("wmark_path", new h_2.a_2("wmark_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("wmark_text", new h_2.a_2("wmark_text", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("wmark_size", new h_2.a_2("wmark_size", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("wmark_color", new h_2.a_2("wmark_color", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("wmark_alpha", new h_2.a_2("wmark_alpha", "INTEGER", true, 0, null, 1));
                _columnsScannerScanFile.put("signed_path", new h_2.a_2("signed_path", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("signed_info", new h_2.a_2("signed_info", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("reco_result", new h_2.a_2("reco_result", "TEXT", false, 0, null, 1));
                _columnsScannerScanFile.put("order_num", new h_2.a_2("order_num", "INTEGER", true, 0, null, 1));
                final HashSet<h_2.b_2> _foreignKeysScannerScanFile = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesScannerScanFile = new HashSet<h_2.d_2>(0);
                final h_2 _infoScannerScanFile = new h_2("scanner_scan_file", _columnsScannerScanFile, _foreignKeysScannerScanFile, _indicesScannerScanFile);
                final h_2 _existingScannerScanFile = h_2.a(_db, "scanner_scan_file");
                if (!_infoScannerScanFile.equals(_existingScannerScanFile)) {
                    return new l_2.b_2(false, "scanner_scan_file(com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity).\n"
                            + " Expected:\n" + _infoScannerScanFile + "\n"
                            + " Found:\n" + _existingScannerScanFile);
                }
                // This point is reached only when both tables match.
                return new l_2.b_2(true, null);
            }
        }, "93ee009b83534bc91dad2203cf3ce5d1", "1f627bbf9c6ed86e8b089cba46f5c3ba");
        final f_2.b_2 _sqliteConfig = f_2.b_2.a(config.b)
                .c(config.c)
                .b(_openCallback)
                .a();
        final f_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> s() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO interface maps to the list its implementation supplies.
        _typeConvertersMap.put(ScannerDocumentDao.class, ScannerDocumentDaoImpl.getEmptyClassList());
        _typeConvertersMap.put(ScannerScanFileDao.class, ScanFileRoomDao.emptyClassList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends m2.b_2>> r() {
        final HashSet<Class<? extends m2.b_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends m2.b_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<m2.c_2> l(
            @l0_2 Map<Class<? extends m2.b_2>, m2.b_2> autoMigrationSpecsMap) {
        // Arrays.asList over an empty array yields a fixed-size list, so callers cannot add to it.
        final List<m2.c_2> _autoMigrations = Arrays.asList(new m2.c_2[0]);
        return _autoMigrations;
    }
}
