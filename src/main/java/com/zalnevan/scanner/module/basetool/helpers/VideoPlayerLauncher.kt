package com.zalnevan.scanner.module.basetool.helpers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.zalnevan.scanner.module.storefile.ScannerStoreFileProvider
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.RomUtils
import java.io.File

object VideoPlayerLauncher {

    /**
     * 按设备厂商配置优先尝试的系统播放器列表
     */
    fun getPlayerComponents(): List<ComponentName> {
        val components: ArrayList<ComponentName> = ArrayList()
        if (isSamsungDevice()) {
            components.add(ComponentName("com.samsung.android.video", "com.samsung.android.video.player.activity.MoviePlayer"))//三星播放器
        } else {
            if (RomUtils.isEmui()) {
                components.add(ComponentName("com.huawei.himovie", "com.huawei.hwvplayer.service.player.FullscreenActivity"))//华为播放器
            } else if (RomUtils.isMiui()) {
                components.add(ComponentName("com.miui.video", "com.miui.video.localvideoplayer.LocalPlayerActivity"))//小米播放器
            } else if (RomUtils.isOppo()) {
                // Two activity names in the same package are tried in this order, and the first
                // that starts wins.
                components.add(ComponentName("com.coloros.video", "com.oplus.video.mycenter.MoviePlayerActivity"))//oppo播放器
                components.add(ComponentName("com.coloros.video", "com.oppo.video.mycenter.MoviePlayerActivity"))//oppo播放器
            } else if (RomUtils.isVivo()) {
                components.add(ComponentName("com.android.VideoPlayer", "com.android.VideoPlayer.MovieViewPublicActivity"))//vivo播放器
            } else if (RomUtils.isFlyme()) {
                components.add(ComponentName("com.meizu.media.video", "com.meizu.media.video.player.ui.VideoWindowActivity"))//魅族播放器
            }
        }
        return components
    }

    fun openVideo(context: Context?, videoPath: String?): Boolean {
        if(null == context || videoPath.isNullOrEmpty()) {
            return false
        }

        // The content URI plus FLAG_GRANT_READ_URI_PERMISSION lets the external player read the
        // file. NEW_TASK is needed when context is not an Activity.
        val uri = ScannerStoreFileProvider.getUriForFile(context, File(videoPath))
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, "video/*")
        }

        val components: List<ComponentName> = getPlayerComponents()
        if (components.isNotEmpty()) {
            for (component in components) {
                // The same intent is reused, and each component replaces the previous one.
                // startActivity throws when that player is absent, so the loop moves to the next
                // candidate.
                intent.component = component
                try {
                    context.startActivity(intent)
                    return true
                } catch (t: Throwable) {
                    // ignore
                }
            }
            // Reached only when every preferred player failed to start.
            return startChooser(context, uri)
        }
        return startChooser(context, uri)
    }

    /**
     * A fresh intent with no component, so any video app can be offered. This returns false even
     * when the chooser opens, so true from openVideo means a preferred player started.
     */
    fun startChooser(context: Context, uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, "video/*")
        }
        AppUtils.startActivityChooser(context, intent)
        return false
    }

    fun isSamsungDevice(): Boolean = Build.MANUFACTURER?.contains("samsung", ignoreCase = true) ?: false

}
