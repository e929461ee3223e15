package com.zalnevan.scanner.module.imgedit.objects

/**
 * The three pages of the image editor; events and parent calls carry one of these.
 */
object ImageEditFragmentType {
    const val TYPE_SHOW_FRAGMENT = 0
    const val TYPE_CROP_FRAGMENT = 1
    const val TYPE_FILTER_FRAGMENT = 2
}
