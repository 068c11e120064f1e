package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BookChapterList
import kotlin.Pair

//章节列表B
class BookChapterListCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<BookChapterList>,
    fail: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<BookChapterList>
) : OkSimpleCallback<BookChapterList>(clazz, owner, consumer, errorCallback = fail)
