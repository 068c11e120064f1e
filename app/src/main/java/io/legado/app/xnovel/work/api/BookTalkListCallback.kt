/*
 * Ties a BookTalkList OkSimpleCallback to a lifecycle owner with a nullable consumer. All other
 * base-class arguments keep their defaults.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.BookTalkList

class BookTalkListCallback(
    owner: LifecycleOwner,
    consumer: Consumer<BookTalkList>?,
    c: Class<BookTalkList>,
) : OkSimpleCallback<BookTalkList>(c, owner, consumer)
