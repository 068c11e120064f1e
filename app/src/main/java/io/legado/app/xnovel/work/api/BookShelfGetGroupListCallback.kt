/*
 * Ties a BookShelfGroupList OkSimpleCallback to a lifecycle owner with a nullable consumer. All
 * other base-class arguments keep their defaults.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.BookShelfGroupList

class BookShelfGetGroupListCallback(
    owner: LifecycleOwner,
    consumer: Consumer<BookShelfGroupList>?,
    c: Class<BookShelfGroupList>,
) : OkSimpleCallback<BookShelfGroupList>(c, owner, consumer)
