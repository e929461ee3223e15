/*
 * Gathers app and device attributes from the application context. It returns them as a flat string
 * map of brand, model, version, package, channel and screen values, and separately as a user agent
 * string built from the package name and version.
 */
package app.net

import app.config.AppConfig
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ScreenUtils
import net.UserAgentUtils as UserAgentBuilder

/**
 * 设备基本信息补充
 */
object DeviceInfo {

    /** 获取设备参数 */
    fun getDeviceParams(): Map<String, String> {
        val context = AppConfig.appContext

        // A new map is built on every call, so nothing is shared between callers.
        val map = HashMap<String, String>()

        // App 基本信息
        map["brand"] = AppDeviceUtils.getBrand()
        map["model"] = AppDeviceUtils.getModel()

        val cid = AppDeviceUtils.getAid(context)
        // The cid key is added only when the lookup returns a non-empty value, so consumers must
        // cope with its absence.
        if (!cid.isNullOrEmpty()) {
            map["cid"] = cid
        }

        map["version-code"] = "${AppDeviceUtils.getVersionCode(context)}"
        map["version-name"] = "${AppDeviceUtils.getVersionName(context)}"
        map["os"] = "Android"
        map["os-version"] = AppDeviceUtils.getOsVersion()
        map["pkg-name"] = "${AppDeviceUtils.getPackageName(context)}"
        map["channel"] = AppDeviceUtils.getChannel(context)

        // 设备基本信息
        map["resolution"] = "${ScreenUtils.getScreenHeight()}*${ScreenUtils.getScreenWidth()}"

        return map
    }

    fun getUserAgent(): String? {
        val context = AppConfig.appContext
        return UserAgentBuilder.buildPackageAgent(
                context,
                AppUtils.getPackageInfo(context)?.packageName,
                AppDeviceUtils.getVersionName(AppConfig.appContext),
                AppDeviceUtils.getVersionCode(AppConfig.appContext))
    }

}
