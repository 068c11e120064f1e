package io.legado.app.xnovel.work.utils.danmu

import android.graphics.Color
import io.legado.app.xnovel.work.utils.SPUtil
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView
import java.io.InputStream

/**
 * Sets up the danmu (bullet comment) layer of the novel reader with the saved danmu settings.
 */
class DanmuHelper {

    /**
     * A parser over Bilibili-format danmaku XML; a stream that cannot be read gives no comments.
     */
    fun createParser(stream: InputStream?): BaseDanmakuParser {
        val parser = BiliDanmukuParser()
        // Without a stream the parser gets no data source, so it yields no comments.
        if (stream == null) return parser
        val loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI)
        // A load failure is only logged; the parser still gets the loader's data source.
        runCatching { loader.load(stream) }.onFailure { it.printStackTrace() }
        return parser.load(loader.dataSource)
    }

    /**
     * Applies the saved transparency (0..255), size (0..200, 100 = normal) and speed (0..100,
     * 50 = normal) and starts the view once it is prepared.
     */
    fun initDanmu(danmuContext: DanmakuContext?, danmuParser: BaseDanmakuParser?, view: DanmakuView) {
        val context = danmuContext ?: return
        // Worked values: transparency 255 gives 1.0 and 128 about 0.5; size 100 gives scale 1.0
        // and 200 gives 2.0; speed 0, 50 and 100 give factors 1.5, 1.0 and 0.5. Stroke width is 3.
        context.setDanmakuStyle(DanmakuContext.DANMAKU_STYLE_STROKEN, 3f)
            .setDuplicateMergingEnabled(false)
            .setDanmakuTransparency(SPUtil.get_sp_reader_danmu_transparency() / 255f)
            .setScaleTextSize(SPUtil.get_sp_reader_danmu_textsize() * 2f / 200)
            .setScrollSpeedFactor(1.5f - SPUtil.get_sp_reader_danmu_speed() / 100f)
            .preventOverlapping(mapOf(BaseDanmaku.TYPE_SCROLL_RL to true, BaseDanmaku.TYPE_FIX_TOP to true))
        // Playback starts only from prepared(), once the view has finished preparing.
        view.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                view.start()
            }

            override fun updateTimer(timer: DanmakuTimer?) {
            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {
            }

            override fun drawingFinished() {
            }
        })
        // The callback is set before prepare so prepared() cannot be missed.
        view.prepare(danmuParser, context)
        view.enableDanmakuDrawingCache(true)
    }

    /**
     * Adds one scrolling comment starting now; nothing happens before initDanmu.
     */
    fun sendDanmuText(
        danmuContext: DanmakuContext?,
        danmuParser: BaseDanmakuParser?,
        view: DanmakuView,
        text: String
    ) {
        val context = danmuContext ?: return
        // A type the factory does not support yields no danmaku, and nothing is sent.
        val danmaku = context.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL) ?: return
        danmaku.text = text
        danmaku.padding = 5
        danmaku.isLive = false
        // Spread over the next second so a batch of comments does not start together.
        danmaku.time = view.currentTime + (0..1000).random()
        // Scaled like parsed comments: at density 3 this is 96; without a parser, density 1 gives
        // 16.
        danmaku.textSize = 40 * ((danmuParser?.displayer?.density ?: 1f) - 0.6f)
        danmaku.textColor = Color.WHITE
        danmaku.textShadowColor = Color.BLACK
        view.addDanmaku(danmaku)
    }
}
