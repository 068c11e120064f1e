/*
 * Tests the comic reader end to end against the book server of BookStandInTest. Most tests open a
 * comic's detail page, tap its read button and hand the started intent to `launch`, which applies
 * the orientation the system would before setup. Chapter loading is asynchronous, so tests wait
 * with `waitForChapter` until both the view model's chapter and the first visible page agree
 * before acting. Reader settings live in ComicSPUtil's preferences and progress, history and
 * bookmarks in appDb; both are wiped before each test so no test depends on another. `controller`
 * keeps the last launched reader's controller so a test can pause or stop it to trigger saving.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.manager.ComicOrientationType
import io.legado.app.xnovel.work.ui.activitys.comic.adapter.ComicContentAdapter
import io.legado.app.xnovel.work.manager.ComicReadMode
import io.legado.app.xnovel.work.manager.ComicSPUtil
import io.legado.app.xnovel.work.ui.activitys.BookStandInTest
import io.legado.app.xnovel.work.ui.activitys.ComicBookChapterListActivity
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.utils.MySPUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread
import standin.server.Png

/** The comic reader, opened from a comic's detail page, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ComicReadActivityTest : BookStandInTest() {

    @Before
    fun freshReaderSettings() {
        // commit, not apply, so the preferences are empty before the reader reads them in
        // onCreate.
        MySPUtils.getInstance(ComicSPUtil.sp_name).getSP().edit().clear().commit()
        // a fresh install: no reading progress or bookmarks of earlier tests (the database outlives them)
        thread { appDb.clearAllTables() }.join()
    }

    /**
     * Reassigned by every `launch`, so it always refers to the most recently launched reader, not
     * the first one a test opened.
     */
    private lateinit var controller: ActivityController<ComicReadActivity>

    /** The detail page of a comic and its read button, then the reader that button starts. */
    private fun openReader(id: Int = 1): ComicReadActivity {
        // `id` defaults to comic 1; the read button's started intent becomes the reader's intent.
        val detail = openComicDetail(id)
        tap(detail.binding.nvIntroduceBottommenu.menuRead)
        return launch(started(detail))
    }

    /**
     * Starts the reader as the system does, with the orientation its manifest entry asks for or,
     * when the reader has requested another one, the one it requested (the system recreates it
     * in that orientation; Robolectric neither applies the manifest's nor recreates).
     */
    private fun launch(intent: Intent, orientation: Int? = null): ComicReadActivity {
        controller = Robolectric.buildActivity(ComicReadActivity::class.java, intent)
        // Set on the activity before setup so onCreate already sees it; the manifest lookup uses
        // the intent's component, so the intent must name the reader explicitly.
        controller.get().requestedOrientation = orientation
            ?: controller.get().packageManager.getActivityInfo(intent.component!!, 0).screenOrientation
        return controller.setup().get()
    }

    private fun content(reader: ComicReadActivity) = reader.binding.rvReader.adapter as ComicContentAdapter

    /**
     * The pages the content adapter currently holds, which may span several chapters.
     */
    private fun pages(reader: ComicReadActivity) = content(reader).snapshot().items

    /** Waits until the reader is at the chapter, its page in view. */
    private fun waitForChapter(reader: ComicReadActivity, chapterId: Int) = waitFor("chapter $chapterId") {
        // The view model can switch chapter before the list scrolls to it, so both must name the
        // chapter before the wait ends.
        reader.viewModel.nowChapter?.id == chapterId && shown(reader)?.chapterId == chapterId
    }

    /** The page in view. */
    private fun shown(reader: ComicReadActivity) =
        pages(reader).getOrNull((reader.binding.rvReader.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

    /**
     * Waits until the fragment with `tag` has a view, not just until it is added, so callers can
     * search its view at once; the cast to D is unchecked.
     */
    private inline fun <reified D : DialogFragment> dialog(reader: ComicReadActivity, tag: String): D {
        waitFor("dialog $tag") { reader.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return reader.supportFragmentManager.findFragmentByTag(tag) as D
    }

    /**
     * Native graphics mode makes decoded bitmaps hold real pixels, which the pixel comparison
     * below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFirstChaptersEncryptedPagesShowAndNextReadsChapterTwo() {
        val reader = openReader()
        waitForChapter(reader, 1001)
        assertEquals("第1话 夜班", reader.binding.layoutComicReadToolBar.tvChapterName.text.toString())
        // Chapter 1001 has three pages, content ids 100101 to 100103, in order.
        val first = pages(reader).filter { it.chapterId == 1001 }
        assertEquals(listOf(100101, 100102, 100103), first.map { it.contentId })
        // the first page shows as the picture the stand-in encrypted for it
        val row = reader.binding.rvReader.findViewHolderForAdapterPosition(0) as ComicContentAdapter.ViewHolder
        // The row counts as loaded once its loading layout is gone; the failure layout must then
        // be gone as well.
        waitFor("the first page's load") { row.binding.layoutLoading.visibility == View.GONE }
        assertEquals(View.GONE, row.binding.layoutLoadFail.visibility)
        val shown = (row.binding.ivItem.drawable as BitmapDrawable).bitmap.getPixel(0, 0)
        // The expected pixel comes from decoding the same PNG bytes the server serves for this
        // page path.
        val page = Png.forPath("comic/1/1001/1.png").let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(0, 0)
        // the reader decodes pages as RGB_565, so each colour is kept to 5 or 6 bits
        for (shift in listOf(16, 8, 0)) assertEquals(((page shr shift) and 0xff).toFloat(), ((shown shr shift) and 0xff).toFloat(), 8f)

        tap(reader.binding.layoutComicReadMenu.ivProgressNext!!)
        waitForChapter(reader, 1002)
        // Chapter 1002 holds four pages.
        assertEquals(4, pages(reader).count { it.chapterId == 1002 })
        assertEquals("第2话 常客", reader.binding.layoutComicReadToolBar.tvChapterName.text.toString())
        // leaving the reader keeps the page read
        controller.pause()
        // The progress is written asynchronously after pause, so the DAO's suspend lookup for book
        // 1 is polled until it names chapter 1002.
        waitFor("the saved progress") { runBlocking { appDb.comicReadHistoryDao.getById(1) }?.chapterId == 1002 }
    }

    @Test
    fun aComicLeftWhileReadingIsOfferedOnTheMainScreen() {
        val reader = openReader()
        waitForChapter(reader, 1001)
        // Pausing and stopping saves the history that the main screen built next reads for its
        // resume card.
        controller.pause().stop()
        val main = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()
        val card = main.binding.layoutLastRead
        waitFor("the resume card") { card.root.visibility == View.VISIBLE }
        assertEquals("上次读到 第1话 夜班", card.tvLastreadChapterIndex.text.toString())
        tap(card.tvLastreadGoto)
        // The resume button starts an intent carrying book 1; 0 is the default when the extra is
        // missing.
        assertEquals(1, started(main).getIntExtra("bookId", 0))
    }

    @Test
    fun theContentsOpenTheReaderAtAChapterAndTheDrawerSortsAndJumps() {
        val detail = openComicDetail(2)
        // Comic 2's chapter row opens the contents list, built here from the intent the detail
        // page started.
        tap(detail.binding.nvIntroduceChapterwithcomment.chapterRl)
        val contents = Robolectric.buildActivity(ComicBookChapterListActivity::class.java, started(detail)).setup().get()
        waitFor("the contents") { contents.binding.recyclerview.adapter!!.itemCount == 3 }
        // Position 1 in the three-chapter list is the second chapter, 2002.
        tap(row(contents.binding.recyclerview, 1))
        val reader = launch(started(contents))
        waitForChapter(reader, 2002)

        tap(reader.binding.layoutComicReadMenu.tvChapterList)
        assertEquals(ComicReadActivity.UIStatus.ChapterList, reader.uiStatus)
        // The drawer's contents label carries the chapter count, 3.
        assertEquals("目录3", reader.binding.tvSwitchToChapterList.text.toString())
        val drawer = reader.binding.rvComicChapter
        tap(reader.binding.tvChapterSortSwitch)
        assertEquals("正序", reader.binding.tvChapterSortSwitch.text.toString())
        // The sort switch reverses the drawer's layout and its label then names the other order.
        assertTrue((drawer.layoutManager as LinearLayoutManager).reverseLayout)
        tap(row(drawer, 2))
        waitForChapter(reader, 2003)
        // Picking a chapter in the drawer also closes it, returning uiStatus to None.
        assertEquals(ComicReadActivity.UIStatus.None, reader.uiStatus)
    }

    @Test
    fun aBookmarkIsAddedEditedJumpedToAndDeleted() {
        val reader = openReader()
        waitForChapter(reader, 1001)
        tap(reader.binding.ivAddBookmark)
        val add = dialog<DialogFragment>(reader, "ComicBookMark").requireView()
        // The add dialog comes prefilled with a title naming the chapter and page.
        assertEquals("第1章第1页", add.findViewById<EditText>(R.id.edt_purebookmark_content).text.toString())
        tap(add.findViewById(R.id.tv_purebookmark_add))
        // The bookmark tab label carries the bookmark count, used here as the sign that saving
        // finished.
        waitFor("the bookmark") { reader.binding.tvSwitchToMarkList.text.toString() == "书签1" }

        // the same page again offers edit and delete
        tap(reader.binding.ivAddBookmark)
        // On a page that already has a bookmark the same button opens the action dialog instead,
        // whose edit opens the ComicBookMark dialog again.
        tap(dialog<DialogFragment>(reader, "ComicBookMarkActionDialog").requireView().findViewById(R.id.tv_edit))
        val edit = dialog<DialogFragment>(reader, "ComicBookMark").requireView()
        edit.findViewById<EditText>(R.id.edt_purebookmark_content).setText("猫店长登场")
        tap(edit.findViewById(R.id.tv_purebookmark_add))
        // findMark looks the bookmark up by book 1, chapter 1001 and content 100101, the first
        // page.
        waitFor("the edit") { runBlocking { appDb.comicBookMarkDao.findMark(1, 1001, 100101) }?.title == "猫店长登场" }

        // from the drawer's bookmark tab, after reading on to chapter two
        tap(reader.binding.layoutComicReadMenu.ivProgressNext!!)
        waitForChapter(reader, 1002)
        tap(reader.binding.tvSwitchToMarkList)
        // Row 0 of the bookmark tab is the only bookmark, so the jump goes back to chapter 1001.
        tap(row(reader.binding.rvComicChapter, 0))
        waitForChapter(reader, 1001)

        tap(reader.binding.ivAddBookmark)
        tap(dialog<DialogFragment>(reader, "ComicBookMarkActionDialog").requireView().findViewById(R.id.tv_delete))
        waitFor("the deletion") { reader.binding.tvSwitchToMarkList.text.toString() == "书签0" }
        // Deleting removes the database row, so the lookup by the same keys finds nothing.
        assertEquals(null, runBlocking { appDb.comicBookMarkDao.findMark(1, 1001, 100101) })
    }

    @Test
    fun eachReadingModeSetsItsLayoutAndOrientationSurvivesAReopen() {
        val reader = openReader()
        waitForChapter(reader, 1001)
        val setting = reader.binding.layoutComicReadSetting
        fun layout(r: ComicReadActivity) = r.binding.rvReader.layoutManager as LinearLayoutManager
        // Japan mode pages horizontally in reverse, normal mode horizontally forward, and scroll
        // mode vertically.
        tap(setting.layoutReadModeOptionJapan)
        assertEquals(ComicReadMode.Japan, ComicSPUtil.getReadMode())
        assertEquals(LinearLayoutManager.HORIZONTAL, layout(reader).orientation)
        assertTrue(layout(reader).reverseLayout)
        tap(setting.layoutReadModeOptionNormal)
        assertEquals(LinearLayoutManager.HORIZONTAL, layout(reader).orientation)
        assertEquals(false, layout(reader).reverseLayout)
        tap(setting.layoutReadModeOptionScroll)
        assertEquals(LinearLayoutManager.VERTICAL, layout(reader).orientation)
        // Japan mode is left selected so the readers opened next must restore it from preferences.
        tap(setting.layoutReadModeOptionJapan)

        val again = openReader()
        waitForChapter(again, 1001)
        assertTrue(layout(again).reverseLayout)

        tap(again.binding.layoutComicReadSetting.layoutOrientationOptionHorizontal)
        assertEquals(ComicOrientationType.Horizontal, ComicSPUtil.getOrientationType())
        // Choosing horizontal at once requests landscape on the running reader.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, again.requestedOrientation)
        // a reopened reader asks for landscape first and, recreated in it, reads on
        val reopened = openReader()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reopened.requestedOrientation)
        // Relaunching the intent with the requested orientation stands for the system's
        // recreation; the Japan mode must survive it.
        val landscape = launch(reopened.intent, reopened.requestedOrientation)
        waitForChapter(landscape, 1001)
        assertTrue(layout(landscape).reverseLayout)
    }

    @Test
    fun brightnessAndNightModeAreStoredAndApplied() {
        val reader = openReader()
        waitForChapter(reader, 1001)
        fun brightness() = reader.window.attributes.screenBrightness
        // Setting the progress in code still fires the seek bar's listener, which stores level 50.
        reader.binding.layoutComicReadSetting.seekBrightness.progress = 50
        assertEquals(50, ComicSPUtil.getReaderBrightnessLevel())
        val day = brightness()
        tap(reader.binding.layoutComicReadMenu.tvNightNodeSwitch)
        assertTrue(ComicSPUtil.getNightMode())
        assertEquals("日间", reader.binding.layoutComicReadMenu.tvNightNodeSwitch.text.toString())
        // Night mode scales the window brightness by 0.6; a day value of 0.5 becomes 0.3.
        assertEquals(day * 0.6f, brightness(), 0.0001f)
        // Night mode is stored, so a new reader opens with its switch already in the toggled
        // state.
        assertEquals("日间", openReader().binding.layoutComicReadMenu.tvNightNodeSwitch.text.toString())
    }

    @Test
    fun danmuIsToggledAndConfigured() {
        val reader = openReader()
        waitForChapter(reader, 1001)
        tap(reader.binding.tvDanmuSwitch)
        assertTrue(ComicSPUtil.getDanmuEnable())
        // Turning danmu on from the bar also checks the switch in the settings panel and selects
        // the bar button.
        assertTrue(reader.binding.layoutComicReadSetting.sbDanmuSwitch.isChecked)
        assertTrue(reader.binding.tvDanmuSwitch.isSelected)

        tap(reader.binding.layoutComicReadSetting.tvOpenDanmuSetting)
        assertEquals(ComicReadActivity.UIStatus.DanmuSetting, reader.uiStatus)
        reader.binding.layoutComicReadDanmuSetting.run {
            seekAlpha.progress = 40
            seekTextSize.progress = 4
            seekTextLines.progress = 0
            seekSpeed.progress = 4
            assertEquals("40 %", tvValueAlpha.text.toString())
            // Each seek bar stores its raw level and shows a label: alpha 40 shows as a
            // percentage, and lines level 0 shows one line, so the line count is the level plus
            // one.
            assertEquals("最大", tvValueTextSize.text.toString())
            assertEquals("1行", tvValueTextLines.text.toString())
            assertEquals("1.5X", tvValueSpeed.text.toString())
        }
        // The preferences keep the raw levels, 40, 4, 0 and 4, not the labels.
        assertEquals(listOf(40, 4, 0, 4), listOf(ComicSPUtil.getDanmuTransparencyLevel(),
            ComicSPUtil.getDanmuFontSizeLevel(), ComicSPUtil.getDanmuMaxLines(), ComicSPUtil.getDanmuSpeed()))

        reader.binding.layoutComicReadSetting.sbDanmuSwitch.performClick()
        // The switch's click is handled through the main looper, so it is idled before the checks.
        shadowOfMain()
        assertEquals(false, ComicSPUtil.getDanmuEnable())
        assertEquals(false, reader.binding.tvDanmuSwitch.isSelected)
    }

    @Test
    fun aSentDanmuNeedsALoginAndReturnsInTheChaptersList() {
        // Danmu is on in preferences before the reader opens, so the reader starts with it
        // enabled.
        ComicSPUtil.setDanmuEnable(true)
        val reader = openReader()
        waitForChapter(reader, 1001)
        val send = reader.binding.layoutComicReadMenu.tvSendDanmu!!
        tap(send)
        // Without a login, the send button starts the login screen instead of opening the send
        // dialog.
        assertEquals(UserActionActivity::class.java.name, started(reader, login = true).component!!.className)

        signIn()
        tap(send)
        val view = dialog<DialogFragment>(reader, "ComicSendDanmuDialog").requireView()
        view.findViewById<EditText>(R.id.dm_edit).setText("店长今天也在加班")
        tap(view.findViewById(R.id.dm_send))
        waitFor("the sent danmu") { ShadowToast.getTextOfLatestToast() == "评论成功" }
        val again = openReader()
        // A new reader loads the chapter's danmu from the server, now holding the sent line, and
        // the bar counts it.
        waitFor("the chapter's danmu") { again.viewModel.danmuListLiveData.value == listOf("店长今天也在加班") }
        assertEquals("弹幕 1", again.binding.tvDanmuSwitch.text.toString())
    }

    @Test
    fun aChapterNotYetUpIsReportedThenRefreshedAndReportable() {
        val chapter = server.state().comics[1]!!.chapter(1001)!!
        // The server's chapter 1001 is set to zero pages before the reader opens, so the chapter
        // loads nothing and the reader shows a toast.
        chapter.pages = 0
        val reader = openReader()
        waitFor("the failed chapter") { ShadowToast.getTextOfLatestToast() == "本章节尚未更新，请稍后再试" }
        assertEquals(0, pages(reader).size)

        // With three pages back on the server, the toolbar's refresh reloads the chapter in place.
        chapter.pages = 3
        tap(reader.binding.layoutComicReadToolBar.btnRefresh)
        waitForChapter(reader, 1001)
        waitFor("the refresh toast") { ShadowToast.getTextOfLatestToast() == "刷新成功" }

        tap(reader.binding.layoutComicReadToolBar.btnReport)
        // Waiting for the dialog's view is itself the check that the report button opened it.
        dialog<DialogFragment>(reader, "ReadErrorDialog")
    }

    /**
     * Runs the main looper's pending tasks.
     */
    private fun shadowOfMain() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}
