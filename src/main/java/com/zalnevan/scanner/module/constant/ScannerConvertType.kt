package com.zalnevan.scanner.module.constant

/**
 * Conversions the document service offers; [type] is the value sent as the task's "type".
 */
enum class ScannerConvertType(val type: String, val title: String, val extension: String) {
    IMG2WORD("img2word", "图片转Word", "docx"),
    IMG2EXCEL("img2excel", "图片转Excel", "xlsx"),
    PDF2WORD("pdf2word", "PDF转Word", "docx"),
    PDF2EXCEL("pdf2excel", "PDF转Excel", "xlsx"),
    PDF2IMAGE("pdf2image", "PDF转图片", "png"),
    /** PDF to one long picture. */
    PDF2LMAGE("pdf2lmage", "PDF转长图", "png");

    companion object {
        fun fromType(type: String?): ScannerConvertType? = values().firstOrNull { it.type == type }
    }
}
