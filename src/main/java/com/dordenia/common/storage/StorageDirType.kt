package com.dordenia.common.storage

/**
 * The app folders a download can be saved into (app.storage.FileUtils resolves each one).
 */
enum class StorageDirType {
    DOWNLOAD,
    UPDATE,
    CACHE,
    VOICE
}
