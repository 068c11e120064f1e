package io.legado.app.xnovel.work.ui.activitys

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import io.legado.app.App
import io.legado.app.help.LifecycleHelp
import io.legado.app.ui.book.read.pure.PureReadBookActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle1
import io.legado.app.xnovel.work.utils.GotoUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.BookState
import standin.server.StandInServer
import java.time.Duration

/** The stand-in started for each test, signed out, and the steps the book-detail tests share. */
abstract class BookStandInTest {

    lateinit var server: StandInServer
    /**
     * Read through each time: the server is replaced for every test.
     */
    val books: BookState get() = server.state().books

    /**
     * API calls made outside any activity need an owner; this one stays RESUMED. createUnsafe
     * skips the main-thread checks.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUpStandIn() {
        server = io.legado.app.startStandIn()
        UserCenterManager.exit()
        // no reader open: readers of earlier tests stay alive in the sandbox, and the detail page only brings an open one back
        LifecycleHelp.activities.removeAll { it.get() is PureReadBookActivity }
        // An empty token header, so a token set by an earlier test's signIn is not sent.
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("token", "") })
    }

    @After
    fun stopStandIn() = server.stop()

    /** Runs the main looper (with its clock, so animations and delays end) until done. */
    fun waitFor(what: String, done: () -> Boolean) {
        // The limit is wall time; idleFor only moves the shadow clock.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** A tap as a user makes it: clickWithTrigger ignores a tap within 600 ms of the last one. */
    fun tap(view: View) {
        // 700 ms is past the 600 ms window, so this tap is never ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        view.performClick()
        // Runs whatever the click posted before the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in through the login call, keeping the user and token as the login screen does. */
    fun signIn() {
        var user: RespUser? = null
        OkApi.user_login(account = "reader", pass = "reader123", owner = owner,
            consumer = { user = it }, errorCallback = { throw AssertionError(it.first) })
        waitFor("login") { user != null }
        // The token goes into the common headers before the user is set, so later calls carry it.
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("token", user!!.token) })
        UserCenterManager.setUser(user!!)
    }

    /**
     * The next activity started from the screen. Unless a login is what is awaited, a login screen
     * is passed over: activities of earlier tests still observe the signed-out user.
     */
    fun started(from: Activity, login: Boolean = false): Intent {
        var intent: Intent? = null
        waitFor("a started activity") {
            // nextStartedActivity takes each intent off the queue, so a passed-over login screen
            // is gone for later calls too.
            shadowOf(from).nextStartedActivity?.takeIf { login || it.component?.className != UserActionActivity::class.java.name }
                ?.also { intent = it } != null
        }
        return intent!!
    }

    /** The row at an adapter position, the list laid out tall enough to hold every row. */
    fun row(list: RecyclerView, position: Int): View {
        // 20000 px tall binds every row; findViewHolderForAdapterPosition gives null for an
        // unbound row and the !! would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens a book's detail from a book cell, as the store and lists do, and waits for its info. */
    fun openDetail(book: ConvertBook): BookIntroduceActivity {
        // Any activity will do as the cell's host; the start is read from it.
        val host = Robolectric.buildActivity(AboutInfoActivity::class.java).setup().get()
        val cell = BookItemViewStyle1(host, null)
        cell.bindData(book, helper = BaseViewHolder(cell))
        tap(cell)
        return detail(started(host))
    }

    /** A comic's detail page opened by id and type, as a notice or a comic list opens it. */
    fun openComicDetail(id: Int): BookIntroduceActivity {
        val host = Robolectric.buildActivity(AboutInfoActivity::class.java).setup().get()
        GotoUtil.startBookIntroduceActivity(id, App.AppBookType.COMIC_BOOK.name)
        return detail(started(host))
    }

    fun detail(intent: Intent): BookIntroduceActivity {
        assertEquals(BookIntroduceActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(BookIntroduceActivity::class.java, intent).setup().get()
        // Both are needed: the book set and the loading overlay hidden.
        waitFor("book info") { detail.convertBook != null && detail.binding.nvIntroduceLoading.root.visibility == View.GONE }
        return detail
    }
}
