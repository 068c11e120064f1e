/*
 * Shows scrolling comments (danmaku) over a comic page, drawn by a DanmakuView from a shared
 * DanmakuContext and a parser built lazily from a raw comment resource. initial() configures the
 * context from saved comic settings, and bindView() hands that context and the parser to prepare()
 * on the view, which starts itself once prepared. Texts reach the screen in two ways:
 * addDanmuList() fills a queue that a coroutine drains in batches once per second, and
 * sendDanmuText() adds one text at once. The view's draw callbacks and the coroutine share
 * drawingState, so no batch is queued while comments are drawing. release() cancels the job and
 * releases the view.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.graphics.Color
import io.legado.app.R
import io.legado.app.xnovel.work.manager.ComicSPUtil
import io.legado.app.xnovel.work.utils.cancelIfActive
import io.legado.app.xnovel.work.utils.danmu.BiliDanmukuParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView
import splitties.init.appCtx
import java.util.concurrent.LinkedBlockingQueue

/**
 * 漫画弹幕管理器
 */
class DanmakuManager {
    var danmuJob: Job? = null
    var danmuView: DanmakuView? = null

    /**
     * Written by the view's draw callbacks and read by the coroutine, so it is volatile; true from
     * a shown danmaku until drawing finishes.
     */
    @Volatile
    private var drawingState = false
    val danmuQueue = LinkedBlockingQueue<String>()
    val danmuContext = DanmakuContext.create()
    /**
     * If the raw resource fails to load, the stack trace is printed and the parser is still built
     * from whatever the loader holds; its displayer density also sizes every text added later.
     */
    val danmuParser: BaseDanmakuParser by lazy {
        val loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI)
        try {
            loader.load(
                appCtx.resources.openRawResource(R.raw.comments)
            )
        } catch (e: Throwable) {
            e.printStackTrace()

        }
        BiliDanmukuParser().load(loader.dataSource)
    }

    fun bindView(_danmuView: DanmakuView) {
        danmuView = _danmuView
        danmuView?.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                danmuView?.start()
            }

            override fun updateTimer(timer: DanmakuTimer?) {
            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {
                // While this is true the queue job skips its batch.
                drawingState = true
            }

            override fun drawingFinished() {
                drawingState = false
            }
        })
        danmuView?.prepare(
            danmuParser,
            danmuContext
        )
        danmuView?.enableDanmakuDrawingCache(true)
    }

    fun initial() {
        // Maps saved levels to library values, e.g. transparency 80 gives 0.8, font level 3 gives
        // scale 1.0, speed level 1 gives factor 1.0, and max-lines level 2 allows 3 lines for type
        // 1.
        danmuContext.setDanmakuStyle(0, 0f)
            .setDuplicateMergingEnabled(false)
            .setDanmakuTransparency(ComicSPUtil.getDanmuTransparencyLevel() / 100f)
            .setScaleTextSize(0.25f * (ComicSPUtil.getDanmuFontSizeLevel() + 1))
            .setScrollSpeedFactor(1.5f - 0.25f * (ComicSPUtil.getDanmuSpeed() + 1))
            .setMaximumLines(mapOf(1 to (ComicSPUtil.getDanmuMaxLines() + 1)))
            .preventOverlapping(mapOf(1 to true, 5 to true))
            .setDanmakuMargin(40)
    }

    fun startDanmuJobIfInactive(scope: CoroutineScope) {
        // Keeps at most one draining job running, so repeated calls don't double the rate.
        if (danmuJob?.isActive == true) {
            return
        }
        danmuJob = scope.launch {
            while (isActive) {

                if (!drawingState) {
                    // Polls getDanmuMaxLines() + 1 texts per tick, e.g. level 2 takes up to 3, the
                    // same count initial() sets as the line limit.
                    for (i in 0..ComicSPUtil.getDanmuMaxLines()) {
                        val text = danmuQueue.poll()
                        // the job stops itself once the queue is empty or no view is bound
                        text?.let {
                            danmuView?.run view@{
                                val danmaku =
                                    danmuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
                                danmaku?.run {
                                    this.text = text
                                    this.padding = 5
                                    this.isLive = false
                                    // The random offset of up to 1000 past the view's current time
                                    // staggers a batch so it doesn't appear all at once.
                                    this.time = this@view.currentTime + (0..1000).random()
                                    // With density 2.0 the size is 40 × 1.4 = 56.
                                    this.textSize = 40 * (danmuParser.displayer.density - 0.6f)
                                    this.textColor = Color.BLACK
                                    addDanmaku(this)
                                }
                                Unit
                            }
                        } ?: cancel()
                    }
                }
                // Waits a second between batches, even when drawing blocked this one.
                delay(1000)
            }
        }
    }

    /**
     * Builds the comment the same way as the queue job, but adds it right away, with no check of
     * drawingState.
     */
    fun sendDanmuText(text: String) {
        danmuView?.run view@{
            val danmaku = danmuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            danmaku?.run {
                this.text = text
                this.padding = 5
                this.isLive = false
                this.time = this@view.currentTime + (0..1000).random()
                this.textSize = 40 * (danmuParser.displayer.density - 0.6f)
                this.textColor = Color.BLACK
                addDanmaku(this)
            }
        }
    }

    fun stopDanmuJob() {
        danmuJob?.cancelIfActive()
    }

    fun addDanmuList(contents: Collection<String>) {
        // Replaces any unsent texts rather than appending to them.
        danmuQueue.clear()
        danmuQueue.addAll(contents)
    }

    fun release() {
        danmuJob?.cancelIfActive()
        danmuView?.release()
    }

}
