/*
 * Base activity that inflates a view binding, sets up the system bars and gives subclasses a
 * main-thread handler for runnables and messages. onCreate runs its steps in a fixed order: parse
 * the intent extras, build and set the binding, refresh resources, system bars, views and
 * listeners. It then posts onDelayedInit, so that hook runs after onCreate returns. Unless font
 * auto mode is on, getResources forces a non-1.0 font scale back to defaults. onDestroy
 * unregisters from RxBus, then calls onPreDestroy, clears the handler queue and calls
 * onPostDestroy.
 */
package com.dordenia.common.app

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bus.RxBus
import app.config.AppConfig
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBar
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import java.lang.ref.SoftReference
import androidx.viewbinding.ViewBinding

abstract class KiiBaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Runs on the main looper and passes every handled message to onHandleMessage.
     */
    private val mHandler: ActivityHandler<T> = ActivityHandler(this)

    protected lateinit var binding: T

    private var mStartTime: Long = 0
    /**
     * Set true in onStart and onResume, and false only in onStop.
     */
    private var mStateEnable: Boolean = false

    protected abstract fun createBinding(inflater: LayoutInflater): T

    protected abstract fun initViews()

    protected open fun onParseIntent(bundle: Bundle?) {}

    protected open fun initListeners() {}

    protected open fun onHandleMessage(msg: Message?) {}

    protected open fun onPreDestroy() {}

    protected open fun onPostDestroy() {}

    protected open fun onDelayedInit() {}

    protected open fun isStatusBarLight(): Boolean {
        return false
    }

    protected open fun isNavigationBarLight(): Boolean {
        return true
    }

    protected open fun getStatusBarColor(): Int? {
        return null
    }

    protected open fun getStatusBarView(): View? {
        return null
    }

    /**
     * The status bar is made transparent and padded only when a status bar view is supplied. The
     * navigation bar is tinted only when getStatusBarColor returns a value, and that value is the
     * tint.
     */
    protected open fun initSystemBars() {
        val statusBarView = getStatusBarView()
        if (statusBarView != null) {
            UltimateBarX.statusBar(this)
                .transparent()
                .light(isStatusBarLight())
                .apply()
            // apply the header view padding.
            UltimateBarX.addStatusBarTopPadding(statusBarView)
        }

        val colorInt = getStatusBarColor()?.let { it.toInt() }
        if (null != colorInt) {
            UltimateBarX.navigationBar(this)
                .color(colorInt)
                .light(isNavigationBarLight())
                .apply()
        }
    }

    fun isActive(): Boolean {
        return !isDestroyed && !isFinishing
    }

    fun isStateEnabled(): Boolean = mStateEnable

    fun changeStatusBarDarkMode(isDark: Boolean) {
        getStatusBar { light = isDark }
    }

    /**
     * Milliseconds since onCreate stored mStartTime, for example 1500 minus 1000 gives 500; before
     * onCreate, mStartTime is 0 and the whole current time is returned.
     */
    protected fun getElapsedTime() = System.currentTimeMillis().minus(mStartTime)

    /**
     * A null runnable is ignored; a delay of zero or less posts it with no delay.
     */
    fun postRunnable(runnable: Runnable?, delayTime: Long = 0) {
        if (null == runnable) return
        if (delayTime > 0) {
            mHandler.postDelayed(runnable, delayTime)
        } else {
            mHandler.post(runnable)
        }
    }

    /**
     * With auto mode off and a font scale other than 1.0 (for example 1.3), the configuration is
     * replaced by a default Configuration, so later reads see the default scale.
     */
    override fun getResources(): Resources? {
        val resources = if (AppConfig.isFontAutoMode()) {
            super.getResources()
        } else {
            super.getResources()?.apply {
                if (this.configuration?.fontScale != 1.0f) {
                    val config = Configuration()
                    config.setToDefaults()
                    updateConfiguration(config, this.displayMetrics)
                }
            }
        }

        return resources
    }

    /**
     * The message comes from the Message pool; a delay of zero or less sends it at once.
     */
    fun sendMessage(what: Int, delayTime: Long = 0, bundle: Bundle? = null) {
        val message = Message.obtain()
        message.what = what
        message.data = bundle
        if (delayTime > 0) {
            mHandler.sendMessageDelayed(message, delayTime)
        } else {
            mHandler.sendMessage(message)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Refreshing before super lets the font scale reset apply before the framework handles the
        // new configuration.
        if (!AppConfig.isFontAutoMode() && newConfig.fontScale != 1.0f) {
            refreshResources()
        }

        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mStartTime = System.currentTimeMillis()
        onParseIntent(intent?.extras)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        refreshResources()
        initSystemBars()
        initViews()
        initListeners()

        // run a delayed initialization process.
        val activity = this@KiiBaseActivity
        postRunnable({ activity.onDelayedInit() })
    }

    /**
     * Final, so subclasses hook into teardown only through onPreDestroy and onPostDestroy.
     */
    final override fun onDestroy() {
        super.onDestroy()

        RxBus.unregister(this)

        onPreDestroy()
        // Drops every queued runnable and message, so none reaches onHandleMessage after this
        // point.
        removeAllCallbacks()
        onPostDestroy()
    }

    override fun onResume() {
        super.onResume()

        mStateEnable = true
    }

    override fun onStart() {
        super.onStart()

        mStateEnable = true
    }

    override fun onStop() {
        super.onStop()

        mStateEnable = false
    }

    /**
     * Reading resources calls the overridden getResources, which applies the font scale reset.
     */
    private fun refreshResources() {
        resources
    }

    /* Handler */
    fun removeCallback(runnable: Runnable?) {
        if (null == runnable) return

        mHandler.removeCallbacks(runnable)
    }

    fun removeMessages(what: Int) {
        mHandler.removeMessages(what)
    }

    fun removeAllCallbacks() {
        mHandler.removeCallbacksAndMessages(null)
    }

    private class ActivityHandler<K : ViewBinding>(baseActivity: KiiBaseActivity<K>) :
        Handler(Looper.getMainLooper()) {

        /**
         * While a message is queued, the activity is held only softly; if it has been cleared, get
         * returns null and the message is dropped.
         */
        private val mInstance: SoftReference<KiiBaseActivity<K>> = SoftReference(baseActivity)

        override fun handleMessage(msg: Message) {
            mInstance.get()?.onHandleMessage(msg)
        }
    }
}
