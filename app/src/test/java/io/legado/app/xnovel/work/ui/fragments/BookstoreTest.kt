/*
 * Robolectric tests for the 书城 and 分类 tabs of NovelMainActivity. setUp stores sex preference 1 and
 * builds a visible main screen. The expected lists are worked out from server.state() (by hot, by
 * rank, or by category), so the assertions follow the server's data instead of fixed lists, except
 * for a few comic names. feed() waits for the 书城 feed's first adapter, and firstCategory() opens
 * the first novel category once its books are there.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import io.legado.app.R
import io.legado.app.help.LifecycleHelp
import io.legado.app.startStandIn
import io.legado.app.child
import io.legado.app.rows
import io.legado.app.waitFor
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.dialogs.readguide.ScGuideDialog
import io.legado.app.xnovel.work.ui.activitys.CategoryActivity
import io.legado.app.xnovel.work.ui.activitys.ComicCategoryActivity
import io.legado.app.xnovel.work.ui.activitys.SeeMoreActivity
import io.legado.app.xnovel.work.ui.fragments.sc.JxanFragment
import io.legado.app.xnovel.work.utils.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** The 书城 tab's feeds and the 分类 tab's ranks and categories, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookstoreTest {

    private lateinit var server: StandInServer
    private lateinit var main: NovelMainActivity

    @Before
    fun setUp() {
        server = startStandIn()
        // Stored before the main screen is built so the screens read it when they are created; the
        // category test then finds sexBoy checked.
        SPUtil.put_sp_config_sexpianhao(1)
        main = Robolectric.buildActivity(NovelMainActivity::class.java).setup().visible().get()
    }

    @After
    fun tearDown() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.books() = (adapter as BaseQuickAdapter<ConvertBook, *>).data.map { it.name }

    /**
     * The expected order for "hot" lists: every novel on the server, highest hot first.
     */
    private fun hottest() = server.state().novels.values.sortedByDescending { it.hot }.map { it.name }

    /**
     * The feed is a child of the 书城 tab fragment, not of the activity, so it is found through two
     * fragment managers.
     */
    private fun feed(): JxanFragment = main.supportFragmentManager.child<NavTabScFragment>().childFragmentManager.child<JxanFragment>()
        .also { f -> waitFor { f.listAdapter1.data.isNotEmpty() } }

    /**
     * The fragment type comes from the return type.
     */
    private fun classTab(): NavTabFnFragment = main.supportFragmentManager.child()

    @Test
    fun theFeedShowsTheStandInsBooksInOrder() {
        val rows = feed().listAdapter1.data
        // The feed's row keys must come in exactly this order, and row 1 holds the two hottest
        // novels.
        assertEquals(listOf("ad", "zuire", "xinshu", "like"), rows.map { it.key })
        assertEquals(hottest().take(2), rows[1].list.map { it.name })
    }

    @Test
    fun seeMoreOpensTheWholeRow() {
        val row = feed().binding!!.recyclerview.rows()
            .first { it.findViewById<TextView>(R.id.cell_title)?.text.toString() == "热门推荐" }
        row.findViewById<View>(R.id.cell_more).performClick()
        // SeeMoreActivity is built from the Intent that the main screen recorded.
        val more = Robolectric.buildActivity(SeeMoreActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { more.adapter.data.isNotEmpty() }

        assertEquals("热门推荐", more.title)
        // The whole row is every novel by hot, while the feed showed only the first two.
        assertEquals(hottest(), more.adapter.data.map { it.name })
    }

    @Test
    fun aRankTabListsItsBooksInTheRanksOrder() {
        val novel = classTab().classNovelFragment
        novel.binding!!.leftRv.rows()[6].performClick() // 收藏榜
        waitFor { novel.rankFragment.rightAdapter.data.isNotEmpty() }
        // The expected list comes from the server's own ranking, using the rank fragment's current
        // sex key.
        val byCollections = server.state().rankNovels(server.state().rank("shoucang"), 7, novel.rankFragment.getSexKey())
        assertEquals(byCollections.map { it.name }, novel.rankFragment.rightAdapter.data.map { it.name })

        val comic = classTab().classComicFragment
        comic.binding!!.rvLeft.rows()[5].performClick() // the comic rank by score
        val ranked = comic.rankFragment.binding!!.rvRight
        waitFor { ranked.adapter!!.itemCount > 0 }
        // These two comic names are fixed, unlike the novel lists.
        assertEquals(listOf("猫咪便利店", "机甲少年"), ranked.books())
    }

    /** The first novel category of the 分类 tab, once its books are there. */
    private fun firstCategory(): CategoryActivity {
        val all = classTab().classNovelFragment.allFragment
        waitFor { all.rightAllAdapter.data.isNotEmpty() }
        all.binding!!.rightAllRecycleView.rows()[0].performClick()
        // CategoryActivity is built from the Intent the tap recorded on the main screen.
        val screen = Robolectric.buildActivity(CategoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { screen.listAdapter.data.isNotEmpty() }
        return screen
    }

    @Test
    fun aCategoryOpensItsBooks() {
        val screen = firstCategory()

        assertEquals("玄幻", screen.binding.titleBarView.titleView.text.toString())
        // 玄幻 is category id 1, and the screen lists all of that category's novels in the server's
        // order.
        assertEquals(server.state().novels.values.filter { it.categoryId == 1 }.map { it.name }, screen.listAdapter.data.map { it.name })
    }

    @Test
    fun aCategoryShowsTheBooksOfTheCheckedSex() {
        val screen = firstCategory()
        assertTrue(screen.binding.sexBoy.isChecked) // the stored preference

        screen.binding.sexGirl.performClick()
        // Switching to the other sex reloads the list, and for this category it is empty.
        waitFor { screen.listAdapter.data.isEmpty() }
        assertEquals(emptyList<String>(), screen.listAdapter.data.map { it.name })
        screen.binding.sexBoy.performClick()
        waitFor { screen.listAdapter.data.isNotEmpty() }
        // Switching back reloads 山海行纪 alone.
        assertEquals(listOf("山海行纪"), screen.listAdapter.data.map { it.name })
    }

    @Test
    fun aComicCategoryOpensItsBooks() {
        val all = classTab().classComicFragment.allFragment
        val tags = all.binding!!.rightAllRecycleView
        waitFor { tags.adapter!!.itemCount > 0 }
        // Row 1 of the comic tags is 日常.
        tags.rows()[1].performClick()
        val screen = Robolectric.buildActivity(ComicCategoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { screen.listAdapter.data.isNotEmpty() }

        assertEquals("日常", screen.binding.titleBarView.titleView.text.toString())
        assertEquals(listOf("猫咪便利店"), screen.listAdapter.data.map { it.name })
    }

    @Test
    fun theComicTabGuideShowsOnTheFirstVisitToTheStoreOnly() {
        // main screens of earlier tests stay alive in the sandbox and would answer the guide's event too
        LifecycleHelp.activities.mapNotNull { it.get() as? NovelMainActivity }.filter { it !== main }
            .flatMap { it.supportFragmentManager.fragments.filterIsInstance<NavTabScFragment>() }
            .forEach { (it.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED }
        SPUtil.set_sp_sc_guide(true) // a fresh install: never shown
        val store = main.supportFragmentManager.child<NavTabScFragment>()
        // The tab layout's first child holds one view per bottom tab.
        val bottomTabs = main.binding.tablayout.getChildAt(0) as ViewGroup
        // Clicks a bottom tab and advances the looper 300 ms, so work the switch has delayed can
        // run.
        fun visit(tab: Int) {
            bottomTabs.getChildAt(tab).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        visit(1)
        // The guide is shown in the store fragment's own child manager.
        val guide = store.childFragmentManager.findFragmentByTag("ScGuideDialog") as ScGuideDialog
        val root = guide.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.iv_finger1).visibility)
        // Each tap on the guide's root moves it on: the first shows the second finger, and the
        // second closes it.
        root.performClick()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.iv_finger2).visibility)
        root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(store.childFragmentManager.findFragmentByTag("ScGuideDialog"))

        // Leaving the store and coming back must not show the guide again.
        visit(0)
        visit(1)
        assertNull(store.childFragmentManager.findFragmentByTag("ScGuideDialog"))
    }
}
