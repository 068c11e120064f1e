/*
 * Ties an EmptyBean OkSimpleCallback to a lifecycle owner, with no consumer and true as the fourth
 * argument.
 */
package io.legado.app.xnovel.work.api

import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.EmptyBean

class BookAttrAmwayCallback(
    owner: LifecycleOwner,
    c: Class<EmptyBean>,
) : OkSimpleCallback<EmptyBean>(c, owner, null, true)
