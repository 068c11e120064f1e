package io.legado.app.xnovel.work.ui.activitys

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import io.legado.app.App
import io.legado.app.R
import io.legado.app.freshSettings
import io.legado.app.startStandIn
import io.legado.app.waitFor
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.SearchTipsItem
import io.legado.app.xnovel.work.manager.SearchHistoryManager
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.fragments.search.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** Searching books, its suggestions and history, and asking for a book the site lacks. */
@RunWith(RobolectricTestRunner::class)
class BookSearchActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // a device up for a while: clickWithTrigger ignores taps in its first 600 ms
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        freshSettings()
        server = startStandIn()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * visible() attaches the window so the lists lay out rows, which the tests reach through
     * getChildAt and childCount.
     */
    private fun open() = Robolectric.buildActivity(BookSearchActivity::class.java).setup().visible().get()

    /**
     * The lists hold different item types: a SearchTipsItem gives its word and anything else its
     * toString, so all the lists compare as plain text.
     */
    private fun RecyclerView.words() = (adapter as BaseQuickAdapter<*, *>).data.map { (it as? SearchTipsItem)?.word ?: it.toString() }

    @Test
    fun aKeywordFindsTheMatchingBookAndATapOpensItsDetail() {
        val search = open()
        search.binding.edit.setText("山海")
        search.binding.actionSearch.performClick()
        val results = search.findViewById<RecyclerView>(R.id.recyclerview)
        // Also waits for a laid-out child, because the tap below goes to the first row's view.
        waitFor { (results.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() && results.childCount > 0 }
        assertEquals(1, results.adapter!!.itemCount)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.result_view).visibility)

        results.getChildAt(0).performClick()
        val started = shadowOf(search).nextStartedActivity
        assertEquals(BookIntroduceActivity::class.java.name, started.component!!.className)
        // The detail screen gets the matched book's id, 1, as its bookId extra.
        assertEquals(1, started.getIntExtra("bookId", 0))
    }

    @Test
    fun aSearchWithoutResultsShowsTheEmptyView() {
        val search = open()
        val results = search.findViewById<RecyclerView>(R.id.recyclerview).adapter as BaseQuickAdapter<*, *>
        search.binding.edit.setText("山海")
        search.binding.actionSearch.performClick()
        // The first search fills the list, so the second one has to empty it.
        waitFor { results.data.isNotEmpty() }
        search.binding.edit.setText("不存在的书")
        search.binding.actionSearch.performClick()
        waitFor { results.data.isEmpty() }
        // With no data, the adapter shows its empty view as its one item and the result area stays
        // visible.
        assertEquals(1, results.itemCount) // the empty view
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.result_view).visibility)
    }

    @Test
    fun anEmptyKeywordIsNotSearched() {
        val search = open()
        // No keyword: a toast is shown and the result area stays INVISIBLE, as it was on opening.
        search.binding.actionSearch.performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, search.findViewById<View>(R.id.result_view).visibility)
    }

    @Test
    fun suggestionsFollowTyping() {
        val search = open()
        val tips = search.findViewById<RecyclerView>(R.id.tips_recyclerview)
        // The edit gets focus first, as it would while a user types.
        search.binding.edit.requestFocus()
        search.binding.edit.setText("青")
        waitFor { tips.adapter!!.itemCount > 0 }
        assertEquals(listOf("青岚"), tips.words())

        search.binding.edit.setText("星港")
        // New text replaces the earlier suggestions instead of adding to them.
        waitFor { tips.words() == listOf("星港夜航") }
        assertEquals(View.VISIBLE, tips.visibility)
    }

    @Test
    fun historyKeepsTheLastWordsFirstWithoutRepeatsAndClears() {
        val search = open()
        val hot = search.findViewById<RecyclerView>(R.id.hot_recycler_view)
        waitFor { hot.childCount >= 2 }
        val first = hot.words()[0]
        val second = hot.words()[1]
        // Taps on first, second, then first again give [first, second]: the newest word leads and
        // a repeat moves to the front instead of being added twice.
        hot.getChildAt(0).performClick()
        hot.getChildAt(1).performClick()
        hot.getChildAt(0).performClick()
        assertEquals(listOf(first, second), SearchHistoryManager.getHistoryBean(App.AppBookType.NOVEL_BOOK).list)
        val history = search.findViewById<RecyclerView>(R.id.history_recyclerview)
        assertEquals(listOf(first, second), history.words())

        // The clear icon opens a confirm dialog, tagged delHistory, in the search fragment's child
        // manager; idling the looper lets it be added before it is looked up.
        search.findViewById<View>(R.id.image_view2).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        (fragment.childFragmentManager.findFragmentByTag("delHistory") as DialogFragment)
            .requireView().findViewById<View>(R.id.ok).performClick()
        // Confirming empties both the stored history and the list on screen.
        assertEquals(emptyList<String>(), SearchHistoryManager.getHistoryBean(App.AppBookType.NOVEL_BOOK).list)
        assertEquals(emptyList<String>(), history.words())
    }

    @Test
    fun aRequestForAMissingBookIsKeptByTheSite() {
        // logged out, nothing is sent
        val ask = Robolectric.buildActivity(AlarmBookActivity::class.java).setup().get()
        // Logging out after the screen is built makes sure the submit below finds no user.
        UserCenterManager.exit()
        ask.binding.edBookName.setText("不存在的书")
        ask.binding.edAuthorName.setText("某人")
        ask.binding.tvSubmit.performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())

        // Logs in through the real API with the reader account and stores the returned user, so
        // isLogin turns true.
        OkApi.user_login(account = "reader", pass = "reader123", owner = ask,
            consumer = { UserCenterManager.setUser(it) }, errorCallback = { throw AssertionError(it.first) })
        waitFor { UserCenterManager.isLogin() }
        val again = Robolectric.buildActivity(AlarmBookActivity::class.java).setup().get()
        again.binding.edBookName.setText("不存在的书")
        again.binding.edAuthorName.setText("某人")
        again.binding.tvSubmit.performClick()
        // A successful submit finishes the screen and shows the 已提交 toast.
        waitFor { again.isFinishing }
        assertEquals("已提交", ShadowToast.getTextOfLatestToast())

        // A freshly opened request screen loads its count from the site, which now includes the
        // one request just sent.
        val after = Robolectric.buildActivity(AlarmBookActivity::class.java).setup().get()
        waitFor { after.binding.textView15.text.toString() == "1 人" }
        assertEquals("1 人", after.binding.textView15.text.toString())
        // Logs out so the user is not carried into later tests in the same process.
        UserCenterManager.exit()
    }
}
