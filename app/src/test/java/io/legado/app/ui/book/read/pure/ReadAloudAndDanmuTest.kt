/*
 * Drives the reader screen under Robolectric to check listening to a book and the danmu layer end
 * to end. Service starts that the reader asks for are not run on their own: deliver takes each
 * queued start intent off the shadow application, builds BaseReadAloudService once, and feeds it
 * startCommand with a rising start id. endIfStopped destroys the service once it has stopped
 * itself, so the shared service field always holds a live controller or null. Speech is read from
 * the last shadow TextToSpeech, whose init callback the tests fire by hand through engineReady
 * after the service has made its engine. The danmu checks read the layer's private lists by
 * reflection and compare them with the comments held by books.
 */
package io.legado.app.ui.book.read.pure

import android.os.Looper
import io.legado.app.xnovel.work.tts.IOnlineResourceConst
import io.legado.app.xnovel.work.ui.dialogs.DownloadSpeechDialog
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import io.legado.app.R
import io.legado.app.service.BaseReadAloudService
import io.legado.app.service.help.ReadBook
import io.legado.app.ui.book.read.config.ReadDanmuSettingDialog
import io.legado.app.ui.book.read.config.ReadSendDanmuDialog
import io.legado.app.xnovel.work.utils.SPUtil
import master.flame.danmaku.danmaku.model.BaseDanmaku
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Listening to the book and the danmu layer, from the reader's menu. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudAndDanmuTest : ReaderStandInTest() {

    /**
     * Controller of the running service. It is null before the first command and after
     * endIfStopped or endService, so the next deliver builds a new one.
     */
    private var service: ServiceController<BaseReadAloudService>? = null
    /**
     * Start id counter. It is pre-incremented, so the first command gets id 1 and each later
     * command a new id, as successive real starts do.
     */
    private var starts = 0

    /** Hands the reader's next service command (or all it has sent) to the read-aloud service, as the system does. */
    private fun deliver(all: Boolean = false) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The do-while always delivers one command. With all set to true it keeps going while
        // another intent is queued, so a play and a stop sent together are both delivered in
        // order.
        do {
            // nextStartedService removes the intent from the queue, so each command is delivered
            // once. An empty queue fails the test here instead of passing without running
            // anything.
            val intent = app.nextStartedService ?: throw AssertionError("no service command")
            // Only the first intent builds and creates the service. Later intents reuse it, so
            // state kept in the service carries from one command to the next.
            val controller = service ?: Robolectric.buildService(BaseReadAloudService::class.java, intent).create()
                .also { service = it }
            controller.withIntent(intent).startCommand(0, ++starts)
            // Checked after every command, because a command such as quit can make the service
            // stop itself.
            endIfStopped()
        } while (all && app.peekNextStartedService() != null)
    }

    /**
     * Mirrors the system destroying a service that stopped itself. The isRun checks that follow a
     * stop are made only after this call.
     */
    private fun endIfStopped() {
        // With no service started there is nothing to end.
        val controller = service ?: return
        if (shadowOf(controller.get()).isStoppedBySelf) {
            controller.destroy()
            service = null
        }
    }

    /** A share within the last 24 hours: the listen tab plays at once (ReadSettingsDialogTest shares). */
    @Before
    fun sharedJustNow() = SPUtil.set_sp_share_to_read_book_time(System.currentTimeMillis())

    /**
     * Destroys any service a test left running so that it cannot reach into the next test. It does
     * nothing when no command was ever delivered.
     */
    @After
    fun endService() {
        service?.destroy()
    }

    /**
     * Texts the newest engine was asked to speak, in order. A newer engine instance replaces the
     * list that is read.
     */
    private fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList

    /** The speech engine reports that it is ready. */
    private fun engineReady() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener
        .onInit(TextToSpeech.SUCCESS)

    /**
     * Pausing before the engine reports ready must keep it silent. Resuming then speaks the
     * chapter title and its paragraphs in order and goes on into the next chapter. Quitting ends
     * the service and hides the panel.
     */
    @Test
    fun listeningReadsTheChapterParagraphByParagraphThenPausesResumesAndStops() {
        installVoicePackage()
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        reader.binding.readMenu.bottomView.bvTabListen.performClick()
        deliver()
        assertTrue(BaseReadAloudService.isRun)
        val pauseButton = reader.binding.viewTtsOperation.findViewById<TextView>(R.id.tvPauseTTS)
        pauseButton.performClick()
        deliver()
        assertTrue(BaseReadAloudService.pause)
        // The engine becomes ready while paused. After the looper idles, the empty spoken list
        // shows that nothing was sent to it.
        engineReady()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), spoken())

        pauseButton.performClick()
        deliver()
        assertFalse(BaseReadAloudService.pause)
        reader.awaitChapter(1, "祖父留下的木匣里")
        assertEquals(listOf("第一章 山村的清晨", "天还没亮，山雾已经漫过了村口的老槐树。", "阿远背起竹篓，回头看了一眼屋里的灯。",
            "母亲说过，山的那一边还有海。"), spoken())
        // the reader goes on reading the chapter it opened
        deliver()
        waitFor("the next chapter read") { spoken().contains("地图的尽头画着一座灯塔，旁边写着两个字：东行。") }

        // After quit, deliver(all = true) drains every queued command, so a late play cannot leave
        // the service running when isRun is checked.
        reader.binding.viewTtsOperation.findViewById<View>(R.id.tvQuitTTS).performClick()
        // the next chapter's play may be sent before the stop
        deliver(all = true)
        assertFalse(BaseReadAloudService.isRun)
        assertEquals(View.GONE, reader.binding.viewTtsOperation.visibility)
    }

    /**
     * A 15-minute timer is checked on both sides of its end. At 14 minutes the service still runs,
     * and one more minute makes it stop itself, which endIfStopped then turns into a destroyed
     * service.
     */
    @Test
    fun theSleepTimerStopsReadingWhenItRunsOut() {
        installVoicePackage()
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        reader.binding.readMenu.bottomView.bvTabListen.performClick()
        deliver()
        engineReady()
        reader.binding.viewTtsOperation.findViewById<View>(R.id.tv15Minute).performClick()
        deliver()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        endIfStopped()
        assertTrue(BaseReadAloudService.isRun)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        endIfStopped()
        assertFalse(BaseReadAloudService.isRun)
    }

    /**
     * With the speech folder deleted, the first listen tap opens the download dialog instead of
     * starting the service. Only after the completion toast does a second tap start it. Choosing
     * the sweet female voice must then set that model name on the engine.
     */
    @Test
    fun listeningWithoutTheVoicePackageDownloadsItFirstAndTheChosenVoiceReachesTheEngine() {
        bindDownloadService()
        speechDir().deleteRecursively()
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        val listen = reader.binding.readMenu.bottomView.bvTabListen
        listen.performClick()
        waitForDialog<DownloadSpeechDialog>(reader)
        waitFor("the voice package") { ShadowToast.getTextOfLatestToast() == "听书组件下载完成" }
        listen.performClick()
        deliver()
        engineReady()
        reader.binding.viewTtsOperation.findViewById<View>(R.id.tv_sweet_f).performClick()
        deliver()
        val voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).currentVoice
        assertEquals(IOnlineResourceConst.VOICE_SWEET_FEMALE_MODEL, voice.name)
    }

    /**
     * The switch toggles both the stored flag and the view's visibility. The asserted mappings
     * from the seek bars are: transparency 51 shows "20%" and 0.2f, font size 150 gives a scale of
     * 1.5, and speed 100 gives a factor of 0.5. The raw progress values are stored unchanged.
     */
    @Test
    fun danmuSettingsChangeTheViewAndTheSwitchHidesAndShowsIt() {
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        val menu = reader.binding.readMenu.bottomView
        val danmu = reader.binding.danmuView
        assertEquals(View.GONE, danmu.visibility)
        menu.bvDanmuSwitch.performClick()
        assertTrue(SPUtil.get_sp_reader_danmu_enable())
        assertEquals(View.VISIBLE, danmu.visibility)

        tap(menu.bvDanmuSetting)
        val settings = waitForDialog<ReadDanmuSettingDialog>(reader).requireView()
        // Setting progress in code is not a user touch, so onStopTrackingTouch is called by hand.
        // This is the callback these assertions depend on.
        fun drag(id: Int, progress: Int) = settings.findViewById<SeekBar>(id).let {
            it.progress = progress
            shadowOf(it).onSeekBarChangeListener.onStopTrackingTouch(it)
        }
        drag(R.id.danmu_seekbar_trans, 51)
        drag(R.id.danmu_seekbar_fontsize, 150)
        drag(R.id.danmu_seekbar_speed, 100)
        assertEquals("20%", settings.findViewById<TextView>(R.id.tv_seek_trans).text.toString())
        assertEquals(0.2f, danmu.danmuContext!!.danmakuTransparency, 0.001f)
        assertEquals(1.5f, danmu.danmuContext!!.scaleTextSize, 0.001f)
        assertEquals(0.5f, danmu.danmuContext!!.scrollSpeedFactor, 0.001f)
        assertEquals(listOf(51, 150, 100), listOf(SPUtil.get_sp_reader_danmu_transparency(),
            SPUtil.get_sp_reader_danmu_textsize(), SPUtil.get_sp_reader_danmu_speed()))

        menu.bvDanmuSwitch.performClick()
        assertFalse(SPUtil.get_sp_reader_danmu_enable())
        assertEquals(View.GONE, danmu.visibility)
    }

    /**
     * Turns danmu on before opening the send box and returns the root view of the box.
     */
    private fun openSendDanmu(reader: PureReadBookActivity): View {
        val menu = reader.binding.readMenu.bottomView
        menu.bvDanmuSwitch.performClick()
        tap(menu.bvDanmuText)
        return waitForDialog<ReadSendDanmuDialog>(reader).requireView()
    }

    /** Signed in, the first chapter open from the detail page, a danmu typed into the comment box and sent. */
    private fun sendOnTheFirstChapter(text: String): PureReadBookActivity {
        signIn()
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        val dialog = openSendDanmu(reader)
        dialog.findViewById<EditText>(R.id.dm_edit).setText(text)
        tap(dialog.findViewById(R.id.dm_send)) // after the dialog's delayed focus on its input
        return reader
    }

    /** The texts on the reader's danmu layer, queued or on screen. */
    private fun danmu(reader: PureReadBookActivity): List<String> {
        // getDeclaredField searches only the exact class of the object, not its superclasses, and
        // isAccessible opens private fields.
        fun field(of: Any, name: String) = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of)
        val layer = reader.binding.danmuView.flameDanmuView
        // Pending entries are danmaku themselves, while on-screen entries wrap them in an item
        // field. The result covers both queued and shown texts.
        val items = (field(layer, "pending") as List<*>) + (field(layer, "onScreen") as List<*>).map { field(it!!, "item") }
        return items.map { (it as BaseDanmaku).text.toString() }
    }

    /**
     * A sent danmu must be stored against the current chapter, whose id is 101. Reopening the
     * reader must then show exactly that chapter's comments on the layer. Both sides are sorted
     * because the layer's order differs from the stored order.
     */
    @Test
    fun aSentDanmuIsKeptAsTheChaptersCommentAndShownOnItsLayer() {
        val reader = sendOnTheFirstChapter("灯塔还亮着吗")
        waitFor("sent") { ShadowToast.getTextOfLatestToast() == "评论成功" }
        // The filter keeps only the sent text, so other comments already on the chapter do not
        // affect the check.
        assertEquals(listOf("灯塔还亮着吗"), books.commentsOf(1, 0, 1, ReadBook.curChapter!!.tagBookChapter.id)
            .map { it.content }.filter { it == "灯塔还亮着吗" })
        assertEquals(101, books.commentsOf(1, 0, 1, 101).first { it.content == "灯塔还亮着吗" }.chapter)
        // the chapter opened again brings its comments onto the danmu layer
        val again = reader(reader.intent)
        again.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        waitFor("the chapter's danmu") { "灯塔还亮着吗" in danmu(again) }
        assertEquals(books.commentsOf(1, 0, 1, 101).map { it.content }.sorted(), danmu(again).sorted())
    }

    /**
     * A recreated reader must not bring back the open comment box. The box must still open again
     * and send.
     */
    @Test
    fun theCommentBoxClosesOnARecreationOfTheReaderAndOpensAgain() {
        signIn()
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        openSendDanmu(reader)
        // past the dialog's delayed focus on its input, as a user who has the box open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val again = readers.last().recreate().get()
        again.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        // The send dialog is not restored among the new activity's fragments.
        assertTrue(again.supportFragmentManager.fragments.none { it is ReadSendDanmuDialog })
        tap(again.binding.readMenu.bottomView.bvDanmuText)
        val dialog = waitForDialog<ReadSendDanmuDialog>(again).requireView()
        dialog.findViewById<EditText>(R.id.dm_edit).setText("还亮着")
        tap(dialog.findViewById(R.id.dm_send))
        waitFor("sent") { ShadowToast.getTextOfLatestToast() == "评论成功" }
    }

    /**
     * Three spaces pass the box's own empty check but are refused afterward. The loading dialog
     * must still close after the refusal.
     */
    @Test
    fun aDanmuTheServerRefusesClosesTheLoading() {
        val reader = sendOnTheFirstChapter("   ")
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "评论内容不能为空" }
        waitFor("loading closed") { !reader.waitDialog.isShowing }
        assertFalse(reader.waitDialog.isShowing)
    }

    /**
     * With no text, the box refuses with a toast before any request is sent. The number of
     * comments is unchanged even after the looper idles.
     */
    @Test
    fun anEmptyDanmuIsNotSent() {
        signIn()
        val reader = openFromDetail()
        reader.awaitChapter(0, "山雾已经漫过了村口的老槐树")
        val before = books.comments.size
        val dialog = openSendDanmu(reader)
        dialog.findViewById<View>(R.id.dm_send).performClick()
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, books.comments.size)
    }
}
