package io.legado.app.xnovel.work.ui.activitys

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import io.legado.app.R
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.fragments.NavTabWdFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.State
import standin.server.StandInServer
import java.time.Duration

/** What the account tests share: the stand-in, the 我的 tab, taps and the screens they open. */
abstract class AccountScreens {

    lateinit var server: StandInServer
    val state: State get() = server.state()

    @Before
    fun setUpStandIn() {
        server = io.legado.app.startStandIn()
        // No signed-in user is left by an earlier test; the sign-out is repeated after each test
        // too.
        UserCenterManager.exit()
    }

    @After
    fun stopStandIn() {
        UserCenterManager.exit()
        server.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(what: String, done: () -> Boolean) {
        // A 10 s cap, then the assert fails with the message naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            // The sleep gives background threads, such as network replies, time between idles.
            Thread.sleep(20)
        }
        assertTrue(what, done())
    }

    /** A tap a while after the last one (clickWithTrigger drops quick repeats). */
    fun tap(view: View) {
        // A second of clock is past any clickWithTrigger window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The activity the app started last, created and shown. */
    fun <T : Activity> next(type: Class<T>): T {
        idle()
        // The application's list, so an activity started from any context is found.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        // A missing intent fails the class check above rather than here.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> UserActionActivity.page(): F = supportFragmentManager.findFragmentById(R.id.fl_fragment) as F

    /** The 我的 tab of the main screen. */
    fun mineTab(): NavTabWdFragment {
        val main = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()
        idle()
        // single() also fails if the tab was added more than once.
        return main.supportFragmentManager.fragments.filterIsInstance<NavTabWdFragment>().single()
    }

    /** A session of the account as the login screen leaves it (the token, kept by the app). */
    fun signIn(account: String) {
        val token = state.issueToken(state.userByAccount(account))
        // Only the account and token are set; the id stays 0 until the app fetches the user.
        UserCenterManager.setUser(RespUser().also { it.account = account; it.token = token })
    }

    /** Signed in, 我的 → avatar: the profile screen, once the tab has refreshed the user. */
    fun profile(account: String): UserInfoActivity {
        signIn(account)
        val mine = mineTab()
        // The id turns non-zero once the tab has fetched the user with the token.
        waitFor("the 我的 tab refreshes the user") { UserCenterManager.getUser().id != 0 }
        tap(mine.binding!!.ivIcon)
        return next(UserInfoActivity::class.java)
    }
}
