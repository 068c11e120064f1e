/*
 * Ties a ShujiaListModel OkSimpleCallback to a lifecycle owner and forwards a success consumer
 * plus an error consumer.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import com.lzy.okgo.model.Response

import io.legado.app.xnovel.work.api.resp.ShujiaListModel

import kotlin.Pair

/**
 * onErrorCall is passed by name as errorCallback and gets the throwable with the raw string
 * response. Either consumer may be null.
 */
class BookShelfInfoCallback(
    owner: LifecycleOwner,
    consumer: Consumer<ShujiaListModel>?,
    onErrorCall: Consumer<Pair<Throwable, Response<String>>>?,
    c: Class<ShujiaListModel>,
) : OkSimpleCallback<ShujiaListModel>(c, owner, consumer, errorCallback = onErrorCall)
