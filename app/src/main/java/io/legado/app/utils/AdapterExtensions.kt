package io.legado.app.utils

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 防重复点击的条目点击：time 毫秒内的再次点击被忽略
 */
fun BaseQuickAdapter<*, *>.setItemClickWithTrigger(
    time: Long = 600,
    block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    var lastClickTime = 0L
    setOnItemClickListener { adapter, view, position ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= time) {
            lastClickTime = now
            block(adapter, view, position)
        }
    }
}
