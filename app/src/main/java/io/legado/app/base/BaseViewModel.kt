/*
 * Base for the app's AndroidViewModels; subclasses reach the Application passed in through
 * getApplication.
 */
package io.legado.app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.legado.app.help.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel 基类：execute 在 viewModelScope 中运行任务，ViewModel 清除时随之取消
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * With the default dispatcher, block runs off the main thread, so any view updates inside it
     * need to switch back to Main.
     */
    fun <T> execute(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        return Coroutine.async(scope, context) { block() }
    }
}
