/*
 * Stores objects by key in one Paper book and swallows storage errors, so callers see only null or
 * no effect. Paper must be initialised through init before any access.
 */
package app.storage

import android.content.Context
import app.logging.AppLogger
import io.paperdb.Book
import io.paperdb.Paper

object CacheManager {

    const val BOOK_NAME = "paper_db_objects"

    @JvmStatic
    fun <T> readObjectOrDefault(key: String, defaultValue: T?): T? {
        // On failure the key is deleted, so the next read does not hit the same bad entry, and
        // null is returned instead of defaultValue.
        return try {
            getBook().read(key, defaultValue)
        } catch (throwable: Throwable) {
            AppLogger.logErrorWithThrowable("CacheManager", throwable)
            // Drop the entry that could not be read
            runCatching {
                getBook().delete(key)
            }
            null
        }
    }

    @JvmStatic
    fun writeObject(key: String, value: Any?) {
        // Writing null deletes the key, so a later read yields the caller's default. Failures in
        // either branch are silently dropped.
        if (value != null) {
            runCatching {
                getBook().write(key, value)
            }
        } else {
            runCatching {
                getBook().delete(key)
            }
        }
    }

    @JvmStatic
    fun <T> readObject(key: String): T? {
        return readObjectOrDefault(key, null)
    }

    @JvmStatic
    fun getString(key: String, s: String? = null): String? {
        return readObjectOrDefault(key, s)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        writeObject(key, value)
    }

    private fun getBook(name: String = BOOK_NAME): Book {
        return Paper.book(name)
    }

    fun init(context: Context) {
        Paper.init(context)
    }
}
