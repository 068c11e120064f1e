package io.legado.app.xnovel.work.ui.fragments.circle

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.startStandIn
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** The circle tab of the main screen against a stand-in server, and the steps the circle tests share. */
internal class CircleTab {
    /**
     * Each CircleTab starts its own server, and close() stops it.
     */
    val server: StandInServer = startStandIn()

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /** Runs the main looper (and its clock, which the tap throttles read) until done or 10 s. */
    fun waitFor(done: () -> Boolean) {
        // A wall-clock cap of 10 s. On timeout this returns without failing, so callers assert
        // afterwards.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock forward 20 ms. The sleep gives background threads,
            // such as network calls, real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** A tap after the click throttle's interval. */
    fun tap(view: View) {
        // Moves the clock 1 s past the last tap so the throttle does not drop this click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in as the login screen does: the user stored and its token sent with every request. */
    fun signIn(account: String, pass: String): RespUser {
        var user: RespUser? = null
        OkApi.user_login(account = account, pass = pass, owner = owner,
            consumer = { user = it }, errorCallback = { throw AssertionError(it.first) })
        waitFor { user != null }
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("token", user!!.token) })
        UserCenterManager.setUser(user!!)
        return user!!
    }

    fun signOut() {
        // Overwrites the common token header with null, so later requests go out signed out.
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("token", null) })
        UserCenterManager.exit()
    }

    /** The main screen on its circle tab, with the feed loaded. */
    fun open(): Pair<NovelMainActivity, NavTabQzFragment> {
        val main = Robolectric.buildActivity(NovelMainActivity::class.java).setup().visible().get()
        // Item 4 of the pager is the circle tab.
        main.binding.viewpager.currentItem = 4
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<NavTabQzFragment>().single()
        waitFor { tab.postListAdapter.datas.isNotEmpty() }
        return main to tab
    }

    /** The activity the last tap on [from] started, built from its intent. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // nextStartedActivity consumes the intent, so each call returns the next one started.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        val next = Robolectric.buildActivity(type, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return next
    }

    /** The row view at a position, after laying the list out. */
    fun row(list: RecyclerView, position: Int): View {
        var row: View? = null
        waitFor {
            // There is no window, so the list is measured and laid out by hand at 1080×6000, which
            // is tall enough to show several rows. It is retried because the adapter data may
            // arrive later.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
            row = list.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    fun close() {
        signOut()
        server.stop()
    }
}
