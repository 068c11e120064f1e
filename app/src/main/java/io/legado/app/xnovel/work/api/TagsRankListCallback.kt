/*
 * Binds OkSimpleCallback to NovelBookList, forwarding the lifecycle owner, class token and
 * nullable success consumer.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.NovelBookList

/**
 * Passes no error consumer, and both toast flags keep their defaults.
 */
class TagsRankListCallback(
    owner: LifecycleOwner,
    success: Consumer<NovelBookList>?,
    clazz: Class<NovelBookList>
) : OkSimpleCallback<NovelBookList>(
    clazz = clazz,
    owner = owner,
    successCallback = success,
)
