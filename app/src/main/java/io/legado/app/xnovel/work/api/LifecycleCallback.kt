package io.legado.app.xnovel.work.api

/**
 * The lifecycle-bound callback of the rank and book-list calls: OkSimpleCallback in its
 * (owner, consumer, class[, errorCallback]) form.
 */
typealias LifecycleCallback<T> = OkSimpleCallback<T>
