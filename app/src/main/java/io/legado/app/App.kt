package io.legado.app

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.help.LifecycleHelp
import io.legado.app.xnovel.core.CoreApplicationManager
import io.legado.app.xnovel.core.CoreInitUtil
import io.legado.app.xnovel.work.consts.CHANGE_APP_BOOK_TYPE
import io.legado.app.xnovel.work.utils.SPUtil
import splitties.init.injectAsAppCtx

/**
 * 应用入口：保存全局 Application，并把启动初始化交给 CoreApplicationManager
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // application and appCtx are set first, because the start-up below already reads them.
        application = this
        injectAsAppCtx()
        registerActivityLifecycleCallbacks(LifecycleHelp)
        CoreApplicationManager.applicationOnCreate(this)
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, never on a real device, so nothing
        // may rely on this running.
        CoreApplicationManager.applicationOnTerminate(this)
        super.onTerminate()
    }

    /**
     * 书籍类型：小说 / 漫画
     */
    enum class AppBookType {
        NOVEL_BOOK, COMIC_BOOK;

        companion object {
            /**
             * Maps a stored or passed name back to the type; an unknown, empty or null name gives
             * NOVEL_BOOK.
             */
            fun stringToEnum(type: String?): AppBookType {
                // Matching uses the exact, case-sensitive name, so "comic_book" also gives
                // NOVEL_BOOK.
                return values().firstOrNull { it.name == type } ?: NOVEL_BOOK
            }
        }
    }

    companion object {

        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var application: App

        /**
         * 当前书籍类型，保存在 SPUtil 中
         */
        val appBookType: AppBookType
            get() = AppBookType.stringToEnum(SPUtil.get_sp_app_book_type())

        /**
         * This reads the stored value on every call, never a cached one.
         */
        fun appBookTypeIsNovel(): Boolean = appBookType == AppBookType.NOVEL_BOOK

        /**
         * Stores the type and posts CHANGE_APP_BOOK_TYPE, so the screens showing a type switch
         * follow the change.
         */
        fun setAppBookType(type: AppBookType) {
            // The type is stored before posting, so an observer that reads appBookType already
            // sees the new type.
            SPUtil.set_sp_app_book_type(type)
            LiveEventBus.get<AppBookType>(CHANGE_APP_BOOK_TYPE).post(type)
        }

        /**
         * 评论前是否弹出评论须知
         */
        val commentAlertEnable: Boolean
            get() = SPUtil.get_sp_app_comment_alert_enable()

        fun setCommentAlertEnable(enable: Boolean) {
            SPUtil.set_sp_app_comment_alert_enable(enable)
        }

        fun getAppMetaData(ctx: Context?, key: String?): String {
            return CoreInitUtil.getAppMetaData(ctx, key)
        }

        /**
         * 设备标识（ANDROID_ID），读取不到时为空字符串
         */
        fun getDeviceId1(): String {
            return Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }
    }
}
