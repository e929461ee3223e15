package com.zalnevan.scanner.module.database.objects

/**
 * Extra document details, stored as JSON in the extra_info column of scanner_document.
 */
class ScannerDocumentExtra(
        var companyName: String? = null,
        var remarkText: String? = null
)
