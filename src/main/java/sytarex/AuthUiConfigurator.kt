/*
 * Builds the one-tap phone login page for a PhoneNumberAuthHelper and forwards page events to a
 * UIListener. configureAuthHelper is the entry point: it clears layouts registered earlier, lets a
 * subclass add its own through onConfigureHelper, and hooks the click callback. It then fills an
 * AuthUIConfig.Builder with the subclass's applyVariantUi settings, then applyCommonUi, and
 * installs the result. Subclasses supply position offsets and may resize the dialog by overriding
 * getDialogWidth or getDialogHeight.
 */
package sytarex

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import com.zalnevan.uc.R
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.JsonUtils
import com.dordenia.common.utils.ScreenUtils
import app.config.AppConfig
import app.resource.ResourceUtils
import app.usercenter3.UserCenter
import kotlin.math.min

abstract class AuthUiConfigurator {
    private val context: Context = AppConfig.getAppContext()
    /**
     * Read when each event fires rather than captured at configure time, so a listener set through
     * setListener after configureAuthHelper still receives events; while it is null, events are
     * dropped.
     */
    protected var mUIListener: UIListener? = null

    fun configureAuthHelper(authHelper: PhoneNumberAuthHelper?) {
        if (authHelper == null) return
        // Clearing first keeps a repeated call from stacking a second copy of whatever layout a
        // subclass registers in onConfigureHelper.
        removeRegisterConfigs(authHelper)
        onConfigureHelper(authHelper)
        authHelper.setUIClickListener { code, context, data ->
            // Event "700003" carries the agreement checkbox state in its JSON payload
            if (code == "700003") {
                val checked = JsonUtils.getBoolean(JsonUtils.parseObject(data), "isChecked")
                mUIListener?.onCheckedChanged(checked)
            }
        }
        val builder = AuthUIConfig.Builder()
        // Variant settings go in before the common ones, so for any setter that both call, the
        // common value is the one kept.
        applyVariantUi(builder)
        applyCommonUi(builder)
        authHelper.setAuthUIConfig(builder.create())
    }

    private fun removeRegisterConfigs(authHelper: PhoneNumberAuthHelper?) {
        authHelper?.removeAuthRegisterXmlConfig()
        authHelper?.removeAuthRegisterViewConfig()
    }

    protected fun getProtocolText(): String {
        val protocolName = ResourceUtils.getStringOrNull(R.string.jbuser_login_protocol_name)
        // Falls back to the app name wrapped in title brackets when the resource is missing or
        // empty; otherwise the resource is used as a format string with the app name as its
        // argument.
        return if (protocolName.isNullOrEmpty())
            "《${AppDeviceUtils.getAppName(context)}用户协议》"
        else
            String.format(protocolName, AppDeviceUtils.getAppName(context))
    }

    protected open fun onConfigureHelper(authHelper: PhoneNumberAuthHelper) {}

    protected open fun applyCommonUi(builder: AuthUIConfig.Builder) {
        val dialogWidth: Int = getDialogWidth()
        val dialogHeight: Int = getDialogHeight()

        // The login button is 30 narrower than the dialog, e.g. 250 for the 280 maximum width;
        // both dialog dimensions come from the overridable getters, so subclasses change the size
        // without touching this chain.
        builder
            .setLightColor(true)
            .setDialogBottom(false)
            .setPackageName(AppDeviceUtils.getPackageName(context))
            .setNavText("\u7528\u6237\u767b\u5f55")
            .setNavTextColor(Color.parseColor("#333333"))
            .setNavTextSizeDp(18)
            .setNavColor(Color.TRANSPARENT)
            .setNavReturnImgDrawable(
                ResourceUtils.getDrawable(R.mipmap.jbuser_icon_close)
            ).setWebNavColor(Color.WHITE)
            .setWebNavTextColor(Color.parseColor("#333333"))
            .setWebNavTextSizeDp(18)
            .setWebViewStatusBarColor(Color.TRANSPARENT)
            .setWebNavReturnImgDrawable(ResourceUtils.getDrawable(R.mipmap.jbuser_nav_ic_back))
            .setAppPrivacyOne(getProtocolText(), UserCenter.getAccountName())
            .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#43A0FD"))
            .setPrivacyTextSizeDp(12)
            .setPrivacyState(false)
            .setVendorPrivacyPrefix("\u300a")
            .setVendorPrivacySuffix("\u300b")
            .setCheckboxHidden(false)
            .setSwitchAccHidden(true)
            .setLogoWidth(48)
            .setLogoHeight(48)
            .setLogoImgDrawable(UserCenter.getIconDrawable())
            .setNumberSizeDp(24)
            .setSloganTextSizeDp(12)
            .setSloganTextColor(Color.parseColor("#999999"))
            .setLogBtnWidth(dialogWidth - 30)
            .setLogBtnMarginLeftAndRight(16)
            .setLogBtnHeight(44)
            .setLogBtnTextSizeDp(18)
            .setDialogWidth(dialogWidth)
            .setDialogHeight(dialogHeight)
            .setScreenOrientation(getScreenOrientation())
            .setAuthPageActIn("jbuser_anim_alpha_fade_in", "jbuser_anim_alpha_fade_out")
            .setAuthPageActOut("jbuser_anim_alpha_fade_in", "jbuser_anim_alpha_fade_out")
    }

    protected abstract fun applyVariantUi(builder: AuthUIConfig.Builder)

    fun setListener(newListener: UIListener?) {
        mUIListener = newListener
    }

    protected open fun getDialogHeight(): Int {
        // Keeps a 290:460 width-to-height ratio using integer division, e.g. width 280 gives
        // 280*460/290 = 444.
        return getDialogWidth() * 460 / 290
    }

    // 80% of the screen size in dp, capped at 280
    protected open fun getDialogWidth(): Int {
        // Example: a 1080 px wide screen at density 3 gives 1080*0.8/3 = 288 dp, which is capped
        // to 280; the Int conversion truncates rather than rounds.
        return min(280, (ScreenUtils.getScreenWidth() * 0.8f / ScreenUtils.getDensity()).toInt())
    }

    protected fun getScreenOrientation(): Int {
        // Only API level 26 gets SCREEN_ORIENTATION_BEHIND; every other level is locked to
        // portrait following the sensor.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}
