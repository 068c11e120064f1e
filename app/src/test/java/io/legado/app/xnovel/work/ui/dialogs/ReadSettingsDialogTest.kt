/*
 * Drives the reader screen through Robolectric. Each test opens the reader, taps the page centre
 * and then a bottom tab to reach a panel, and taps its controls. It then checks ReadBookConfig,
 * saved preferences, the page's text paint, toasts and started activities. defaults() runs before
 * each test: it resets the reader settings, marks the guides as seen, and sets text size 24, no
 * font and auto speed 10. A test that needs other values sets them before openReader(). Some tests
 * build a second reader from the first one's intent to check what survives a reopen, and all
 * panels are found by their fragment tags.
 */
package io.legado.app.xnovel.work.ui.dialogs

import io.legado.app.forgetFileProviderRoots
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.Typeface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.waitForStartUp
import io.legado.app.help.ReadBookConfig
import io.legado.app.rows
import io.legado.app.service.help.ReadBook
import io.legado.app.ui.book.read.pure.PureReadBookActivity
import io.legado.app.ui.book.read.pure.bindDownloadService
import io.legado.app.ui.book.read.pure.dialog
import io.legado.app.ui.book.read.pure.freshReaderSettings
import io.legado.app.ui.book.read.pure.installVoicePackage
import io.legado.app.ui.book.read.pure.openReader
import io.legado.app.ui.book.read.pure.page
import io.legado.app.utils.getPrefInt
import io.legado.app.xnovel.work.ui.activitys.BookStandInTest
import io.legado.app.xnovel.work.ui.dialogs.readguide.ReadGuide2Dialog
import io.legado.app.xnovel.work.ui.dialogs.readguide.ReadGuide3Dialog
import io.legado.app.xnovel.work.ui.dialogs.readguide.ReadGuideDialog
import io.legado.app.xnovel.work.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The reader's menu: text and page settings, fonts, auto page turning, the listening share and the first-use guides. */
@RunWith(RobolectricTestRunner::class)
class ReadSettingsDialogTest : BookStandInTest() {

    @Before
    fun defaults() {
        freshReaderSettings()
        forgetFileProviderRoots()
        // the guides are passed over unless a test is about them
        SPUtil.set_sp_reader_guide()
        SPUtil.set_sp_reader_menu_guide()
        // These values are set after freshReaderSettings(), so they override whatever it resets.
        ReadBookConfig.textSize = 24
        ReadBookConfig.textFont = ""
        ReadBookConfig.autoReadSpeed = 10
    }

    /** The menu as a tap in the middle of the page opens it. */
    private fun menu(reader: PureReadBookActivity) {
        val view = reader.binding.readView
        val x = view.width / 2f
        val y = view.height / 2f
        // Down and up land on the same point, with event times 0 and 10 ms, so the view receives
        // one short tap and no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the main looper's clock on by one second, so the posted work that shows the menu
        // has run before the caller looks for its tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Opens the menu, taps its settings tab and returns the dialog shown under the tag
     * ReadSettingsDialog; callers call requireView() on it, so its view must exist by then.
     */
    private fun settings(reader: PureReadBookActivity): ReadSettingsDialog {
        menu(reader)
        tap(reader.binding.readMenu.bottomView.bvTabSetting)
        return dialog(reader.supportFragmentManager, "ReadSettingsDialog")
    }

    private fun View.tv(id: Int) = findViewById<TextView>(id)

    @Test
    fun theSettingsEnlargeTheTextAndSetThePageTurnAndAreKeptOnReopen() {
        val reader = openReader()
        val size = page(reader).textPaint.textSize
        var panel = settings(reader).requireView()
        // One tap on the larger button raises the stored size from 24 to 25 while the size label
        // reads 20, so the label runs five below the stored value.
        tap(panel.tv(R.id.tv_fontsize_larg))
        // rb_unordown selects the page turn that the config stores as pageAnim 3.
        tap(panel.tv(R.id.rb_unordown))
        assertEquals("20", panel.tv(R.id.tv_fontsize).text.toString())
        assertTrue(page(reader).textPaint.textSize > size)
        assertEquals(3, ReadBookConfig.pageAnim)
        tap(panel)
        // readTextSize holds the stored size, one above the 24 set in defaults().
        assertEquals(25, reader.getPrefInt("readTextSize"))

        // A second reader built from the same intent must show the same text size, label and
        // checked page turn, so all three survive a reopen. Its text paint is compared only once
        // its page has a chapter.
        val again = Robolectric.buildActivity(PureReadBookActivity::class.java, reader.intent).setup().get()
        waitFor("the page") { page(again).textChapter != null }
        assertEquals(page(reader).textPaint.textSize, page(again).textPaint.textSize)
        panel = settings(again).requireView()
        assertEquals("20", panel.tv(R.id.tv_fontsize).text.toString())
        assertTrue(panel.findViewById<RadioButton>(R.id.rb_unordown).isChecked)
    }

    @Test
    fun aStylePresetColoursThePage() {
        val reader = openReader()
        // Presets are the rows of rv_color_style; the one at index 5 is the preset the config
        // names 夜间.
        val presets = settings(reader).requireView().findViewById<RecyclerView>(R.id.rv_color_style).rows()
        tap(presets[5].findViewById(R.id.iv_style))
        assertEquals("夜间", ReadBookConfig.durConfig.name)
        // The text colour is waited for rather than asserted at once, because the page's paint may
        // change only after the main looper runs; the background must be a ColorDrawable or the
        // cast throws.
        waitFor("the night colours") { page(reader).textPaint.color == Color.parseColor("#8A8A8A") }
        assertEquals(Color.parseColor("#1E1E1E"), (ReadBookConfig.bg as ColorDrawable).color)
    }

    @Test
    fun theTextSizeStopsAtItsLargest() {
        // 55 is the largest size. Setting it before opening makes the panel start at the limit, so
        // one more tap shows the limit toast and leaves the size at 55.
        ReadBookConfig.textSize = 55
        val panel = settings(openReader()).requireView()
        tap(panel.tv(R.id.tv_fontsize_larg))
        assertEquals("字体已到达最大", ShadowToast.getTextOfLatestToast())
        assertEquals(55, ReadBookConfig.textSize)
    }

    /**
     * The font list is a child of the settings dialog's fragment manager, not the activity's.
     * Callers look the row up again after each step instead of keeping the view.
     */
    private fun fontRow(settings: ReadSettingsDialog, position: Int): View {
        val fonts: DownloadFontDialog = dialog(settings.childFragmentManager, "DownloadFontDialog")
        return fonts.requireView().findViewById<RecyclerView>(R.id.rv_download_font).rows()[position]
    }

    @Test
    fun aDownloadedFontBecomesThePagesTypeface() {
        bindDownloadService()
        val reader = openReader()
        val settings = settings(reader)
        tap(settings.requireView().tv(R.id.tv_font_change))
        // The test expects row 1 of the font list to be this font; only its path is used here.
        val font = FontInfo("汉仪旗黑", "1.otf", 2.2f, false)
        // Deleting the file first leaves nothing at the font's path before the download. An empty
        // path falls back to /nonexistent, so the delete then touches no real file.
        File(font.getFontPath().ifEmpty { "/nonexistent" }).delete()
        tap(fontRow(settings, 1).tv(R.id.tv_font_start_download))
        // The download completes asynchronously, so the completion toast is waited for before the
        // row is tapped again.
        waitFor("the font file") { ShadowToast.getTextOfLatestToast() == "字體下载完成" }
        // Tapping tv_font_notuse sets textFont to the downloaded file's path and gives the page a
        // typeface other than the default, and the row then shows its in-use mark.
        tap(fontRow(settings, 1).tv(R.id.tv_font_notuse))
        assertEquals(font.getFontPath(), ReadBookConfig.textFont)
        assertNotEquals(Typeface.DEFAULT, page(reader).textPaint.typeface)
        assertEquals(View.VISIBLE, fontRow(settings, 1).findViewById<View>(R.id.iv_font_isuse).visibility)
    }

    @Test
    fun aFontTheServerDoesNotAnswerIsNotKept() {
        bindDownloadService()
        val reader = openReader()
        val settings = settings(reader)
        tap(settings.requireView().tv(R.id.tv_font_change))
        val font = FontInfo("宋黑繁體", "2.ttf", 4.3f, false)
        File(font.getFontPath().ifEmpty { "/nonexistent" }).delete()
        // Stopping the server before the tap makes the download fail. Afterwards no file may exist
        // at the font's path, and textFont keeps the empty value from defaults().
        server.stop()
        tap(fontRow(settings, 2).tv(R.id.tv_font_start_download))
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "字体下载失败" }
        assertFalse(font.hasFile())
        assertEquals("", ReadBookConfig.textFont)
    }

    /**
     * Pairs the chapter index with the page index, so one equality check catches a turn within a
     * chapter as well as one into the next.
     */
    private fun position() = ReadBook.durChapterIndex to ReadBook.durPageIndex()

    @Test
    fun autoPageTurningAdvancesThePageAtTheSetSpeedUntilStopped() {
        val reader = openReader()
        menu(reader)
        tap(reader.binding.readMenu.bottomView.bvTabScroll)
        val speed: ReadSpeedDialog = dialog(reader.supportFragmentManager, "ReadSpeedDialog")
        // The larger-speed button lowers autoReadSpeed from 10 to 9 and starts auto paging; a
        // lower number turns pages sooner.
        tap(speed.requireView().tv(R.id.tv_speed_larg))
        assertEquals(9, ReadBookConfig.autoReadSpeed)
        assertTrue(reader.binding.readView.isAutoPage)
        val start = position()
        // At speed 9 the page must be unchanged after 5 s and changed by 10 s, so the first turn
        // falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(start, position())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNotEquals(start, position())
        tap(speed.requireView().tv(R.id.tv_exit))
        assertFalse(reader.binding.readView.isAutoPage)
        val stopped = position()
        // Twenty seconds with no change, twice the span in which a turn came before, shows that
        // paging has stopped rather than slowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(stopped, position())
    }

    @Test
    fun theSpeedStopsAtItsFastest() {
        // 2 is the fastest speed: a tap on the larger button shows the limit toast and leaves the
        // speed at 2.
        ReadBookConfig.autoReadSpeed = 2
        val reader = openReader()
        menu(reader)
        tap(reader.binding.readMenu.bottomView.bvTabScroll)
        val speed: ReadSpeedDialog = dialog(reader.supportFragmentManager, "ReadSpeedDialog")
        tap(speed.requireView().tv(R.id.tv_speed_larg))
        assertEquals("最大速度", ShadowToast.getTextOfLatestToast())
        assertEquals(2, ReadBookConfig.autoReadSpeed)
    }

    /**
     * The cast is nullable because the listen tab does not always show the share dialog, and
     * callers check for null.
     */
    private fun listen(reader: PureReadBookActivity): ReadBookShareDialog? {
        menu(reader)
        tap(reader.binding.readMenu.bottomView.bvTabListen)
        return reader.supportFragmentManager.findFragmentByTag("ReadBookShareDialog") as ReadBookShareDialog?
    }

    @Test
    fun aShareUnlocksListeningFor24HoursAndNotAfter() {
        waitForStartUp()
        installVoicePackage()
        val reader = openReader()
        val unlock = listen(reader)!!.requireView()
        val listenNow = unlock.findViewById<View>(R.id.btn_immediately_listen)
        // Before any share the listen button is disabled.
        assertFalse(listenNow.isEnabled)
        tap(unlock.findViewById(R.id.btn_share))
        val share: ShareBookDialog = dialog(reader.supportFragmentManager, "showShareDialog")
        // screens started before (earlier tests' too) are not the share's
        while (shadowOf(reader).nextStartedActivityForResult != null) continue
        // tv_share_link starts a chooser for a result. Replying RESULT_OK to that intent unlocks
        // listening, and idling the looper lets the result be handled before the button is
        // checked.
        tap(share.requireView().findViewById(R.id.tv_share_link))
        val chooser = shadowOf(reader).nextStartedActivityForResult
        shadowOf(reader).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(listenNow.isEnabled)
        assertEquals("24小时", unlock.tv(R.id.tv_free_day).text.toString())
        tap(listenNow)
        // Starting to listen shows the TTS view on the reader.
        assertEquals(View.VISIBLE, reader.binding.viewTts.visibility)

        // within the 24 hours the listen tab plays at once; after them it asks for a share again
        val again = Robolectric.buildActivity(PureReadBookActivity::class.java, reader.intent).setup().get()
        waitFor("the page") { page(again).textChapter != null }
        assertNull(listen(again))
        // The share time is set to 24 hours and one minute ago (86,400,000 + 60,000 = 86,460,000
        // ms before now). That puts it past the free period, so the share dialog comes back.
        SPUtil.set_sp_share_to_read_book_time(System.currentTimeMillis() - 24 * 3600_000L - 60_000L)
        assertTrue(listen(again) != null)
    }

    @Test
    fun aShareToAnAppNotInstalledUnlocksNothing() {
        waitForStartUp()
        val reader = openReader()
        val unlock = listen(reader)!!.requireView()
        tap(unlock.findViewById(R.id.btn_share))
        val share: ShareBookDialog = dialog(reader.supportFragmentManager, "showShareDialog")
        tap(share.requireView().findViewById(R.id.tv_wechat))
        // With the app not installed, the share tap only shows the uninstall message. The listen
        // button stays disabled and the stored share time stays 0.
        assertEquals(reader.getString(R.string.wechat_uninstall_message), ShadowToast.getTextOfLatestToast())
        assertFalse(unlock.findViewById<View>(R.id.btn_immediately_listen).isEnabled)
        assertEquals(0L, SPUtil.get_sp_share_to_read_book_time())
    }

    @Test
    fun theGuidesShowOnTheFirstOpenOnly() {
        // Calling freshReaderSettings() again undoes the guide flags that defaults() set, so this
        // reader opens as a first use.
        freshReaderSettings()
        val reader = openReader()
        val guide: ReadGuideDialog = dialog(reader.supportFragmentManager, "ReadGuideDialog")
        tap(guide.requireView().findViewById(R.id.rl_readguide_close))
        assertNull(reader.supportFragmentManager.findFragmentByTag("ReadGuideDialog"))
        menu(reader)
        val menuGuide: ReadGuide2Dialog = dialog(reader.supportFragmentManager, "ReadGuide2Dialog")
        // The menu guide closes after three taps on its mask, and the settings guide then appears
        // without a further tap.
        repeat(3) { tap(menuGuide.requireView().findViewById(R.id.view_mask)) }
        assertNull(reader.supportFragmentManager.findFragmentByTag("ReadGuide2Dialog"))
        val settingsGuide: ReadGuide3Dialog = dialog(reader.supportFragmentManager, "ReadGuide3Dialog")
        tap(settingsGuide.requireView().findViewById(R.id.rl_readguide_close))
        assertNull(reader.supportFragmentManager.findFragmentByTag("ReadGuide3Dialog"))

        // A reader rebuilt from the same intent shows neither the opening guide nor the menu
        // guide, because the flags stored when the first reader's guides closed persist.
        val again = Robolectric.buildActivity(PureReadBookActivity::class.java, reader.intent).setup().get()
        waitFor("the page") { page(again).textChapter != null }
        menu(again)
        assertNull(again.supportFragmentManager.findFragmentByTag("ReadGuideDialog"))
        assertNull(again.supportFragmentManager.findFragmentByTag("ReadGuide2Dialog"))
    }
}
