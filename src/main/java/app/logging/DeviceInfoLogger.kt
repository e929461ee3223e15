/*
 * Supplies the device description that LogEntry asks for through buildDeviceInfo, as key:value
 * lines framed by two separator rows.
 */
package app.logging

import app.config.AppConfig
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.ScreenUtils

class DeviceInfoLogger : LogEntry() {
    override fun buildDeviceInfo(): String {
        // The application context from AppConfig feeds every lookup that needs one; the other
        // values come from static calls.
        val context = AppConfig.getAppContext()
        val builder = StringBuilder()
        builder.append("===========================================================================\n")
            .append("brand:").append(AppDeviceUtils.getBrand())
            .append("\nmodel:").append(AppDeviceUtils.getModel())
            .append("\ncid:").append(AppDeviceUtils.getAid(context))
            .append("\noaid:").append(AppDeviceUtils.loadOaid())
            .append("\nversion-name:").append(AppDeviceUtils.getVersionName(context))
            .append("\nversion-code:").append(AppDeviceUtils.getVersionCode(context))
            .append("\nos-version:").append(AppDeviceUtils.getOsVersion())
            .append("\nchannel:").append(AppDeviceUtils.getChannel(context))
            .append("\nresolution:")
            .append(ScreenUtils.getScreenHeight())
            .append("x")
            .append(ScreenUtils.getScreenWidth())
            .append("\nsignatureSha1:")
            .append(AppDeviceUtils.getAppSignatureSha1(context))
            .append("\napp-name:").append(AppDeviceUtils.getAppName(context))
            .append("\n===========================================================================")
        return builder.toString()
    }
}
