/*
 * Maps tool codes to bundled demo videos and returns a local path for each one. The first time a
 * video is asked for, it is copied from assets into the video directory, and later calls reuse
 * that copy. playVideo passes the path on to VideoPlayerLauncher for playback.
 */
package com.zalnevan.scanner.module.basetool.helpers

import android.content.Context
import app.config.AppConfig
import app.document.DocumentDirs
import app.util.AssetFileUtils
import java.io.File

object ArVideoHelper {

    private const val AR_LENG_MEASURE_VIDEO = "ar_leng_measure.mov"
    private const val AR_AREA_MEASURE_VIDEO = "ar_area_measure.mov"
    private const val AR_LENG_WITH_PC_VIDEO = "ar_leng_with_pc.mov"
    private const val AR_AREA_WITH_PC_VIDEO = "ar_area_with_pc.mov"

    /**
     * 获取保存到沙盒中的示意视频路径，不存在时从 assets 复制
     * @param toolCode 工具类型
     * @return 视频本地路径，无返回null
     */
    fun getVideoPath(toolCode: Int): String? {
        val videoDir = DocumentDirs.vidDir() ?: return null
        // Only codes 14 to 17 have a video, and any other code returns null. For example, 15 gives
        // ar_leng_with_pc.mov.
        val videoName = when (toolCode) {
            14 -> AR_LENG_MEASURE_VIDEO
            15 -> AR_LENG_WITH_PC_VIDEO
            16 -> AR_AREA_WITH_PC_VIDEO
            17 -> AR_AREA_MEASURE_VIDEO
            else -> return null
        }

        val videoFile = File(videoDir, videoName)
        // The copy happens only when the file is missing, so repeated calls skip reading the
        // asset.
        if(!videoFile.exists()) {
            AssetFileUtils.copyAssetToFile(AppConfig.getAppContext(), videoName, videoFile)
        }
        return videoFile.absolutePath
    }

    /**
     * 播放示意视频
     * @param context Context，上下文
     * @param toolCode 工具类型
     * @return 是否打开成功
     */
    fun playVideo(context: Context?, toolCode: Int): Boolean {
        // A null path from getVideoPath is passed straight through, and openVideo then returns
        // false.
        val videoPath = getVideoPath(toolCode)
        return VideoPlayerLauncher.openVideo(context, videoPath)
    }

}
