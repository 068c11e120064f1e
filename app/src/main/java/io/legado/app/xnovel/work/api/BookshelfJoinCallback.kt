package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.RespEmpty

//加入书架C
class BookshelfJoinCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<RespEmpty>,
    clazz: Class<RespEmpty>
) : OkSimpleCallback<RespEmpty>(clazz, owner, consumer)
