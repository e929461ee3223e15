package com.zalnevan.scanner.module.database.objects

/**
 * Common base of the Room entities, used as the bound of BaseDao.
 */
abstract class ScannerBaseEntity
