/*
 * Exercises offline downloads: novels through NovelDownloadService, which runService starts by
 * hand from the intent the app queued, and comics through ComicDownloadManager, whose tasks and
 * page files are checked in the database and on disk. Because the task lists, the comic task table
 * and both cache folders outlive the application, noDownloads empties them before each test, and
 * stopDownloads removes comic tasks afterward. The cache manager is reached through the mine tab
 * and checked for listing, cancelling and clearing. One test holds the server from another thread
 * so that a comic stays mid-download while the screen cancels it.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.App
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.child
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.BookDownLoadStatus
import io.legado.app.xnovel.work.manager.ComicDownloadManager
import io.legado.app.xnovel.work.manager.NovelDownloadManager
import io.legado.app.xnovel.work.manager.NovelDownloadService
import io.legado.app.xnovel.work.ui.dialogs.DownloadBookDialogFragment
import io.legado.app.xnovel.work.ui.fragments.NavTabWdFragment
import io.legado.app.xnovel.work.ui.fragments.cache.ComicCacheFragment
import io.legado.app.xnovel.work.ui.fragments.cache.NovelCacheFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Downloads for offline reading (novels through NovelDownloadService, comics through ComicDownloadManager) and 我的 → 缓存管理. */
@RunWith(RobolectricTestRunner::class)
class BookDownloadTest : BookStandInTest() {

    @Before
    fun noDownloads() {
        // The novel task list is static, so tasks queued by one test would otherwise still be
        // present in the next.
        NovelDownloadService.downloadTaskList.clear()
        ComicDownloadManager.removeAllTask()
        // the database and the download folders outlive the test's application
        appDb.comicDownloadTaskDao.deleteAll()
        ComicDownloadManager.comicCacheRoot.deleteRecursively()
        NovelDownloadManager.getBookCacheFile().deleteRecursively()
    }

    @After
    fun stopDownloads() = ComicDownloadManager.removeAllTask()

    /** The download service the app asked Android to start, run as Android runs it. */
    private fun runService() {
        var intent: Intent? = null
        // Polls because the app may ask for the service only after some asynchronous work. The
        // intent is captured in the same check.
        waitFor("the service start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.also { intent = it } != null }
        // Built with the captured intent and started once with id 1, as one real start would be.
        Robolectric.buildService(NovelDownloadService::class.java, intent).create().startCommand(0, 1)
    }

    /** The main screen, opened first as after an install (its first start clears an old novel cache). */
    private fun openMain() = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()

    /** 我的 → 缓存管理. */
    private fun cacheManager(main: NovelMainActivity): BookCacheManagerActivity {
        val mine = main.supportFragmentManager.child<NavTabWdFragment>()
        tap(mine.binding!!.bookCacheManager)
        // The tap must have started BookCacheManagerActivity; that activity is then built from the
        // same intent.
        val intent = started(main)
        assertEquals(BookCacheManagerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BookCacheManagerActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the view of the first fragment of the given type. requireView fails if that fragment
     * has no view yet.
     */
    private fun BookCacheManagerActivity.fragment(type: Class<out Fragment>) =
        supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()

    /**
     * Taps OK in the confirm dialog that the fragment shows as a child under the tag
     * "ConfirmDialog".
     */
    private fun confirm(fragment: Fragment) =
        tap(fragment.childFragmentManager.findFragmentByTag("ConfirmDialog")!!.requireView().findViewById(R.id.ok))

    /**
     * Downloads novel 2 from its detail page. The last progress event must report index 3 of a
     * total of 3, and the service must leave no task behind. Each chapter file on disk must match
     * the server's text, and the cache manager must list the book.
     */
    @Test
    fun aNovelCachedFromItsDetailHasEveryChapterOnDiskAndIsListedInTheCacheManager() {
        val main = openMain()
        val statuses = mutableListOf<BookDownLoadStatus>()
        // observeForever needs no lifecycle owner, so every progress event is collected, including
        // any sent before a screen is shown.
        LiveEventBus.get<BookDownLoadStatus>("BOOK_DOWNLOAD_PROGRESS").observeForever { statuses += it }
        val detail = openDetail(ConvertBook(NovelBook().apply { id = 2 }))
        tap(detail.binding.nvIntroduceBottommenu.menuCache)
        runService()
        waitFor("the download") { ShadowToast.getTextOfLatestToast() == "书本下载完成" }
        assertTrue(NovelDownloadService.downloadTaskList.isEmpty())
        assertEquals(3, statuses.last().index)
        assertEquals(3, statuses.last().totalSize)

        val book = NovelDownloadManager.getBook(detail.convertBook!!.novelBook)
        val chapters = appDb.bookChapterDao.getChapterList(book.bookUrl)
        val texts = server.state().novels[2]!!.chapters().map { it.content }
        assertEquals(texts.size, chapters.size)
        // Both sides are trimmed, so leading or trailing whitespace added when the file is written
        // does not fail the match.
        chapters.forEachIndexed { i, c -> assertEquals(texts[i].trim(), c.getBookFile(book).readText().trim()) }

        val manager = cacheManager(main)
        val novels = manager.fragment(NovelCacheFragment::class.java)
        val list = novels.findViewById<RecyclerView>(R.id.rv_novel_cache)
        // The list is filled asynchronously, so its count is polled.
        waitFor("the cached novel") { list.adapter!!.itemCount == 1 }
        val row = row(list, 0)
        assertEquals("星港夜航", row.findViewById<TextView>(R.id.tv_book_cache_item_name).text.toString())
    }

    /**
     * After a recreation there must be one novel list and one comic list, in that order, with
     * exactly one visible. Fragments added again on recreation would show up here as extra
     * entries.
     */
    @Test
    fun theCacheManagerKeepsOneListOfEachKindAcrossARecreation() {
        val main = openMain()
        tap(main.supportFragmentManager.child<NavTabWdFragment>().binding!!.bookCacheManager)
        val manager = Robolectric.buildActivity(BookCacheManagerActivity::class.java, started(main)).setup().recreate().get()
        val lists = manager.supportFragmentManager.fragments.filter { it is NovelCacheFragment || it is ComicCacheFragment }
        assertEquals(listOf(NovelCacheFragment::class.java, ComicCacheFragment::class.java), lists.map { it.javaClass })
        assertEquals(1, lists.count { !it.isHidden })
    }

    /**
     * Caching comic 2 must produce three tasks, all marked with status 1. For every chapter, the
     * number of stored pages must equal the chapter's page count, and each page file must be
     * non-empty.
     */
    @Test
    fun aComicCachedFromItsDetailStoresEveryPageAndMarksItsTasksDone() {
        val detail = openComicDetail(2)
        tap(detail.binding.nvIntroduceBottommenu.menuCache)
        // The DAO calls suspend, so runBlocking is used to read them from the test thread.
        val tasks = { runBlocking { appDb.comicDownloadTaskDao.getAllById(2) } }
        waitFor("the comic download") { tasks().size == 3 && tasks().all { it.status == 1 } }
        for (chapter in server.state().comics[2]!!.chapters) {
            val pages = runBlocking { appDb.comicCacheFileInfoDao.getContentList(2, chapter.id) }
            assertEquals(chapter.pages, pages.size)
            pages.forEach { assertTrue(ComicDownloadManager.getContentFile(2, chapter.id, it.contentKey).length() > 0) }
        }
    }

    private lateinit var comics: ComicCacheFragment
    private lateinit var list: RecyclerView
    private var manager: BookCacheManagerActivity? = null
    /**
     * Finds comic 2's row by its position in the adapter data, since the order of the rows is not
     * fixed.
     */
    private fun downloading() = row(list, comics.comicCacheAdapter.data.indexOfFirst { it.bookId == 2 })

    @Test
    fun theCacheManagerCancelsARunningDownloadAndClearsTheCaches() {
        // comic 1 cached whole, comic 2 held by the server at its first chapter
        val main = openMain()
        tap(openComicDetail(1).binding.nvIntroduceBottommenu.menuCache)
        val tasks = { id: Int -> runBlocking { appDb.comicDownloadTaskDao.getAllById(id) } }
        waitFor("comic 1") { tasks(1).size == 2 && tasks(1).all { it.status == 1 } }
        val detail = openComicDetail(2)
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // Spins until comic 2's task exists, then locks the server state, signals held, and keeps
        // the lock until release or 20 seconds pass. Server work that takes the same lock waits in
        // the meantime.
        Thread {
            while (!ComicDownloadManager.hasTask(2)) Thread.onSpinWait()
            synchronized(server.state()) { held.countDown(); release.await(20, TimeUnit.SECONDS) }
        }.start()
        // The finally block always releases the lock, so the held server thread is freed even when
        // an assertion fails.
        try {
            tap(detail.binding.nvIntroduceBottommenu.menuCache)
            waitFor("the server held") { held.count == 0L }

            val manager = cacheManager(main)
            manager.binding.switchBookType.setSelected(App.AppBookType.COMIC_BOOK)
            comics = manager.supportFragmentManager.fragments.filterIsInstance<ComicCacheFragment>().single()
            list = comics.requireView().findViewById(R.id.rv_comic_cache)
            waitFor("both comics") { list.adapter!!.itemCount == 2 }
            // While the server is held, comic 2 shows 0 of its 3 chapters done.
            waitFor("the progress of comic 2") { downloading().findViewById<TextView>(R.id.tv_comic_cache_item_progress).text.toString() == "0/3" }
            tap(downloading().findViewById(R.id.iv_comic_cache_item_cancel))
            confirm(comics)
            waitFor("the cancel") { !ComicDownloadManager.hasTask(2) }
            this.manager = manager
        } finally {
            release.countDown()
        }
        // Gives the released download time to react to the cancel before the row and the files are
        // checked.
        Thread.sleep(500)
        waitFor("the row") { downloading().findViewById<View>(R.id.rl_comic_cache_item_progress).visibility == View.GONE }
        // The cancelled comic's tasks go back to status 0 and its folder is removed, while comic
        // 1's cache is left intact.
        assertTrue(tasks(2).all { it.status == 0 })
        assertFalse(ComicDownloadManager.getComicCacheFile(2).exists())

        assertTrue(ComicDownloadManager.getComicCacheFile(1).exists())
        // Clear-all empties the list, removes the whole comic cache folder, deletes comic 1's
        // tasks and resets the size label to 0M.
        tap(manager!!.binding.titleBarView.rightMenuText)
        waitFor("the clear") { list.adapter!!.itemCount == 0 }
        assertFalse(ComicDownloadManager.comicCacheRoot.exists())
        assertTrue(tasks(1).isEmpty())
        assertEquals("全部漫画缓存为: 0M", comics.requireView().findViewById<TextView>(R.id.tv_comic_cache).text.toString())
    }

    /**
     * Opening the dialog at chapter index 1 and tapping textView37 must queue chapters 1, 2 and 3.
     * A second dialog for the same book must refuse the download with a toast and keep a single
     * task.
     */
    @Test
    fun theReadersCacheTabQueuesFromTheCurrentChapterAndRefusesTheSameBookTwice() {
        val detail = openDetail(ConvertBook(NovelBook().apply { id = 1 }))
        var chapters = emptyList<io.legado.app.data.entities.BookChapter>()
        // The chapter list arrives through a callback, so it is polled until it is not empty.
        NovelDownloadManager.getBookChapterList(detail.convertBook!!.novelBook, detail, { chapters = it }, {})
        waitFor("the chapters") { chapters.isNotEmpty() }
        val book = NovelDownloadManager.getBook(detail.convertBook!!.novelBook)
        // Shows a new dialog instance each time and waits until its view exists before it is used.
        fun dialog() = DownloadBookDialogFragment.newInstance(book, 1, chapters[1], ArrayList(chapters)).also {
            it.show(detail.supportFragmentManager, "DownloadBookDialogFragment")
            waitFor("the dialog") { it.view != null }
        }
        tap(dialog().requireView().findViewById(R.id.textView37))
        assertEquals(listOf(1, 2, 3), NovelDownloadService.downloadTaskList.single().bookChapterList!!.map { it.index })
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        tap(dialog().requireView().findViewById(R.id.textView38))
        assertEquals("下载任务已存在", ShadowToast.getTextOfLatestToast())
        assertEquals(1, NovelDownloadService.downloadTaskList.size)
    }
}
