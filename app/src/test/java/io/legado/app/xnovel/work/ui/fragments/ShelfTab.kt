package io.legado.app.xnovel.work.ui.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import io.legado.app.App
import io.legado.app.child
import io.legado.app.data.appDb
import io.legado.app.utils.EntityExtensions
import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.freshSettings
import io.legado.app.startStandIn
import io.legado.app.waitFor
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.api.resp.SJBeanGroup
import io.legado.app.xnovel.work.bean.SjFilterMode
import io.legado.app.xnovel.work.bean.SjListMode
import io.legado.app.xnovel.work.bean.SjSortMode
import io.legado.app.xnovel.work.dbtables.TBNovelBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.SjComicDataManager
import io.legado.app.xnovel.work.manager.SjNovelDataManager
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.fragments.sj.SjComicFragment
import io.legado.app.xnovel.work.ui.fragments.sj.SjNovelFragment
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/**
 * What the 书架 tests share: the stand-in, a shelf seeded through the app's own data layer (books
 * fetched as the detail page fetches them and stored as its join button stores them), the main
 * screen on its 书架 tab, taps and the dialogs the tab opens.
 */
abstract class ShelfTab {

    lateinit var server: StandInServer
    lateinit var main: NovelMainActivity

    @Before
    fun setUpShelf() {
        freshSettings()
        server = startStandIn()
        SPUtil.put_sp_config_sexpianhao(1)
        // Signed out, and the common token header blanked, so no token from an earlier test rides
        // on requests.
        UserCenterManager.exit()
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("token", "") })
        App.setAppBookType(App.AppBookType.NOVEL_BOOK)
        // The managers are shared objects; their modes are reset so an earlier test's grid, sort
        // or filter does not carry over.
        SjNovelDataManager.run { sjListMode = SjListMode.LIST; sjSortMode = SjSortMode.READ; sjFilterMode = SjFilterMode.ALL }
        SjComicDataManager.run { sjListMode = SjListMode.LIST; sjSortMode = SjSortMode.READ; sjFilterMode = SjFilterMode.ALL }
        // The stores are emptied after the settings reset, so every test seeds its own shelf.
        freshInstall()
    }

    @After
    fun stopShelf() {
        UserCenterManager.exit()
        server.stop()
    }

    /** Empties the shelf's stores, as a fresh install has them. */
    fun freshInstall() = runBlocking(Dispatchers.IO) {
        // Both the book table and the app database are emptied; either left filled would show on
        // the shelf.
        TBNovelBookUtil.removeAll()
        appDb.clearAllTables()
    }

    /** Runs the block off the main thread while the main looper runs (the app's calls post to it). */
    @OptIn(DelicateCoroutinesApi::class)
    fun <T> io(block: suspend () -> T): T {
        // Started off the main thread because the block's calls post to the main looper, which
        // waitFor keeps running.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        waitFor { job.isCompleted }
        // The job has finished, so await returns at once with the value or rethrows the block's
        // failure.
        return runBlocking { job.await() }
    }

    /** A novel fetched from the stand-in and joined to the shelf, with its reading state. */
    fun novel(id: Int, readTime: Long, readChapter: Int = 0, groupId: Long = 0, older: Boolean = false): TBNovelBook = io {
        // Fetched the way the detail page fetches a book, so the stored row matches a joined book.
        val book = OkApi.bookInfo(id, 0).getOrThrow().book
        if (older) book.chapter_num -= 1
        TBNovelBookUtil.saveIfNotExist(book)
        TBNovelBookUtil.findItem(id)!!.apply {
            last_read_time = readTime
            last_read_chapter_id = readChapter
            // The index is 1 for any given chapter, whatever that chapter's position in the book.
            last_read_chapter_index = if (readChapter > 0) 1 else 0
            group_id = groupId
            save()
        }
    }

    /** A comic fetched from the stand-in and joined to the shelf. */
    fun comic(id: Int) = io {
        val book = OkApi.comicBookInfo(id).getOrThrow().book
        appDb.comicBookInfoDao.saveIfNotExist(EntityExtensions.comicBooKToComicBookInfoEntity(book))
        BookCaseUtils.addComicBookShelfWithHistory(id, true)
    }

    /** The main screen, on its first tab 书架. */
    fun openShelf(): NavTabSjFragment {
        main = Robolectric.buildActivity(NovelMainActivity::class.java).setup().visible().get()
        // The 书架 tab is the first tab, so its fragment is found without switching tabs.
        return main.supportFragmentManager.child()
    }

    val NavTabSjFragment.novels: SjNovelFragment get() = childFragmentManager.child()
    val NavTabSjFragment.comics: SjComicFragment get() = childFragmentManager.child()
    val SjNovelFragment.list: RecyclerView get() = binding!!.rvSjNovel
    val SjComicFragment.list: RecyclerView get() = binding!!.rvSjComic

    /** What the shelf list shows, in order: a group by its name, a book by its title. */
    fun RecyclerView.shown(): List<String> = (adapter as BaseMultiDelegateQuickAdapter<*>).data.map {
        when (it) {
            is SJBeanGroup -> "[${it.group_name}]"
            is SJBeanDefault -> it.book_info.name.ifEmpty { it.comic_info.name }
            else -> "?"
        }
    }

    fun RecyclerView.awaitShown(vararg names: String) {
        // Asserts after the wait so a timeout reports the expected and shown lists side by side.
        waitFor { shown() == names.toList() }
        org.junit.Assert.assertEquals(names.toList(), shown())
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper's clock run on a little (animations such as the pull to refresh). */
    fun clock() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** A tap as a user makes it: clickWithTrigger drops a tap within 600 ms of the last one. */
    fun tap(view: View) {
        // One second passes before the tap, past the 600 ms window, so a tap right after another
        // is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** Taps the view of the id in a row, the row looked up after the wait (the edit mode's refresh rebinds rows). */
    fun tap(list: RecyclerView, position: Int, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row(list, position).findViewById<View>(id).performClick()
        idle()
    }

    /** Taps the view of the id in the dialog shown under the tag. */
    fun FragmentManager.tapIn(tag: String, id: Int) {
        // The dialog's view exists only after its transaction runs, so the lookup waits for it.
        waitFor { findFragmentByTag(tag)?.view != null }
        tap(findFragmentByTag(tag)!!.requireView().findViewById(id))
    }

    /** Opens the shelf menu (the header's menu icon) and taps its item. */
    fun NavTabSjFragment.menu(id: Int) {
        tap(binding!!.ivSjMenu)
        childFragmentManager.tapIn("SjMenuDialog", id)
    }

    /** Opens a book's settings (the row's more icon) and taps its action. */
    fun Fragment.bookSetting(list: RecyclerView, position: Int, action: Int) {
        tap(row(list, position).findViewById(io.legado.app.R.id.option_more))
        childFragmentManager.tapIn("BookSettingDialog", action)
    }

    /** Confirms the ConfirmDialog the fragment shows. */
    fun Fragment.confirm() = childFragmentManager.tapIn("ConfirmDialog", io.legado.app.R.id.ok)

    fun row(list: RecyclerView, position: Int): View {
        // Measured and laid out at 1080 by 8000, so every row of these short lists has a view
        // holder; an unlaid row would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The next activity started, passing over login screens opened by earlier tests' screens. */
    fun started(login: Boolean = false): Intent {
        var intent: Intent? = null
        waitFor {
            // Login screens are skipped unless asked for; nextStartedActivity hands each intent
            // out once, so skipped ones are gone.
            shadowOf(main).nextStartedActivity?.takeIf { login || it.component?.className != UserActionActivity::class.java.name }
                ?.also { intent = it } != null
        }
        assertTrue("an activity was started", intent != null)
        return intent!!
    }
}
