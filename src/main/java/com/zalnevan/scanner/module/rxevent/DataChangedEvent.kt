package com.zalnevan.scanner.module.rxevent

/**
 * Posted on RxBus when stored data changes.
 *
 * @param type 0 = document, 1 = scan file
 * @param action 1 = added or updated, 2 = deleted
 * @param data id of the document or scan file; null for a batch change
 */
class DataChangedEvent(
    val type: Int,
    val action: Int,
    val data: String? = null
)
