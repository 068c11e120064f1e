/*
 * Opens the reader through openReader and reaches its settings panel through the centre tap and
 * the 设置 tab. From there the tests go on to the colour and picture backgrounds, the palette or the
 * more-settings screen. Each next screen is built by Robolectric from the intent the previous one
 * started, found by started(). The checks read ReadBookConfig, SPUtil and preferences, and for
 * more settings they reopen the reader with its first intent to see the stored values take effect.
 * defaults() runs before every test so each one starts from the same reader settings and page
 * background.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.help.ReadBookConfig
import io.legado.app.rows
import io.legado.app.service.help.ReadBook
import io.legado.app.ui.book.read.pure.PureReadBookActivity
import io.legado.app.ui.book.read.pure.bindDownloadService
import io.legado.app.ui.book.read.pure.dialog
import io.legado.app.ui.book.read.pure.freshReaderSettings
import io.legado.app.ui.book.read.pure.openReader
import io.legado.app.ui.book.read.pure.page
import io.legado.app.utils.getPrefString
import io.legado.app.xnovel.work.ui.dialogs.ReadSettingsDialog
import io.legado.app.xnovel.work.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** The reader settings' custom background (colours, palette, pictures) and more settings. */
@RunWith(RobolectricTestRunner::class)
class ReadBackgroundActivityTest : BookStandInTest() {

    @Before
    fun defaults() {
        freshReaderSettings()
        SPUtil.set_sp_reader_guide()
        SPUtil.set_sp_reader_menu_guide()
        // ReadBookConfig is reached statically, so a palette colour from an earlier test would
        // carry over; clearing it and calling upBg rebuilds the page background without it.
        ReadBookConfig.customPaletteBgColor = null
        ReadBookConfig.upBg()
    }

    /** The settings panel from the reader's menu (its 设置 tab). */
    private fun settings(reader: PureReadBookActivity): View {
        // The centre tap opens the reader menu, whose bottom bar holds the 设置 tab.
        reader.onReadViewCenterClick()
        tap(reader.binding.readMenu.bottomView.bvTabSetting)
        return dialog<ReadSettingsDialog>(reader.supportFragmentManager, "ReadSettingsDialog").requireView()
    }

    private fun backgrounds(reader: PureReadBookActivity): ReadBackgroundActivity {
        tap(settings(reader).findViewById(R.id.tv_setting_customcolors))
        // started() waits for the intent the reader started; Robolectric does not launch it, so
        // the test builds the activity from it by hand.
        val intent = started(reader)
        assertEquals(ReadBackgroundActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ReadBackgroundActivity::class.java, intent).setup().get()
    }

    private fun colourRow(bg: ReadBackgroundActivity, name: String) =
        bg.colorTabFragment.binding!!.recyclerview.rows().first { it.findViewById<TextView>(R.id.tv_title).text == name }

    /**
     * Casts the page background to a ColorDrawable, which holds only after a colour has been
     * chosen; a picture background would throw here.
     */
    private fun pageColour() = (ReadBookConfig.bg as ColorDrawable).color

    @Test
    fun aColourOfTheListBecomesThePageBackground() {
        val reader = openReader()
        val bg = backgrounds(reader)
        tap(colourRow(bg, "护眼"))
        // The 护眼 row sets the page to #CCE8CF, stores background index 2 and shows its tick.
        assertEquals(Color.parseColor("#CCE8CF"), pageColour())
        assertEquals(2, SPUtil.getCurrentBgIndex())
        assertEquals(View.VISIBLE, colourRow(bg, "护眼").findViewById<View>(R.id.iv_selected).visibility)
    }

    private fun palette(reader: PureReadBookActivity): BackgroundPaletteActivity {
        val bg = backgrounds(reader)
        tap(colourRow(bg, "自定义颜色"))
        val intent = started(bg)
        assertEquals(BackgroundPaletteActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BackgroundPaletteActivity::class.java, intent).setup().get()
    }

    @Test
    fun aColourMixedOnThePaletteBecomesThePageBackground() {
        val palette = palette(openReader())
        // Eight hex digits, read as ARGB, become the colour #FF336699 checked below.
        palette.findViewById<EditText>(R.id.edit_color_hex).setText("FF336699")
        tap(palette.findViewById(R.id.btn_confirm))
        assertEquals("设定成功", ShadowToast.getTextOfLatestToast())
        assertEquals(Color.parseColor("#FF336699"), pageColour())
        // A palette colour leaves bgType at 10001.
        assertEquals(10001, ReadBookConfig.durConfig.bgType)
    }

    @Test
    fun aColourCodeOfWrongLengthIsRefused() {
        val palette = palette(openReader())
        // Five digits is neither six nor eight, so the confirm is refused and the settings keep
        // the values defaults() left: bgType 0 and no palette colour.
        palette.findViewById<EditText>(R.id.edit_color_hex).setText("12345")
        tap(palette.findViewById(R.id.btn_confirm))
        assertEquals("错误色码格式，请输入6或8码格式", ShadowToast.getTextOfLatestToast())
        assertEquals(0, ReadBookConfig.durConfig.bgType)
        assertEquals(null, ReadBookConfig.customPaletteBgColor)
    }

    @Test
    fun aPictureDownloadedFromTheServerBecomesThePageBackground() {
        bindDownloadService()
        val bg = backgrounds(openReader())
        // Removes any copy of the picture from an earlier run, so the row starts without its file
        // and the download really happens.
        File(ReadBookConfig.bgDownloadPath + "readbook_bg_2.jpg").delete()
        // Page 1 of the pager is the picture tab; idling the main looper lets its fragment create
        // and lay out its list.
        bg.binding.viewpager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val list = bg.imageTabFragment.binding!!.recyclerview
        // row() looks the row up again on each call, because the list can rebind its rows after
        // the download and after the picture is applied.
        fun row() = list.rows().first { it.findViewById<TextView>(R.id.tv_title).text == "山中风光" }
        tap(row().findViewById(R.id.rl_bg_hasnofile))
        // Waits for both the file on disk and the completion toast, so the row has been updated
        // before its button is read.
        waitFor("the picture") { File(ReadBookConfig.bgDownloadPath + "readbook_bg_2.jpg").exists() && ShadowToast.getTextOfLatestToast() == "背景下载完成" }
        val use = row().findViewById<TextView>(R.id.btn_apply_switch)
        // Before use the downloaded picture's button reads 启用, and after the tap it reads 使用中.
        assertEquals("启用", use.text.toString())
        tap(use)
        assertEquals("山中风光", ReadBookConfig.durConfig.name)
        assertTrue(ReadBookConfig.bg is BitmapDrawable)
        assertEquals("使用中", row().findViewById<TextView>(R.id.btn_apply_switch).text.toString())
    }

    @Test
    fun moreSettingsKeepTheScreenOnAndTurnOffVolumeKeyPaging() {
        val reader = openReader()
        tap(settings(reader).findViewById(R.id.more_setting))
        val intent = started(reader)
        assertEquals(ReadMoreSettingActivity::class.java.name, intent.component!!.className)
        val more = Robolectric.buildActivity(ReadMoreSettingActivity::class.java, intent).setup().get()
        tap(more.findViewById(R.id.rb_time_awalys))
        tap(more.findViewById(R.id.sw_soundx))
        // The always-on choice stores keep_light as "-1".
        assertEquals("-1", more.getPrefString("keep_light"))

        // Builds a second reader from the first one's intent, so the changed settings are read as
        // the reader starts.
        val again = Robolectric.buildActivity(PureReadBookActivity::class.java, reader.intent).setup().get()
        waitFor("the page") { page(again).textChapter != null }
        assertTrue(again.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        val at = ReadBook.durPageIndex() to ReadBook.durChapterIndex
        // onKeyDown returns false, so the volume key is not used for paging, and the page and
        // chapter stay where they were.
        assertFalse(again.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        assertEquals(at, ReadBook.durPageIndex() to ReadBook.durChapterIndex)
    }

    @Test
    fun timedKeepLightEndsAfterItsMinutesWithoutATouch() {
        val reader = openReader()
        tap(settings(reader).findViewById(R.id.more_setting))
        val more = Robolectric.buildActivity(ReadMoreSettingActivity::class.java, started(reader)).setup().get()
        tap(more.findViewById(R.id.rb_time_15))
        // The 15-minute choice is stored in seconds: 15 × 60 = 900.
        assertEquals("900", more.getPrefString("keep_light"))
        val again = Robolectric.buildActivity(PureReadBookActivity::class.java, reader.intent).setup().get()
        fun kept() = again.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        assertTrue(kept())
        // Trace: after 14 minutes the screen is still kept on; the touch at 506 restarts the
        // 15-minute count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        again.onUserInteraction()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        // 14 minutes after the touch, 28 since opening, the flag is still set, which shows the
        // touch restarted the count.
        assertTrue(kept())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        // 16 minutes after the touch passes the 15 minutes, and the keep-on flag is cleared.
        assertFalse(kept())
    }
}
