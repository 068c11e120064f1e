package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.LibraryRankListModel

//排行榜A
class LibraryChannelRankListCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<LibraryRankListModel>,
    clazz: Class<LibraryRankListModel>
) : OkSimpleCallback<LibraryRankListModel>(clazz, owner, consumer)
