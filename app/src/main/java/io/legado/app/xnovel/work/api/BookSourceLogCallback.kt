/*
 * Ties an EmptyBean OkSimpleCallback to a lifecycle owner with a nullable consumer, leaving the
 * other base arguments at their defaults.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.EmptyBean

class BookSourceLogCallback(
    owner: LifecycleOwner,
    consumer: Consumer<EmptyBean>?,
    c: Class<EmptyBean>,
) : OkSimpleCallback<EmptyBean>(c, owner, consumer)
