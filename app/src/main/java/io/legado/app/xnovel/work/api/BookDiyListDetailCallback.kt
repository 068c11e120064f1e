/*
 * Ties a ShudanDetailList OkSimpleCallback to a lifecycle owner. The class token c is declared
 * last here but passed first to the base constructor.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.ShudanDetailList

class BookDiyListDetailCallback(
    owner: LifecycleOwner,
    consumer: Consumer<ShudanDetailList>?,
    c: Class<ShudanDetailList>,
) : OkSimpleCallback<ShudanDetailList>(c, owner, consumer)
