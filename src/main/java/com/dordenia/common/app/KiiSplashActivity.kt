/*
 * Splash base activity that builds a version tag as versionName-versionCode and compares it with
 * the stored one. It calls onFirstLaunch when no tag is stored, calls onVersionChanged when the
 * stored tag differs, and then stores the current tag.
 */
package com.dordenia.common.app

import android.os.Bundle
import app.config.AppConfig
import app.storage.PrefsStore
import com.dordenia.common.utils.AppDeviceUtils
import androidx.viewbinding.ViewBinding

/**
 * 闪屏页
 */
abstract class KiiSplashActivity<T : ViewBinding> : KiiBaseActivity<T>() {
    companion object {
        const val SP_FLAG_APP_VERSION_KEY = "sp_flag_app_version_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(isFirstLaunch()) {
            onFirstLaunch()
        }

        // With no stored tag this check returns false, so a fresh install gets only onFirstLaunch;
        // a stored 1.2-12 against a current 1.3-13 triggers onVersionChanged.
        if(isVersionChanged()) {
            onVersionChanged()
        }

        // Must come after both checks because they read the previous tag; it runs on every create.
        saveVersionFlag()
    }

    private fun buildVersionTag(): String {
        val appContext = AppConfig.appContext
        val versionName = AppDeviceUtils.getVersionName(appContext)
        val versionCode = AppDeviceUtils.getVersionCode(appContext)
        return "$versionName-$versionCode"
    }

    /**
     * 判断是否为逻辑的第一次启动
     */
    private fun isFirstLaunch(): Boolean {
        val tag: String? = PrefsStore.getString(SP_FLAG_APP_VERSION_KEY, null)
        return tag.isNullOrEmpty()
    }
    open fun onFirstLaunch() {

    }

    /**
     * 检查APP版本号是否发生变化
     */
    private fun isVersionChanged(): Boolean {
        val sharedFlag: String = PrefsStore.getString(SP_FLAG_APP_VERSION_KEY, null) ?: return false
        val currentFlag = buildVersionTag()
        return sharedFlag != currentFlag
    }
    open fun onVersionChanged() {

    }
    private fun saveVersionFlag() {
        val currentFlag = buildVersionTag()
        PrefsStore.putString(SP_FLAG_APP_VERSION_KEY, currentFlag)
    }
}
