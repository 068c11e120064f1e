package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.ConfigVersionModel

//版本号的获取接口
class ConfigVersionCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<ConfigVersionModel>,
    clazz: Class<ConfigVersionModel>
) : OkSimpleCallback<ConfigVersionModel>(clazz, owner, consumer)
