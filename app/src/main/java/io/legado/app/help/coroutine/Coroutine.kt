package io.legado.app.help.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * 协程任务：block 在 context 中运行，结果在 scope 的线程（默认主线程）回调 onSuccess
 */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {

    companion object {

        /**
         * Tasks without a scope share this main-thread scope. Nothing here cancels it, so they are
         * not tied to any screen.
         */
        private val DEFAULT = MainScope()

        fun <T> async(
            scope: CoroutineScope = DEFAULT,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> {
            return Coroutine(scope, context, block)
        }
    }

    @Volatile
    private var success: (suspend CoroutineScope.(T) -> Unit)? = null

    /**
     * Launched at construction. success is declared above, so it is already initialised before
     * this runs.
     */
    private val job: Job = scope.launch {
        // The callback is read only after block has finished, so one attached right after
        // async() returns is still called.
        try {
            val value = withContext(context, block)
            // Runs in the scope's context, on the main thread by default, only after block has
            // returned.
            success?.invoke(this, value)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope stops the task instead of being logged as a
            // failure.
            throw e
        } catch (e: Throwable) {
            // There is no error callback: a failed task is logged and its success callback skipped.
            e.printStackTrace()
        }
    }

    /**
     * Replaces any earlier callback; only the last one set is called.
     */
    fun onSuccess(block: suspend CoroutineScope.(T) -> Unit): Coroutine<T> {
        success = block
        return this
    }
}
