package com.zalnevan.scanner.module.imgpicker.entity

/**
 * One picture of the album (a MediaStore image row).
 */
data class ImageEntity(
    var id: String? = null,
    var path: String? = null,
    var mimeType: String? = null
) {
    fun getImagePath(): String? = path
}
