/*
 * Holds the Room migrations that move the database schema from version 1 to version 5. Every step
 * only adds columns with ALTER TABLE, to scanner_scan_file and, in the first step, to
 * scanner_document. migrations() hands all four to the database builder. Room picks each one by
 * its start and end version, so a database at version 1 runs the steps 1→2, 2→3, 3→4 and 4→5 in
 * turn.
 */
package app.scanner.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ScannerMigrations {
    private val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE scanner_scan_file ADD COLUMN `trans_from` TEXT")
            database.execSQL("ALTER TABLE scanner_scan_file ADD COLUMN `trans_to` TEXT")
            database.execSQL("ALTER TABLE scanner_scan_file ADD COLUMN `countcat_id` INTEGER")
            database.execSQL("ALTER TABLE scanner_scan_file ADD COLUMN `result_info` TEXT")
            database.execSQL("ALTER TABLE scanner_scan_file ADD COLUMN `process_path` TEXT")
            // proc_changed has a default but no NOT NULL, so existing rows get 0 and the column
            // can still hold null later.
            database.execSQL("ALTER TABLE scanner_scan_file ADD COLUMN `proc_changed` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE scanner_document ADD COLUMN `merge_path` TEXT")
            database.execSQL("ALTER TABLE scanner_document ADD COLUMN `extra_info` TEXT")
        }
    }

    private val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE scanner_scan_file ADD COLUMN `wmark_path` TEXT",
            )
            database.execSQL(
                "ALTER TABLE scanner_scan_file ADD COLUMN `wmark_text` TEXT",
            )
            // SQLite allows adding a NOT NULL column only with a non-null default, so the DEFAULT
            // 0 is required and existing rows get 0.
            database.execSQL(
                "ALTER TABLE scanner_scan_file ADD COLUMN `wmark_size` INTEGER NOT NULL DEFAULT 0",
            )
            database.execSQL(
                "ALTER TABLE scanner_scan_file ADD COLUMN `wmark_color` INTEGER NOT NULL DEFAULT 0",
            )
            database.execSQL(
                "ALTER TABLE scanner_scan_file ADD COLUMN `wmark_alpha` INTEGER NOT NULL DEFAULT 0",
            )
        }
    }

    private val migration3To4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE scanner_scan_file ADD COLUMN `reco_result` TEXT",
            )
        }
    }

    private val migration4To5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE scanner_scan_file ADD COLUMN `signed_path` TEXT",
            )
            database.execSQL(
                "ALTER TABLE scanner_scan_file ADD COLUMN `signed_info` TEXT",
            )
            // Existing rows all start with order_num 0, so they tie until the app writes real
            // values.
            database.execSQL(
                "ALTER TABLE scanner_scan_file ADD COLUMN `order_num` INTEGER NOT NULL DEFAULT 0",
            )
        }
    }

    /**
     * The array's order does not set the run order, because Room chains the steps by version
     * numbers. A new schema version needs its own Migration added here.
     */
    fun migrations(): Array<Migration> {
        return arrayOf(
            migration1To2,
            migration2To3,
            migration3To4,
            migration4To5,
        )
    }
}
