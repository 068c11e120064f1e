package io.legado.app.xnovel.work.utils

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import io.legado.app.App
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.core.CoreInitUtil

/**
 * Shared helpers of the app: the application context, toasts, resources, dp conversion and
 * removal of a stored book.
 */
object CompatUtil {

    /**
     * Customer-service page; nickName=<user id> is appended with "&" by the settings screen.
     */
    const val onlineServiceUrl = "http://localhost:8080/service.html?source=android"

    /**
     * True when the UMENG_CHANNEL meta-data of the build is "test"; test builds show extra
     * diagnostics in the settings screen.
     */
    val isTestChannel: Boolean
        get() = CoreInitUtil.getAppMetaData(getApplication(), "UMENG_CHANNEL") == "test"

    /**
     * The handler is bound to the main looper, so it can be created and used from any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getApplication(): Application = App.application

    /**
     * Safe from any thread: off the main thread the toast is posted to it.
     */
    @JvmStatic
    fun showToast(msg: String?) {
        // A null or empty message shows nothing.
        if (msg.isNullOrEmpty()) return
        // A Toast must be made on a thread with a Looper; making one on a plain worker thread
        // throws.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Shown only in debuggable builds.
     */
    @JvmStatic
    fun showDebugToast(msg: String?) {
        // This checks the debuggable flag of the installed app, not a build constant.
        if (getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            showToast(msg)
        }
    }

    fun toastDeveloper(context: Context) {
        Toast.makeText(context, "功能开发中，敬请期待", Toast.LENGTH_SHORT).show()
    }

    /**
     * Local (imported) books have no server data, so online features are refused for them.
     */
    fun toastLocalBookFeatureBlock(context: Context) {
        Toast.makeText(context, "本地书籍不支持此功能", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(getApplication(), resId)

    /**
     * Inflates with the parent's context so its theme applies; without a parent the application
     * context is used.
     */
    fun getLayout(layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean = false): View =
        LayoutInflater.from(parent?.context ?: getApplication()).inflate(layoutId, parent, attachToRoot)

    /**
     * Transparent spacer used by the grid dividers of setRecyclerviewDecorations.
     */
    fun getDivider(): Drawable =
        ContextCompat.getDrawable(getApplication(), R.drawable.item_decoration_horizontal)!!

    /**
     * The result is not rounded: 10dp at density 2.75 gives 27.5.
     */
    @JvmStatic
    fun dip2px(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, getApplication().resources.displayMetrics
    )

    /**
     * Rounded like a dimension resource: any non-zero size gives at least one pixel.
     */
    fun dipToDimensionPixelSize(dp: Int): Int = TypedValue.complexToDimensionPixelSize(
        TypedValue.createComplexDimension(dp.toFloat(), TypedValue.COMPLEX_UNIT_DIP),
        getApplication().resources.displayMetrics
    )

    fun getAppName(): String =
        getApplication().applicationInfo.loadLabel(getApplication().packageManager).toString()

    /**
     * Disclaimer page sent by the server config; empty until the config has been loaded.
     */
    fun getPassUrl(): String = CoreAppConfig.configSomeModel?.pass_xy_url ?: ""

    /**
     * Removes every stored copy of an online book: books are stored under "<id>_<source>", one
     * per source the book was read from. Blocking database work, so call it off the main thread.
     */
    fun delBook(bookId: Int) {
        // This loads every stored book to match the prefix; the trailing "_" keeps book 1 from
        // matching "12_...".
        appDb.bookDao.all.filter { it.bookUrl.startsWith("${bookId}_") }.forEach {
            delBook(it.bookUrl)
        }
    }

    /**
     * Removes one stored book and its chapter list by its key, for example "12_99999" for a local
     * book.
     */
    fun delBook(bookUrl: String) {
        // Chapters are deleted first, then the book row; a key with no stored book only clears
        // chapters.
        appDb.bookChapterDao.delByBook(bookUrl)
        appDb.bookDao.getBook(bookUrl)?.let { appDb.bookDao.delete(it) }
    }
}
