package io.legado.app.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import io.legado.app.help.AppConfig
import io.legado.app.service.help.ReadBook
import java.util.Locale

/**
 * 朗读服务：用系统 TextToSpeech 逐段朗读当前章节，读到的段落不在当前页时翻到它所在的页，
 * 读完一章打开下一章（阅读页在新章节显示后接着朗读）。
 */
open class BaseReadAloudService : Service(), TextToSpeech.OnInitListener {

    companion object {
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_RESUME = "resume"
        const val ACTION_STOP = "stop"
        const val ACTION_UP_RATE = "upTtsSpeechRate"
        const val ACTION_TIMER = "setTimer"

        var isRun = false
            private set

        /**
         * 没有在读（暂停或未开始）
         */
        var pause = true
            private set
    }

    private var tts: TextToSpeech? = null
    private var ttsReady = false
    private var pendingSpeak = false

    /** 本章的段落：(段首在本章排版文本中的位置, 段落文字) */
    private var paragraphs: List<Pair<Int, String>> = emptyList()
    private var nowIndex = 0

    private val handler = Handler(Looper.getMainLooper())
    private val stopRunnable = Runnable { stopSelf() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRun = true
        tts = TextToSpeech(this, this)
    }

    override fun onInit(status: Int) {
        ttsReady = status == TextToSpeech.SUCCESS
        if (!ttsReady) {
            stopSelf()
            return
        }
        tts?.language = Locale.CHINESE
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                handler.post { followPage() }
            }

            override fun onDone(utteranceId: String?) {
                handler.post {
                    if (!pause && utteranceId == utteranceId(nowIndex)) {
                        nowIndex++
                        speak()
                    }
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                handler.post {
                    if (!pause && utteranceId == utteranceId(nowIndex)) {
                        nowIndex++
                        speak()
                    }
                }
            }
        })
        upRate()
        if (pendingSpeak) {
            pendingSpeak = false
            speak()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> {
                prepare(intent.getIntExtra("startPos", ReadBook.durPagePos))
                pause = false
                speak()
            }
            ACTION_PAUSE -> {
                pause = true
                tts?.stop()
            }
            ACTION_RESUME -> {
                if (paragraphs.isEmpty()) prepare(ReadBook.durPagePos)
                pause = false
                speak()
            }
            ACTION_STOP -> {
                // 停止后不再因新章节显示而接着朗读
                pause = true
                stopSelf()
            }
            ACTION_UP_RATE -> upRate()
            ACTION_TIMER -> {
                handler.removeCallbacks(stopRunnable)
                val minute = intent.getIntExtra("minute", 0)
                if (minute > 0) handler.postDelayed(stopRunnable, minute * 60_000L)
            }
        }
        return START_NOT_STICKY
    }

    private fun prepare(startPos: Int) {
        val text = ReadBook.curTextChapter?.layout?.text?.toString() ?: ReadBook.curContent ?: ""
        val list = arrayListOf<Pair<Int, String>>()
        var start = 0
        for (line in text.split("\n")) {
            if (line.isNotBlank()) list.add(start to line.trim())
            start += line.length + 1
        }
        paragraphs = list
        nowIndex = list.indexOfLast { it.first <= startPos }.coerceAtLeast(0)
    }

    private fun utteranceId(index: Int) = "readAloud_$index"

    private fun speak() {
        if (pause) return
        if (!ttsReady) {
            pendingSpeak = true
            return
        }
        if (nowIndex >= paragraphs.size) {
            // 读完本章：打开下一章，阅读页显示后会接着朗读；没有下一章就停止
            pause = true
            if (ReadBook.moveToNextChapter()) {
                pause = false
                paragraphs = emptyList()
            } else {
                stopSelf()
            }
            return
        }
        tts?.speak(paragraphs[nowIndex].second, TextToSpeech.QUEUE_FLUSH, null, utteranceId(nowIndex))
    }

    private fun followPage() {
        val pos = paragraphs.getOrNull(nowIndex)?.first ?: return
        val chapter = ReadBook.curTextChapter ?: return
        val index = chapter.getPageIndexByCharIndex(pos)
        if (index != ReadBook.durPageIndex()) ReadBook.skipToPage(index)
    }

    private fun upRate() {
        tts?.setSpeechRate((AppConfig.ttsSpeechRate + 5) / 10f)
    }

    override fun onDestroy() {
        super.onDestroy()
        isRun = false
        pause = true
        handler.removeCallbacksAndMessages(null)
        tts?.stop()
        tts?.shutdown()
        tts = null
    }
}
