package io.legado.app.xnovel.work.api

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lzy.okgo.OkGo
import io.legado.app.xnovel.work.api.resp.IndexSystemModel
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.bean.HostBean
import io.legado.app.xnovel.work.ui.activitys.AboutInfoActivity
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.utils.SPUtil
import io.legado.app.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import io.legado.app.startStandIn
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class OkApiStandInTest {

    private lateinit var server: StandInServer
    /**
     * createUnsafe drops the registry's main-thread check, so its state can be set while the
     * object is built; nothing moves it past RESUMED afterwards.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        server = startStandIn()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun withoutATokenTheLoginScreenOpensAndLoginReturnsTheStoredUser() {
        // no token: the server answers 900 and the callback sends the user to log in
        val origin = Robolectric.buildActivity(AboutInfoActivity::class.java).setup().get()
        // The consumer throws if it is ever called, so reaching the login screen is the only way
        // this part passes.
        OkApi.getUserInfo(owner) { throw AssertionError("user info without a token") }
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in started the moment
        // it appears.
        waitFor { shadowOf(origin).nextStartedActivity?.also { started = it } != null }
        assertNotNull(started)
        assertEquals(UserActionActivity::class.java.name, started!!.component!!.className)

        var user: RespUser? = null
        OkApi.user_login(account = "reader", pass = "reader123", owner = owner,
            consumer = { user = it }, errorCallback = { throw AssertionError(it.first) })
        waitFor { user != null }
        assertEquals("读者小明", user!!.name)
        assertTrue(user!!.token.isNotEmpty())

        var failed = false
        // Same account with a wrong password: the consumer throws if called, so only errorCallback
        // can end the wait.
        OkApi.user_login(account = "reader", pass = "wrong", owner = owner,
            consumer = { throw AssertionError("logged in with a wrong password") }, errorCallback = { failed = true })
        waitFor { failed }
        assertTrue(failed)
    }

    @Test
    fun repeatedFailuresSwitchToTheLeastRecentlyUsedHost() {
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so requests to this host fail to connect.
        val dead = "http://localhost:" + java.net.ServerSocket(0).use { it.localPort }
        val now = System.currentTimeMillis()
        // The server's host has usedTime 0, the oldest, while the dead host is marked used now, so
        // a switch away from the dead host lands on the server.
        val hosts = listOf(HostBean().apply { host = server.baseUrl(); usedTime = 0 },
            HostBean().apply { host = dead; usedTime = now; isUsed = true })
        SPUtil.put_sp_config_hostlist(com.google.gson.Gson().toJson(hosts))
        SPUtil.put_sp_config_http_host(dead)
        // Restarts the failure count so the failures below are the only ones counted towards a
        // switch.
        OkApiSwitch.resetErrorTimes()

        // a switch within three seconds of an earlier one (another test's) is not made
        val end = System.currentTimeMillis() + 10_000
        // Each pass sends one request to the current host and waits for either callback. The loop
        // ends when the host changes or after ten seconds, which leaves room for the three-second
        // gap between switches.
        while (OkApiSwitch.host == dead && System.currentTimeMillis() < end) {
            var done = false
            OkGo.get<String>(OkApiSwitch.host + "/api/index-system").execute(
                OkSimpleCallback(IndexSystemModel::class.java, owner, { done = true }, errorCallback = { done = true }))
            waitFor { done }
        }
        assertEquals(server.baseUrl(), OkApiSwitch.host)

        var system: IndexSystemModel? = null
        // After the switch, OkApi's own call goes to the new host and returns a parsed model.
        OkApi.index_system(owner) { system = it }
        waitFor { system != null }
        assertNotNull(system)
    }
}
