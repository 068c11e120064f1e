package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.RespSimple

//免责声明B
class OkApi_config_disclaimer_1(
    owner: LifecycleOwner?,
    consumer: Consumer<RespSimple>,
    clazz: Class<RespSimple>
) : OkSimpleCallback<RespSimple>(clazz, owner, consumer)
