/*
 * Tests the main screen's shelf tab. Each test seeds books with novel(), comic() and group(),
 * opens the shelf, and drives its menus, dialogs and rows with taps. It then checks the order the
 * list shows, the rows stored through TBNovelBookUtil, BookCaseUtils and appDb, and the intents
 * the taps start. ShelfTab's setup empties every store and resets the list, sort and filter modes
 * to LIST, READ and ALL, so orders follow from the readTime values given, highest first. Screens
 * started by a tap are built from the started intent, and a group appears in the list as its name
 * in brackets.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.group.GroupBookEntity
import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.help.BookHelp
import io.legado.app.ui.book.read.pure.PureReadBookActivity
import io.legado.app.waitFor
import io.legado.app.xnovel.work.adapters.SJListAdapter
import io.legado.app.xnovel.work.adapters.ShujiaGridAdapter
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.model.SpBookStatus
import io.legado.app.xnovel.work.ui.activitys.BookSearchActivity
import io.legado.app.xnovel.work.ui.activitys.GroupBookListActivity
import io.legado.app.xnovel.work.ui.activitys.MovetoGroupActivity
import io.legado.app.xnovel.work.ui.activitys.comic.ComicReadActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The 书架 tab's jobs 3.1-3.11 against the stand-in, on a shelf seeded through the app's data layer. */
@RunWith(RobolectricTestRunner::class)
class NavTabSjFragmentTest : ShelfTab() {

    /**
     * Adds a shelf group with this id and name, blocking until it is stored; a book joins it when
     * novel() is given the same id as groupId.
     */
    private fun group(id: Long, name: String) = runBlocking { BookCaseUtils.addGroupBook(GroupBookEntity(id, name, 0)) }

    @Test
    fun theShelfShowsGroupsBooksAndUnreadCounts() {
        group(7, "收藏")
        novel(1, readTime = 300)
        novel(2, readTime = 200)
        novel(3, readTime = 100, groupId = 7)
        // Five chapters are stored for book 2, whose read index novel() leaves at 0, and the test
        // expects its row to read 4章未读.
        val chapters = (0 until 5).map { BookChapter(url = "c$it", bookUrl = SpBookStatusManager.getBookUrl(2), index = it) }
        appDb.bookChapterDao.insert(*chapters.toTypedArray())
        comic(1)
        val tab = openShelf()
        val list = tab.novels.list
        // Book 3 sits in group 7, so it shows only through the group entry, which comes after the
        // two loose books.
        list.awaitShown("山海行纪", "星港夜航", "[收藏]")
        assertEquals("4章未读", row(list, 1).findViewById<TextView>(R.id.chapter_unread).text.toString())
        assertTrue(row(list, 1).findViewById<View>(R.id.update).visibility != View.VISIBLE)

        // rb_right switches to the comic shelf, which must hide the novel fragment and show the
        // comic one.
        tap(tab.binding!!.dsSj.findViewById<RadioButton>(R.id.rb_right))
        tab.comics.list.awaitShown("猫咪便利店")
        assertTrue(tab.comics.isVisible && tab.novels.isHidden)
    }

    @Test
    fun aBookOpensTheReaderAtItsLastChapterAndAComicItsReader() {
        // Takes the second chapter of the first volume. novel() stores a nonzero read chapter with
        // read index 1, and the reader intent must carry that index as chapter_list_position.
        val chapter = server.state().novels[1]!!.volumes[0].chapters[1].id
        val book = novel(1, readTime = 300, readChapter = chapter)
        SpBookStatusManager.insert(SpBookStatus(bookJson = book.book_json))
        comic(2)
        val tab = openShelf()
        tab.novels.list.awaitShown("山海行纪")

        tap(row(tab.novels.list, 0))
        val reader = started()
        assertEquals(PureReadBookActivity::class.java.name, reader.component!!.className)
        assertEquals(1, reader.getIntExtra("book_id", 0))
        assertEquals(chapter, reader.getIntExtra("chapter_id", 0))
        assertEquals(1, reader.getIntExtra("chapter_list_position", 0))

        tap(tab.binding!!.dsSj.findViewById<RadioButton>(R.id.rb_right))
        tab.comics.list.awaitShown("机甲少年")
        tap(row(tab.comics.list, 0))
        val comicReader = started()
        assertEquals(ComicReadActivity::class.java.name, comicReader.component!!.className)
        // The comic reader receives the comic's id under bookId.
        assertEquals(2, comicReader.getIntExtra("bookId", 0))
    }

    @Test
    fun eachFilterKeepsItsBooks() {
        // Book 1 is marked as reading, book 2 has no read chapter, and book 3 is stored with one
        // chapter fewer than the server reports.
        novel(1, readTime = 300, readChapter = server.state().novels[1]!!.volumes[0].chapters[0].id)
        novel(2, readTime = 200)
        novel(3, readTime = 100, older = true)
        val tab = openShelf()
        val list = tab.novels.list
        list.awaitShown("山海行纪", "星港夜航", "长安茶事")
        // the load's update check marks the older copy of 长安茶事
        waitFor { runBlocking { TBNovelBookUtil.findItemWithMap(3)!!.local_is_update_chapter } }

        // Each filter opens the dialog from the filter icon and taps one button; this dialog lives
        // in the tab's own child fragments.
        fun filter(id: Int) {
            tap(tab.binding!!.ivSjFilter)
            tab.childFragmentManager.tapIn("SjFilterDialog", id)
        }
        // Unread is expected to keep books 2 and 3, which have no read chapter. Reading keeps book
        // 1, update keeps book 3 with its lagging chapter count, and all restores the read-time
        // order.
        filter(R.id.btn_filter_unread)
        list.awaitShown("星港夜航", "长安茶事")
        filter(R.id.btn_filter_reading)
        list.awaitShown("山海行纪")
        filter(R.id.btn_filter_update)
        list.awaitShown("长安茶事")
        filter(R.id.btn_filter_all)
        list.awaitShown("山海行纪", "星港夜航", "长安茶事")
    }

    @Test
    fun sortingOrdersByReadTimeOrByUpdateTime() {
        novel(1, readTime = 300)
        novel(2, readTime = 200)
        novel(3, readTime = 100)
        val tab = openShelf()
        val list = tab.novels.list
        list.awaitShown("山海行纪", "星港夜航", "长安茶事")

        // The sort dialog lives in the novel fragment's child fragments, unlike the filter dialog.
        tab.menu(R.id.tv_sort)
        tab.novels.childFragmentManager.tapIn("SjSortDialog", R.id.tv_sort_update)
        // by the stand-in's update times: 长安茶事 today, 山海行纪 a day ago, 星港夜航 12 days ago
        list.awaitShown("长安茶事", "山海行纪", "星港夜航")

        tab.menu(R.id.tv_sort)
        // Sorting by read time again brings back the 300, 200, 100 order.
        tab.novels.childFragmentManager.tapIn("SjSortDialog", R.id.tv_sort_read)
        list.awaitShown("山海行纪", "星港夜航", "长安茶事")
    }

    @Test
    fun theLayoutSwitchesBetweenGridsAndLists() {
        novel(1, readTime = 300)
        val tab = openShelf()
        val list = tab.novels.list
        list.awaitShown("山海行纪")
        // The LIST mode set in ShelfTab uses SJListAdapter.
        assertTrue(list.adapter is SJListAdapter)

        // The normal grid swaps in ShujiaGridAdapter with three spans; the small grid keeps a grid
        // but with four.
        tab.menu(R.id.tv_grid_normal)
        waitFor { list.adapter is ShujiaGridAdapter }
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertTrue(row(list, 0).findViewById<View>(R.id.cl_sj_item_grid) != null)

        tab.menu(R.id.tv_grid_small)
        waitFor { (list.layoutManager as? GridLayoutManager)?.spanCount == 4 }
        assertEquals(4, (list.layoutManager as GridLayoutManager).spanCount)

        tab.menu(R.id.tv_list_small)
        waitFor { list.adapter is SJListAdapter }
        assertTrue(row(list, 0).findViewById<View>(R.id.cl_sj_item_grid) == null)
        val small = row(list, 0).findViewById<View>(R.id.main_layout).layoutParams.height
        tab.menu(R.id.tv_list_normal)
        // idle() lets the mode change run, and notifyDataSetChanged() rebinds the rows, so the
        // height read next comes from the normal list mode rather than from a row bound earlier.
        idle()
        list.adapter!!.notifyDataSetChanged()
        val normal = row(list, 0).findViewById<View>(R.id.main_layout).layoutParams.height
        assertTrue("small list rows ($small) are lower than list rows ($normal)", small < normal)
    }

    @Test
    fun batchEditDeletesTheSelectedBooks() {
        group(7, "收藏")
        novel(1, readTime = 300)
        novel(2, readTime = 200)
        novel(3, readTime = 100, groupId = 7)
        val tab = openShelf()
        val novels = tab.novels
        novels.list.awaitShown("山海行纪", "星港夜航", "[收藏]")

        // Edit mode shows the control bar. Select all, delete and confirm remove books 1 and 2,
        // but the grouped book 3 stays, and edit mode ends with the bar gone.
        tab.menu(R.id.tv_edit)
        assertEquals(View.VISIBLE, novels.binding!!.llSjNovelControl.visibility)
        tap(novels.binding!!.cbSjNovelSelectedAll)
        tap(novels.binding!!.tvSjNovelDelete)
        novels.confirm()

        novels.list.awaitShown("[收藏]")
        assertEquals(listOf(3), TBNovelBookUtil.findAll().map { it.book_id })
        assertEquals(View.GONE, novels.binding!!.llSjNovelControl.visibility)
    }

    @Test
    fun selectedBooksMoveIntoANewGroup() {
        novel(1, readTime = 300)
        novel(2, readTime = 200)
        novel(3, readTime = 100)
        val tab = openShelf()
        val novels = tab.novels
        novels.list.awaitShown("山海行纪", "星港夜航", "长安茶事")

        tab.menu(R.id.tv_edit)
        // In read-time order, rows 0 and 2 are books 1 and 3.
        tap(novels.list, 0, R.id.option_checkbox)
        tap(novels.list, 2, R.id.option_checkbox)
        tap(novels.binding!!.tvSjNovelMovegroup)
        val intent = started()
        assertEquals(MovetoGroupActivity::class.java.name, intent.component!!.className)
        val move = Robolectric.buildActivity(MovetoGroupActivity::class.java, intent).setup().get()

        // Creating a group opens showRenameCreateDialog, writes the name into its title field and
        // taps ok.
        fun create() {
            tap(move.binding.groupNew)
            waitFor { move.supportFragmentManager.findFragmentByTag("showRenameCreateDialog")?.view != null }
            move.supportFragmentManager.findFragmentByTag("showRenameCreateDialog")!!.requireView()
                .findViewById<TextView>(R.id.title).text = "周末"
            move.supportFragmentManager.tapIn("showRenameCreateDialog", R.id.ok)
        }
        create()
        waitFor { move.binding.recyclerview.adapter!!.itemCount == 1 }
        // a second group of that name is refused
        create()
        // A second create with the same name is refused with a toast and still leaves exactly one
        // group.
        assertEquals("该分组名称已存在", ShadowToast.getTextOfLatestToast())
        assertEquals(1, BookCaseUtils.getAllGroupBook(0).size)
        // Tapping the new group moves both selected books into it and finishes the move screen.
        tap(row(move.binding.recyclerview, 0))

        // The move is waited for on the stored rows, two of which must carry the new group's name.
        waitFor { TBNovelBookUtil.findAll().count { it.group_name == "周末" } == 2 }
        assertTrue(move.isFinishing)
        val groupId = BookCaseUtils.getAllGroupBook(0).single { it.groupName == "周末" }.groupId
        assertEquals(setOf(1, 3), TBNovelBookUtil.findGroupListByGroupId(groupId).map { it.book_id }.toSet())
        // The shelf then shows the new group ahead of the one loose book left.
        novels.list.awaitShown("[周末]", "星港夜航")
    }

    @Test
    fun aGroupOpensAndIsRenamedAndDissolved() {
        group(7, "收藏")
        novel(1, readTime = 300)
        novel(3, readTime = 100, groupId = 7)
        val tab = openShelf()
        tab.novels.list.awaitShown("山海行纪", "[收藏]")

        // Row 1 is the group entry, because book 1, with read time 300, comes first.
        tap(row(tab.novels.list, 1))
        val intent = started()
        assertEquals(GroupBookListActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(GroupBookListActivity::class.java, intent).setup().get()
        page.binding.recyclerview.awaitShown("长安茶事")

        // The right menu text opens the group edit dialog. Rename then opens a second dialog whose
        // title field takes the new name.
        tap(page.binding.actionBarView.rightMenuText)
        page.supportFragmentManager.tapIn("SjGroupEditDialog", R.id.tv_group_rename)
        waitFor { page.supportFragmentManager.findFragmentByTag("GroupRenameDialog")?.view != null }
        page.supportFragmentManager.findFragmentByTag("GroupRenameDialog")!!.requireView()
            .findViewById<TextView>(R.id.title).text = "书单"
        page.supportFragmentManager.tapIn("GroupRenameDialog", R.id.ok)
        // The new name must appear in this screen's title and, in brackets, on the shelf that is
        // still open behind it.
        assertEquals("书单", page.binding.actionBarView.titleView.text.toString())
        tab.novels.list.awaitShown("山海行纪", "[书单]")

        // Dissolving the group and confirming finishes the screen and leaves no groups. Its book
        // returns to the shelf as a loose row in read-time order.
        tap(page.binding.actionBarView.rightMenuText)
        page.supportFragmentManager.tapIn("SjGroupEditDialog", R.id.tv_delete_group)
        page.supportFragmentManager.tapIn("ConfirmDialog", R.id.ok)
        assertTrue(page.isFinishing)
        assertTrue(BookCaseUtils.getAllGroupBook(0).isEmpty())
        tab.novels.list.awaitShown("山海行纪", "长安茶事")
    }

    @Test
    fun aBookPinnedInAGroupComesFirstThereUntilUnpinned() {
        group(7, "收藏")
        novel(1, readTime = 300, groupId = 7)
        novel(3, readTime = 100, groupId = 7)
        val tab = openShelf()
        tab.novels.list.awaitShown("[收藏]")
        tap(row(tab.novels.list, 0))
        val page = Robolectric.buildActivity(GroupBookListActivity::class.java, started()).setup().get()
        val list = page.binding.recyclerview
        list.awaitShown("山海行纪", "长安茶事")

        // Opens a row's settings from its more icon, checks that the pin label matches the book's
        // pinned state, then taps the pin button.
        fun pinOrUnpin(position: Int, label: String) {
            tap(row(list, position).findViewById(R.id.option_more))
            waitFor { page.supportFragmentManager.findFragmentByTag("BookSettingDialog")?.view != null }
            assertEquals(label, page.supportFragmentManager.findFragmentByTag("BookSettingDialog")!!.requireView()
                .findViewById<TextView>(R.id.tv_top).text.toString())
            page.supportFragmentManager.tapIn("BookSettingDialog", R.id.ib_top)
        }
        // Pinning the second book moves it to the top and shows its pin mark. Unpinning restores
        // read-time order and stores top as 0.
        pinOrUnpin(1, "置顶")
        list.awaitShown("长安茶事", "山海行纪")
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.top).visibility)
        pinOrUnpin(0, "取消置顶")
        list.awaitShown("山海行纪", "长安茶事")
        assertEquals(0, runBlocking { TBNovelBookUtil.findItem(3)!!.top })
    }

    @Test
    fun theSearchOfTheComicShelfFindsComics() {
        // No books are seeded, so the results come from the server, and only the comic matching
        // the typed text is expected.
        val tab = openShelf()
        tap(tab.binding!!.dsSj.findViewById<RadioButton>(R.id.rb_right))
        tap(tab.binding!!.ivSjSearch)
        val search = Robolectric.buildActivity(BookSearchActivity::class.java, started()).setup().visible().get()
        search.binding.edit.setText("猫咪")
        search.binding.actionSearch.performClick()
        // Results are read from the adapter's data, and each item is cast to ConvertBook to read
        // its name.
        val results = search.findViewById<RecyclerView>(R.id.recyclerview).adapter as BaseQuickAdapter<*, *>
        waitFor { results.data.isNotEmpty() }
        assertEquals(listOf("猫咪便利店"), results.data.map { (it as ConvertBook).name })
    }

    @Test
    fun aPinnedBookComesFirstUntilUnpinned() {
        novel(1, readTime = 300)
        novel(2, readTime = 200)
        val tab = openShelf()
        val novels = tab.novels
        novels.list.awaitShown("山海行纪", "星港夜航")

        // bookSetting() taps pin in the row's settings dialog. The stored top becomes 1 and the
        // book moves first.
        novels.bookSetting(novels.list, 1, R.id.ib_top)
        novels.list.awaitShown("星港夜航", "山海行纪")
        assertEquals(1, runBlocking { TBNovelBookUtil.findItem(2)!!.top })
        assertEquals(View.VISIBLE, row(novels.list, 0).findViewById<View>(R.id.top).visibility)

        // The same button on the pinned book, now at row 0, unpins it.
        novels.bookSetting(novels.list, 0, R.id.ib_top)
        novels.list.awaitShown("山海行纪", "星港夜航")
    }

    @Test
    fun removingABookDropsItsRowAndItsStoredChapters() {
        novel(1, readTime = 300)
        novel(2, readTime = 200)
        // Book 1 also gets a Book and one chapter in appDb under the URL SpBookStatusManager gives
        // for its id, so the test can check that deleting the book removes both.
        val url = SpBookStatusManager.getBookUrl(1)
        appDb.bookDao.insert(Book(bookUrl = url, name = "山海行纪"))
        appDb.bookChapterDao.insert(BookChapter(url = "c0", bookUrl = url))
        val tab = openShelf()
        val novels = tab.novels
        novels.list.awaitShown("山海行纪", "星港夜航")

        novels.bookSetting(novels.list, 0, R.id.ib_delete)
        novels.confirm()
        novels.list.awaitShown("星港夜航")
        assertEquals(listOf(2), TBNovelBookUtil.findAll().map { it.book_id })
        assertEquals(null, appDb.bookDao.getBook(url))
        assertEquals(0, appDb.bookChapterDao.getChapterCount(url))
    }

    @Test
    fun clearingACacheEmptiesTheBooksCacheFolder() {
        novel(1, readTime = 300)
        // The cache folder is the one BookHelp derives from a Book with only its name set; one
        // chapter file is written into it.
        val folder = BookHelp.getBookCacheFile(Book(name = "山海行纪"))
        File(folder, "0-c0.nb").apply { parentFile!!.mkdirs(); writeText("第一章") }
        val tab = openShelf()
        val novels = tab.novels
        novels.list.awaitShown("山海行纪")

        novels.bookSetting(novels.list, 0, R.id.ib_clear)
        novels.confirm()
        // Clearing the cache removes the whole folder, not just the file, while the book stays on
        // the shelf.
        assertFalse(folder.exists())
        novels.list.awaitShown("山海行纪")
    }
}
