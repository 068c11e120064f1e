/*
 * Ties a BookSourceRules OkSimpleCallback to a lifecycle owner with a nullable consumer. All other
 * base-class arguments keep their defaults.
 */
package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner

import io.legado.app.xnovel.work.api.resp.BookSourceRules

class BookSourceRuleCallback(
    owner: LifecycleOwner,
    consumer: Consumer<BookSourceRules>?,
    c: Class<BookSourceRules>,
) : OkSimpleCallback<BookSourceRules>(c, owner, consumer)
