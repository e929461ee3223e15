/*
 * Keeps a process-wide stack of weakly held activities, with the most recently added one at the
 * top (the last element), and finishes them singly, by class, down to a class, or all at once.
 * References are weak, so an entry can outlive its activity and every reader must allow get() to
 * return null. Most mutating methods are synchronized on this object and swallow any Throwable, so
 * a failure leaves the stack partly updated without reporting it. The shared lifecycleCallbacks
 * instance is attached to the application through registerLifecycleCallbacks.
 */
package app.activity

import android.app.Activity
import android.app.Application
import app.logging.AppLogger
import java.lang.ref.WeakReference
import java.util.Stack

object ActivityStackManager {
    @JvmField val activityStack = Stack<WeakReference<Activity>>()
    @JvmField val lifecycleCallbacks = ActivityLifecycleCallbacks()

    @JvmStatic @Synchronized
    fun finishAllActivities() {
        try {
            // Walks from the top down so the newest activity is finished first; the stack is
            // cleared afterwards even if a finish call throws.
            var idx = activityStack.size - 1
            while (idx >= 0) {
                activityStack.getOrNull(idx)?.get()?.finish()
                idx--
            }
        } catch (e: Throwable) {}
        activityStack.clear()
    }

    @JvmStatic @Synchronized
    fun finishTopActivity() {
        try {
            // The reference is popped before it is dereferenced, so a collected entry is discarded
            // and nothing is finished.
            val act = activityStack.removeLastOrNull()?.get()
            AppLogger.logErrorTagged("ActivityStackManager", act.toString())
            act?.finish()
        } catch (e: Throwable) {}
    }

    @JvmStatic @Synchronized
    fun finishActivity(activity: Activity?) {
        if (activity == null || activityStack.isEmpty()) return
        try {
            // Searches from the bottom, so only the lowest reference to this activity is removed
            // and finished.
            for (i in 0 until activityStack.size) {
                if (activityStack[i].get() == activity) {
                    activityStack.removeAt(i)
                    activity.finish()
                    return
                }
            }
        } catch (e: Throwable) {}
    }

    @JvmStatic @Synchronized
    fun finishActivitiesByClass(cls: Class<out Activity>?) {
        if (cls == null || activityStack.isEmpty()) return
        try {
            // Exact class match only, so subclasses are skipped, and the method returns after the
            // lowest match, leaving any later instances of the class on the stack.
            for (i in 0 until activityStack.size) {
                val a = activityStack[i].get()
                if (a != null && a.javaClass == cls) {
                    activityStack.removeAt(i)
                    a.finish()
                    return
                }
            }
        } catch (e: Throwable) {}
    }

    @JvmStatic
    fun finishActivitiesAbove(cls: Class<out Activity>? = null) {
        // With no class given, only the top activity is finished.
        if (cls == null) { finishTopActivity(); return }
        // Finishes from the top until an activity of cls is on top; for [A, B, C] and cls A it
        // finishes C, then B, and stops at A. If no entry has that class, the stack is emptied.
        while (true) {
            val reference = activityStack.lastOrNull() ?: return
            val act = reference.get()
            if (act != null && act.javaClass == cls) return
            if (act == null) {
                // A collected activity cannot be finished, so only its reference is dropped
                activityStack.remove(reference)
                continue
            }
            finishActivity(act)
        }
    }

    @JvmStatic
    fun hasActivity(cls: Class<out Activity>? = null): Boolean {
        if (cls == null || activityStack.isEmpty()) return false
        for (i in 0 until activityStack.size) {
            // Compares exact classes, so an instance of a subclass does not count.
            if (activityStack[i]?.get()?.javaClass == cls) return true
        }
        return false
    }

    @JvmStatic fun addActivity(activity: Activity?) {
        if (activity != null) try { activityStack.add(WeakReference(activity)) } catch (e: Throwable) {}
    }

    @JvmStatic
    fun removeActivity(activity: Activity?) {
        if (activity == null || activityStack.isEmpty()) return
        try {
            for (i in 0 until activityStack.size) {
                if (activityStack[i].get() == activity) { activityStack.removeAt(i); return }
            }
        } catch (e: Throwable) {}
    }

    @JvmStatic fun getTopActivity(): Activity? =
        if (activityStack.isEmpty()) null else activityStack.lastElement().get()

    @JvmStatic fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
