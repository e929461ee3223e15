/*
 * Room database holding the document and scan-file tables at schema version 5. getInstance opens
 * it once per process with AppConfig.appContext and registers the migrations from
 * ScannerMigrations. Main-thread queries are allowed, so the DAOs can be called from the UI
 * thread.
 */
package com.zalnevan.scanner.module.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.config.AppConfig
import app.database.dao.ScannerDocumentDao
import app.database.dao.ScannerScanFileDao
import app.scanner.db.ScannerMigrations
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity

@Database(
    entities = [ScannerDocumentEntity::class, ScannerScanFileEntity::class],
    version = 5,
    exportSchema = false
)
abstract class ScannerAppDatabase : RoomDatabase() {

    abstract fun documentDao(): ScannerDocumentDao

    abstract fun scanFileDao(): ScannerScanFileDao

    companion object {
        private const val DATABASE_NAME = "scanner_app_database.db"

        @Volatile
        private var instance: ScannerAppDatabase? = null

        @JvmStatic
        fun getInstance(): ScannerAppDatabase {
            // Double-checked locking: the volatile field is checked without the lock, then again
            // inside it, so two racing threads build only one database.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    AppConfig.appContext,
                    ScannerAppDatabase::class.java,
                    DATABASE_NAME
                )
                    .addMigrations(*ScannerMigrations.migrations())
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
