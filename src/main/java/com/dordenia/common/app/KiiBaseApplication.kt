package com.dordenia.common.app

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.activity.ActivityStackManager
import app.config.AppConfig
import app.logging.AppLogger
import app.net.ApiConfig
import signing.SigningConfig
import compat.FinalizerWatchdogFixer
import compat.QueuedWorkFixer
import compat.WebViewDataDirFixer
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.runInRxJava
import io.reactivex.plugins.RxJavaPlugins
import startup.LibraryInitializer

/**
 * Every process runs the shared setup first, then exactly one of the two process hooks, chosen by
 * AppDeviceUtils.isMainProcess.
 */
abstract class KiiBaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppConfig.application = this
        ActivityStackManager.registerLifecycleCallbacks(this)
        // This runs before the process branch, so both hooks see AppConfig, signing parameters and
        // the API base already set.
        initializeBasicLibraries()
        if (AppDeviceUtils.isMainProcess(this)) {
            initializeMainProcess()
        } else {
            initializeOtherProcess()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppConfig.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        AppConfig.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        AppConfig.onTrimMemory(level)
    }

    /**
     * Returns whether debug mode is enabled. This method MUST be overridden.
     */
    protected abstract fun isDebugMode(): Boolean

    /** Returns a custom channel value. Default implementation returns null. */
    protected open fun getChannelValue(): String? = null

    /** Returns whether font auto mode is enabled. Default implementation returns false. */
    protected open fun isFontAutoMode(): Boolean = false

    /** Returns statistics parameters map. This method MUST be overridden. */
    protected abstract fun getStatisticsParams(): Map<String, String>?

    /** Returns the application ID. This method MUST be overridden. */
    protected abstract fun getAppId(): String

    /** Initializes main process tasks. This method MUST be overridden. */
    protected abstract fun initializeMainProcess()

    /** Initializes other process tasks. This method MUST be overridden. */
    protected abstract fun initializeOtherProcess()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate. The WebView data directory suffix must be
        // applied before any WebView is created in this process.
        attachContext(base)
    }

    private fun attachContext(base: Context?) {
        WebViewDataDirFixer.applyDataDirectorySuffix(base)
    }

    private fun initializeBasicLibraries() {
        // The abstract hooks are called here, from inside super.onCreate(), so overrides must not
        // rely on work done later in a subclass's onCreate.
        val configBundle = Bundle().apply {
            putString("args_logger_tag", LOGGER_TAG)
            putString("args_channel_value", getChannelValue())
            putBoolean("args_debug_mode", isDebugMode())
            putBoolean("args_font_auto_mode", isFontAutoMode())
        }
        AppConfig.init(this, configBundle)
        SigningConfig.setStatisticsParams(getStatisticsParams())
        ApiConfig.setBaseUrl(getAppId())
        // The handler is installed before the runInRxJava block below is handed off.
        setupRxErrorHandler()
        runInRxJava {
            LibraryInitializer.initialize()
            installCompatFixes()
        }
    }

    private fun setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler { throwable ->
            AppLogger.logErrorWithThrowable("RxJava uncaught exception", throwable)
        }
    }

    private fun installCompatFixes() {
        FinalizerWatchdogFixer.apply()
        QueuedWorkFixer.installHandlerCallback()
    }

    companion object {
        private const val LOGGER_TAG = "JB"
    }
}
