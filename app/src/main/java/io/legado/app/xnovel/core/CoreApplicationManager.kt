/*
 * Tracks live activities in creation order and offers lookups and bulk finishing over that list.
 * applicationOnCreate must run first, because the list only fills through the lifecycle callbacks
 * it registers. It also starts third-party components, which applicationOnTerminate releases after
 * unregistering. The list is copy-on-write, so the loops here walk a snapshot while later destroy
 * callbacks remove entries.
 */
package io.legado.app.xnovel.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import io.legado.app.xnovel.work.manager.ComicDownloadManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

/**
 * 项目Application相关配置管理
 */
object CoreApplicationManager :  Application.ActivityLifecycleCallbacks{

    /**
     * Application 关联的Activity管理
     */
    @JvmStatic
    private var activitys = CopyOnWriteArrayList<Activity>()
    @JvmStatic
    fun applicationOnCreate(application: Application){
        application.registerActivityLifecycleCallbacks(this)
        //第三方初始化
        CoreInitUtil.thirdComponentInitial()
    }

    @JvmStatic
    fun applicationOnTerminate(application: Application){
        application.unregisterActivityLifecycleCallbacks(this)

        // 第三方销毁
        CoreInitUtil.thirdComponentRelease()
    }



    /**
     * 获取栈顶Activity
     */
    @JvmStatic
    fun getStackTopActivity(): Activity {
        // Throws NoSuchElementException when nothing is tracked, for example before
        // applicationOnCreate. The last entry is the most recently created activity, which is not
        // necessarily the one in front.
        return activitys.last()
    }

    /**
     * 获取栈底Activity
     */
    @JvmStatic
    fun getStackBottomActivity(): Activity {
        return activitys.first()
    }

    /**
     * 获取栈中Activity
     */
    @JvmStatic
    fun getStackActivity(className: Class<*>): Activity? {
        for (activity in activitys) {
            // Matches on the exact class name, so subclasses of className never match. The oldest
            // matching activity is returned.
            if (activity.javaClass.name == className.name) {
                return activity
            }
        }
        return null
    }

    /**
     * Finish 所有栈中Activity
     */
    @JvmStatic
    fun finishAllActivity() {
        for (activity in activitys) {
            activity.finish()
        }

    }

    /**
     * Finish 栈中所有指定类的Activity
     */
    @JvmStatic
    fun finishFindAllActivity(className: Class<*>) {
        for (activity in activitys) {
            Log.e("finishFindAllActivity","finishFindAllActivity=" + className.name + "=")
            // Finishes every match, not just the first. Each entry leaves the list only later, in
            // onActivityDestroyed.
            if (activity.javaClass.name == className.name) {
                activity.finish()
            }
        }
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activitys.add(activity)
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
        activitys.remove(activity)
        // An empty list here means the last tracked activity was just destroyed.
        if (activitys.size == 0){
            //Activity全部退出后 取消下载通知
            ComicDownloadManager.cancelNotification()
        }
    }
}
