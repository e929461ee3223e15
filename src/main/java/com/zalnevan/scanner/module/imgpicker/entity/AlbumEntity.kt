package com.zalnevan.scanner.module.imgpicker.entity

/**
 * One album (a MediaStore bucket): its name, how many pictures it holds and its newest picture.
 */
data class AlbumEntity(
    var bucketId: String? = null,
    var displayName: String? = null,
    var count: Int = 0,
    var cover: ImageEntity? = null
)
