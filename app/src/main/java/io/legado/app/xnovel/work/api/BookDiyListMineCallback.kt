/*
 * Ties a ShudanList OkSimpleCallback to a lifecycle owner with a nullable consumer. It has the
 * same shape as the list callback for ShudanList.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.ShudanList

class BookDiyListMineCallback(
    owner: LifecycleOwner,
    consumer: Consumer<ShudanList>?,
    c: Class<ShudanList>,
) : OkSimpleCallback<ShudanList>(c, owner, consumer)
