package io.legado.app.help

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 记录存活的 Activity（弱引用），由 App 注册
 */
object LifecycleHelp : Application.ActivityLifecycleCallbacks {

    /**
     * In creation order; an entry leaves the list when its activity is destroyed.
     */
    val activities = CopyOnWriteArrayList<WeakReference<Activity>>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Held weakly, so this list never keeps a destroyed activity alive. The copy-on-write list
        // lets callers iterate while callbacks change it.
        activities.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared references are dropped at the same time.
        activities.removeAll { it.get() == null || it.get() === activity }
    }
}
