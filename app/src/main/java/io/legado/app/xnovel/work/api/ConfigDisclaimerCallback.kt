package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.RespSimple

//免责声明B
class ConfigDisclaimerCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<RespSimple>,
    clazz: Class<RespSimple>
) : OkSimpleCallback<RespSimple>(clazz, owner, consumer)
