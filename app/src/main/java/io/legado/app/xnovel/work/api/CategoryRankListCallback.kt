package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.NovelBookList

//频道排行榜A
class CategoryRankListCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<NovelBookList>,
    clazz: Class<NovelBookList>
) : OkSimpleCallback<NovelBookList>(clazz, owner, consumer)
