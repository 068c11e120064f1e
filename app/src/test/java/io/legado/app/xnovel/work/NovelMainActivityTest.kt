package io.legado.app.xnovel.work

import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.legado.app.App
import io.legado.app.data.appDb
import io.legado.app.data.entities.comic.ComicBookChapterEntity
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.comic.ComicReadHistory
import io.legado.app.xnovel.work.bean.LastReadBean
import io.legado.app.xnovel.work.ui.activitys.comic.ComicReadActivity
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.runBlocking
import io.legado.app.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.legado.app.startStandIn
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NovelMainActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandIn()
    }

    @After
    fun tearDown() = server.stop()

    private fun updateDialogOf(main: NovelMainActivity) =
        main.supportFragmentManager.findFragmentByTag("NewVersionDialogFragment")

    @Test
    fun onlyANewerVersionShowsTheUpdateDialog() {
        // the stand-in's only version is the app's own
        val current = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()

        server.state().data.getAsJsonArray("versions").add(JsonObject().apply {
            addProperty("id", 2); addProperty("system", "android"); addProperty("version", 2)
            addProperty("version_name", "1.1.0"); addProperty("download_url", "{base}/download/app-1.1.0.apk")
        })
        val outdated = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()
        waitFor { updateDialogOf(outdated) != null }

        assertEquals("1.1.0", updateDialogOf(outdated)!!.requireView()
            .findViewById<android.widget.TextView>(io.legado.app.R.id.textView2).text.toString())
        assertNull(updateDialogOf(current))
    }

    @Test
    fun theResumeCardOpensTheComicLastRead() {
        runBlocking {
            appDb.comicBookInfoDao.addComicBook(ComicBookInfoEntity(bookId = 7, bookName = "漫画"))
            appDb.comicBookChapterDao.add(ComicBookChapterEntity(id = 70, bookId = 7, name = "第三话"))
            appDb.comicReadHistoryDao.insertOrIgnore(ComicReadHistory(7, 70, 2, 0, 0, 1))
        }
        SPUtil.set_last_read_book(Gson().toJson(LastReadBean(7, App.AppBookType.COMIC_BOOK)))

        val main = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()
        val card = main.binding.layoutLastRead
        waitFor { card.root.visibility == View.VISIBLE }
        assertEquals("上次读到 第三话", card.tvLastreadChapterIndex.text.toString())

        card.tvLastreadGoto.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ComicReadActivity::class.java.name, started.component!!.className)
        assertEquals(7, started.getIntExtra("bookId", 0))
    }
}
