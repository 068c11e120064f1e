/*
 * Overlay view that shows a scrolling comment stream over the reader. On construction it inflates
 * its layout, builds a DanmakuContext and a parser from a bundled raw resource, and hands both,
 * together with the DanmakuView, to DanmuHelper. Text then arrives through sendText, either
 * directly or from loadCommentsList, which fetches a chapter's comments and pushes each one.
 * pause, restart and release pass straight to the DanmakuView, so the host must call them in step
 * with its own lifecycle.
 */
package io.legado.app.ui.book.read.pure

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.R
import io.legado.app.utils.getStatusBarHeight
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BookTalkList
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.danmu.DanmuHelper
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

class PureDanmuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var flameDanmuView: DanmakuView
    var danmuContext: DanmakuContext? = null
    var danmuParser: BaseDanmakuParser? = null
    var danmuHelper = DanmuHelper()
    var chapterId = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_purereadmenu_danmuview, this, true)
        // The top padding is the status bar height plus 48dp converted to pixels, so comments
        // start below that band.
        val h = context.getStatusBarHeight() + CompatUtil.dip2px(48f).toInt();
        findViewById<RelativeLayout>(R.id.danmuViewRl).setPadding(0, h, 0, 0)
        flameDanmuView = findViewById(R.id.flameDanmuView)
        danmuContext = DanmakuContext.create()
        danmuParser = danmuHelper.createParser(
            CompatUtil.getApplication().getResources().openRawResource(R.raw.comments)
        )
        danmuHelper.initDanmu(danmuContext, danmuParser, flameDanmuView)
        flameDanmuView.showFPS(false)
        flameDanmuView.invalidate()
    }

    fun sendText(text: String) {
        danmuHelper.sendDanmuText(danmuContext, danmuParser, flameDanmuView, text)
    }

    fun pause() {
        flameDanmuView.pause()
    }

    fun restart() {
        flameDanmuView.restart()
    }

    fun release() {
        flameDanmuView.release()
    }

    fun loadCommentsList(bookId: Int, chapterId: Int, forceLoad: Boolean = false) {
        // chapterId remembers the last requested chapter. A repeat request for the same chapter is
        // skipped unless forceLoad is true.
        if (this.chapterId == chapterId && forceLoad == false)  return

        this.chapterId = chapterId
        // The context must be a LifecycleOwner, or this cast throws. The numeric arguments are
        // passed as they are, and each returned item's content is sent in list order.
        OkApi.bookTalk_list(
            bookId,
            chapterId, 0, 1, 100, context as LifecycleOwner,
            Consumer<BookTalkList> { response ->
                response.list.forEachIndexed { index, i ->
                    this.sendText(i.content)
                }
            }
        )
    }
}
