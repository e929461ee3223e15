/*
 * Reads images from the device's MediaStore and groups them into albums by bucket, running each
 * query on a background thread through TaskRunner and handing the result to a callback. loadAlbums
 * lists one row per bucket and calls loadAlbumCover for each, which fills in that bucket's image
 * count and newest image as cover. It adds those counts, and the first cover it finds, into a
 * synthetic all-photos album kept at the front of the list. loadImages then fetches one page of
 * images, either for one bucket or, for the synthetic album, across all buckets. On API R and
 * later the queries pass sort, grouping, limit and offset through a query-args Bundle, while older
 * versions use the selection and sortOrder strings.
 */
package com.zalnevan.scanner.module.imgpicker.loader

import android.content.ContentResolver
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.zalnevan.scanner.module.imgpicker.entity.AlbumEntity
import com.zalnevan.scanner.module.imgpicker.entity.ImageEntity
import com.dordenia.common.utils.closeQuietly
import ext.TaskRunner

/**
 * Holds no mutable state: each call builds its own projection, selection and cursor, so calls do
 * not share data.
 */
object ImageLoaderManager {

    /**
     * The result list always starts with the synthetic album, so an empty or failed query still
     * delivers a one-element list; with a null callback the loaded list is simply dropped.
     */
    fun loadAlbums(
        contentResolver: ContentResolver,
        callback: AlbumsCallback?
    ) {
        TaskRunner.runInBackground(
            {
                val projection = arrayOf(
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                )
                val albums = ArrayList<AlbumEntity>()
                // The reserved ID lets loadAlbumCover skip this album and lets loadImages drop the
                // bucket filter for it; its count and cover are filled from the real buckets in
                // the loop below.
                val defaultAlbum = AlbumEntity().apply {
                    bucketId = DEFAULT_ALBUM_ID
                    displayName = "所有相片"
                }
                albums.add(defaultAlbum)
                var cursor: Cursor? = null
                try {
                    // Grouping on BUCKET_ID returns one row per bucket rather than one per image,
                    // so each loop pass below handles a whole album.
                    cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val queryArgs = Bundle()
                        queryArgs.putStringArray(
                            ContentResolver.QUERY_ARG_GROUP_COLUMNS,
                            arrayOf(MediaStore.Images.Media.BUCKET_ID)
                        )
                        queryArgs.putStringArray(
                            ContentResolver.QUERY_ARG_SORT_COLUMNS,
                            arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
                        )
                        queryArgs.putInt(
                            ContentResolver.QUERY_ARG_SORT_DIRECTION,
                            ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                        )
                        contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            queryArgs,
                            null
                        )
                    } else {
                        // Before R there is no group-columns argument, so GROUP BY is injected into the selection
                        contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            "0==0) GROUP BY (${MediaStore.Images.Media.BUCKET_ID}",
                            null,
                            "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                        )
                    }
                    // moveToFirst returns false on an empty cursor, so the loop is skipped and
                    // only the synthetic album remains.
                    if (cursor != null && cursor.moveToFirst()) {
                        val idCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
                        val nameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                        do {
                            val bucketId = cursor.getString(idCol)
                            val bucketName = cursor.getString(nameCol)

                            val album = AlbumEntity()
                            album.bucketId = bucketId
                            album.displayName = bucketName
                            // Runs one extra query per bucket, so N buckets cost N + 1 queries in
                            // total, all on this background thread.
                            loadAlbumCover(contentResolver, album)
                            // The synthetic album's count grows by each bucket's total; for
                            // example, buckets holding 12 and 30 matching images add 42.
                            defaultAlbum.count += album.count
                            // Only the first bucket that has a cover supplies the synthetic
                            // album's cover; later buckets never replace it.
                            if (defaultAlbum.cover == null && album.cover != null) {
                                defaultAlbum.cover = album.cover
                            }
                            albums.add(album)
                        } while (cursor.moveToNext())
                    }
                } catch (ex: Throwable) {
                    // loadAlbumCover has no catch of its own, so its failures also land here, and
                    // the callback still gets the albums added before the failure.
                    ex.printStackTrace()
                } finally {
                    // Runs in finally so the cursor is released whether the loop finished or
                    // threw.
                    cursor.closeQuietly()
                }
                // The last expression of the first lambda is the background result that TaskRunner
                // passes to the second lambda.
                albums
            },
            { result ->
                callback?.onAlbumsLoaded(result)
            }
        )
    }

    /**
     * Changes the album in place: it sets count to the number of JPEG/PNG images in the bucket and
     * cover to the most recently modified one. It leaves both untouched when the bucket ID is null
     * or empty, when it is the synthetic ID, or when no row matches.
     */
    private fun loadAlbumCover(contentResolver: ContentResolver, album: AlbumEntity) {
        if (album.bucketId.isNullOrEmpty() || album.bucketId == DEFAULT_ALBUM_ID) {
            return
        }
        val projections = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        val whereMimes = arrayOf("image/jpeg", "image/png", "image/jpg")
        // The argument order must follow the placeholders: the bucket ID first, then one entry per
        // MIME type.
        val selectionArgs = arrayOf(album.bucketId, *whereMimes)
        // With three MIME types this builds "bucket_id=? AND (mime_type=? OR mime_type=? OR
        // mime_type=?)".
        val selection = StringBuilder().run {
            append("${MediaStore.Images.Media.BUCKET_ID}=?")
            append(" AND (")
            whereMimes.forEachIndexed { index, _ ->
                val needOr = index != 0
                if (needOr) {
                    append(" OR ")
                }
                append("${MediaStore.Images.Media.MIME_TYPE}=?")
            }
            append(")")
        }
        var cursor: Cursor? = null
        // There is no catch here, so a query exception goes up to the catch in loadAlbums after
        // the cursor is closed.
        try {
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val queryArgs = Bundle()
                queryArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
                )
                queryArgs.putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )
                queryArgs.putString(
                    ContentResolver.QUERY_ARG_SQL_SELECTION,
                    selection.toString()
                )
                queryArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    selectionArgs
                )
                contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projections,
                    queryArgs,
                    null
                )
            } else {
                contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projections,
                    selection.toString(),
                    selectionArgs,
                    "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                )
            }
            // Only the first row is read, which is the newest image given the descending sort; the
            // query has no limit, so cursor.count is the full number of matching images.
            if (cursor != null && cursor.moveToFirst()) {
                val idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                val dataCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val imageId = cursor.getString(idCol)
                val imagePath = cursor.getString(dataCol)
                album.count = cursor.count
                album.cover = ImageEntity().apply {
                    id = imageId
                    path = imagePath
                }
            }
        } finally {
            cursor.closeQuietly()
        }
    }

    /**
     * page counts from 1 and each page holds IMAGE_PAGE_LIMIT_COUNT rows; page 3 gives offset 400
     * and returns rows 401 to 600.
     */
    fun loadImages(
        contentResolver: ContentResolver,
        albumEntity: AlbumEntity,
        page: Int,
        callback: ImagesCallback?
    ) {
        TaskRunner.runInBackground(
            {
                val projections = arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE)
                var selectionArgs = arrayOf(
                    "image/jpeg",
                    "image/png",
                    "image/jpg")
                // For the synthetic album the bucket condition is left out, so both the selection
                // and the arguments hold only the three MIME type entries.
                val isDefaultAlbum = (albumEntity.bucketId == DEFAULT_ALBUM_ID)
                if (!isDefaultAlbum) {
                    selectionArgs = arrayOf(albumEntity.bucketId.orEmpty(), *selectionArgs)
                }
                val selection = StringBuilder().apply {
                    if (!isDefaultAlbum) {
                        append("${MediaStore.Images.Media.BUCKET_ID}=?")
                        append(" AND (")
                    }
                    // The count of 3 must match the number of MIME types in selectionArgs; adding
                    // a type means changing both.
                    repeat(3) { index ->
                        val needOr = index != 0
                        if (needOr) {
                            append(" OR ")
                        }
                        append("${MediaStore.Images.Media.MIME_TYPE}=?")
                    }
                    if (!isDefaultAlbum) {
                        append(")")
                    }
                }
                // This string is used only on the pre-R path, where LIMIT and OFFSET ride on the
                // sortOrder argument; the R path sets the same values through QUERY_ARG_LIMIT and
                // QUERY_ARG_OFFSET.
                val order = "${MediaStore.Images.Media.DATE_MODIFIED} DESC LIMIT $IMAGE_PAGE_LIMIT_COUNT OFFSET ${(page - 1) * IMAGE_PAGE_LIMIT_COUNT}"
                val images = ArrayList<ImageEntity>()
                var cursor: Cursor? = null
                try {
                    cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val queryArgs = Bundle()
                        queryArgs.putStringArray(
                            ContentResolver.QUERY_ARG_SORT_COLUMNS,
                            arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
                        )
                        queryArgs.putInt(
                            ContentResolver.QUERY_ARG_SORT_DIRECTION,
                            ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                        )
                        queryArgs.putInt(
                            ContentResolver.QUERY_ARG_LIMIT,
                            IMAGE_PAGE_LIMIT_COUNT)
                        queryArgs.putInt(
                            ContentResolver.QUERY_ARG_OFFSET,
                            (page - 1) * IMAGE_PAGE_LIMIT_COUNT)
                        queryArgs.putString(
                            ContentResolver.QUERY_ARG_SQL_SELECTION,
                            selection.toString()
                        )
                        queryArgs.putStringArray(
                            ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                            selectionArgs
                        )
                        contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projections,
                            queryArgs,
                            null
                        )
                    } else {
                        contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projections,
                            selection.toString(),
                            selectionArgs,
                            order
                        )
                    }
                    // Unlike loadAlbums, this lambda has no catch, so a query exception leaves it
                    // once finally has closed the cursor.
                    if (cursor != null && cursor.moveToFirst()) {
                        val idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                        val dataCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        val mimeTypeCol = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                        do {
                            val imageId = cursor.getString(idCol)
                            val imagePath = cursor.getString(dataCol)
                            val mimeType = cursor.getString(mimeTypeCol)
                            images.add(
                                ImageEntity().apply {
                                    id = imageId
                                    path = imagePath
                                    this.mimeType = mimeType
                                }
                            )
                        } while (cursor.moveToNext())
                    }
                } finally {
                    cursor.closeQuietly()
                }
                // The callback reports hasMore when the page came back full: 200 rows means true
                // and 150 means false. A total that is an exact multiple of 200 leads to one
                // further request that returns no rows.
                images
            },
            { result ->
                callback?.onImagesLoaded(result, result != null && result.size >= IMAGE_PAGE_LIMIT_COUNT)
            })
    }

    /**
     * One page size drives the query limit, the offset for each page and the hasMore test.
     */
    private const val IMAGE_PAGE_LIMIT_COUNT: Int = 200
    /**
     * Every bucket ID is compared against this value, so a real bucket with the same ID would be
     * handled as the synthetic album.
     */
    private const val DEFAULT_ALBUM_ID = "jb_default_album"

    interface AlbumsCallback {
        /**
         * The list holds the synthetic album first and then one entry per bucket in cursor order.
         */
        fun onAlbumsLoaded(result: List<AlbumEntity>?)
    }

    interface ImagesCallback {
        /**
         * When hasMore is true, the caller can request page + 1 with the same album.
         */
        fun onImagesLoaded(result: List<ImageEntity>?, hasMore: Boolean)
    }
}
