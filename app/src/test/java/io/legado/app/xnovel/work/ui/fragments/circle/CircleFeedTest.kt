/*
 * Robolectric tests that drive the circle tab through the feed, post likes, a post's comments,
 * commenting and replying, comment likes and publishing a post. Each test goes through one
 * CircleTab helper that signs in, opens the main screen with the tab, taps views, takes activities
 * another screen started and waits for conditions. The assertions check both the views and the
 * server state read through circle.server.state(). The posting tests share sendADraftWithAFile and
 * chooseType, which keep the order the post screen needs: pick a type, enter text, attach a file,
 * send, confirm.
 */
package io.legado.app.xnovel.work.ui.fragments.circle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import io.legado.app.R
import io.legado.app.databinding.PopupPostTypeBinding
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.activitys.circle.CircleCommentReplyDialog
import io.legado.app.xnovel.work.ui.activitys.circle.PostDetailActivity
import io.legado.app.xnovel.work.ui.activitys.circle.post.PostActivity
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialogNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Jobs 10.1 to 10.6 from the circle tab: the feed, likes, a post's comments, commenting and replying, posting. */
@RunWith(RobolectricTestRunner::class)
class CircleFeedTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own helper and
     * server state.
     */
    private val circle = CircleTab()
    /**
     * A getter rather than a stored value, so every read after an action sees the server's current
     * contents. It is indexed by the same ids the adapters show: contents[2] is the first feed
     * row, whose id is 2.
     */
    private val contents get() = circle.server.state().circle.contents

    /**
     * Runs after every test, pass or fail, so the helper is closed even when an assertion throws.
     */
    @After
    fun tearDown() = circle.close()

    @Test
    fun theTabShowsTheFeedNewestFirst() {
        // The first element of the pair is the main activity, which this test does not need.
        val (_, tab) = circle.open()
        // Ids 2 then 1: the higher id is listed first.
        assertEquals(listOf(2, 1), tab.postListAdapter.datas.map { it.id })
        // Row 1 holds post 1, the older post, whose name, tag, reply count and pictures are
        // checked.
        val row = circle.row(tab.binding!!.rvPostList, 1)
        assertEquals("读者小明", row.findViewById<android.widget.TextView>(R.id.tv_poster_name).text.toString())
        assertEquals("#小说", row.findViewById<android.widget.TextView>(R.id.tv_post_tag).text.toString())
        assertEquals("2", row.findViewById<android.widget.TextView>(R.id.tv_reply_count).text.toString())
        // The image field is one comma-separated string, so two parts mean two pictures.
        assertEquals(2, tab.postListAdapter.datas[1].image.split(",").size)
    }

    @Test
    fun aPostIsLikedOncePerUser() {
        // Signing in before open means the tab is created with the reader's session.
        circle.signIn("reader", "reader123")
        val (_, tab) = circle.open()
        val like = circle.row(tab.binding!!.rvPostList, 0).findViewById<View>(R.id.rl_like)
        circle.tap(like)
        // The tap does not update the count by itself, so the test waits until the adapter shows
        // one like.
        circle.waitFor { tab.postListAdapter.datas[0].like_num == 1 }
        assertEquals(1, tab.postListAdapter.datas[0].is_like)
        // The server keeps likes as a set of user ids; after the reader's like it holds 1.
        assertEquals(setOf(1), contents[2]!!.likes)

        // A second tap on the same post is refused with a toast, and the set stays {1}, so a
        // duplicate like is never stored.
        circle.tap(like)
        circle.waitFor { ShadowToast.getTextOfLatestToast() == "已经点过赞了" }
        assertEquals("已经点过赞了", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf(1), contents[2]!!.likes)
        // the post is still liked when the app starts again
        assertEquals(1, circle.open().second.postListAdapter.datas[0].is_like)
    }

    @Test
    fun aPostOpensWithItsComments() {
        val (main, tab) = circle.open()
        // Row 1 is post 1, which is seeded with two comments; tapping its reply area starts the
        // detail screen, which follow takes from main.
        circle.tap(circle.row(tab.binding!!.rvPostList, 1).findViewById(R.id.rl_reply))
        val detail = circle.follow(main, PostDetailActivity::class.java)
        // The comments load after the screen opens, so the assertions wait until both are in the
        // adapter.
        circle.waitFor { detail.commentListAdapter.datas.size == 2 }
        assertEquals(listOf("求书名！", "书城排行榜第一那本。"), detail.commentListAdapter.datas.map { it.content })
        assertEquals("最近在追一本修仙小说，节奏很好，每天都想看更新。", detail.binding.tvPostContent.text.toString())
        // The header label is "评论 " followed by the comment count.
        assertEquals("评论 2", detail.binding.tvCommentCountSub.text.toString())
    }

    @Test
    fun aCommentIsSentAndAReplyToIt() {
        circle.signIn("reader", "reader123")
        val (main, tab) = circle.open()
        circle.tap(circle.row(tab.binding!!.rvPostList, 0).findViewById(R.id.rl_reply))
        val detail = circle.follow(main, PostDetailActivity::class.java)
        detail.binding.editComment.setText("热血漫画首推排行榜第一")
        circle.tap(detail.binding.ivSend)
        // The list and the count label may update separately, so the wait covers both.
        circle.waitFor { detail.commentListAdapter.datas.size == 1 && detail.binding.tvCommentCountSub.text.toString() == "评论 1" }
        // children(parentId) lists what sits under a parent: here the comments of post 2. single()
        // also fails unless there is exactly one.
        val comment = circle.server.state().circle.children(2).single()
        assertEquals("热血漫画首推排行榜第一", comment.text)
        assertEquals("评论 1", detail.binding.tvCommentCountSub.text.toString())
        // the comment carries the signed-in reader's name
        assertEquals("读者小明", circle.row(detail.binding.rvComment, 0).findViewById<android.widget.TextView>(R.id.tv_comment_user_name).text.toString())

        // The reply area of a comment row opens a CircleCommentReplyDialog, which is looked up by
        // its fragment tag.
        circle.tap(circle.row(detail.binding.rvComment, 0).findViewById(R.id.rl_reply))
        val dialog = detail.supportFragmentManager.findFragmentByTag("CircleCommentReply") as CircleCommentReplyDialog
        // Waits until the dialog's root is visible before typing into it.
        circle.waitFor { dialog.binding.root.visibility == View.VISIBLE }
        dialog.binding.etCommentReply.setText("谢谢推荐")
        circle.tap(dialog.binding.ivCommentReplySend)
        circle.waitFor { dialog.listAdapter.datas.size == 1 && dialog.binding.layoutCommentMain.tvReplyCount.text.toString() == "1" }
        // Replies are stored as children of the comment, found with the same lookup used for a
        // post's comments.
        assertEquals("谢谢推荐", circle.server.state().circle.children(comment.id).single().text)
        assertEquals("1", dialog.binding.layoutCommentMain.tvReplyCount.text.toString())
    }

    @Test
    fun aCommentIsLikedAndTheLikeTakenBack() {
        circle.signIn("writer", "writer123")
        val (main, tab) = circle.open()
        circle.tap(circle.row(tab.binding!!.rvPostList, 1).findViewById(R.id.rl_reply))
        val detail = circle.follow(main, PostDetailActivity::class.java)
        circle.waitFor { detail.commentListAdapter.datas.size == 2 }
        // the second comment is the reader's; the writer's own has no like button
        assertEquals(View.GONE, circle.row(detail.binding.rvComment, 0).findViewById<View>(R.id.rl_like).visibility)
        // Row 1 is the reader's comment, the only one the writer can like here.
        circle.tap(circle.row(detail.binding.rvComment, 1).findViewById(R.id.rl_like))
        circle.waitFor { detail.commentListAdapter.datas[1].islike == 1 }
        // The writer's like is stored as user 2 in contents[4], the entry for that comment.
        assertEquals(setOf(2), contents[4]!!.likes)

        // in the comment's reply screen the like is taken back
        circle.tap(circle.row(detail.binding.rvComment, 1).findViewById(R.id.layout_comment_content))
        val dialog = detail.supportFragmentManager.findFragmentByTag("CircleCommentReply") as CircleCommentReplyDialog
        circle.waitFor { dialog.binding.root.visibility == View.VISIBLE }
        circle.tap(dialog.binding.layoutCommentMain.rlLike)
        // mainComment is the comment the dialog was opened for. A second like tap there takes the
        // like back, whereas on a post the second tap is refused.
        circle.waitFor { dialog.mainComment!!.islike == 0 }
        assertTrue(contents[4]!!.likes.isEmpty())
    }

    @Test
    fun aPostIsPublishedWithItsTagTextAndPicture() {
        // An 8×8 bitmap compressed to PNG gives real image bytes that decode as a picture.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = sendADraftWithAFile(png.toByteArray())
        // The post screen finishing is the sign that the post was accepted.
        circle.waitFor { screen.isFinishing }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        // children(0) are the posts themselves; the highest id is the post just sent.
        val post = circle.server.state().circle.children(0).maxByOrNull { it.id }!!
        // Tag 1 is the novel type chosen through chooseType(comic = false).
        assertEquals(1, post.tag)
        assertEquals("今天读完了一本好书", post.text)
        assertEquals(1, post.images.size)
        // Exactly one file upload is recorded for the one attached picture.
        assertEquals(1, circle.server.state().circle.uploads.size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes a file as a device does
    fun aFileThatIsNoPictureFailsThePostAndKeepsTheDraft() {
        // Plain text bytes registered as the picked file, which cannot decode as an image.
        val screen = sendADraftWithAFile("读书笔记".toByteArray())
        circle.waitFor { ShadowToast.getTextOfLatestToast() == "发布失败 图片无法读取" }
        assertEquals("发布失败 图片无法读取", ShadowToast.getTextOfLatestToast())
        // The post screen stays open, so the draft is kept.
        assertFalse(screen.isFinishing)
        // Only the two seeded posts remain; nothing was added.
        assertEquals(2, circle.server.state().circle.children(0).size)
    }

    @Test
    fun anEmptyPostIsNotSent() {
        circle.signIn("reader", "reader123")
        val (main, tab) = circle.open()
        circle.tap(tab.binding!!.ivNavtabPost)
        val screen = circle.follow(main, PostActivity::class.java)
        chooseType(screen, comic = true)
        // There is no wait before the assertions, so the empty-text check and its toast happen in
        // the tap itself, before any confirm dialog.
        circle.tap(screen.binding.tvPostSend)
        assertEquals("请输入贴文内容", ShadowToast.getTextOfLatestToast())
        assertNull(screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogNew>().firstOrNull())
        assertEquals(2, circle.server.state().circle.children(0).size)
    }

    @Test
    fun postingSignedOutGoesToLogin() {
        val (main, tab) = circle.open()
        circle.tap(tab.binding!!.ivNavtabPost)
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity takes the intent main started and checks that it goes to the login
        // screen.
        assertEquals(UserActionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** Signed in, a novel post with its text and the file picked from the album, sent and confirmed. */
    private fun sendADraftWithAFile(bytes: ByteArray): PostActivity {
        circle.signIn("reader", "reader123")
        val (main, tab) = circle.open()
        circle.tap(tab.binding!!.ivNavtabPost)
        val screen = circle.follow(main, PostActivity::class.java)
        chooseType(screen, comic = false)
        screen.binding.etPost.setText("今天读完了一本好书")

        // Storage permissions are granted up front, so the tap on the add tile leads to the picker
        // asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val file = Uri.parse("content://media/external/images/media/7")
        // The bytes are registered under the uri, so the app reads them when it opens that uri
        // through the content resolver.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(file, ByteArrayInputStream(bytes))
        circle.tap(circle.row(screen.binding.rvPost, 0).findViewById(R.id.cl_post_image_item_add))
        val album = shadowOf(screen).nextStartedActivityForResult
        assertEquals("android.intent.action.GET_CONTENT", album.intent.action)
        // The picker's result is sent back with the uri as data, as a real album would return it.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(file))

        circle.tap(screen.binding.tvPostSend)
        // single() also asserts that the send tap opened exactly one confirm dialog.
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogNew>().single()
        circle.tap(confirm.requireView().findViewById(R.id.tv_ok))
        return screen
    }

    /**
     * Opens the type popup and reads its options from the latest popup window. The view model then
     * holds 1 for novel or 2 for comic.
     */
    private fun chooseType(screen: PostActivity, comic: Boolean) {
        circle.tap(screen.binding.rlPostType)
        val popup = PopupPostTypeBinding.bind(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        circle.tap(if (comic) popup.tvTypeComic else popup.tvTypeNovel)
        assertEquals(if (comic) 2 else 1, screen.viewModel.postType)
    }
}
