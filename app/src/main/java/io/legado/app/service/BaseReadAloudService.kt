package io.legado.app.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.TtsMode
import io.legado.app.help.AppConfig
import io.legado.app.service.help.ReadBook
import io.legado.app.xnovel.work.tts.MySpeechSynthesizeBag
import io.legado.app.xnovel.work.tts.OnlineResource
import io.legado.app.xnovel.work.tts.SpeakBagsTTS
import io.legado.app.xnovel.work.utils.SPUtil

/**
 * 朗读服务：用语音引擎以所选发音人（语音包里的模型文件）逐段朗读当前章节，读到的段落不在当前页时
 * 翻到它所在的页，读完一章打开下一章（阅读页在新章节显示后接着朗读）。
 */
open class BaseReadAloudService : Service(), SpeechSynthesizerListener {

    /**
     * Commands are matched on the intent action; any other action does nothing.
     */
    companion object {
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_RESUME = "resume"
        const val ACTION_STOP = "stop"
        const val ACTION_UP_RATE = "upTtsSpeechRate"
        const val ACTION_TIMER = "setTimer"
        const val ACTION_UP_VOICE = "upTtsVoice"

        /**
         * Static, so callers such as ReadAloud can test it without a binding. Set in onCreate and
         * cleared in onDestroy.
         */
        var isRun = false
            private set

        /**
         * 没有在读（暂停或未开始）
         */
        var pause = true
            private set
    }

    private var engine: SpeechSynthesizer? = null

    /** 本章可朗读的段落，及各段段首在本章排版文本中的位置 */
    private var bags = SpeakBagsTTS()
    private var starts: List<Int> = emptyList()
    private var nowIndex = 0

    private val handler = Handler(Looper.getMainLooper())
    private val stopRunnable = Runnable { stopSelf() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRun = true
        // The engine is set up once per service instance and released in onDestroy.
        engine = SpeechSynthesizer.getInstance().apply {
            setContext(this@BaseReadAloudService)
            setSpeechSynthesizerListener(this@BaseReadAloudService)
            // When voice() gives null, no model files are set before init.
            voice()?.let {
                setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, it.textFilename)
                setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, it.modelFilename)
            }
            setParam(SpeechSynthesizer.PARAM_SPEED, AppConfig.ttsSpeechRate.toString())
            // A non-zero result from init stops the service at once.
            if (initTts(TtsMode.OFFLINE) != 0) stopSelf()
        }
    }

    /**
     * 所选发音人在语音包里的模型文件；没有模型的发音人（粤语）为 null
     */
    private fun voice() = runCatching { OnlineResource(this, SPUtil.getTTSSound()) }.getOrNull()

    override fun onSpeechStart(utteranceId: String?) {
        handler.post { followPage() }
    }

    override fun onSpeechFinish(utteranceId: String?) {
        handler.post {
            // Only the finish of the segment now being read advances. A finish for any other id,
            // or one that arrives while paused, changes nothing.
            if (!pause && utteranceId == utteranceId(nowIndex)) {
                nowIndex++
                speak()
            }
        }
    }

    /**
     * An error on a segment counts as its finish, so reading moves on past it.
     */
    override fun onError(utteranceId: String?, error: SpeechError?) {
        // 没有 utteranceId：引擎不可用
        if (utteranceId == null) handler.post { stopSelf() } else onSpeechFinish(utteranceId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> {
                engine?.stop()
                prepare(intent.getIntExtra("startPos", ReadBook.durPagePos))
                pause = false
                speak()
            }
            ACTION_PAUSE -> {
                pause = true
                engine?.stop()
            }
            ACTION_RESUME -> {
                // speak() empties bags when it opens the next chapter. A resume then splits the
                // newly shown chapter, starting from its current position.
                if (bags.bags.isEmpty()) prepare(ReadBook.durPagePos)
                pause = false
                speak()
            }
            ACTION_STOP -> {
                // 停止后不再因新章节显示而接着朗读
                pause = true
                stopSelf()
            }
            ACTION_UP_RATE -> upRate()
            ACTION_UP_VOICE -> voice()?.let {
                // 换发音人：载入它的模型，正在读的段落用新发音人重读
                engine?.stop()
                engine?.loadModel(it.modelFilename, it.textFilename)
                // speak() returns at once while paused, so a voice change during a pause only
                // loads the model.
                speak()
            }
            ACTION_TIMER -> {
                // Any earlier timer is dropped first, so the latest setting wins.
                handler.removeCallbacks(stopRunnable)
                val minute = intent.getIntExtra("minute", 0)
                // Minutes to milliseconds: 30 gives 1,800,000. Zero or less only cancels.
                if (minute > 0) handler.postDelayed(stopRunnable, minute * 60_000L)
            }
        }
        // The system does not restart it after its process is killed. Reading starts again only on
        // a new command.
        return START_NOT_STICKY
    }

    private fun prepare(startPos: Int) {
        // Positions come from the laid-out text, title and paragraph indents included, so they
        // match durPagePos and page lookup. The raw content is used only before layout.
        val text = ReadBook.curTextChapter?.layout?.text?.toString() ?: ReadBook.curContent ?: ""
        val list = SpeakBagsTTS()
        val lineStarts = arrayListOf<Int>()
        var start = 0
        for (line in text.split("\n")) {
            // 引擎读不了的（空行）不成段
            val bag = MySpeechSynthesizeBag()
            if (bag.setText(line.trim()) == 0) {
                // Ids follow the list index, so utteranceId(nowIndex) names the segment being
                // read.
                bag.utteranceId = utteranceId(list.bags.size)
                list.bags.add(bag)
                lineStarts.add(start)
            }
            // Advance by the untrimmed line plus its "\n". "ab\n\ncd" gives starts 0, 3 and 4, and
            // the empty line at 3 yields no segment.
            start += line.length + 1
        }
        bags = list
        starts = lineStarts
        // Picks the last segment starting at or before startPos: 4 above picks "cd" (index 1). A
        // position before every start falls back to 0.
        nowIndex = lineStarts.indexOfLast { it <= startPos }.coerceAtLeast(0)
    }

    private fun utteranceId(index: Int) = "readAloud_$index"

    private fun speak() {
        if (pause) return
        if (nowIndex >= bags.bags.size) {
            // 读完本章：打开下一章，阅读页显示后会接着朗读；没有下一章就停止
            pause = true
            if (ReadBook.moveToNextChapter()) {
                pause = false
                bags = SpeakBagsTTS()
            } else {
                stopSelf()
            }
            return
        }
        bags.bags[nowIndex].let { engine?.speak(it.text, it.utteranceId) }
    }

    private fun followPage() {
        // Runs as each segment starts, so the page turns as soon as speech reaches it.
        val pos = starts.getOrNull(nowIndex) ?: return
        val chapter = ReadBook.curTextChapter ?: return
        val index = chapter.getPageIndexByCharIndex(pos)
        if (index != ReadBook.durPageIndex()) ReadBook.skipToPage(index)
    }

    private fun upRate() {
        engine?.setParam(SpeechSynthesizer.PARAM_SPEED, AppConfig.ttsSpeechRate.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        isRun = false
        pause = true
        // Drops the timer and any posted speech callbacks before the engine is released.
        handler.removeCallbacksAndMessages(null)
        engine?.release()
        engine = null
    }
}
