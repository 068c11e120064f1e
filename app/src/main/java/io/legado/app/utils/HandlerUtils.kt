package io.legado.app.utils

import android.os.Handler
import android.os.Looper

/**
 * 主线程 Handler
 */
val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

/**
 * 在主线程执行：已在主线程时立即执行，否则投递到主线程
 */
fun runOnUI(function: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        function()
    } else {
        mainHandler.post(function)
    }
}
