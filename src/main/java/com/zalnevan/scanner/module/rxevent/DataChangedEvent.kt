package com.zalnevan.scanner.module.rxevent

/**
 * Posted on RxBus when stored data changes.
 *
 * @param type what changed: 0 a document, 1 a page (scan file)
 * @param action 1 updated, 2 deleted
 * @param data the id of the document or page, if any
 */
data class DataChangedEvent(
    val type: Int,
    val action: Int,
    val data: String? = null
)
