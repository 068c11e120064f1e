package io.legado.app.ui.book.read.pure

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.freshSettings
import io.legado.app.data.appDb
import io.legado.app.help.ReadBookConfig
import io.legado.app.rows
import io.legado.app.service.help.ReadBook
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.dbtables.TBHistory
import io.legado.app.xnovel.work.dbtables.TBNovelBook
import io.legado.app.xnovel.work.manager.NovelDownloadManager
import io.legado.app.xnovel.work.manager.OutSourceRuleManager
import io.legado.app.xnovel.work.ui.activitys.BookStandInTest
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The stand-in, a fresh install and the novel reader opened as the user opens it. */
abstract class ReaderStandInTest : BookStandInTest() {

    /**
     * Runs before every test, because these stores outlive one test's application.
     */
    @Before
    fun freshInstall() {
        // no book status, position, chapter cache or bookmark left by earlier tests
        freshSettings()
        appDb.clearAllTables()
        // The chapter cache is files on disk, not tables, so clearing the database leaves it.
        NovelDownloadManager.getBookCacheFile().deleteRecursively()
        LitePal.deleteAll(TBHistory::class.java)
        LitePal.deleteAll(TBNovelBook::class.java)
        // the layout of a fresh install (ReadBookConfig keeps what earlier tests set for the sandbox's life)
        ReadBookConfig.textSize = 24
        ReadBookConfig.lineSpacingExtra = 12
        ReadBookConfig.textFont = ""
        // the first-time reading guides are seen
        SPUtil.set_sp_reader_guide()
        SPUtil.set_sp_reader_menu_guide()
    }

    /**
     * A book known only by its id; the detail page loads the rest.
     */
    fun novel(id: Int) = ConvertBook(NovelBook().apply { this.id = id })

    /**
     * Every reader built here, so closeReaders can tear each one down after the test.
     */
    val readers = mutableListOf<ActivityController<PureReadBookActivity>>()

    fun reader(intent: Intent): PureReadBookActivity {
        // Fails at once if the tap started some screen other than the reader.
        assertEquals(PureReadBookActivity::class.java.name, intent.component!!.className)
        // visible() attaches the window, so the read view is measured and laid out.
        return Robolectric.buildActivity(PureReadBookActivity::class.java, intent).setup().visible()
            .also { readers.add(it) }.get()
    }

    @After
    fun closeReaders() = readers.forEach { runCatching { it.pause().stop().destroy() } }

    fun PureReadBookActivity.pageText() = binding.readView.curPageText()

    fun PureReadBookActivity.awaitChapter(index: Int, text: String) = waitFor("chapter $index") {
        // The index, the end of loading and the text must all match, so a previous chapter's
        // layout does not pass.
        ReadBook.durChapterIndex == index && !ReadBook.isLoading && ReadBook.curTextChapter?.layout?.text?.contains(text) == true
    }

    /** From a book's detail page: read, pick a source in the drawer (the main source first), the reader opens. */
    fun openFromDetail(id: Int = 1, source: Int = 0): PureReadBookActivity {
        val detail = openDetail(novel(id))
        tap(detail.binding.nvIntroduceBottommenu.menuRead)
        val sources = detail.binding.sourceSelectDrawerView.findViewById<RecyclerView>(R.id.recyclerView)
        // More rows than the index, so rows()[source] exists: source 0 needs at least one row.
        waitFor("sources") { (sources.adapter?.itemCount ?: 0) > source }
        sources.rows()[source].performClick()
        return reader(started(detail))
    }

    /** The sites' scraping rules, which the main screen loads at start-up. */
    fun loadSiteRules() {
        runBlocking { OutSourceRuleManager.initSourcesRules() }
        waitFor("rules") { SPUtil.get_rule_list().orEmpty().contains(server.baseUrl()) }
    }

    inline fun <reified D : DialogFragment> waitForDialog(reader: PureReadBookActivity): D {
        var dialog: D? = null
        waitFor("dialog ${D::class.simpleName}") {
            // lastOrNull picks the latest shown dialog of the type, as an earlier one may still be
            // in the manager.
            dialog = reader.supportFragmentManager.fragments.filterIsInstance<D>()
                .lastOrNull { it.isAdded && it.view != null && it.dialog?.isShowing == true }
            dialog != null
        }
        return dialog!!
    }

}
