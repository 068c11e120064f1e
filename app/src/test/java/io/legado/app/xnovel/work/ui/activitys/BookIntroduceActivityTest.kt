/*
 * Robolectric tests for the book detail screen, checked against the server and the `books` data
 * that BookStandInTest supplies. Each test opens a detail with openDetail or openComicDetail and
 * presses views with tap. It uses waitFor to block until a background load shows up in the views
 * or in the server state, then reads the next started Intent with started. Robolectric only
 * records startActivity calls, so a test that needs the next screen builds it from that Intent
 * itself. Rating and recommending need signIn first, and the error-report test also covers
 * pressing the button before signing in.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.google.gson.Gson
import io.legado.app.R
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.ui.book.read.pure.PureReadBookActivity
import io.legado.app.xnovel.work.adapters.CommentsListMainAdapter
import io.legado.app.xnovel.work.adapters.FuckDetailRecommendListAdapter
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.model.SpBookStatus
import io.legado.app.xnovel.work.ui.activitys.comic.ComicReadActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookIntroduceActivityTest : BookStandInTest() {

    /**
     * Wraps a NovelBook whose only set field is the id, so the title, score and author that the
     * first test asserts come from the screen's own loading.
     */
    private fun novel(id: Int) = ConvertBook(NovelBook().apply { this.id = id })

    @Test
    fun aBookCellOpensTheDetailWithItsInfoSimilarBooksAndComments() {
        val detail = openDetail(novel(1))
        detail.binding.nvIntroduceHead.run {
            assertEquals("山海行纪", tvTitle.text.toString())
            assertEquals("8.0分", tvScoreVl.text.toString())
            assertEquals("青岚 著", tvAuthor.text.toString())
        }
        assertEquals("第四章 咸风", detail.binding.nvIntroduceChapterwithcomment.chapterTitle.text.toString())
        val similar = detail.binding.nvIntroduceRecommentlist.recommRecycleview.adapter as FuckDetailRecommendListAdapter
        val comments = detail.binding.nvIntroduceChapterwithcomment.commentRecycleview.adapter as CommentsListMainAdapter
        // Similar books and comments arrive after the header, so one condition waits for both
        // adapters before either is read.
        waitFor("similar books and comments") { similar.data.isNotEmpty() && comments.data.isNotEmpty() }
        // The book being shown (id 1) must not appear among its own similar books.
        assertFalse(similar.data.any { it.id == 1 })
        // three of the first page, most liked first, and 查看更多 for the rest
        assertEquals(3, comments.data.size)
        assertEquals("地图那一章埋的伏笔，后面一定会收。", comments.data[0].content)
        assertEquals("查看更多", comments.footerLayout.findViewById<TextView>(R.id.textview).text.toString())
        // The footer is its own layout on the adapter, so the tap goes to footerLayout itself and
        // not to a row.
        tap(comments.footerLayout)
        assertEquals(BookCommentActivity::class.java.name, started(detail).component!!.className)
    }

    @Test
    fun aBookWithoutCommentsOffersToWriteTheFirst() {
        // In the server's initial data, book 3 has no comments, so the adapter shows its empty
        // view.
        val detail = openDetail(novel(3))
        val comments = detail.binding.nvIntroduceChapterwithcomment.commentRecycleview.adapter as CommentsListMainAdapter
        waitFor("the empty comments") { comments.emptyView.visibility == View.VISIBLE }
        tap(detail.binding.nvIntroduceChapterwithcomment.commentWrite)
        val intent = started(detail)
        assertEquals(BookCommentActivity::class.java.name, intent.component!!.className)
        // The default of 0 makes the check fail if the bookId extra is missing.
        assertEquals(3, intent.getIntExtra("bookId", 0))
        // more than three comments later (the comment screen reports each new one): 查看更多 shows
        val user = server.state().users.values.first()
        // Each newComment result is moved to book 3 by setting bid, so four comments exist there,
        // one more than the three the list shows.
        repeat(4) { n -> books.newComment(1, user).apply { bid = 3; content = "第${n + 1}条" } }
        // The detail screen reloads comments only when this event arrives, so the test posts it
        // itself in place of the comment screen.
        LiveEventBus.get<Boolean>("EVENT_COMMENT_SUCCESS").post(true)
        waitFor("the footer") { comments.footerLayout.visibility == View.VISIBLE }
        assertEquals("查看更多", comments.footerLayout.findViewById<TextView>(R.id.textview).text.toString())
    }

    @Test
    fun theBottomMenuAddsTheBookToTheShelfAndRemovesIt() {
        val detail = openDetail(novel(1))
        val join = detail.binding.nvIntroduceBottommenu.menuJoin
        // The same button adds and removes, and its text flips to show which one happened.
        tap(join)
        waitFor("joined") { join.text.toString() == "移出书架" }
        // The shelf is checked in the local table, by calling TBNovelBookUtil inside runBlocking,
        // not only through the button's text.
        assertNotNull(runBlocking { TBNovelBookUtil.findItemWithMap(1) })
        tap(join)
        waitFor("removed") { join.text.toString() == "加入书架" }
        assertNull(runBlocking { TBNovelBookUtil.findItemWithMap(1) })
    }

    @Test
    fun readingOpensTheReaderAtTheFirstChapterOnceTheBookHasItsSource() {
        val detail = openDetail(novel(1))
        // Recording a status made from the loaded NovelBook's JSON is the "has its source"
        // condition in the test name; convertBook is read after openDetail has loaded the book.
        SpBookStatusManager.insert(SpBookStatus(Gson().toJson(detail.convertBook!!.novelBook)))
        tap(detail.binding.nvIntroduceBottommenu.menuRead)
        val reader = started(detail)
        assertEquals(PureReadBookActivity::class.java.name, reader.component!!.className)
        assertEquals(1, reader.getIntExtra("book_id", 0))
        // Chapter 101 is the book's first chapter in the server data, the same id the chapter list
        // puts first after the volume heading.
        assertEquals(101, reader.getIntExtra("chapter_id", 0))
    }

    @Test
    fun theContentsListTheVolumesAndATapReadsThatChapter() {
        val detail = openDetail(novel(1))
        tap(detail.binding.nvIntroduceChapterwithcomment.chapterRl)
        val intent = started(detail)
        assertEquals(ChapterListActivity::class.java.name, intent.component!!.className)
        val contents = Robolectric.buildActivity(ChapterListActivity::class.java, intent).setup().get()
        val list = contents.binding.recyclerview
        // The six items include volume headings as well as chapters.
        waitFor("chapters") { list.adapter!!.itemCount == 6 }
        assertEquals("第一卷 出山", row(list, 0).findViewById<TextView>(R.id.textview).text.toString())
        tap(row(list, 2))
        val reader = started(contents)
        assertEquals(PureReadBookActivity::class.java.name, reader.component!!.className)
        // Row 2 is the second chapter, and chapter_list_position counts chapters only: row 0 is
        // the volume heading and row 1 is chapter 101, so chapter 102 is position 1.
        assertEquals(102, reader.getIntExtra("chapter_id", 0))
        assertEquals(1, reader.getIntExtra("chapter_list_position", -1))
    }

    @Test
    fun aComicsContentsOpenTheComicReaderAtTheTappedChapter() {
        // a notice opens a comic's detail by id and type
        val detail = openComicDetail(1)
        assertEquals("9.1分", detail.binding.nvIntroduceHead.tvScoreVl.text.toString())
        tap(detail.binding.nvIntroduceChapterwithcomment.chapterRl)
        val intent = started(detail)
        assertEquals(ComicBookChapterListActivity::class.java.name, intent.component!!.className)
        val contents = Robolectric.buildActivity(ComicBookChapterListActivity::class.java, intent).setup().get()
        val list = contents.binding.recyclerview
        waitFor("chapters") { list.adapter!!.itemCount == 2 }
        tap(row(list, 1))
        val reader = started(contents)
        assertEquals(ComicReadActivity::class.java.name, reader.component!!.className)
        assertEquals(1, reader.getIntExtra("bookId", 0))
        // The second of the comic's two chapter rows opens chapter 1002 of comic 1.
        assertEquals(1002, reader.getIntExtra("jumpToChapterId", 0))
    }

    @Test
    fun theRatingDialogRatesItsBookAfterARecreation() {
        signIn()
        val host = openDetail(novel(1))
        // A second controller is built from the same intent because only a controller can call
        // recreate().
        val controller = Robolectric.buildActivity(BookIntroduceActivity::class.java, host.intent).setup()
        waitFor("book info") { controller.get().convertBook != null }
        tap(controller.get().binding.nvIntroduceHead.tvScoreDf)
        // The rating dialog was opened before recreation and is found again by tag in the new
        // activity, so the rating it sends proves it still knows its book.
        val detail = controller.recreate().get()
        val dialog = detail.supportFragmentManager.findFragmentByTag("ReadStarDialog")!!.requireView()
        dialog.findViewById<RatingBar>(R.id.rating).rating = 10f
        tap(dialog.findViewById(R.id.ok))
        waitFor("the rating") { books.rating(1, 1).byUser[1] == 10 }
        assertEquals(10, books.rating(1, 1).byUser[1])
    }

    @Test
    fun aRatingRecomputesTheAverage() {
        signIn()
        val detail = openDetail(novel(1))
        val head = detail.binding.nvIntroduceHead
        tap(head.tvScoreDf)
        // Looks the dialog's view up again on each call instead of keeping one reference.
        fun dialog() = detail.supportFragmentManager.findFragmentByTag("ReadStarDialog")!!.requireView()
        dialog().findViewById<RatingBar>(R.id.rating).rating = 10f
        tap(dialog().findViewById(R.id.ok))
        waitFor("the rating") { books.rating(1, 1).byUser[1] == 10 }
        // (8.0 * 10 + 10) / 11
        assertEquals(82, server.state().novels[1]!!.star)
    }

    @Test
    fun recommendingCountsOncePerUser() {
        signIn()
        val detail = openDetail(novel(1))
        val recommend = detail.binding.nvIntroduceHead.tvRecommend
        tap(recommend)
        // The count starts at 120, so one accepted recommendation makes it 121.
        waitFor("the recommendation") { server.state().novels[1]!!.amway == 121 }
        tap(recommend)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "您已经安利过这本书了" }
        // The refused second press must leave the count at 121.
        assertEquals(121, server.state().novels[1]!!.amway)
    }

    @Test
    fun anErrorReportNeedsALoginAndText() {
        val detail = openDetail(novel(1))
        tap(detail.binding.nvIntroduceHead.tvReport)
        val dialog = detail.supportFragmentManager.findFragmentByTag("ReadErrorDialog")!!.requireView()
        val ok = dialog.findViewById<View>(R.id.ok)
        tap(ok)
        // Before sign-in, pressing OK leads to the login screen instead of sending anything.
        assertEquals(UserActionActivity::class.java.name, started(detail, login = true).component!!.className)

        signIn()
        tap(ok)
        // Once signed in, empty text is refused with a toast and nothing is stored.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.error_edit).setText("第二章有错字")
        tap(ok)
        waitFor("the report") { books.errors.size == 1 }
        // The report is stored under chapter 101 whatever chapter its text names.
        assertEquals(101, books.errors[0].chapterId)
        assertEquals("第二章有错字", books.errors[0].content)
        waitFor("the dialog to close") { detail.supportFragmentManager.findFragmentByTag("ReadErrorDialog") == null }
    }
}
