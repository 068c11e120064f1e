/*
 * Tests backing up and restoring the shelf tab (NavTabSjFragment) through its cloud dialog, as
 * Robolectric tests. The first test signs in and seeds novels, comics and a custom group. It
 * snapshots them as plain value lists, uploads them, wipes them with freshInstall, downloads them,
 * and compares the snapshots. The second test checks that the upload menu, used while signed out,
 * shows a toast and opens no dialog. Both tests rely on helpers from ShelfTab.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.widget.CheckBox
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.data.entities.group.GroupBookEntity
import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.waitFor
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.UserCenterManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The 书架 tab's cloud shelf: backing up (3.12) and restoring (3.13), and backing up signed out. */
@RunWith(RobolectricTestRunner::class)
class SjCloudTest : ShelfTab() {

    /**
     * A lifecycle owner held at RESUMED for the login call; createUnsafe builds a registry that
     * skips the main-thread check.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /** Signs in through the login call, keeping the user and token as the login screen does. */
    private fun signIn() {
        // Stays null until the consumer runs; the error callback throws, so a refused login fails
        // the test instead of leaving the wait to run out.
        var user: RespUser? = null
        OkApi.user_login(account = "reader", pass = "reader123", owner = owner,
            consumer = { user = it }, errorCallback = { throw AssertionError(it.first) })
        waitFor { user != null }
        // The token goes into OkGo's common headers, so the later upload and download requests
        // carry it, and setUser lets the app treat the user as signed in.
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("token", user!!.token) })
        UserCenterManager.setUser(user!!)
    }

    /** Menu item of the id, then both shelves ticked in the cloud dialog and confirmed. */
    private fun NavTabSjFragment.cloud(id: Int) {
        menu(id)
        val fm = childFragmentManager
        waitFor { fm.findFragmentByTag("SjCloudDialog")?.view != null }
        val dialog = fm.findFragmentByTag("SjCloudDialog")!!.requireView()
        dialog.findViewById<CheckBox>(R.id.cb_novel).isChecked = true
        dialog.findViewById<CheckBox>(R.id.cb_comic).isChecked = true
        tap(dialog.findViewById(R.id.tv_confirm))
    }

    /**
     * Each book is reduced to the compared fields and sorted by id, so snapshots match by value
     * whatever order the tables return.
     */
    private fun novelShelf() = TBNovelBookUtil.findAll().sortedBy { it.book_id }
        .map { listOf(it.book_id, it.group_id, it.group_name, it.last_read_time, it.last_read_chapter_id, it.top) }

    private fun comicShelf() = runBlocking { BookCaseUtils.getComicBookList().sortedBy { it.bookId } }
        .map { listOf(it.bookId, it.groupId, it.top) }

    /**
     * Groups of both book types, 0 and 1, sorted by id; the cast is needed because each row is a
     * list of Any.
     */
    private fun groups() = (BookCaseUtils.getAllGroupBook(0) + BookCaseUtils.getAllGroupBook(1))
        .map { listOf(it.groupId, it.groupName, it.bookType) }.sortedBy { it[0] as Long }

    @Test
    fun aBackedUpShelfIsRestoredOnAFreshInstall() {
        signIn()
        // Group 7 must exist before novel 3 is filed under it; novel 3 also saves the group name,
        // which the shelf row shows as its tag.
        runBlocking { BookCaseUtils.addGroupBook(GroupBookEntity(7, "收藏", 0)) }
        // The read chapter is taken from the server's novel 1, so last_read_chapter_id holds a
        // real chapter id.
        novel(1, readTime = 300, readChapter = server.state().novels[1]!!.volumes[0].chapters[0].id)
        novel(3, readTime = 100, groupId = 7).apply { group_name = "收藏"; save() }
        comic(1)
        comic(2)
        // Snapshots are taken before uploading, to compare against what the download brings back.
        val novels = novelShelf()
        val comics = comicShelf()
        val groups = groups()
        val tab = openShelf()
        tab.novels.list.awaitShown("山海行纪", "[收藏]")

        tab.cloud(R.id.tv_upload)
        waitFor { ShadowToast.getTextOfLatestToast() == "漫画和小说书架上传成功" }
        assertEquals("漫画和小说书架上传成功", ShadowToast.getTextOfLatestToast())

        freshInstall()
        // Checks that the wipe emptied the novel shelf, so the later equality cannot pass without
        // a real restore.
        assertEquals(emptyList<Any>(), novelShelf())
        tab.cloud(R.id.tv_down)
        waitFor { ShadowToast.getTextOfLatestToast() == "漫画和小说书架下载成功" }
        assertEquals("漫画和小说书架下载成功", ShadowToast.getTextOfLatestToast())
        assertEquals(novels, novelShelf())
        assertEquals(comics, comicShelf())
        assertEquals(groups, groups())
        // One info row per restored comic: 1 for comic 1 plus 1 for comic 2 gives 2.
        assertEquals(2, runBlocking { appDb.comicBookInfoDao.getAllById(1).size + appDb.comicBookInfoDao.getAllById(2).size })

        // Reopening the shelf checks that the restored data also reaches the list, group tag
        // included.
        openShelf().novels.list.awaitShown("山海行纪", "[收藏]")
    }

    @Test
    fun backingUpSignedOutAsksToSignInFirst() {
        novel(1, readTime = 300)
        val tab = openShelf()
        tab.novels.list.awaitShown("山海行纪")

        // Calls menu directly rather than cloud, since no dialog is expected to appear.
        tab.menu(R.id.tv_upload)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertNull(tab.childFragmentManager.findFragmentByTag("SjCloudDialog"))
    }
}
