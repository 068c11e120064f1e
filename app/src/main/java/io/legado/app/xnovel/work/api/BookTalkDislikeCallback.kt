/*
 * Ties an EmptyBean OkSimpleCallback to a lifecycle owner with a success consumer and an error
 * consumer, either of which may be null.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import com.lzy.okgo.model.Response

import io.legado.app.xnovel.work.api.resp.EmptyBean

import kotlin.Pair

/**
 * Passes true positionally for both the fourth and fifth base parameters, and passes onErrorCall
 * by name as errorCallback.
 */
class BookTalkDislikeCallback(owner: LifecycleOwner,
 consumer: Consumer<EmptyBean>?,
                              onErrorCall: Consumer<Pair<Throwable, Response<String>>>?,
                              c: Class<EmptyBean>,
    ) : OkSimpleCallback<EmptyBean>(c, owner, consumer, true, true,
    errorCallback = onErrorCall
)
