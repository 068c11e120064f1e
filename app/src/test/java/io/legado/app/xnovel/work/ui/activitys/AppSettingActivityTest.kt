/*
 * Robolectric tests that open the 我的 tab and its settings screen through the inherited screen
 * helpers. Each test starts from fresh settings, taps real views and then checks SPUtil
 * preferences, started intents, toasts, files on disk or the test server's host. Most tests reach
 * the settings screen through settings(), which also records the main activity for later checks.
 * Calls to idle() and waitFor() let posted and background work finish before the assertions run.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import io.legado.app.R
import io.legado.app.freshSettings
import io.legado.app.waitForStartUp
import io.legado.app.help.BookHelp
import io.legado.app.help.LifecycleHelp
import io.legado.app.rows
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.manager.ComicDownloadManager
import io.legado.app.xnovel.work.manager.SjSyncManager
import io.legado.app.xnovel.work.ui.dialogs.InDevelopDialog
import io.legado.app.xnovel.work.ui.fragments.NavTabScFragment
import io.legado.app.xnovel.work.utils.MySPUtils
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** 我的 → 设置 and the 我的 tab's other rows: preferences, pages, night mode, caches, network line, bonus. */
@RunWith(RobolectricTestRunner::class)
class AppSettingActivityTest : AccountScreens() {

    @Before
    fun freshInstall() {
        // Resets preferences, so every test can assume the default state: both the gender and the
        // auto-upload switches start checked.
        freshSettings()
    }

    /**
     * Set only by settings(), so a test must call that before it reads main.
     */
    private lateinit var main: NovelMainActivity

    /** 我的 → 设置. */
    private fun settings(): AppSettingActivity {
        val mine = mineTab()
        main = mine.requireActivity() as NovelMainActivity
        // The settings row lives on the 我的 fragment's binding, and the tap starts
        // AppSettingActivity, which next() then opens.
        tap(mine.binding!!.tvSetting)
        return next(AppSettingActivity::class.java)
    }

    /** The web page a row opens: its url's path, served by the stand-in with the title shown. */
    private fun page(row: View, title: String): String {
        tap(row)
        // Takes the most recent intent started from the application, so each call to page()
        // consumes the one its own tap produced.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, intent.component!!.className)
        assertEquals(title, intent.getStringExtra("title"))
        // Only the path is kept and is then fetched from the test server's base URL, so the check
        // holds whatever host the intent's url names.
        val path = URL(intent.getStringExtra("url")).path
        val html = URL(server.baseUrl() + path).readText()
        // On failure the fetched html becomes the assertion message.
        assertTrue(html, html.contains("<h2>"))
        return path
    }

    @Test
    fun theGenderSwitchTurnsTheStoreToThatChannel() {
        val settings = settings()
        assertTrue(settings.binding.sexSb.isChecked)
        // Unchecking the switch should store 2 as the preference, relabel it 女, move the main
        // pager to tab 1 and move the store fragment's inner pager to page 2; idle() runs the
        // posted work first.
        settings.binding.sexSb.isChecked = false
        idle()
        assertEquals(2, SPUtil.get_sp_config_sexpianhao())
        assertEquals("女", settings.binding.sexTv.text.toString())
        assertEquals(1, main.binding.viewpager.currentItem)
        val store = main.supportFragmentManager.fragments.filterIsInstance<NavTabScFragment>().single()
        assertEquals(2, store.binding!!.viewpager.currentItem)
    }

    @Test
    fun autoUploadOffStopsTheShelfUpload() {
        // Signs in first, so syncUploadNovelAuto runs for a signed-in reader, and its failed
        // Result can only come from the switch being off.
        signIn("reader")
        val settings = settings()
        assertTrue(settings.binding.autoUploadSb.isChecked)
        settings.binding.autoUploadSb.isChecked = false
        assertFalse(SPUtil.get_sp_config_auto_upload_sj())
        assertTrue(runBlocking { SjSyncManager.syncUploadNovelAuto() }.isFailure)
    }

    @Test
    fun feedbackDisclaimerAndAboutOpenTheirPages() {
        waitForStartUp()
        val settings = settings()
        // Each row opens CommonWebActivity with the expected title, and page() checks the served
        // path and that the page has an <h2>.
        assertEquals("/service.html", page(settings.binding.infoFeedback, "反饋"))
        assertEquals("/disclaimer.html", page(settings.binding.infoMianze, "免责声明"))
        tap(settings.binding.infoAbout)
        val about = next(AboutInfoActivity::class.java)
        assertEquals("/privacy.html", page(about.binding.tvYsxy, "隐私政策"))
        assertEquals("/agreement.html", page(about.binding.tvYhxy, "用户协议"))
    }

    @Test
    fun nightModeAndTheEyeProtectionFilterApplyToANewScreen() {
        val settings = settings()
        tap(settings.binding.modeNight)
        val mask = next(ScreenMaskSettingActivity::class.java)
        mask.binding.sbNightMode.isChecked = true
        mask.binding.sbEyeProtectionMode.isChecked = true
        idle()
        // A new activity is built after both switches change, to check that the settings apply to
        // screens created later.
        val about = Robolectric.buildActivity(AboutInfoActivity::class.java).setup().get()
        assertNotEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, about.window.attributes.screenBrightness)
        // ushr 24 keeps only the alpha byte of the ARGB colour, so any visible filter gives a
        // value other than 0.
        assertNotEquals(0, ((about.window.decorView.foreground as ColorDrawable).color ushr 24))
    }

    @Test
    fun clearingAllCachesEmptiesTheFolders() {
        // Places one novel cache file and one comic cache page. After the confirm dialog's ok
        // button and the success toast, both cache roots must be gone entirely, not just emptied.
        val novel = File(File(BookHelp.downloadDir, BookHelp.cacheFolderName), "书/源").apply { mkdirs() }
        File(novel, "00000-a.txt").writeText("text")
        val comic = ComicDownloadManager.getComicCacheFile(1).apply { mkdirs() }
        File(comic, "page").writeText("png")
        val settings = settings()
        tap(settings.binding.clearAllBookCache)
        tap(settings.supportFragmentManager.findFragmentByTag("ConfirmDialogNew")!!.requireView().findViewById(R.id.tv_ok))
        waitFor("the clear") { toast() == "刪除結果：已清除成功" }
        assertFalse(File(BookHelp.downloadDir, BookHelp.cacheFolderName).exists())
        assertFalse(ComicDownloadManager.comicCacheRoot.exists())
    }

    @Test
    fun theTestChannelDiagnosticsStayHidden() {
        val settings = settings()
        assertEquals(View.GONE, settings.binding.tvUmdata.visibility)
        assertEquals(View.GONE, settings.binding.tvHostUrl.visibility)
    }

    @Test
    fun optimisingTheLineMovesToTheHostThatAnswers() {
        // The first stored line is marked in use but does not answer, and the second is the test
        // server. Optimising should switch the stored host to the test server's address.
        SPUtil.put_sp_config_hostlist("""[{"host":"http://127.0.0.1:9","isUsed":true,"usedTime":0},{"host":"${server.baseUrl()}","isUsed":false,"usedTime":0}]""")
        val mine = mineTab()
        // The current host is set to the unreachable entry just before the tap.
        SPUtil.put_sp_config_http_host("http://127.0.0.1:9")
        tap(mine.binding!!.tvSwitchHost)
        // the toast gives the answer's round trip, which on this machine may be 0 ms ("失败")
        waitFor("the new line") { toast()?.startsWith("优化线路") == true }
        assertEquals(server.baseUrl(), SPUtil.get_sp_config_http_host())
    }

    @Test
    fun optimisingWithNoStoredLinesFails() {
        val mine = mineTab()
        // With an empty stored host list, optimising must report 优化线路失败.
        SPUtil.put_sp_config_hostlist("")
        tap(mine.binding!!.tvSwitchHost)
        // another screen call may toast after it, so the toast is looked for among all shown
        waitFor("the answer") { ShadowToast.showedToast("优化线路失败") }
    }

    @Test
    fun myBonusShowsTheInDevelopmentNotice() {
        val mine = mineTab()
        tap(mine.binding!!.tvMyBonus)
        // The bonus row opens no new screen. It only adds an InDevelopDialog to the tab's child
        // fragment manager.
        assertTrue(mine.childFragmentManager.findFragmentByTag("InDevelopDialog") is InDevelopDialog)
    }

    @Test
    fun aChosenSkinColoursAScreenOpenedAfter() {
        // screens of earlier tests stay alive in the sandbox and would be recreated by the change: only this test's follow it
        LifecycleHelp.activities.mapNotNull { it.get() }.forEach {
            (it as? NovelMainActivity)?.let { a -> MySPUtils.getInstance().sp.unregisterOnSharedPreferenceChangeListener(a.sharedPreferenceListener) }
            (it as? AppSettingActivity)?.let { a -> MySPUtils.getInstance().sp.unregisterOnSharedPreferenceChangeListener(a.sharedPreferenceListener) }
        }
        val settings = settings()
        tap(settings.binding.modePifu)
        val skins = next(PeelingSettingActivity::class.java)
        // Picking palette row 1 must store Peeling_Feature_02. A fresh settings screen then shows
        // the chosen colour on its switch.
        tap(skins.binding.rvPalette.rows()[1]) // 活力红
        assertEquals(R.style.Peeling_Feature_02, SPUtil.get_sp_config_peeling_setting())
        val fresh = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        // The colour literal is a Long because it does not fit in an Int, so toInt() keeps its bit
        // pattern for comparison with the ARGB int.
        assertEquals(0xFFE8473E.toInt(), fresh.binding.sexSb.backColor.defaultColor)
    }
}
