package com.zalnevan.scanner.module.constant

/**
 * Format conversions; [type] is the value sent as the conversion task's "type" field.
 */
enum class ScannerConvertType(val type: String) {
    IMG2WORD("img2word"),
    IMG2EXCEL("img2excel"),
    PDF2WORD("pdf2word"),
    PDF2EXCEL("pdf2excel"),
    PDF2IMAGE("pdf2image"),
    PDF2LMAGE("pdf2lmage")
}
