package io.legado.app.xnovel.work.ui.activitys

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import io.legado.app.App
import io.legado.app.R
import io.legado.app.xnovel.work.adapters.CommentsListMainAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.dialogs.CommentReplyDialog
import io.legado.app.xnovel.work.ui.widgets.cells.CommentStyleView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookCommentActivityTest : BookStandInTest() {

    /** A novel's comments, opened as the shelf's book settings open them. */
    private fun comments(bookId: Int): BookCommentActivity {
        // The extras give the book id, its type and the entry point; the screen is built straight
        // from this intent instead of being started through another screen.
        val intent = Intent(ApplicationProvider.getApplicationContext(), BookCommentActivity::class.java)
            .putExtra("bookId", bookId).putExtra("bookType", App.AppBookType.NOVEL_BOOK.name)
            .putExtra("formType", BookCommentActivity.FormType.IntroActivity_Seemore)
        val screen = Robolectric.buildActivity(BookCommentActivity::class.java, intent).setup().get()
        // Returns only once comments are in the adapter, so callers can read cells right away.
        waitFor("comments") { listed(screen).isNotEmpty() }
        return screen
    }

    /**
     * The adapter's data list of comments; cell reads its rows one position further on because row
     * 0 is the sort header.
     */
    private fun listed(screen: BookCommentActivity) = (screen.binding.recyclerview.adapter as CommentsListMainAdapter).data

    /** The cell of the n-th comment (row 0 is the sort header). */
    private fun cell(screen: BookCommentActivity, n: Int): CommentStyleView =
        row(screen.binding.recyclerview, n + 1).findViewById(R.id.cell)

    @Test
    fun allCommentsOpenFromTheDetailSortedAndPaged() {
        val detail = openDetail(ConvertBook(NovelBook().apply { id = 1 }))
        val preview = detail.binding.nvIntroduceChapterwithcomment.commentRecycleview
        waitFor("the preview") { (preview.adapter as CommentsListMainAdapter).data.isNotEmpty() }
        // Tapping the first preview row starts the comments screen, and the recorded intent is
        // checked before the screen is built from it.
        tap(row(preview, 0))
        val intent = started(detail)
        assertEquals(BookCommentActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(BookCommentActivity::class.java, intent).setup().get()
        // The first page holds ten comments, led by id 2 in the default order; the load-more below
        // brings the list to twelve.
        waitFor("the first page") { listed(screen).size == 10 }
        assertEquals(2, listed(screen)[0].id)

        // Starts load-more at once without waiting on a drag, as scrolling to the bottom would.
        screen.binding.smartRefreshLayout.autoLoadMore(0, 1, 1f, false)
        waitFor("the second page") { listed(screen).size == 12 }

        // The sort control is in row 0; switching the order reloads from the first page, so the
        // list is back to ten with id 12 first.
        tap(row(screen.binding.recyclerview, 0).findViewById(R.id.sort_layout))
        waitFor("newest first") { listed(screen).size == 10 && listed(screen)[0].id == 12 }
    }

    @Test
    fun writingACommentNeedsTextAndALogin() {
        val screen = comments(2)
        // Sending with an empty input is refused with a toast and nothing is posted.
        tap(screen.binding.send)
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast())

        screen.binding.edit.setText("星港的夜色写得真美")
        tap(screen.binding.send)
        // With text but no user, send opens the login screen and the typed text stays in the
        // input.
        assertEquals(UserActionActivity::class.java.name, started(screen, login = true).component!!.className)
        assertEquals("星港的夜色写得真美", screen.binding.edit.text.toString())

        signIn()
        tap(screen.binding.send)
        waitFor("the new comment") { listed(screen).any { it.content == "星港的夜色写得真美" } }
        // A successful post clears the input.
        assertEquals("", screen.binding.edit.text.toString())
    }

    @Test
    fun repliesOpenUnderACommentAndAReplyIsAdded() {
        signIn()
        val screen = comments(1)
        val first = cell(screen, 0)
        // The cell shows this comment has two replies, and the dialog must list the same two.
        assertEquals("2回复 >", first.tvCmtExpand.text.toString())
        tap(first.tvCmtExpand)
        waitFor("the replies") { screen.supportFragmentManager.findFragmentByTag("Reply") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("Reply") as CommentReplyDialog
        assertEquals(2, dialog.listAdapter.data.size)
        dialog.requireView().findViewById<EditText>(R.id.et_comment_reply).setText("我也想知道")
        tap(dialog.requireView().findViewById(R.id.iv_comment_reply_send))
        // The new reply is added at the end, so the list grows from two to three with the new text
        // last.
        waitFor("the reply") { dialog.listAdapter.data.size == 3 }
        assertEquals("我也想知道", dialog.listAdapter.data[2].content)
    }

    @Test
    fun aLikeCountsOnceAndASecondTapTakesItBack() {
        val screen = comments(1)
        val first = cell(screen, 0)
        tap(first.rlCmtLike)
        // Liking while logged out only shows a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())

        signIn()
        tap(first.rlCmtLike)
        // The first comment (id 2) starts at 30 likes. A like shows 31 and puts user 1 among the
        // server's likers, and a second tap brings both back.
        waitFor("the like") { first.tvCmtLikeCount.text.toString() == "31" }
        assertTrue(books.comments[2]!!.likers.contains(1))
        tap(first.rlCmtLike)
        waitFor("the like taken back") { first.tvCmtLikeCount.text.toString() == "30" }
        assertFalse(books.comments[2]!!.likers.contains(1))
    }

    @Test
    fun aReportedCommentIsHiddenFromItsReporter() {
        signIn()
        val screen = comments(1)
        val first = cell(screen, 0)
        // The delete control is hidden because this comment is not the signed-in user's.
        assertEquals(View.GONE, first.tvCmtDelete.visibility)
        tap(first.ivCmtBlock)
        val report = screen.supportFragmentManager.findFragmentByTag("CommentReport")!!.requireView()
        // Picking row 1 of the reason list sends the report, which the server stores as value 2
        // under user 1.
        tap(row(report.findViewById(R.id.rv_reason), 1))
        // Once reported, the comment drops out of its reporter's list.
        waitFor("the comment hidden") { listed(screen).none { it.id == 2 } }
        assertEquals(2, books.comments[2]!!.reports[1])
    }

    @Test
    fun onlyTheAuthorDeletesAComment() {
        signIn()
        val screen = comments(2)
        val own = cell(screen, 0)
        // Book 2 lists a single comment, id 15, written by the signed-in user, so its delete
        // control shows.
        assertEquals(View.VISIBLE, own.tvCmtDelete.visibility)
        tap(own.tvCmtDelete)
        // The confirmation dialog's ok button is what sends the delete.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok))
        waitFor("the comment deleted") { listed(screen).isEmpty() }
        assertNull(books.comments[15])

        // another's comment is refused
        var refused: Result<*>? = null
        // The delete call for comment 1, which is not the user's, runs in a coroutine; waitFor
        // polls on the test thread until its Result arrives.
        GlobalScope.launch { refused = OkApi.novelBookTalkDeleteReply(1) }
        waitFor("the answer") { refused != null }
        assertTrue(refused!!.isFailure)
        assertNotNull(books.comments[1])
    }
}
