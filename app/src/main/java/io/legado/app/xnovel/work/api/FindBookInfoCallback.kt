/*
 * Binds OkSimpleCallback to the FindBookInfo result type, passing the owner, the success consumer
 * and fail as its errorCallback, while every other option keeps its default.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.FindBookInfo
import kotlin.Pair

class FindBookInfoCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<FindBookInfo>,
    fail: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<FindBookInfo>
) : OkSimpleCallback<FindBookInfo>(clazz, owner, consumer, errorCallback = fail)
