package io.legado.app.service.help

import android.content.Context
import android.content.Intent
import io.legado.app.service.BaseReadAloudService

/**
 * 朗读控制：向朗读服务发送指令
 */
object ReadAloud {

    /**
     * 从本章的 startPos 处开始朗读
     */
    fun play(context: Context, startPos: Int = ReadBook.durPagePos) {
        // Play always starts the service, creating it if needed. The other commands are sent only
        // while it runs, so they never create it just to pause or stop.
        val intent = Intent(context, BaseReadAloudService::class.java)
        intent.action = BaseReadAloudService.ACTION_PLAY
        // A character position in the chapter's laid-out text.
        intent.putExtra("startPos", startPos)
        context.startService(intent)
    }

    fun pause(context: Context) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_PAUSE)
    }

    fun resume(context: Context) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_RESUME)
    }

    fun stop(context: Context) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_STOP)
    }

    fun upTtsSpeechRate(context: Context) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_UP_RATE)
    }

    /**
     * 换了发音人（SPUtil 的 TTS_SOUND）：正在朗读时改用它的模型
     */
    fun upTtsVoice(context: Context) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_UP_VOICE)
    }

    /**
     * minute 分钟后停止朗读，0 取消定时
     */
    fun setTimer(context: Context, minute: Int) {
        // Same guard: a timer with no running service is dropped.
        if (!BaseReadAloudService.isRun) return
        val intent = Intent(context, BaseReadAloudService::class.java)
        intent.action = BaseReadAloudService.ACTION_TIMER
        intent.putExtra("minute", minute)
        context.startService(intent)
    }

    private fun send(context: Context, action: String) {
        val intent = Intent(context, BaseReadAloudService::class.java)
        intent.action = action
        context.startService(intent)
    }
}
