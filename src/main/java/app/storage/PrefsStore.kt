/*
 * One lazily created PrefsStore wraps a PrefsBackend bound to the application context. Companion
 * helpers forward each typed get and put to that backend. Every helper goes through getInstance,
 * so the first call builds the store with a null name. AppConfig.application must already be set,
 * since the constructor reads AppConfig.appContext.
 */
package app.storage

import app.config.AppConfig

class PrefsStore private constructor(spName: String? = null) {
    private val store: PrefsBackend = PrefsBackend(AppConfig.appContext, spName)

    companion object {
        // Volatile plus the re-check inside synchronized means concurrent first callers end up
        // with one instance. A thread that waited on the lock finds the field already set and
        // reuses it.
        @Volatile
        private var instance: PrefsStore? = null

        fun getInstance(): PrefsStore {
            return instance ?: synchronized(this) {
                instance ?: PrefsStore().also { instance = it }
            }
        }

        // A null key returns false without creating the instance. The getters and putters below
        // pass null keys straight to the backend.
        fun contains(key: String?): Boolean {
            return key != null && getInstance().store.contains(key)
        }

        fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean {
            return getInstance().store.getBoolean(key, defaultValue)
        }

        fun getFloat(key: String?, defaultValue: Float = 0f): Float {
            return getInstance().store.getFloat(key, defaultValue)
        }

        fun getInt(key: String?, defaultValue: Int = 0): Int {
            return getInstance().store.getInt(key, defaultValue)
        }

        fun getIntArray(key: String?): IntArray? {
            return getInstance().store.getIntArray(key)
        }

        fun getIntList(key: String?): List<Int>? {
            return getInstance().store.getIntList(key)
        }

        fun getLong(key: String?, defaultValue: Long = 0L): Long {
            return getInstance().store.getLong(key, defaultValue)
        }

        fun getString(key: String?, defaultValue: String? = null): String? {
            return getInstance().store.getString(key, defaultValue)
        }

        fun getStringArray(key: String?): Array<String?>? {
            return getInstance().store.getStringArray(key)
        }

        fun getStringList(key: String?): List<String?>? {
            return getInstance().store.getStringList(key)
        }

        // Each put helper returns the backend's Boolean result unchanged.
        fun putBoolean(key: String?, value: Boolean): Boolean {
            return getInstance().store.putBoolean(key, value)
        }

        fun putFloat(key: String?, value: Float): Boolean {
            return getInstance().store.putFloat(key, value)
        }

        fun putInt(key: String?, value: Int): Boolean {
            return getInstance().store.putInt(key, value)
        }

        fun putIntArray(key: String?, value: IntArray?): Boolean {
            return getInstance().store.putIntArray(key, value)
        }

        fun putIntList(key: String?, value: List<Int>?): Boolean {
            return getInstance().store.putIntList(key, value)
        }

        fun putLong(key: String?, value: Long): Boolean {
            return getInstance().store.putLong(key, value)
        }

        fun putString(key: String?, value: String?): Boolean {
            return getInstance().store.putString(key, value)
        }

        fun putStringArray(key: String?, value: Array<String?>?): Boolean {
            return getInstance().store.putStringArray(key, value)
        }

        fun putStringList(key: String?, value: List<String?>?): Boolean {
            return getInstance().store.putStringList(key, value)
        }

        // As with contains, a null key returns false without touching the backend.
        fun remove(key: String?): Boolean {
            return key != null && getInstance().store.remove(key)
        }
    }
}
