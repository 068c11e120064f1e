package io.legado.app.ui.book.read.pure

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 未加入书架、删掉本书缓存后：通知书架刷新
 */
internal class JoinShujiaDeleteBookUpdate {
    init {
        LiveEventBus.get<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER").post(true)
    }
}
