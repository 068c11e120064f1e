package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BookSourceModel
import kotlin.Pair

//书籍来源A
class BookSourceCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<BookSourceModel>,
    fail: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<BookSourceModel>
) : OkSimpleCallback<BookSourceModel>(clazz, owner, consumer, true, true, fail)
