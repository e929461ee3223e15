/*
 * Acts as application lifecycle callbacks. It adds each activity to ActivityStackManager when the
 * activity is created and removes it when destroyed, so the stack holds exactly the activities
 * between those two events. Create, resume, pause and destroy are logged under the activity's
 * simple class name. Start, stop and state saving are ignored.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.AppLogger

/**
 * Keeps ActivityStackManager's stack in step with the activities' lives, and logs each step.
 */
class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStackManager.addActivity(activity)
        AppLogger.logActivityLifecycle(activity.javaClass.simpleName, "onCreate")
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        AppLogger.logActivityLifecycle(activity.javaClass.simpleName, "onResume")
    }

    override fun onActivityPaused(activity: Activity) {
        AppLogger.logActivityLifecycle(activity.javaClass.simpleName, "onPause")
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Pairs with the add in onActivityCreated; an activity recreated on a configuration change
        // is removed here and added again on its next create.
        ActivityStackManager.removeActivity(activity)
        AppLogger.logActivityLifecycle(activity.javaClass.simpleName, "onDestroy")
    }
}
