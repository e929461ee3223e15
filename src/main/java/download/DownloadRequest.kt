package download

import com.dordenia.common.storage.StorageDirType

/**
 * One download for DownloadApi: the file goes to the folder of storageDirType, named fileName or,
 * without one, the last path segment of url.
 */
class DownloadRequest @JvmOverloads constructor(
    val url: String?,
    val fileName: String? = null,
    val listener: ProgressListener? = null,
    val storageDirType: StorageDirType = StorageDirType.DOWNLOAD
)
