/*
 * Ties a RespEmpty OkSimpleCallback to a lifecycle owner, passing no consumer and true as the
 * fourth argument.
 */
package io.legado.app.xnovel.work.api

import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.RespEmpty

class BookAttrStarCallback(
    owner: LifecycleOwner,
    c: Class<RespEmpty>,
) : OkSimpleCallback<RespEmpty>(c, owner, null, true)
