package io.legado.app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 观察 LiveEventBus 事件，随 LifecycleOwner 的生命周期自动移除
 */
inline fun <reified EVENT> LifecycleOwner.observeEvent(
    vararg tags: String,
    noinline observer: (EVENT) -> Unit
) {
    val o = Observer<EVENT> { observer(it) }
    tags.forEach {
        LiveEventBus.get<EVENT>(it).observe(this, o)
    }
}

/**
 * 粘性观察：注册时也会收到注册前最后发送的事件
 */
inline fun <reified EVENT> LifecycleOwner.observeEventSticky(
    vararg tags: String,
    noinline observer: (EVENT) -> Unit
) {
    val o = Observer<EVENT> { observer(it) }
    tags.forEach {
        LiveEventBus.get<EVENT>(it).observeSticky(this, o)
    }
}
