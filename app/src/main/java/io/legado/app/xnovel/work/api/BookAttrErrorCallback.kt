/*
 * Ties an EmptyBean OkSimpleCallback to a lifecycle owner, with a nullable caller-supplied
 * consumer and true as the fourth argument.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.EmptyBean

class BookAttrErrorCallback(
    owner: LifecycleOwner,
    consumer: Consumer<EmptyBean>?,
    c: Class<EmptyBean>,
) : OkSimpleCallback<EmptyBean>(c, owner, consumer, true)
