package com.zalnevan.scanner.module.scanprev.pflow

/**
 * The name some flows give [PreviewFlow].
 */
typealias PreviewFlowBase = PreviewFlow
