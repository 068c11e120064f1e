package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response

/**
 * OkSimpleCallback in the (owner, consumer, errorCallback, class) form of the shelf and category
 * calls, whose error consumer types the response body as nullable.
 */
class OkApiRxCallback<T>(
    owner: LifecycleOwner?,
    consumer: Consumer<T>?,
    errorCallback: Consumer<Pair<Throwable, Response<String?>>>?,
    clazz: Class<T>
) : OkSimpleCallback<T>(clazz, owner, consumer, errorCallback = errorCallback?.let { error ->
    @Suppress("UNCHECKED_CAST")
    Consumer { error.accept(it as Pair<Throwable, Response<String?>>) }
})
