package com.zalnevan.scanner.module.database.objects

/**
 * Signature placed on a scan file, stored as JSON in the signed_info column of scanner_scan_file.
 */
class ScannerDocumentSign
