/*
 * Runs an in-app update in four steps: an asynchronous check through UpgradeChecker, a comparison
 * against the installed version code, an AppCheckUpgradeDialog offering the package, and a
 * download through DownloadApi into the update storage folder that ends with AppUtils.installApk.
 * The checking and downloading flags allow one check and one download at a time per instance.
 * UpdatePrompt holds the shared new-version flag and the record of "later" taps that silent checks
 * consult. The activity is held weakly, so each step looks it up again and stops quietly if it is
 * gone. Call setSilentMode before checkUpdate, because the mode is read only when the answer
 * arrives.
 */
package update

import androidx.fragment.app.FragmentActivity
import app.net.DownloadApi
import app.storage.FileUtils
import app.update.UpdatePrompt
import app.upgrade.UpgradeChecker
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.module.upgrade.objects.AppUpgradeResponse
import com.zalnevan.scanner.module.upgrade.widgets.AppCheckUpgradeDialog
import download.DownloadRequest
import download.ProgressListener
import java.io.File
import java.lang.ref.WeakReference

/**
 * Checks for a newer version and offers it in AppCheckUpgradeDialog, then downloads the package
 * into the update folder and hands it to the installer.
 *
 * In silent mode nothing is shown unless there is an update, and an update the user put off with
 * "later" is not offered again until UpdatePrompt allows it. Otherwise every check shows its
 * result and always offers a newer version.
 */
class AppUpdater(activity: FragmentActivity) {

    /**
     * Held weakly so that a pending check or download does not keep a closed activity in memory,
     * which means every get() here may return null.
     */
    private val activityRef = WeakReference(activity)

    private var silentMode = false
    /**
     * Set before the request and cleared in both callbacks, so a checkUpdate call made while a
     * check is pending is dropped, not queued.
     */
    private var checking = false
    /**
     * Cleared only in onComplete and onError, so while neither has arrived every further download
     * request from this instance is ignored.
     */
    private var downloading = false

    /**
     * Returns this so that it can be chained before checkUpdate.
     */
    fun setSilentMode(silent: Boolean): AppUpdater {
        this.silentMode = silent
        return this
    }

    fun checkUpdate() {
        if (checking) return
        checking = true
        UpgradeChecker.checkUpgrade(object : UpgradeChecker.UpgradeCallback {
            override fun onSuccess(response: AppUpgradeResponse) {
                checking = false
                onUpgradeChecked(response)
            }

            override fun onError(errorMsg: String?) {
                checking = false
                if (!silentMode) {
                    // Only a visible check reports a failure; a silent check fails without any
                    // message.
                    ToastUtils.showShortToast("检查更新失败，请稍后重试")
                }
            }
        })
    }

    private fun hasNewVersion(response: AppUpgradeResponse): Boolean {
        // Without the update flag or a download URL nothing is offered, whatever version the
        // server reports.
        if (!response.hasUpdate || response.downloadUrl.isNullOrEmpty()) return false
        val current = AppDeviceUtils.getVersionCode(activityRef.get())
        // A non-positive server versionCode relies on hasUpdate alone; otherwise the server build
        // must be strictly newer, e.g. 121 against an installed 120 is true, 120 against 120 is
        // false.
        return response.versionCode <= 0 || response.versionCode > current
    }

    private fun onUpgradeChecked(response: AppUpgradeResponse) {
        val hasNew = hasNewVersion(response)
        // Stored before the silent-mode filter, so the flag follows the server even when no dialog
        // is shown.
        UpdatePrompt.setHasNewVersion(hasNew)
        if (!hasNew) {
            if (!silentMode) {
                ToastUtils.showShortToast("当前已是最新版本")
            }
            return
        }
        // In silent mode a forced update is always shown, while an optional one is shown only when
        // UpdatePrompt allows it after an earlier "later".
        if (silentMode && !response.isForceUpdate && !UpdatePrompt.shouldShowUpdate()) {
            return
        }
        showUpgradeDialog(response)
    }

    private fun getApkFile(response: AppUpgradeResponse): File? {
        val activity = activityRef.get() ?: return null
        return File(FileUtils.getUpdateDir(activity), getApkName(response))
    }

    private fun getApkName(response: AppUpgradeResponse): String {
        // Uses versionName and falls back to versionCode, e.g. versionName 2.3.0 gives
        // app_2.3.0.apk; the download request gets the same name, so isApkDownloaded looks for the
        // same file.
        return "app_${response.versionName ?: response.versionCode}.apk"
    }

    private fun isApkDownloaded(response: AppUpgradeResponse): Boolean {
        val file = getApkFile(response) ?: return false
        // A non-positive size skips the length check, so any file with that name counts as
        // downloaded; otherwise a 3,000,000-byte file against a size of 5,000,000 counts as not
        // downloaded.
        return file.isFile && (response.size <= 0 || file.length() == response.size)
    }

    private fun showUpgradeDialog(response: AppUpgradeResponse) {
        val activity = activityRef.get() ?: return
        // No dialog is shown on an activity that is finishing or already destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = AppCheckUpgradeDialog()
        dialog.setAppCheckUpgradeResponse(response)
        dialog.setAppHasDownloaded(isApkDownloaded(response))
        dialog.setCancelOutside(false)
        // Back and outside taps do not close the dialog, so it closes only through the listener
        // paths below.
        dialog.isCancelable = false
        dialog.setCheckUpgradeListener(object : AppCheckUpgradeDialog.CheckUpgradeListener {
            override fun onUpgradeConfirmed(downloaded: Boolean) {
                if (downloaded) {
                    // After a forced update starts the installer the dialog stays open, so the app
                    // cannot be used past it without installing.
                    AppUtils.installApk(activityRef.get(), getApkFile(response))
                    if (!response.isForceUpdate) {
                        dialog.dismissAllowingStateLoss()
                    }
                } else {
                    // The same dialog receives the progress and the completion from downloadApk.
                    downloadApk(response, dialog)
                }
            }

            override fun onUpgradeCancelled() {
                if (response.isForceUpdate) {
                    // Declining a forced update finishes this activity and the ones below it in
                    // its task.
                    activityRef.get()?.finishAffinity()
                    return
                }
                // An optional update records when "later" was tapped and counts the tap, and
                // UpdatePrompt.shouldShowUpdate consults these on later silent checks.
                UpdatePrompt.saveClickUpLaterTime()
                UpdatePrompt.recordClickUpLater()
            }
        })
        dialog.show(activity.supportFragmentManager, "app_upgrade")
    }

    private fun downloadApk(response: AppUpgradeResponse, dialog: AppCheckUpgradeDialog) {
        if (downloading) return
        downloading = true
        val request = DownloadRequest(
            response.downloadUrl,
            getApkName(response),
            object : ProgressListener {
                override fun onProgress(currentSize: Long, totalSize: Long) {
                    // Falls back to the size the server reported when the download gives no total,
                    // and with neither no progress is shown; e.g. 2,500,000 of 10,000,000 bytes
                    // gives 0.25.
                    val total = if (totalSize > 0) totalSize else response.size
                    if (total > 0) {
                        dialog.refreshProgressViewStatus(currentSize.toFloat() / total)
                    }
                }

                override fun onComplete(file: File) {
                    downloading = false
                    // Fills the bar even if the last progress call stopped short, then installs
                    // the file that the download returned.
                    dialog.refreshProgressViewStatus(1f)
                    dialog.refreshViewStatusWithDownloadComplete()
                    AppUtils.installApk(activityRef.get(), file)
                }

                override fun onError(message: String?) {
                    downloading = false
                    ToastUtils.showShortToast("下载失败，请稍后重试")
                    // After a failure a forced update keeps the dialog open; since downloading is
                    // false again, a new download can be requested from it.
                    if (!response.isForceUpdate) {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            },
            StorageDirType.UPDATE
        )
        DownloadApi.download(request)
    }
}
