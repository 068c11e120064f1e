/*
 * Tests the book lists (书单) against a server that each test starts for itself; this class does not
 * extend BookStandInTest. signIn() does not go through the login call: it asks the server state
 * for a user and a token, then sets the token header and the stored user. setUp() signs out with
 * "", so a test that needs a reader signs in again. The screens are built with Robolectric, and
 * each waits until its data has arrived before the checks run.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import io.legado.app.R
import io.legado.app.startStandIn
import io.legado.app.child
import io.legado.app.rows
import io.legado.app.waitFor
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.fragments.NavTabScFragment
import io.legado.app.xnovel.work.ui.fragments.sc.ShudanFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** The book lists (书单): the public lists, a list's detail and what a reader does there, creating one. */
@RunWith(RobolectricTestRunner::class)
class ShudanTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // Starts a fresh server for each test, so collects, recommends and created lists do not
        // carry over between tests; tearDown stops it.
        server = startStandIn()
        signIn("")
    }

    @After
    fun tearDown() = server.stop()

    /** Signs a stand-in reader in as the login screen does (the token header, the stored user); "" signs out. */
    private fun signIn(account: String) {
        val u = server.state().userByAccount(account)
        // For "" or an unknown account no user is found, so the token header is empty, which means
        // signed out.
        val token = if (u == null) "" else server.state().issueToken(u)
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("token", token) })
        // Drops the user listeners before the user changes, so screens kept from earlier tests are
        // not called with this test's user.
        UserCenterManager.listeners.clear()
        // When signed out the stored user carries only the empty token, with no id or name.
        UserCenterManager.setUser(RespUser().apply { if (u != null) { id = u.id; name = u.name }; this.token = token })
    }

    private fun listsTab(): ShudanFragment {
        val main = Robolectric.buildActivity(NovelMainActivity::class.java).setup().visible().get()
        // ShudanFragment sits in NavTabScFragment's child fragment manager, not in the activity's
        // own.
        return main.supportFragmentManager.child<NavTabScFragment>().childFragmentManager.child<ShudanFragment>()
            .also { tab -> waitFor { tab.newFragment.listAdapter?.data?.isNotEmpty() == true } }
    }

    /** A list's detail page, opened as its cell opens it, once the detail has arrived. */
    private fun detail(id: Int): ShudanIntroduceActivity =
        Robolectric.buildActivity(ShudanIntroduceActivity::class.java, Intent().putExtra("id", id)).setup().get()
            .also { screen -> waitFor { screen.shudanDetailList != null } }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun theListsTabShowsTheNewestListsFirst() {
        // The three public lists arrive newest first.
        assertEquals(listOf("本周新书速递", "十本停不下来的武侠", "书荒推荐"), listsTab().newFragment.listAdapter!!.data.map { it.title })
    }

    @Test
    fun aListOpensItsDetailWithItsBooks() {
        val newest = listsTab().newFragment
        // Tapping the first cell starts the detail screen, which is then built from that started
        // intent.
        newest.binding!!.recyclerview.rows()[0].findViewById<View>(R.id.cell).performClick()
        val screen = Robolectric.buildActivity(ShudanIntroduceActivity::class.java,
            shadowOf(newest.requireActivity()).nextStartedActivity).setup().get()
        waitFor { screen.shudanDetailList != null }

        assertEquals("本周新书速递", screen.binding.includeHeader.title1.text.toString())
        assertEquals("共2本书", screen.binding.includeHeader.title2.text.toString())
        @Suppress("UNCHECKED_CAST")
        val books = (screen.binding.recycleviewBooklist.adapter as BaseQuickAdapter<ConvertBook, *>).data
        // The header counts two books, and they are novels 2 and 4 of the server state, compared
        // by name.
        assertEquals(listOf(2, 4).map { server.state().novels[it]!!.name }, books.map { it.name })
    }

    @Test
    fun collectTogglesAndSurvivesAReload() {
        signIn("reader")
        val collect = detail(4).binding.includeHeader.tvCollect
        assertEquals("收藏", collect.text.toString())

        collect.performClick()
        waitFor { collect.text.toString() == "已收藏" }
        // A newly built detail screen for list 4 reads the collect state from the server, so the
        // label shows it was stored and not only toggled on screen.
        assertEquals("已收藏", detail(4).binding.includeHeader.tvCollect.text.toString())

        collect.performClick()
        waitFor { collect.text.toString() == "收藏" }
        assertEquals("收藏", detail(4).binding.includeHeader.tvCollect.text.toString())
    }

    @Test
    fun recommendCountsOnce() {
        signIn("reader")
        val recommend = detail(1).binding.includeHeader.tvRecommend
        recommend.performClick()
        waitFor { toast() == "推荐成功" }
        recommend.performClick()
        // The second recommend is refused with this toast, so one reader's recommend counts once.
        waitFor { toast() == "已经推荐过了" }
        assertEquals("已经推荐过了", toast())
    }

    @Test
    fun aReportReachesTheStandIn() {
        signIn("reader")
        val screen = detail(1)
        screen.binding.includeHeader.tvReport.performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag("ReadErrorDialog") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("ReadErrorDialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.error_edit).setText("第一本书放错了书单")
        dialog.findViewById<View>(R.id.ok).performClick()

        // the dialog closes once the stand-in has taken the report
        waitFor { screen.supportFragmentManager.findFragmentByTag("ReadErrorDialog") == null }
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("ReadErrorDialog"))
    }

    @Test
    fun aCreatedListAppearsInMyLists() {
        signIn("reader")
        // Puts novel 3 on the local shelf first so the shelf picker has a book to tick;
        // runBlocking waits for the save before the screens open.
        runBlocking { TBNovelBookUtil.saveIfNotExist(NovelBook().apply { id = 3; name = server.state().novels[3]!!.name }) }
        val mine = Robolectric.buildActivity(ShudanListActivity::class.java).setup().visible().get()
        mine.binding.createShudan.performClick()
        val create = Robolectric.buildActivity(ShudanCreateActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()

        // 从书架添加: the shelf picker hands the ticked book back
        create.binding.tip1.performClick()
        val shelf = Robolectric.buildActivity(ShudanCreateSJActivity::class.java, shadowOf(create).nextStartedActivity).setup().get()
        // Ticks row 0, which the check below expects to be book 3.
        shelf.binding.recyclerView3.rows()[0].findViewById<View>(R.id.option_checkbox).performClick()
        shelf.binding.ok.performClick()
        waitFor { create.listAdapter.data.isNotEmpty() }
        assertEquals(listOf(3), create.listAdapter.data.map { it.id })

        create.binding.title.setText("深夜读物")
        create.binding.publish.performClick()
        // Publishing closes the create screen, so its finishing marks that the list was saved.
        waitFor { create.isFinishing }

        val again = Robolectric.buildActivity(ShudanListActivity::class.java).setup().visible().get()
        val published = again.fbFragment.fragment as ShudanListActivity.SdListFragment
        waitFor { published.listAdapter.data.isNotEmpty() }
        // newest first, before the reader's earlier list
        assertEquals(listOf("深夜读物", "书荒推荐"), published.listAdapter.data.map { it.title })
    }

    @Test
    fun collectingWithoutLoginAsksToLogIn() {
        // Still signed out from setUp, so collecting must ask for a login.
        val screen = detail(1)
        screen.binding.includeHeader.tvCollect.performClick()
        var started: Intent? = null
        // Polls for the next started intent, because the login screen may be started only after
        // the main looper has run.
        waitFor { started = shadowOf(screen).nextStartedActivity; started != null }

        assertEquals(UserActionActivity::class.java.name, started!!.component!!.className)
        // The collect label stays 收藏, so nothing was collected while signed out.
        assertTrue(screen.binding.includeHeader.tvCollect.text.toString() == "收藏")
    }
}
