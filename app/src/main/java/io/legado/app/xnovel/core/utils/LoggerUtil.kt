/*
 * Sends debug text and caught exceptions to logcat under one tag.
 */
package io.legado.app.xnovel.core.utils

import android.util.Log

/**
 * 调试日志
 */
object LoggerUtil {

    private const val TAG = "LoggerUtil"

    @JvmStatic
    fun out(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    /**
     * 记录 runCatching 等捕获到的异常
     */
    @JvmStatic
    fun onKotlinFailure(throwable: Throwable) {
        // A missing message falls back to toString(); the stack trace is logged too.
        Log.e(TAG, throwable.message ?: throwable.toString(), throwable)
    }
}
