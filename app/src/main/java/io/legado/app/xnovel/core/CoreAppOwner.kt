package io.legado.app.xnovel.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * 无界面时使用的 LifecycleOwner：始终处于 RESUMED，回调不会因界面销毁而被丢弃
 */
class CoreAppOwner : LifecycleOwner {

    // createUnsafe skips the main-thread check, so an owner may also be made on a worker thread.
    private val registry = LifecycleRegistry.createUnsafe(this).apply {
        // Set once here and never moved, so observers added to this owner become active at once
        // and are never removed by it.
        currentState = Lifecycle.State.RESUMED
    }

    override val lifecycle: Lifecycle
        get() = registry
}
