/*
 * OkSimpleCallback fixed to EmptyBean; only owner, consumer and class are passed, so no error
 * consumer is set and toast options keep defaults.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.EmptyBean

class ReportLogSaveCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<EmptyBean>,
    clazz: Class<EmptyBean>
) : OkSimpleCallback<EmptyBean>(clazz, owner, consumer)
