/*
 * Ties an EmptyBean callback to a lifecycle owner, built on OkResponseNullFixedCallback instead of
 * OkSimpleCallback, with the same argument order.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.EmptyBean

class BookTalkNewCallback(
    owner: LifecycleOwner,
    consumer: Consumer<EmptyBean>?,
    c: Class<EmptyBean>,
) : OkResponseNullFixedCallback<EmptyBean>(c, owner, consumer)
