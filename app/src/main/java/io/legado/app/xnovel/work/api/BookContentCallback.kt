package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.RespBookContent
import kotlin.Pair

//获取书籍内容
class BookContentCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<RespBookContent>,
    fail: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<RespBookContent>
) : OkSimpleCallback<RespBookContent>(clazz, owner, consumer, errorCallback = fail)
