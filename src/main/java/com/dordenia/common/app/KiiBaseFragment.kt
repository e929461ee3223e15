/*
 * Base fragment that inflates a view binding once and keeps it across view recreations. It runs
 * one-time view setup and a one-time deferred data request, and tracks whether the user can see it
 * through onResume and onPause. A main-looper handler holds the fragment by soft reference and
 * delivers posted runnables and messages back to handleMessage until onDestroy clears its queue.
 * Each onViewCreated also reapplies status bar and navigation bar styling from the provide and
 * dark-mode hooks. Subclasses must implement inflateBinding and onViewInitialized.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bus.RxBus
import com.dordenia.common.utils.ViewHelper
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBar
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import java.lang.ref.SoftReference
import androidx.viewbinding.ViewBinding

abstract class KiiBaseFragment<T : ViewBinding> : Fragment() {
    /**
     * Created with the fragment, so work can be posted before any view exists; everything still
     * queued is dropped in onDestroy.
     */
    private val mHandler = FragmentHandler(this)

    private var _binding: T? = null
    /**
     * Throws if read before the first onCreateView; onDestroyView does not clear the binding, so
     * it stays readable afterwards.
     */
    val binding: T get() = _binding!!
    val isActive: Boolean
        get() = isAdded && !isRemoving && !isDetached

    /**
     * True only between onResume and onPause.
     */
    private var mVisibleToUser: Boolean = false
    val isVisibleToUser: Boolean get() = mVisibleToUser

    /**
     * 如果Fragment实现了数据懒加载，请保证重写 KiiBaseFragment#performDataRequest() 时,调用了该方法
     */
    open fun performDataRequest() {
    }

    private var mLazyDataPerformed: Boolean = false

    /**
     * 处理数据懒加载
     */
    private fun dealWithLazyDataLoad() {
        // The flag is never reset, so the request happens once per fragment instance, on the first
        // resume. It is posted rather than called so that onResume and onVisibleToUser finish
        // first.
        if (!mLazyDataPerformed) {
            mLazyDataPerformed = true
            postRunnable(Runnable { performDataRequest();})
        }
    }

    open fun onHandleArguments(arguments: Bundle?) {
    }

    /**
     * 提供VisibleToUser回调，来统一Fragment的VisibleToUser状态的监听
     */
    open fun onVisibleToUser() {

    }

    open fun onHiddenToUser() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStartTime = System.currentTimeMillis()
        // Arguments are handed over before any view is built.
        onHandleArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A returning fragment reuses its old binding: the root goes through
        // ViewHelper.detachRootView before it is returned again, and mRootViewInitialized stays
        // true so onViewInitialized is skipped.
        if (_binding == null) {
            _binding = inflateBinding(inflater, container, false)
            mRootViewInitialized = false
        } else {
            ViewHelper.detachRootView(_binding!!.root)
        }
        // Runs on every view creation and is paired with onUnregisterEvents in onDestroyView.
        onRegisterEvents()
        return _binding!!.root
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean = false
    ): T

    open fun onRegisterEvents() {
    }

    open fun onUnregisterEvents() {
    }

    /**
     * Fragment销毁时调用
     */
    open fun doThingsWhenDestroy() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除全部消息
        removeAllCallbacksAndMessages()
        doThingsWhenDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 解除订阅
        RxBus.unregister(this)
        onUnregisterEvents()
    }

    /**
     * 新增生命周期回调
     * 请替代 onCreateView
     */
    abstract fun onViewInitialized(view: View)

    var mRootViewInitialized: Boolean = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onConfigStatusBar()
        // The flag is set only here and reset only when a new binding is inflated, so setup runs
        // once per binding while status bar configuration runs on every view creation.
        if (!mRootViewInitialized) {
            mRootViewInitialized = true
            onViewInitialized(view)
        }
    }

    override fun onPause() {
        super.onPause()
        mVisibleToUser = false
        onHiddenToUser()
    }

    override fun onResume() {
        super.onResume()
        mVisibleToUser = true
        dealWithLazyDataLoad()
        onVisibleToUser()
    }

    /**
     * 内部使用主线程handler做辅助操作
     */
    fun postRunnable(runnable: Runnable?, delayTime: Long = 0L) {
        // Null runnables are ignored; a delay of zero or less posts the runnable to the next
        // main-loop turn.
        if(runnable != null) {
            if(delayTime > 0L) {
                mHandler.postDelayed(runnable, delayTime)
            } else {
                mHandler.post(runnable)
            }
        }
    }

    fun removeAllCallbacksAndMessages() {
        mHandler.removeCallbacksAndMessages(null)
    }

    fun removeMessage(what: Int) {
        mHandler.removeMessages(what)
    }

    fun removeCallbacks(runnable: Runnable?) {
        if(runnable != null) {
            mHandler.removeCallbacks(runnable)
        }
    }

    fun sendMessage(what: Int, delayTime: Long = 0L, bundle: Bundle? = null) {
        // Message.obtain takes a pooled message; the bundle may be null, and the what value lets
        // removeMessage cancel the message later.
        val message = Message.obtain()
        message.what = what
        message.data = bundle
        if (delayTime > 0L) {
            mHandler.sendMessageDelayed(message, delayTime)
        } else {
            mHandler.sendMessage(message)
        }
    }

    private class FragmentHandler<K : ViewBinding>(baseActivity: KiiBaseFragment<K>)
        : Handler(Looper.getMainLooper()) {
        /**
         * The soft reference lets the fragment be collected while messages are pending; if it has
         * been, the message is dropped.
         */
        private val fragmentRef: SoftReference<KiiBaseFragment<K>> = SoftReference(baseActivity)
        override fun handleMessage(msg: Message) {
            fragmentRef.get()?.handleMessage(msg)
        }
    }

    open fun handleMessage(message: Message?) {
    }

    /**
     * Set in onCreate, so runTime is milliseconds since creation: created at 1000 and read at 4500
     * gives 3500.
     */
    private var mStartTime: Long = 0L // Fragment对象创建时间获取
    /**
     * 返回UI运行时间横跨越度
     */
    val runTime: Long
        get() = System.currentTimeMillis() - mStartTime

    // 状态栏和虚拟按键栏处理 begin
    /**
     * 获取一个view，该view的paddingTop需要距离状态栏
     * 如果该方法返回为null，则使用状态栏不着色模式
     */
    open fun provideStatusBarView(): View? {
        return null
    }
    open fun onConfigStatusBar() {
        val statusBarView = provideStatusBarView()
        // Without a view to pad, the status bar is left untouched. With one, the bar becomes
        // transparent and the view gets top padding so its content clears the bar.
        if(statusBarView != null) {
            UltimateBarX.statusBar(this)
                .transparent()
                .light(isStatusBarDarkMode())
                .apply()

            UltimateBarX.addStatusBarTopPadding(statusBarView)
        }

        val navigationBarColor = provideNavigationBarColor()
        // Null leaves the navigation bar as it is.
        if(navigationBarColor != null) {
            UltimateBarX.navigationBar(this)
                .color(navigationBarColor)
                .light(isNavigationBarDarkMode())
                .apply()
        }
    }

    /**
     * false:状态栏图标显示为白色 true:状态栏图标显示为黑色
     */
    open fun isStatusBarDarkMode(): Boolean {
        return false
    }

    /**
     * 提供一个navigationBar颜色，如果返回不为null，则着色为该方法返回的颜色
     */
    open fun provideNavigationBarColor(): Int? {
        return null
    }

    /**
     * false:虚拟按键显示为白色 true:虚拟按键显示为黑色
     */
    open fun isNavigationBarDarkMode(): Boolean {
        return true
    }

    fun changeStatusBarDarkMode(isDark: Boolean) {
        // Changes only the light flag of the status bar settings, through the library's
        // getStatusBar block.
        getStatusBar {
            light = isDark
        }
    }
    // 状态栏和虚拟按键栏处理 end
}
