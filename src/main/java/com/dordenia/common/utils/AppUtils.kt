/*
 * Wraps everyday Android framework calls (package lookups, starting services and activities,
 * launching apps, opening links and APK installs, keyboard, location and URL checks) so that
 * callers can pass nullable arguments without handling exceptions. Most methods return early on a
 * null context or argument. They then run the platform call inside a catch of Throwable and fall
 * back to false, null or doing nothing. The object keeps no state, and getAppSignature builds on
 * getPackageInfo.
 */
package com.dordenia.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.config.AppConfig
import app.storage.FileUriHelper
import java.io.File

object AppUtils {

    /**
     * Returns true only when the package manager finds the named package. A null context collapses
     * to false through the elvis chain, and the NameNotFoundException thrown for an unknown
     * package is caught and also becomes false.
     */
    @JvmStatic
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        if (packageName == null) {
            return false
        }

        return try {
            context?.packageManager?.getPackageInfo(packageName, 0)?.let {
                it.packageName == packageName
            } ?: false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Looks up this app's own package; flags choose which optional fields the returned PackageInfo
     * fills in, as getAppSignature does with GET_SIGNATURES.
     */
    @JvmStatic
    fun getPackageInfo(context: Context?, flags: Int = 0): PackageInfo? {
        if (context == null) {
            return null
        }

        val packageName = context.packageName
        return try {
            context.packageManager?.getPackageInfo(packageName, flags)
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun startForegroundServiceSafely(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        try {
            // From API 26 the started service must call startForeground shortly after
            // startForegroundService; older releases lack that call, so they use startService.
            // Failures are swallowed, so the caller cannot tell whether the service started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: Throwable) {
            // ignore
        }
    }

    @JvmStatic
    fun startPlainService(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        try {
            context.startService(intent)
        } catch (e: Throwable) {
            // ignore
        }
    }

    @JvmStatic
    fun startActivity(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        try {
            // A non-Activity context has no task to add the activity to, so FLAG_ACTIVITY_NEW_TASK
            // is needed for startActivity to accept the intent.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * Builds an explicit intent for activityClass and copies the info extras into it. It follows
     * the same new-task rule as the Intent overload.
     */
    @JvmStatic
    fun startActivity(context: Context?, activityClass: Class<*>?, info: Bundle? = null) {
        if (context == null || activityClass == null) {
            return
        }

        try {
            val intent = Intent(context, activityClass)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (info != null) {
                intent.putExtras(info)
            }
            context.startActivity(intent)
        } catch (e: Throwable) {
            // ignore
        }
    }

    @JvmStatic
    fun launchApp(context: Context?, packageName: String?) {
        if (context == null || packageName.isNullOrEmpty()) {
            return
        }

        try {
            val intent = context.packageManager?.getLaunchIntentForPackage(packageName)
            context.startActivity(intent)
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * Resolves activityClass to a ComponentName in this app, then reports whether any of up to 10
     * running tasks has that component as its base (root) activity, rather than its top one.
     */
    @JvmStatic
    fun isActivityTop(context: Context?, activityClass: Class<*>?): Boolean {
        if (context == null || activityClass == null) {
            return false
        }

        try {
            val baseActivity: ComponentName = Intent(context, activityClass)
                .resolveActivity(context.packageManager) ?: return false
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            return am?.getRunningTasks(10)?.any {
                it.baseActivity == baseActivity
            } ?: false
        } catch (e: Throwable) {
            return false
        }
    }

    @JvmStatic
    fun canResolveIntent(context: Context?, intent: Intent?): Boolean {
        if (context == null || intent == null) {
            return false
        }

        return try {
            val packageManager = context.packageManager
            // Flags 0 does not restrict the query to activities declaring CATEGORY_DEFAULT. An
            // empty list means no activity can handle the intent.
            val list = packageManager.queryIntentActivities(intent, 0)
            list.isNotEmpty()
        } catch (e: Throwable) {
            // ignore
            false
        }
    }

    /**
     * Hashes the bytes of the first signing certificate with HashUtils.hash. A null PackageInfo or
     * any exception yields null.
     */
    @JvmStatic
    fun getAppSignature(context: Context?): String? {
        try {
            val packageInfo = getPackageInfo(context, PackageManager.GET_SIGNATURES)
            if (packageInfo != null) {
                return HashUtils.hash(packageInfo.signatures!![0].toByteArray())
            }
        } catch (e: Throwable) {
            // ignore
        }

        return null
    }

    @JvmStatic
    fun installApk(context: Context?, apkFile: File?) {
        if (context == null) return
        try {
            // Nothing happens unless apkFile is an existing regular file.
            if (apkFile == null || !apkFile.exists() || !apkFile.isFile) {
                return
            }

            val mimeType = "application/vnd.android.package-archive"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                FileUriHelper.getFileUri(
                    AppConfig.getAppContext(),
                    apkFile
                ), mimeType
            )
            // The URI comes from FileUriHelper using the application context, not the passed one,
            // and the read grant lets the receiving installer activity open it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * 深度链接的跳转
     */
    @JvmStatic
    fun openDeepLink(context: Context?, deepLink: String?) {
        if (context == null || deepLink.isNullOrEmpty()) {
            return
        }

        try {
            // Uri.parse does not validate the string, so a malformed link can only fail later,
            // inside startActivity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Throwable) {
            // ignore, e.g. no activity can handle the link
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With flags 0, neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS applies, so the
            // keyboard is hidden however it was opened.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * 显示键盘
     */
    fun showKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 makes this an explicit request rather than SHOW_IMPLICIT. The view normally
            // needs input focus for the keyboard to appear.
            imm.showSoftInput(view, 0)
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * 判断GPS或定位功能是否打开
     */
    fun isLocationEnabled(context: Context?): Boolean {
        if (context == null) return false
        return try {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            // GPS 定位
            val gps = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
            // Wi-Fi / 基站定位
            val network = lm?.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            ) ?: false
            // Either provider is enough. For example, GPS off with network location on still gives
            // true, while a missing LocationManager gives false for both.
            gps || network
        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    fun isHttpUrl(url: String?) : Boolean = !url.isNullOrEmpty() &&
            (url.startsWith("http://") || url.startsWith("https://"))

    /**
     * Because this is the plain negation of isHttpUrl, null and "" count as not HTTP and return
     * true.
     */
    @JvmStatic
    fun isNotHttpUrl(url: String?) : Boolean = !isHttpUrl(url)
}
