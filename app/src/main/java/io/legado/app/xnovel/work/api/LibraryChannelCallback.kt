package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.TabjinxuanModel
import kotlin.Pair

//精选频道A
class LibraryChannelCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<TabjinxuanModel>,
    fail: Consumer<Pair<Throwable, Response<String>>>?,
    clazz: Class<TabjinxuanModel>
) : OkSimpleCallback<TabjinxuanModel>(clazz, owner, consumer, errorCallback = fail)
