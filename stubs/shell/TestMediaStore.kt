/*
 * Serves every query from one in-memory SQLite images table, turning Bundle query arguments into
 * SQL sort, group, selection and limit clauses; withPhotos registers it and seeds the rows.
 */
package stubs.shell

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Stand-in for the phone's MediaStore (the shell and the tests): an image table the album picker queries (group, sort, page). */
class TestMediaStore : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT, date_modified INTEGER)")
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
        val a = args ?: Bundle()
        val order = a.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)?.joinToString()?.plus(
            if (a.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING) " DESC" else ""
        ) ?: a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)
        val limit = if (a.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            "${a.getInt(ContentResolver.QUERY_ARG_OFFSET)}, ${a.getInt(ContentResolver.QUERY_ARG_LIMIT)}"
        } else null
        // The uri is ignored: every uri reads the same table, whereas MediaStore serves different
        // media and single-item uris.
        return db.query(
            "images", projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            a.getStringArray(ContentResolver.QUERY_ARG_GROUP_COLUMNS)?.joinToString(), null, order, limit
        )
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query("images", projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))

    /**
     * getType gives null here, and delete and update below change nothing and return 0, where
     * MediaStore reports MIME types and applies the changes.
     */
    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        /** Registers the store and puts one photo per bitmap in it (the first is the newest); returns their files. */
        fun withPhotos(vararg photos: Bitmap): List<File> {
            Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
            val dir = File(RuntimeEnvironment.getApplication().filesDir, "DCIM").apply { mkdirs() }
            return photos.mapIndexed { index, bitmap ->
                val file = File(dir, "photo$index.jpg")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                    put(MediaStore.Images.Media.DATA, file.absolutePath)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.BUCKET_ID, "camera")
                    put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
                    put(MediaStore.Images.Media.DATE_MODIFIED, 1000L - index)
                })
                file
            }
        }
    }
}
