package com.zalnevan.scanner.home.tablet

/**
 * The tabs of the home page.
 */
enum class ScannerHomeTabTypes {
    TAB_TYPE_MAIN,
    TAB_TYPE_TOOL,
    TAB_TYPE_FILE,
    TAB_TYPE_MINE
}
