/*
 * Collects app and device facts for the rest of the program and starts a few system actions:
 * downloads, text sharing and clipboard copy. It reads package info, signature fingerprint,
 * channel, process name, screen size and Android ID, IMEI and IMSI values. The three device
 * identifiers and the OAID go through a preference cache. A stored non-empty value is returned at
 * once. Otherwise the value is read from the system only after privacy consent, then cached if
 * non-empty. Process lookups try the platform API or reflection first, then fall back to the proc
 * filesystem.
 */
package com.dordenia.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import app.config.AppConfig
import download.FileSaver
import app.privacy.PrivacyPermissions
import app.storage.PrefsStore as SharePrefUtils
import java.io.BufferedReader
import java.io.FileReader
import java.security.MessageDigest
import java.util.Locale

object AppDeviceUtils {
    /**
     * Preference keys for the cached identifiers; the save helpers write under them only when the
     * value is non-empty, so an empty result is never cached.
     */
    private const val SP_AID_STORAGE_KEY = "sp_aid_storage_key"
    private const val SP_OAID_STORAGE_KEY = "sp_oaid_storage_key"
    private const val SP_IMEI_STORAGE_KEY = "sp_imei_storage_key"
    private const val SP_IMSI_STORAGE_KEY = "sp_imsi_storage_key"
    /**
     * Last-resort result of getChannel when neither the config value nor the manifest meta-data
     * gives a non-empty channel.
     */
    private const val DEFAULT_CHANNEL = "UMENG_CHANNEL_VALUE"

    /**
     * Returns true without enqueuing when a non-failed entry with the same URI is already queued,
     * and shows a short toast. Any throwable while building or enqueueing the request yields
     * false, as do a null context and an empty URL.
     */
    fun startDownload(context: Context?, downloadUrl: String?, mimeType: String? = null): Boolean {
        if (context == null || downloadUrl.isNullOrEmpty()) {
            return false
        }
        try {
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            if (isDownloadQueued(downloadManager, downloadUrl)) {
                ToastUtils.showShortToast("已加入下载队列")
                return true
            }
            val request = DownloadManager.Request(Uri.parse(downloadUrl))
            val fileName = FileSaver.extractFileName(downloadUrl)
            // The file lands in the public Downloads directory, named by
            // FileSaver.extractFileName.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The suffix test is case-sensitive, so only a URL ending in lowercase ".apk" gets the
            // package-archive MIME type and ignores the caller's mimeType.
            if (downloadUrl.endsWith(".apk")) {
                request.setMimeType("application/vnd.android.package-archive")
            } else {
                mimeType?.let {
                    request.setMimeType(mimeType)
                }
            }
            downloadManager?.enqueue(request)
            return true
        } catch (t: Throwable) {

        }
        return false
    }

    /**
     * 分享文本
     */
    fun shareText(context: Context?, shareText: String?, shareTitle: String = "分享") {
        // The text goes through a chooser titled shareTitle, so the user picks the target app; the
        // start call itself is delegated to AppUtils.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        AppUtils.startActivity(context, Intent.createChooser(intent, shareTitle))
    }

    /**
     * 复制到剪切板
     */
    fun copyToClipboard(context: Context?, message: String?) {
        if (context == null) {
            return
        }
        try {
            // Failures such as a missing clipboard service are swallowed, so the copy is
            // best-effort with no result reported.
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, message))
        } catch (t: Throwable) {

        }
    }

    /**
     * 获取AndroidId
     */
    fun getAid(context: Context?): String? {
        // The cache is checked before the consent gate, so a value stored earlier is returned even
        // when consent is not currently given.
        var aid: String? = loadAid()
        if (!aid.isNullOrEmpty()) {
            return aid
        }
        if(!PrivacyPermissions.isAgreed()) {
            return null
        }
        try {
            aid = context?.let { Settings.System.getString(it.contentResolver, Settings.System.ANDROID_ID) }
        } catch (t: Throwable) {
            aid = null
        }
        // Only a non-empty ID is saved, so a null or empty read is retried on every later call.
        saveAid(aid)
        return aid
    }

    // 获取应用名称
    fun getAppName(context: Context?): String? {
        try {
            if (context == null) {
                return null
            }
            val packageInfo = context.packageManager ?: return null
            val info = packageInfo.getApplicationInfo(context.packageName, 0) ?: return null
            return context.packageManager.getApplicationLabel(info).toString()
        } catch (t: Throwable) {
            return null
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    fun getAppSignatureSha1(context: Context?): String? {
        try {
            if (context == null) {
                return null
            }
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val cert = packageInfo?.signatures?.firstOrNull()?.toByteArray() ?: return null
            val digest: MessageDigest = MessageDigest.getInstance("SHA1")
            val publicKey: ByteArray = digest.digest(cert)
            val hexString = StringBuilder()
            for (i in publicKey.indices) {
                if (i != 0) {
                    hexString.append(":")
                }
                // Masking with 0xFF makes the byte unsigned, e.g. byte -10 becomes 246, then "f6",
                // then "F6".
                val appendString = Integer.toHexString(0xFF and publicKey[i].toInt())
                    .uppercase(Locale.US)
                // Single-digit values are zero-padded, so byte 5 is written "05" and every pair
                // keeps two characters.
                if (appendString.length == 1) {
                    hexString.append("0")
                }
                hexString.append(appendString)
            }
            return hexString.toString()
        } catch (t: Throwable) {
            return null
        }
    }

    /**
     * 获取appChannel
     */
    fun getChannel(context: Context?): String {
        var ret: String? = AppConfig.channelValue
        if (!ret.isNullOrEmpty()) {
            return ret
        }
        ret = getMetaData(context, "JB_CHANNEL")
        if (!ret.isNullOrEmpty()) {
            return ret
        }
        return DEFAULT_CHANNEL
    }

    // 低版本通过反射 ActivityThread 获取当前进程名
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun getProcessName(): String? {
        // From API 28 the platform returns the process name directly; older releases call the
        // static ActivityThread method, hence invoke with a null receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        try {
            val clazz = Class.forName(
                "android.app.ActivityThread", false, Application::class.java.classLoader
            )
            val method = clazz.getDeclaredMethod("currentProcessName", *arrayOfNulls(0))
            method.isAccessible = true
            return method.invoke(null, *arrayOfNulls(0)) as? String
        } catch (t: Throwable) {
        }
        return null
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getImei(context: Context?): String? {
        var imei: String? = loadImei()
        if (!imei.isNullOrEmpty()) {
            return imei
        }
        if(!PrivacyPermissions.isAgreed()) {
            return null
        }
        try {
            if (context == null) {
                return null
            }
            val packageManager = context.packageManager ?: return null
            if (packageManager.checkPermission(
                    Manifest.permission.READ_PHONE_STATE,
                    context.packageName
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm?.imei
            } else {
                imei = tm?.deviceId
            }
            // Saving happens inside the try, so a throw anywhere in the read returns null and
            // leaves the cache untouched.
            saveImei(imei)
        } catch (ignore: Throwable) {
            return null
        }
        return imei
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getImsi(context: Context?): String? {
        var imsi: String? = loadImsi()
        if (!imsi.isNullOrEmpty()) {
            return imsi
        }
        if(!PrivacyPermissions.isAgreed()) {
            return null
        }
        try {
            if (context == null) {
                return null
            }
            val packageManager = context.packageManager ?: return null
            if (packageManager.checkPermission(
                    Manifest.permission.READ_PHONE_STATE,
                    context.packageName
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imsi = tm?.subscriberId
            } else {
                imsi = tm?.subscriberId
            }
            saveImsi(imsi)
        } catch (ignore: Throwable) {
            return null
        }
        return imsi
    }

    /**
     * Returns the string meta-data value under metaKey from the manifest application entry. When
     * the app has no meta-data bundle the lookup throws, and that is caught as null.
     */
    fun getMetaData(context: Context?, metaKey: String?): String? {
        if (context == null || metaKey.isNullOrEmpty()) {
            return null
        }
        try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            val data = info.metaData.getString(metaKey)
            return data
        } catch (t: Throwable) {

        }
        return null
    }

    /**
     * Tries getProcessName first and falls back to the cmdline read for the current pid when it
     * gives null or empty.
     */
    fun getCurrentProcessName(context: Context?): String? {
        val processName = getProcessName()
        if (!processName.isNullOrEmpty()) {
            return processName
        }
        return getProcessNameByPid(android.os.Process.myPid())
    }

    // 读取 /proc/<pid>/cmdline 获取进程名
    private fun getProcessNameByPid(pid: Int): String? {
        var reader: BufferedReader? = null
        var processName: String? = null
        try {
            // The cmdline file holds the process name as its first entry; only the first line is
            // read and trimmed.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var line = reader.readLine()
            if (!line.isNullOrEmpty()) {
                line = line.trim()
                processName = line
            }
        } catch (e: Throwable) {
        } finally {
            // Runs on success and failure alike, so the reader is released even when opening or
            // reading throws.
            closeQuietly(reader)
        }
        return processName
    }

    fun getDensity(): Float {
        // Uses system resources rather than the app context, so it reflects the device display
        // density only.
        return Resources.getSystem().displayMetrics.density
    }

    fun getScreenHeight(): Int {
        val metrics = AppConfig.getAppContext().resources?.displayMetrics
        // With no app display metrics, the larger system dimension is taken as height, e.g.
        // 1080x2340 gives 2340.
        return metrics?.heightPixels ?: kotlin.math.max(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )
    }

    fun getScreenWidth(): Int {
        val metrics = AppConfig.getAppContext().resources?.displayMetrics
        // In the same fallback the smaller dimension is taken as width, e.g. 1080x2340 gives 1080.
        return metrics?.widthPixels ?: kotlin.math.min(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )
    }

    fun getVersionCode(context: Context?): Int {
        try {
            if (context == null) {
                return 0
            }
            val info = context.packageManager?.getPackageInfo(
                context.packageName,
                PackageManager.GET_CONFIGURATIONS
            )
            if (info == null) {
                return 0
            }
            // Before API 28 the int versionCode is used. From API 28, toInt keeps only the low 32
            // bits of longVersionCode.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return info.versionCode
            }
            return info.longVersionCode.toInt()
        } catch (t: Throwable) {
            return 0
        }
    }

    fun getVersionName(context: Context?): String? {
        try {
            if (context == null) {
                return null
            }
            val info = context.packageManager?.getPackageInfo(
                context.packageName,
                PackageManager.GET_CONFIGURATIONS
            )
            return info?.versionName
        } catch (t: Throwable) {
            return null
        }
    }

    /**
     * The main process is the one named exactly as the package, so a secondary process such as
     * "package:remote" yields false. An unknown name also yields false.
     */
    fun isMainProcess(context: Context): Boolean {
        try {
            val mainProcessName = context.packageName
            var currentProcessName = getProcessName()
            if (currentProcessName.isNullOrEmpty()) {
                currentProcessName = getProcessNameByPid(android.os.Process.myPid())
            }
            return !currentProcessName.isNullOrEmpty() && (currentProcessName == mainProcessName)
        } catch (t: Throwable) {
            return false
        }
    }

    // 下载队列中已有该地址且未失败的任务
    private fun isDownloadQueued(
        downloadManager: DownloadManager?,
        downloadUrl: String?
    ): Boolean {
        if (downloadManager == null || downloadUrl.isNullOrEmpty()) {
            return false
        }
        // The query has no filter, so every entry the download manager holds is scanned in turn.
        var cursor = downloadManager.query(DownloadManager.Query())
        if (cursor != null) {
            val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI)
            val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            while (cursor.moveToNext()) {
                val cUrl = cursor.getString(uriIndex)
                val cStatus = cursor.getInt(statusIndex)
                // Failed entries don't count, so a failed download of the same URL can be started
                // again.
                if (downloadUrl == cUrl && cStatus != DownloadManager.STATUS_FAILED) {
                    // The cursor is closed here before the early return; the normal path closes it
                    // after the loop.
                    closeQuietly(cursor)
                    return true
                }
            }
        }
        closeQuietly(cursor)
        return false
    }

    fun getBrand(): String {
        return Build.BRAND
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getPackageName(context: Context?): String? {
        return context?.packageName
    }

    /**
     * Public, unlike the other savers. It keeps the same rule of storing only non-empty values, so
     * a null OAID never overwrites a stored one.
     */
    fun saveOaid(oaid: String?) {
        if (!oaid.isNullOrEmpty()) {
            SharePrefUtils.putString(SP_OAID_STORAGE_KEY, oaid)
        }
    }

    fun loadOaid(): String? {
        return SharePrefUtils.getString(SP_OAID_STORAGE_KEY)
    }

    private fun saveAid(aid: String?) {
        if (!aid.isNullOrEmpty()) {
            SharePrefUtils.putString(SP_AID_STORAGE_KEY, aid)
        }
    }

    private fun loadAid(): String? {
        return SharePrefUtils.getString(SP_AID_STORAGE_KEY)
    }

    private fun saveImei(imei: String?) {
        if (!imei.isNullOrEmpty()) {
            SharePrefUtils.putString(SP_IMEI_STORAGE_KEY, imei)
        }
    }

    private fun loadImei(): String? {
        return SharePrefUtils.getString(SP_IMEI_STORAGE_KEY)
    }

    /**
     * The parameter holds an IMSI despite its name and is stored under the IMSI key.
     */
    private fun saveImsi(imei: String?) {
        if (!imei.isNullOrEmpty()) {
            SharePrefUtils.putString(SP_IMSI_STORAGE_KEY, imei)
        }
    }

    private fun loadImsi(): String? {
        return SharePrefUtils.getString(SP_IMSI_STORAGE_KEY)
    }
}
