/*
 * Ties an EmptyBean OkSimpleCallback to a lifecycle owner and forwards a success consumer plus an
 * error consumer, either of which may be null.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import com.lzy.okgo.model.Response

import io.legado.app.xnovel.work.api.resp.EmptyBean

import kotlin.Pair

/**
 * onErrorCall goes by name to errorCallback and takes the throwable paired with the raw string
 * response.
 */
class BookDiyListSaveCallback(
    owner: LifecycleOwner,
    consumer: Consumer<EmptyBean>?,
    onErrorCall: Consumer<Pair<Throwable, Response<String>>>?,
    c: Class<EmptyBean>,
) : OkSimpleCallback<EmptyBean>(c, owner, consumer, errorCallback = onErrorCall)
