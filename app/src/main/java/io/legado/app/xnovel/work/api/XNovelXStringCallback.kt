package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response

/**
 * OkSimpleCallback in the named form (lifecycleOwner, success, fail, clazz) that the notice,
 * feedback and report calls use.
 */
abstract class XNovelXStringCallback<T>(
    lifecycleOwner: LifecycleOwner?,
    success: Consumer<T>?,
    fail: Consumer<Pair<Throwable, Response<String>>>? = null,
    clazz: Class<T>
) : OkSimpleCallback<T>(clazz, lifecycleOwner, success, errorCallback = fail)
