/*
 * Drives PureReadBookActivity under Robolectric through the helpers of ReaderStandInTest, with
 * book data served by the test's local HTTP server. Each test opens a reader and waits until a
 * chapter shows an expected passage. It then acts as a user would: turning pages, switching
 * source, tapping a chapter or bookmark, seeking, reopening, or retrying. Finally it checks
 * ReadBook's position, the reader's fields, the database or the dialog that appears. Several tests
 * rely on novel 1 having four chapters, the first three with server ids 101, 102 and 103. One test
 * edits the server's state mid-test so that a chapter fails to load.
 */
package io.legado.app.ui.book.read.pure

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.rows
import io.legado.app.service.help.ReadBook
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.dbtables.TBHistoryUtil
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.ui.activitys.AboutInfoActivity
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.PureBookmarkBottomSheetDialog
import io.legado.app.xnovel.work.ui.dialogs.PureBookmarkDialog
import io.legado.app.xnovel.work.ui.dialogs.ReadFinishShareDialog
import io.legado.app.xnovel.work.ui.fragments.sj.itemClickOpenChapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.Envelope
import java.io.File

/** The novel reader opened from the detail page, the shelf or the resume path, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PureReadBookActivityTest : ReaderStandInTest() {

    @Test
    fun aChapterIsOnThePageAndTurningPastItsLastPageOpensTheNext() {
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        assertTrue(reader.pageText().startsWith("第一章 山村的清晨"))
        var turns = 0
        // Pages are turned until ReadBook leaves chapter 0, at most 20 turns, so a chapter that
        // never ends cannot hang the test. Each turn waits for loading to end.
        while (ReadBook.durChapterIndex == 0 && turns++ < 20) {
            reader.binding.readView.turnPage(true)
            waitFor("turn") { !ReadBook.isLoading }
        }
        reader.awaitChapter(1, "祖父留下的木匣里")
        // 102 is the server id of the second chapter; the first is 101, as the bookmark test
        // shows.
        assertEquals(102, reader.chapter_id)
    }

    @Test
    fun aSiteChosenOnTheDetailPageIsReadFromItsFirstPage() {
        loadSiteRules()
        val reader = openFromDetail(source = 1)
        reader.awaitChapter(0, "天还没亮，山雾漫过了村口的老槐树")
        // The site's titles use the 第N章 form, unlike the server's own 第一章 form, so this list shows
        // the site was read.
        assertEquals(listOf("第1章 山村的清晨", "第2章 旧地图", "第3章 渡口", "第4章 咸风"), reader.bookChapterList.map { it.title })
        // the text starts at the chapter's text, below the reader's own heading
        assertEquals("天还没亮，山雾漫过了村口的老槐树。", reader.pageText().lines()[2].trim())
    }

    @Test
    fun switchingTheSourceLoadsTheSitesChapterListAndText() {
        loadSiteRules()
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        reader.binding.readMenu.topView.barViewSwitch.performClick()
        val sources = reader.binding.sourceSelectDrawerView.findViewById<RecyclerView>(R.id.recyclerView)
        // The drawer lists two sources. Tapping row 1 is expected to switch to the site.
        waitFor("sources") { (sources.adapter?.itemCount ?: 0) == 2 }
        sources.rows()[1].performClick()
        waitFor("the site's chapters") { reader.bookChapterList.firstOrNull()?.title == "第1章 山村的清晨" }
        assertEquals(listOf("第1章 山村的清晨", "第2章 旧地图", "第3章 渡口", "第4章 咸风"), reader.bookChapterList.map { it.title })
        reader.awaitChapter(0, "天还没亮，山雾漫过了村口的老槐树")
        // The reader's bookUrl becomes "1_2", which matches book 1 and source 2 as checked next.
        assertEquals("1_2", reader.bookUrl)
        // The test polls because the switch reaches the server some time after the tap. It waits
        // until source 2's reader count reads 411.
        waitFor("the switch is logged") { sourcePeople(1, 2) == 411 }
    }

    /** The readers of a book's source as the source list gives them. */
    private fun sourcePeople(book: Int, source: Int): Int {
        // Fetches the source list straight over HTTP and decodes it with Envelope's DES key into
        // JSON text. The regex takes people_num from the object with the given source_id, staying
        // inside that object through [^}]*. This only works when source_id comes before
        // people_num. If nothing matches, the !! throws.
        val answer = java.net.URL(server.baseUrl() + "/cdn/book/source/$book.html").readText()
        val json = Envelope.decodeText(Envelope.desKey(), answer)
        return Regex("\"source_id\":$source,[^}]*\"people_num\":(\\d+)").find(json)!!.groupValues[1].toInt()
    }

    @Test
    fun aTapInTheChapterDrawerJumpsToThatChapter() {
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        reader.binding.readMenu.bottomView.bvTabChapter.performClick()
        // the drawer opens on the tab chosen last
        reader.binding.chapterView.findViewById<View>(R.id.tv_show_chapter_list).performClick()
        val list = reader.binding.chapterView.findViewById<RecyclerView>(R.id.rv_chapter_list)
        // Waits until the list is shown and holds all four chapters, and only then lays out its
        // rows.
        waitFor("chapters") { list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) == 4 }
        // Row 2 is the third chapter, whose server id is 103.
        list.rows()[2].performClick()
        reader.awaitChapter(2, "渡口的船夫只收一枚铜钱")
        assertEquals(103, reader.chapter_id)
    }

    @Test
    fun aBookmarkIsAddedEditedAndDeleted() {
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        reader.binding.readMenu.bottomView.bvBookmark.performClick()
        val add = waitForDialog<PureBookmarkDialog>(reader)
        add.requireView().findViewById<EditText>(R.id.edt_purebookmark_content).setText("灯塔的线索")
        add.requireView().findViewById<View>(R.id.tv_purebookmark_add).performClick()
        waitFor("added") { appDb.pureBookmarkDao.getBookmarkBySource(reader.bookUrl).size == 1 }
        val saved = appDb.pureBookmarkDao.getBookmarkBySource(reader.bookUrl).single()
        assertEquals("灯塔的线索", saved.content)
        // The bookmark is stored under the reader's bookUrl with the id of the chapter on show,
        // 101.
        assertEquals(101, saved.chapterId)

        reader.binding.readMenu.bottomView.bvTabChapter.performClick()
        reader.binding.chapterView.findViewById<View>(R.id.tv_show_bookmark_list).performClick()
        val marks = reader.binding.chapterView.findViewById<RecyclerView>(R.id.rv_bookmark_list)
        waitFor("bookmark row") { (marks.adapter?.itemCount ?: 0) == 1 }
        // A long press on the row opens the sheet with edit and delete.
        marks.rows()[0].performLongClick()
        waitForDialog<PureBookmarkBottomSheetDialog>(reader).requireView().findViewById<View>(R.id.tv_edit).performClick()
        val edit = waitForDialog<PureBookmarkDialog>(reader)
        // The edit dialog opens filled with the saved text.
        assertEquals("灯塔的线索", edit.requireView().findViewById<EditText>(R.id.edt_purebookmark_content).text.toString())
        edit.requireView().findViewById<EditText>(R.id.edt_purebookmark_content).setText("东行")
        edit.requireView().findViewById<View>(R.id.tv_purebookmark_add).performClick()
        waitFor("edited") { appDb.pureBookmarkDao.getBookmarkBySource(reader.bookUrl).single().content == "东行" }

        // The rows are laid out again after the edit, before the second long press.
        waitFor("bookmark row") { marks.rows().size == 1 }
        marks.rows()[0].performLongClick()
        waitForDialog<PureBookmarkBottomSheetDialog>(reader).requireView().findViewById<View>(R.id.tv_delete).performClick()
        waitFor("deleted") { appDb.pureBookmarkDao.getBookmarkBySource(reader.bookUrl).isEmpty() }
        waitFor("list emptied") { marks.adapter!!.itemCount == 0 }
    }

    @Test
    fun readingAgainResumesAtTheSavedChapter() {
        val first = openFromDetail()
        first.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        first.onBottomSeekTo(2)
        first.awaitChapter(2, "渡口的船夫只收一枚铜钱")
        // The reader is taken out of readers and run through pause, stop and destroy. After that,
        // book 1's history row should hold chapter id 103.
        readers.removeAt(0).pause().stop().destroy()
        waitFor("the saved position") { TBHistoryUtil.findItemById(1)?.last_read_chapter_id == 103 }

        val detail = openDetail(novel(1))
        tap(detail.binding.nvIntroduceBottommenu.menuRead)
        val intent = started(detail)
        // The read button passes the saved chapter id, 103, instead of starting at the first
        // chapter.
        assertEquals(103, intent.getIntExtra("chapter_id", 0))
        reader(intent).awaitChapter(2, "渡口的船夫只收一枚铜钱")
    }

    @Test
    fun anImportedTxtBookOpensFromTheShelfAtItsFirstChapter() {
        val txt = File(RuntimeEnvironment.getApplication().cacheDir, "灯塔手记.txt")
        txt.writeText("第一章 启程\n海风吹过港口。\n第二章 夜航\n船在夜里航行。\n")
        val book = NovelBook().apply {
            // Local books get negative ids, one below the lowest stored local id. For example, -3
            // gives -4, while no local book or a positive id gives min(…, 0) - 1 = -1.
            id = minOf(TBNovelBookUtil.findLastLocalBook()?.book_id ?: 0, 0) - 1
            name = "灯塔手记"
            is_local_file = true
            local_file_url = android.net.Uri.fromFile(txt).toString()
        }
        TBNovelBookUtil.saveLocalBook(book)
        // the shelf's tap on the book
        val shelf = Robolectric.buildActivity(AboutInfoActivity::class.java).setup().get()
        // The shelf's click handler is called on an IO coroutine.
        GlobalScope.launch(Dispatchers.IO) { itemClickOpenChapter(SJBeanDefault().apply { book_info = book }) }
        val reader = reader(started(shelf))
        reader.awaitChapter(0, "海风吹过港口")
        // The chapters come from the headings inside the text file.
        assertEquals(listOf("第一章 启程", "第二章 夜航"), reader.bookChapterList.map { it.title })
    }

    @Test
    fun turningPastTheLastPageOfAFinishedBookAsksForAShare() {
        val reader = openFromDetail(2)
        reader.awaitChapter(0, "引擎的轰鸣声盖过了港口的广播")
        reader.onBottomSeekTo(2)
        reader.awaitChapter(2, "货船在黎明时分靠岸")
        // the chapter's only page
        reader.binding.readView.turnPage(true)
        waitForDialog<ReadFinishShareDialog>(reader)
        // Turning past the final page shows the share dialog and leaves the index at 2, the last
        // chapter.
        assertEquals(2, ReadBook.durChapterIndex)
    }

    @Test
    fun aChapterTheServerDoesNotHaveOffersRetry() {
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        // The first chapter of the server's second volume is taken out, so the seek to index 3
        // fails. It is put back before the retry.
        val volume = server.state().novels[1]!!.volumes[1]
        val gone = volume.chapters.removeAt(0)
        reader.onBottomSeekTo(3)
        val failed = waitForDialog<ConfirmDialog>(reader)
        assertEquals("加载失败", failed.requireView().findViewById<TextView>(R.id.title).text.toString())
        // The failure leaves ReadBook on the first chapter.
        assertEquals("第一章 山村的清晨", ReadBook.curChapter?.title)
        volume.chapters.add(0, gone)
        // The dialog's ok button retries the load, and with the chapter restored, chapter 3 loads.
        failed.requireView().findViewById<TextView>(R.id.ok).performClick()
        reader.awaitChapter(3, "风里第一次有了咸味")
    }
}
